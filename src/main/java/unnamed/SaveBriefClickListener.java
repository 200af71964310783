/*
 * Hides the keyboard first, then asks ChatInfoGourpBriefActivity.invokeSave to send the brief.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoGourpBriefActivity;

/**
 * The title bar's "保存" sends the brief.
 */
public class SaveBriefClickListener implements View.OnClickListener {
	final ChatInfoGourpBriefActivity activity;

	public SaveBriefClickListener(ChatInfoGourpBriefActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		ChatInfoGourpBriefActivity.invokeSave(activity);
	}
}
