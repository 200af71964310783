/*
 * Forwards a click to the static FriendsValidationInfoActivity.sendValidation, passing the
 * activity given at construction; the listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.contract.FriendsValidationInfoActivity;

/**
 * The title bar's "发送": sends the friend request with the typed validation message.
 */
public class SendClickListener implements View.OnClickListener {
	final FriendsValidationInfoActivity activity;

	public SendClickListener(FriendsValidationInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FriendsValidationInfoActivity.sendValidation(activity);
	}
}
