/*
 * Checks a nickname entered in the input dialog and sends it to user_updateNickName.action;
 * NicknameUpdateCallback applies the new name locally once the server accepts it.
 */
package unnamed;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.lidroid.xutils.http.RequestParams;

class NicknameDialogCallback implements InputDialogs.InputCallback {
	final AccountFragment fragment;

	NicknameDialogCallback(AccountFragment f){
		this.fragment=f;
	}

	@Override
	public void onConfirm(String data) {
		this.fragment.hideKeyboard();
		if (ConfirmDialogs.showTouristPromptIfNeeded(fragment.activity)){
			return;
		}


		// Trimming comes before the empty check, so a name of only spaces is rejected with a
		// toast, and the trimmed text is the one that gets saved.
		data = data.trim();
		if (StringUtils.isEmpty(data)) {
			this.fragment.showToast(fragment.getResources().getString(R.string.AccountFragment020));
			return;
		}
		// A fresh User carries only the id and the new nickname, so no other user fields are set
		// in the JSON sent as userJson.
		User user = new User();
		user.setId(AppConstants.getUser().getId());
		user.setNickname(data);
		RequestParams params = new RequestParams();
		params.addBodyParameter("userJson", GsonUtil.createDefaultGson().toJson(user));
		HttpHelper.requestWithCallback(fragment.activity, "user_updateNickName.action", params, new NicknameUpdateCallback(this,data));
	}

	@Override
	public void onCancel() {
		this.fragment.hideKeyboard();
		fragment.nicknameDialog.dismiss();
		fragment.hideKeyboard();
	}
}
