/*
 * Network callback for DoctorClinicLoader.loadClinics(String): the body is parsed into the owning
 * loader, and onSuccess then posts a message to the owner's handler so the page opens through
 * ClinicsHandler. buyPhotoMode picks code 674, otherwise 673.
 */
package unnamed;

import android.os.Message;

import org.json.JSONException;

class ClinicsMessageCallback extends HttpHelper.DefaultCallback {


    final DoctorClinicLoader owner;


    ClinicsMessageCallback(DoctorClinicLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void parseResponse(String responseString) throws JSONException {
        owner.handleResponse(responseString);
    }

    @Override
    public void onSuccess(String responseString) {

        Message msg = new Message();
        if (owner.buyPhotoMode) {
            msg.what = 674;
        } else {
            msg.what = 673;
        }
        owner.handler.sendMessage(msg);
    }
}
