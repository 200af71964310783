/*
 * Click listener that closes the pennant picture browser it was built with by finishing that
 * activity.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsPicBrowse;

public class PicBrowseCloseListener implements View.OnClickListener {

    final DoctorPennantsPicBrowse browse;

    public PicBrowseCloseListener(DoctorPennantsPicBrowse browse) {
        this.browse = browse;
    }

    @Override
    public void onClick(View view) {
        browse.finish();
    }
}
