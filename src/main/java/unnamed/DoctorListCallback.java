/*
 * Parses doctor lists for three screens, and the constructor used decides which one: exactly one
 * of the three activity fields is non-null. parseResponse fills this callback's fields, and
 * onSuccess reads them back to update the matching screen's list, adapter and load-more switch, so
 * parsing must finish first. For the pennant screen, the list is already filled during parsing.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.MoreRecomendDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsListActivity;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListCallback extends HttpHelper.DefaultCallback {
    final DoctorPennantsListActivity activity;
    final DoctorListActivity listActivity;
    final MoreRecomendDoctorActivity recommendActivity;
    List<Doctor> doctors=null;
    List<Map<String, String>> rows = null;
    List<ContactEx> recommendDoctors = null;
    String message;
    String messageContent;


    /**
     * For the pennant screen the reply is a bare JSON array of Doctor objects. Page 1 replaces the
     * list, and later pages append to it.
     */
    public DoctorListCallback(DoctorPennantsListActivity activity) {
        this.activity = activity;
        this.listActivity = null;
        this.recommendActivity = null;
    }

    /**
     * For the plain doctor list: each doctor of the reply becomes a row map (doctorId, name,
     * iconUrl, posttime, content, newcnt) appended to the screen's list.
     */
    public DoctorListCallback(DoctorListActivity listActivity) {
        this.activity = null;
        this.listActivity = listActivity;
        this.recommendActivity = null;
    }

    /**
     * For the recommended doctors ("homepageV2_getRecDoctorData.action"): the "doctors" of
     * "result" are appended to the screen's list.
     */
    public DoctorListCallback(MoreRecomendDoctorActivity recommendActivity) {
        this.activity = null;
        this.listActivity = null;
        this.recommendActivity = recommendActivity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        // The list and recommend screens are checked first, so the empty-reply check below applies
        // only to the pennant screen.
        if (listActivity != null) {
            parseRows(response);
            return;
        }
        if (recommendActivity != null) {
            parseRecommendDoctors(response);
            return;
        }
        if (StringUtils.isEmpty(response)) {
            // An empty reply raises Gson's unchecked JsonParseException rather than the declared
            // JSONException.
            throw new JsonParseException("content is null");
        }

        Type doctorListType = new DoctorListTypeToken4(this).getType();
        // The list is cleared before parsing, so on page 1 a reply that then fails to parse leaves
        // it empty.
        if (DoctorPennantsListActivity.getPageNum(activity) == 1) {
            DoctorPennantsListActivity.getDoctorList(activity).clear();
        }
        doctors = GsonUtil.createDefaultGson().fromJson(response,doctorListType);
        if (doctors.size() == 0) {
            activity.showShortToast("暂无医生数据");
        } else {
            DoctorPennantsListActivity.getDoctorList(activity).addAll(doctors);
        }
    }

    private void parseRows(String response) throws JSONException {
        // Each object becomes a string map of all its keys, with optString turning numbers into
        // text. For example, {"doctorId":5,"name":"A"} gives {doctorId="5", name="A"}.
        JSONArray array = new JSONArray(response);
        rows = new ArrayList<Map<String, String>>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Map<String, String> row = new HashMap<String, String>();
            Iterator<String> keys = item.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                row.put(key, item.optString(key));
            }
            rows.add(row);
        }
    }

    private void parseRecommendDoctors(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // optString yields "" for a missing field, so a reply without "message" counts as not OK,
        // and its possibly empty messageContent becomes the toast.
        message = json.optString("message");
        messageContent = json.optString("messageContent");
        if ("OK".equalsIgnoreCase(message)) {
            // getJSONObject throws if an OK reply lacks "result". A missing "doctors" array
            // becomes the text "null", which Gson reads as null, and showRecommendDoctors treats
            // that as empty.
            JSONObject result = json.getJSONObject("result");
            recommendDoctors = GsonUtil.createDefaultGson().fromJson(String.valueOf(result.optJSONArray("doctors")),
                    new ContactListTypeToken(this).getType());
        }
    }

    @SuppressWarnings("unchecked")
    private void showRecommendDoctors() {
        if (!"OK".equalsIgnoreCase(message)) {
            recommendActivity.showShortToast(messageContent);
            return;
        }
        if (recommendDoctors == null || recommendDoctors.isEmpty()) {
            recommendActivity.showShortToast("暂无推荐医生");
        } else {
            MoreRecomendDoctorActivity.getDoctorList(recommendActivity).addAll(recommendDoctors);
        }
        // Notified also for an empty reply, since a refresh has cleared the list before the request.
        MoreRecomendDoctorActivity.getDoctorAdapter(recommendActivity).notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String response) {
        if (recommendActivity != null) {
            showRecommendDoctors();
            return;
        }
        if (listActivity != null) {
            // Rows are appended here without clearing the list first.
            DoctorListActivity.getDoctorList(listActivity).addAll(rows);
            DoctorListActivity.getAdapter(listActivity).notifyDataSetChanged();
            // 不足一页时关闭加载更多
            DoctorListActivity.getListView(listActivity).setPullLoadEnable(rows.size() >= DoctorListActivity.getPageSize(listActivity));
            return;
        }
        // For the pennant screen only the adapter and load-more switch remain. A page exactly as
        // long as the page size keeps loading on.
        DoctorPennantsListActivity.getDoctorAdapter(activity).notifyDataSetChanged();
        // 不足一页时关闭加载更多
        if (doctors.size() < DoctorPennantsListActivity.getPageSize(activity)) {
            DoctorPennantsListActivity.getDoctorListView(activity).setPullLoadEnable(false);
        } else {
            DoctorPennantsListActivity.getDoctorListView(activity).setPullLoadEnable(true);
        }
    }
}
