package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

public class PhotoTapListener implements OnPhotoTapListener {
    final PictureBrowseActivity activity;

    public PhotoTapListener(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
