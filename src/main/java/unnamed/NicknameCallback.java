/*
 * Handles the nickname input dialog's confirm and cancel buttons. On confirm it closes the input,
 * stops tourists, then sends a User holding only the current id and the new name. It updates the
 * local state in onSuccess, so a failed request leaves the old nickname everywhere.
 */
package unnamed;

import android.content.Context;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;
import com.lidroid.xutils.http.RequestParams;

/**
 * "修改昵称" from the account pane. The trimmed name is sent with user_updateNickName.action; the
 * label, the current user and the saved "nickname" change only once the server accepts it.
 */
public class NicknameCallback implements InputDialogs.InputCallback {
    final BaseFragmentActivity activity;

    public NicknameCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String data) {
        // The input is closed before any check, so an early return never leaves it open.
        activity.closeInput();
        // A true result means the tourist prompt was shown, so nothing is sent.
        if (ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
            return;
        }
        // A blank or all-space entry trims to empty and is rejected with a toast before any
        // request.
        final String nickname = data.trim();
        if (StringUtils.isEmpty(nickname)) {
            activity.showToast(R.string.AccountFragment020);
            return;
        }
        // A fresh User carries just the id and nickname, so the JSON sent holds no other profile
        // fields.
        User user = new User();
        user.setId(AppConstants.getUser().getId());
        user.setNickname(nickname);
        RequestParams params = new RequestParams();
        params.addBodyParameter("userJson", GsonUtil.createDefaultGson().toJson(user));
        HttpHelper.requestWithCallback(activity, "user_updateNickName.action", params,
                new HttpHelper.DefaultCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        // The final nickname is used here, so the saved value is the trimmed one.
                        // For example, "  Tom " becomes "Tom".
                        BaseFragmentActivity.getNickNameText(activity).setText(nickname);
                        AppConstants.getUser().setNickname(nickname);
                        activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                                .putString("nickname", nickname).commit();
                    }
                });
    }

    @Override
    public void onCancel() {
        // Cancel also dismisses the nickname dialog itself, which confirm leaves to the caller.
        activity.closeInput();
        BaseFragmentActivity.getNicknameDialog(activity).dismiss();
    }
}
