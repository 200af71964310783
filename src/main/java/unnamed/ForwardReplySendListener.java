/*
 * Listener for one forwarded message sent from ChatForwardChoiceActivity. A success stores the
 * reply, reports it and closes the picker with RESULT_OK, and also the picture preview when a file
 * path was given. A failure goes through the activity's shared finishWithSendResult with an error
 * code.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

import java.util.ArrayList;

/**
 * Outcome of forwarding one message from the forward picker. A sent picture (filePath set) also
 * closes the picture preview it was forwarded from. A failed message is kept locally, marked with
 * its failure, so it shows as failed in the target chat.
 */
public class ForwardReplySendListener implements SendReplyResponseHandler.Listener {
	final ChatForwardChoiceActivity activity;
	final String filePath;

	public ForwardReplySendListener(ChatForwardChoiceActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void onSent(TbReply sent) {
		// The sent reply is stored before the screen closes, so the target chat can find it.
		ChatDatabase.saveReply(sent);
		activity.showShortToast("已发送");
		if (!TextUtils.isEmpty(filePath)) {
			ChatForwardChoiceActivity.closePicturePreview(activity);
		}
		// RESULT_OK tells the opening screen the forward went through.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailed(TbReply reply) {
		// The single reply is wrapped in a list because finishWithSendResult takes a list, the
		// same form the group forward passes.
		ArrayList<TbReply> failed = new ArrayList<TbReply>();
		failed.add(reply);
		// finishWithSendResult turns the code back into the send status: ERR2 is "4", ERR "1000".
		ChatForwardChoiceActivity.finishWithSendResult(activity, failed, "4".equals(reply.getMsgSendStatus()) ? "ERR2" : "ERR");
	}
}
