/*
 * Loads a doctor's clinic data from doctor_readByIdClinics.action with doctorId, page 1 and page
 * size 4, in three ways. A static call reports to a ClinicsCallback, a second static call then
 * opens a page, and a silent call only parses. Every path ends in parseDoctorInfo, which replaces
 * the shared AppConstants doctor and praise list and sets this loader's reserve. In the navigating
 * path, ClinicsMessageCallback posts a code to this loader's ClinicsHandler, which reads context,
 * reserve and buyPhotoMode to choose and start the activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dl>
 * <dt>DoctorClinicLoader</dt>
 * <dd>Description: 获取医生门诊信息</dd>
 * </dl>
 */
public class DoctorClinicLoader {

    /**
     * No-op callback for callers that only want the shared doctor data filled.
     */
    public static class EmptyClinicsCallback implements ClinicsCallback {

        @Override
        public boolean onClinicsLoaded(String response) {
            return false;
        }

        @Override
        public boolean onClinicsError(Throwable error, String msg) {
            return false;
        }
    }

    /**
     * @Description: 获取门诊信息回调
     */
    public interface ClinicsCallback {
        public boolean onClinicsLoaded(String response);

        public boolean onClinicsError(Throwable error, String msg);
    }

    private final String TAG = getClass().getSimpleName();

    Context context;
    String reserve;
    /**
     * Read by ClinicsMessageCallback to choose message code 674 instead of 673.
     */
    boolean buyPhotoMode = false;//为true时跳转到购买图文页面

    public DoctorClinicLoader(Context c) {
        context = c;
    }

    public DoctorClinicLoader(Context c, boolean b) {
        this(c);
        buyPhotoMode = b;
    }

    /**
     * 请求医生门诊信息并通过回调返回结果
     */
    public static void loadClinics(Context context, String doctorId, boolean hideLoading, ClinicsCallback callback) {
        // HttpHelper.showLoading is a shared static flag. It is cleared only around the
        // requestWithCallback call, and the check after the call sets it back to true whatever its
        // earlier value.
        if (hideLoading) {
            HttpHelper.showLoading = false;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("doctorId", String.valueOf(doctorId));
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "4");
        HttpHelper.requestWithCallback(context, "doctor_readByIdClinics.action", params, new ClinicsResponseCallback(callback, context));
        //设置显示请求风火轮
        if (!HttpHelper.showLoading) {
            HttpHelper.showLoading = true;
        }
    }

    /**
     * 启动医生详情页并显示数据
     */
    public static void loadClinics(Context context, String doctorId) {
        DoctorClinicLoader loader = new DoctorClinicLoader(context);
        // The new loader's handler is registered with the application before its request is sent.
        MyApplication.instance.setJumpHandler(loader.handler);
        loader.loadClinics(doctorId);
    }

    /**
     * Built during field initialisation, before the constructor body runs, so it belongs to the
     * constructing thread's looper; it reads context only when a message arrives.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ClinicsHandler(this);

    /**
     * 填充完整医生信息
     */
    public void loadClinics(String doctorId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("doctorId", String.valueOf(doctorId));
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "4");
        HttpHelper.requestWithCallback(context, "doctor_readByIdClinics.action", params, new ClinicsMessageCallback(this));
    }

    public void handleResponse(String response) throws JSONException {
        parseDoctorInfo(response);
    }

    public void parseDoctorInfo(String response) throws JSONException {
        JSONObject jo = new JSONObject(response);
        AppConstants.setDoctor(GsonUtil.createDefaultGson().fromJson(jo.optString("doctor"), Doctor.class));
        // 获取医生所获得的小旗帜数量
        if (AppConstants.getDoctor() != null && !TextUtils.isEmpty(AppConstants.getDoctor().getReserve())) {
            // Only the first comma-separated part of reserve is kept: "12,5" gives "12". A missing
            // doctor or an empty reserve gives "0".
            String pennantsNum = AppConstants.getDoctor().getReserve().split(",")[0];
            reserve = pennantsNum;
        } else {
            reserve = "0";
        }
        // praise is read as a JSON string and decoded as a list of Praise into the shared
        // AppConstants field.
        AppConstants.praiseList = GsonUtil.createDefaultGson().fromJson(jo.optString("praise"), new PraiseListType(this).getType());
    }

    /**
     * 只请求并解析医生信息，不跳转页面
     */
    public void requestClinicsSilently(String doctorId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("doctorId", String.valueOf(doctorId));
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "4");
        HttpHelper.requestWithCallback(context, "doctor_readByIdClinics.action", params, new ClinicsSilentCallback(this));
    }

}
