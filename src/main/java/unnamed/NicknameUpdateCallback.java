/*
 * After a successful nickname update, writes the name into the on-screen label, the in-memory user
 * and the userInfo preferences so all three agree. The name comes from the constructor, not from
 * the response body.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

class NicknameUpdateCallback extends HttpHelper.DefaultCallback {
	final NicknameDialogCallback callback;
	final String nickname;

	NicknameUpdateCallback(NicknameDialogCallback c,String n){
		this.callback=c;
		this.nickname=n;
	}

	@Override
	public void onSuccess(String responseBody) {
		this.callback.fragment.nickNameView.setText(nickname);
		AppConstants.getUser().setNickname(nickname);
		SharedPreferences userInfo = this.callback.fragment.activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = userInfo.edit();
		e.putString("nickname", nickname);
		e.commit();
	}
}
