/*
 * Delivers clinic results to a caller-supplied ClinicsCallback instead of opening a page. Failures
 * go to the callback before the default handling. A successful body is parsed by a fresh
 * DoctorClinicLoader, which updates the shared AppConstants doctor and praise list, and the raw
 * string is then passed on. The callback's boolean results are not used.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

final class ClinicsResponseCallback extends HttpHelper.DefaultCallback {
    final DoctorClinicLoader.ClinicsCallback callback;
    final Context context;

    ClinicsResponseCallback(DoctorClinicLoader.ClinicsCallback cb, Context c) {
        callback = cb;
        context = c;
    }

    @Override
    public boolean handleFailure(Throwable error, String msg) {
        callback.onClinicsError(error, msg);
        return super.handleFailure(error, msg);
    }

    @Override
    public void parseResponse(String responseString) throws JSONException {
        DoctorClinicLoader loader = new DoctorClinicLoader(context);
        loader.handleResponse(responseString);
        callback.onClinicsLoaded(responseString);
    }
}
