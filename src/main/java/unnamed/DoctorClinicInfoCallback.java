/*
 * Loads one page of praise entries for the clinic information screen. parseResponse turns the JSON
 * array into Praise objects, appends them to the shared AppConstants.praiseList and switches off
 * pull-to-load when the page is short. onSuccess then asks the activity to redraw the list.
 */
package unnamed;

import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

public class DoctorClinicInfoCallback extends HttpHelper.DefaultCallback {
    final DoctorClinicInformationActivity activity;

    public DoctorClinicInfoCallback(DoctorClinicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        Type praiseListType = new PraiseListTypeToken(this).getType();
        ArrayList<Praise> tempPraiseList = GsonUtil.createDefaultGson().fromJson(response,praiseListType);

        // An empty page ends paging. With a page size of 10, a reply of 7 entries is appended and
        // also ends paging, while 10 entries leave paging on.
        if (tempPraiseList.size() == 0) {
            DoctorClinicInformationActivity.getPraiseListView(activity).setPullLoadEnable(false);
        } else {

            for (int i = 0; i < tempPraiseList.size(); i++) {
                AppConstants.praiseList.add(tempPraiseList.get(i));
            }

            // 不足一页时关闭加载更多
            if (tempPraiseList.size() < DoctorClinicInformationActivity.getPageSize(activity)) {

                DoctorClinicInformationActivity.getPraiseListView(activity).setPullLoadEnable(false);
            }

        }
    }

    @Override
    public void onSuccess(String body) {
        DoctorClinicInformationActivity.refreshPraiseList(activity);
    }
}
