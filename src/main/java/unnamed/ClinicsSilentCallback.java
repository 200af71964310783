/*
 * Only parses the body into the owning loader, updating AppConstants and its reserve; with no
 * onSuccess override, nothing is opened.
 */
package unnamed;

import org.json.JSONException;

class ClinicsSilentCallback extends HttpHelper.DefaultCallback {

    final DoctorClinicLoader owner;

    ClinicsSilentCallback(DoctorClinicLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void parseResponse(String responseString) throws JSONException {
        owner.handleResponse(responseString);
    }
}
