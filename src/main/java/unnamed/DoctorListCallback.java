package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsListActivity;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

public class DoctorListCallback extends HttpHelper.DefaultCallback {
    final DoctorPennantsListActivity activity;
    List<Doctor> doctors=null;


    public DoctorListCallback(DoctorPennantsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        // An empty body is rejected as a parse error before the list is touched.
        if (StringUtils.isEmpty((Object) response)) {
            throw new JsonParseException("content is null");
        }

        Type doctorListType = new DoctorListTypeToken4(this).getType();
        // Page 1 replaces the list and later pages append to it. The clear happens before parsing,
        // so a bad page-1 reply leaves the list empty.
        if (DoctorPennantsListActivity.getPageNum(activity) == 1) {
            DoctorPennantsListActivity.getDoctorList(activity).clear();
        }
        doctors = GsonUtil.createDefaultGson().fromJson(response,doctorListType);
        // An empty page shows a toast but keeps the rows already loaded.
        if (doctors.size() == 0) {
            activity.showShortToast("暂无医生数据");
        } else {
            DoctorPennantsListActivity.getDoctorList(activity).addAll(doctors);
        }
    }

    @Override
    public void onSuccess(String response) {
        // The adapter is notified only for page 1. This callback does not redraw appended pages.
        if (DoctorPennantsListActivity.getPageNum(activity) == 1) {
            DoctorPennantsListActivity.getDoctorAdapter(activity).notifyDataSetChanged();
        }
        // 不足一页时关闭加载更多
        if (doctors.size() < DoctorPennantsListActivity.getPageSize(activity)) {
            DoctorPennantsListActivity.getDoctorListView(activity).setLoadMoreEnabled(false);
        } else {
            DoctorPennantsListActivity.getDoctorListView(activity).setLoadMoreEnabled(true);
        }
    }
}
