/*
 * Makes part of a text tappable. On a tap, it posts the reply's topic id to
 * reply_openInvitation.action, and InvitationCallback reports the result through the context
 * field.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.lidroid.xutils.http.RequestParams;

public class InvitationClickListener2 implements View.OnClickListener {
    private ReplyEx reply;
    Context context;

    public InvitationClickListener2(ReplyEx reply2, Context context) {
        reply = reply2;
        this.context = context;
    }
    /**
     * Spans [start, end) of text with a ClickableSpanWrapper around this listener. start and end
     * must lie within the text. With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span
     * and text inserted at end does not. For example, "点击这里" with 0 and 4 covers all four
     * characters.
     */
    public SpannableString makeClickableSpan(String text, int start, int end) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ClickableSpanWrapper(this), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }
    @Override
    public void onClick(View v) {
        // When the reply is null, a tap does nothing.
        if (reply != null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("topicId", String.valueOf(reply.getTopicId()));
            HttpHelper.requestWithCallback(context, "reply_openInvitation.action",
                    params, new InvitationCallback(this));
        }
    }
}
