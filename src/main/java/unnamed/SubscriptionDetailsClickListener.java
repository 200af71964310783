/*
 * Click handler on the chat screen that opens the subscription account details screen. It builds
 * an explicit intent from the chat activity's context, passes the current contact id as
 * "contactId" and the contact's type as "contactType", and starts the screen without waiting for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;

/**
 * 订阅号详情点击监听器
 * @ClassName SubscriptionDetailsClickListener
 */
public class SubscriptionDetailsClickListener implements View.OnClickListener{
    final ChatActivity.ReplyPageCallback replyPageCallback;

    public SubscriptionDetailsClickListener(ChatActivity.ReplyPageCallback replyPageCallback) {
        this.replyPageCallback = replyPageCallback;
    }

    @Override
    public void onClick(View view) {
    //订阅号详情
        Intent intent = new Intent();
        intent.setClass(ChatActivity.getActivityContext(this.replyPageCallback.chatActivity), SubscriptionNumberDetailsActivity.class);
        intent.putExtra("contactId", ChatActivity.getContactId(this.replyPageCallback.chatActivity));
        // The chat activity's contact is dereferenced directly, so it must be set before this
        // click can be handled.
        intent.putExtra("contactType", ChatActivity.getContact(this.replyPageCallback.chatActivity).getType());
        this.replyPageCallback.chatActivity.startActivity(intent);
    }
}
