/*
 * Photo-tap listener whose behaviour is fixed by the constructor used, since exactly one of
 * activity and adapter is non-null. With a preview pager adapter, a tap calls the preview
 * listener's showAnimotion. Otherwise a tap closes the PictureBrowseActivity.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoPreviewActivity;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class PhotoTapListener implements OnPhotoTapListener {
    final PictureBrowseActivity activity;
    final PhotoPreviewActivity.PhotoPagerAdapter adapter;

    public PhotoTapListener(PictureBrowseActivity activity) {
        this.activity = activity;
        this.adapter = null;
    }

    /**
     * A preview page: a tap slides the preview's bars in or out.
     */
    public PhotoTapListener(PhotoPreviewActivity.PhotoPagerAdapter adapter) {
        this.activity = null;
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The adapter is checked first because the preview constructor leaves activity null.
        if (adapter != null) {
            PhotoPreviewActivity.getListener(adapter).showAnimotion();
        } else {
            activity.finish();
        }
    }
}
