/*
 * Maps the two answers of the unsaved-changes dialog onto the brief screen: save it, or finish it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoGourpBriefActivity;

/**
 * "您还未保存，请保存后再退出": 保存 sends the brief, 退出 leaves without saving.
 */
public class UnsavedExitCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
	final ChatInfoGourpBriefActivity activity;

	public UnsavedExitCallback(ChatInfoGourpBriefActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		ChatInfoGourpBriefActivity.invokeSave(activity);
	}

	@Override
	public void onCancel() {
		// Finishes the screen with nothing sent, so the edited brief is dropped.
		activity.finish();
	}
}
