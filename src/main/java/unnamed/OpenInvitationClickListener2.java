/*
 * On a tap, sends the row's topic id to the open-invitation endpoint and lets
 * OpenInvitationCallback2 report the result.
 */
package unnamed;

import android.view.View;

import com.lidroid.xutils.http.RequestParams;

class OpenInvitationClickListener2 implements View.OnClickListener {

    final ReplyItemView owner;

    OpenInvitationClickListener2(ReplyItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        // Concatenating with an empty string turns a null topic id into the text "null" instead of
        // throwing.
        params.addBodyParameter("topicId", String.valueOf("" + owner.reply.getTopicId()));
        HttpHelper.requestWithCallback(owner.context,
                "reply_openInvitation.action",
                params,
                new OpenInvitationCallback2(this));
    }
}
