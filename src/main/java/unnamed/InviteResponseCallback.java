/*
 * Turns the reply to a service invite into a toast, using the type stored on the DoctorInviteTask
 * that sent it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class InviteResponseCallback extends HttpHelper.DefaultCallback {
    final DoctorInviteTask task;
    String message;

    InviteResponseCallback(DoctorInviteTask task) {
        this.task = task;
    }

    @Override
    public boolean handleFailure(Throwable error, String content) {
        task.activity.showShortToast("邀请失败");
        return false;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject resultJson = new JSONObject(response);
        message = resultJson.getString("message");
    }

    @Override
    public void onSuccess(String response) {
        // Only "ERR" in any case counts as already invited, with the toast picked by type "1", "2"
        // or "3", and other types show nothing. Any other message, null included, reports success.
        if ("ERR".equalsIgnoreCase(message)) {
            if(task.type.equalsIgnoreCase("1")){
                task.activity.showShortToast("您已经邀请过该医生开通图文咨询");
            }else if(task.type.equalsIgnoreCase("2")){
                task.activity.showShortToast("您已经邀请过该医生开通电话咨询");
            }else if(task.type.equalsIgnoreCase("3")){
                task.activity.showShortToast("您已经邀请过该医生开通私人医生");
            }
        } else {
            task.activity.showShortToast("邀请成功");
        }
    }
}
