/*
 * Provides the menu actions for a long-pressed link reply. The first item forwards the whole
 * ReplyEx to ChatForwardActivity. The second builds a ShareContent for the link and opens the
 * share popup. Both stop when the tourist prompt is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

class LinkReplyAction extends MenuDialog.MenuListenerAdapter {
    final LinkReplyLongClickListener owner;

    LinkReplyAction(LinkReplyLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstItemSelected() {
        // 转发
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) return;

        // 转发的id
        Bundle bundle = new Bundle();
        bundle.putSerializable("replyid",
                owner.reply);
        owner.context.startActivity(new Intent(owner.context,
                ChatForwardActivity.class).putExtra("SHOWMODE",
                1234).putExtras(
                bundle));

    }

    @Override
    public void onSecondItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) return;
        // The context must be an Activity for this cast to succeed.
        ShareManager shareManager = new ShareManager((Activity) owner.context);
        ShareContent shareContent = new ShareContent();
        // The reply content also serves as the key for the stored OutLink preview. Without a
        // preview, the title falls back to 暂无简介, the description to the raw reply content and the
        // image to the bundled chat_out_linked drawable.
        OutLink outLink = ChatDatabase.getOutLink(owner.reply.getContent());
        String title = null;
        String content = null;
        String uri = null;
        if (outLink != null) {
            title = outLink.getTitle();
            content = outLink.getContent();
            uri = outLink.getPicUri();
        }
        // 标题
        title = TextUtils.isEmpty(title) ? "暂无简介" : title;
        // 描述
        content = TextUtils.isEmpty(content) ? owner.reply
                .getContent() : content;
        // The share target is the reply content passed through AppConstants.wrapLink. titleWithUrl
        // and textWithUrl join title and URL with no separator, so title "Abc" and URL "u" give
        // "Abcu".
        String targetUrl = AppConstants.wrapLink( owner.reply.getContent());
        shareContent.targetUrl = targetUrl;
        shareContent.shareType = 0;
        shareContent.title = title;
        shareContent.content = content;
        shareContent.summary = content;
        shareContent.summary = content;
        shareContent.titleWithUrl = title + targetUrl;
        shareContent.textWithUrl = title + targetUrl;
        shareContent.message = content;
        shareContent.description = content;
        // A non-empty preview image URI takes priority; only one of imageUrl and imageResId is
        // set.
        if (!TextUtils.isEmpty(uri)) {
            shareContent.imageUrl = uri;
        } else {
            shareContent.imageResId = R.drawable.chat_out_linked;
        }
        shareManager.showPopup(1, shareContent);
    }

}
