/*
 * Listens to a Umeng social auth attempt. On completion with a non-empty uid, it stores the uid as
 * the OAuth id and requests that platform's user info. Error and cancel post codes 4 and 3 to the
 * activity's handler, dismiss the loading indicator and re-enable the login buttons.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class SocialAuthListener implements SocializeListeners.UMAuthListener{

	final LoginActivity activity;
	
	
	
	public SocialAuthListener(LoginActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onStart(SHARE_MEDIA platform) {
	
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		activity.handler.sendEmptyMessage(4);
		UiMessages.dismissLoading();
		LoginActivity.setButtonsEnabledFor(activity, true);
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		String uid = bundle.getString("uid");
		// TextUtils.isEmpty treats a null uid and an empty uid alike, so a bundle without uid
		// takes the code-4 branch.
		if (!TextUtils.isEmpty(uid)) {
			LoginActivity.setOauthId(activity, uid);
			LoginActivity.requestPlatformInfoFor(activity, uid, platform);
		} else {
			activity.handler.sendEmptyMessage(4);
		}	
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		activity.handler.sendEmptyMessage(3);
		UiMessages.dismissLoading();
		LoginActivity.setButtonsEnabledFor(activity, true);
	}
}
