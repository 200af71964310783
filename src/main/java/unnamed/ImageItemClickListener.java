/*
 * Handles taps on the image grid: the cell just past the last picked image opens the picker, and
 * any other cell opens PhotoViewActivity on that image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoViewActivity;

public class ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BaseDiseaseCourseImageUploadActivity activity;

    public ImageItemClickListener(BaseDiseaseCourseImageUploadActivity basediseasecourseimageuploadactivity) {
        activity = basediseasecourseimageuploadactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // With three paths, positions 0 to 2 open the viewer and position 3 starts selection; in
        // chat mode position 3 does nothing.
        if (i == ImageHolder.paths.size()) {
            if (BaseDiseaseCourseImageUploadActivity.isChat(activity)) {
                return;
            } else {
                activity.startSelect(activity.gridView);
            }
        } else {
            Intent intent = new Intent(activity, PhotoViewActivity.class);

            // The viewer gets the tapped position, below paths.size(), as ID along with the chat
            // flag.
            intent.putExtra("ID", i);
            intent.putExtra("isChat", BaseDiseaseCourseImageUploadActivity.isChat(activity));
            activity.startActivity(intent);
        }
    }
}
