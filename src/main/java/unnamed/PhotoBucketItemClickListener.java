/*
 * Click listener on PhotoChooserActivity's album list. It opens ImageGridActivity with the tapped
 * album's images, requesting a result under code 1009.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageGridActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoChooserActivity;

import java.io.Serializable;

/**
 * Opens the tapped album's pictures for selection; a RESULT_OK answer to request 1009 closes the
 * album list.
 */
public class PhotoBucketItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoChooserActivity activity;

	public PhotoBucketItemClickListener(PhotoChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// The position is used directly as the bucket index, since this list has no header. The
		// list must be Serializable at runtime to go in the extra.
		intent.putExtra("imagelist", (Serializable) activity.buckets.get(position).imageList);
		activity.startActivityForResult(intent, 1009);
	}
}
