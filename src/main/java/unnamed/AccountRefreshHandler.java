/*
 * Receives the outcome of the saved-credential login started in AccountFragment.onResume. With a
 * current user it shows the account rows, the avatar and the user info; without one it sends the
 * app back to the login screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

class AccountRefreshHandler extends Handler{
	final AccountFragment fragment;

	AccountRefreshHandler(AccountFragment f){
		this.fragment=f;
	}

	@Override
	public void handleMessage(Message message) {
		// Does nothing once the fragment is detached, since its views and startActivity need an
		// attached activity.
		if (fragment.getActivity() != null) {
			if (AppConstants.getUser() != null) {
				fragment.fourBlock.setVisibility(View.VISIBLE);
				fragment.changePwdButton.setVisibility(View.VISIBLE);
				fragment.logoutButton.setVisibility(View.VISIBLE);
				// An empty icon URL is passed to PhotoPicker.display as null.
				if (!StringUtils.isEmpty(AppConstants.getUser().getIconUrl())) {
					PhotoPicker.display(fragment.avatarImage, AppConstants.getUser().getIconUrl());
				}else {
					PhotoPicker.display(fragment.avatarImage,null);
				}
				fragment.refreshUserInfo();
			} else {
				// All activities are closed first, and LoginActivity then opens in a new task with
				// IsAppStart set.
				MyApplication.getInstance().finishAllActivities();
				Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("IsAppStart",true);
				fragment.startActivity(intent);
			}
		}
	}
}
