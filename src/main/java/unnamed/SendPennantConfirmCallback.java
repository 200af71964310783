/*
 * On confirmation, sends a pennant from the logged-in user to the current doctor. It builds a
 * WallPennants record, posts it as JSON to wallPennants_add.action, and leaves reporting the
 * outcome to SendPennantResultCallback.
 */
package unnamed;

import com.cyvodex.ruyi.model.WallPennants;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;
import com.lidroid.xutils.http.RequestParams;

public class SendPennantConfirmCallback extends ConfirmDialogs.ConfirmCallbackAdapter {

    final MyPennantsActivity activity;

    public SendPennantConfirmCallback(MyPennantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.hideSoftInput();
        // When the tourist prompt is shown, the flow stops before any user data is read or sent.
        if (ConfirmDialogs.showTouristPromptIfNeeded(MyPennantsActivity.getContext(activity))) {
            return;
        }
        RequestParams params = new RequestParams();

        WallPennants pennant = new WallPennants();
        pennant.setUserId(AppConstants.getUser().getId());
        pennant.setUserName(AppConstants.getUser().getNickname());
        // The doctor id is parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException here.
        pennant.setDoctorId(Long.valueOf(MyPennantsActivity.getDoctorId(activity)));
        pennant.setDoctorName(MyPennantsActivity.getDoctorName(activity));
        // The pennant id is the 1-based index set when an option is picked in the pennant dialog.
        pennant.setPennantsId((long) activity.pennantIndex);

        params.addBodyParameter("pennantsJson", GsonUtil.createDefaultGson().toJson(pennant));
        HttpHelper.requestWithCallback(MyPennantsActivity.getHostContext(activity),
                "wallPennants_add.action", params, new SendPennantResultCallback(this, MyPennantsActivity.getActivityContext(activity)));
    }
}
