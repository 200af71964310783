/*
 * Back button for the phone contact screen; it sets result -1, which is Activity.RESULT_OK, before
 * finishing, so the caller receives an OK result instead of a cancel.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.contract.MobileContactActivity;

public class MobileContactBackListener implements View.OnClickListener {
    final MobileContactActivity activity;

    public MobileContactBackListener(MobileContactActivity mobileContactActivity) {
        this.activity = mobileContactActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
