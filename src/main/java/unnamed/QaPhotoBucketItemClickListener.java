/*
 * Opens QaImageGridActivity with the tapped album's image list for choosing pictures, started for
 * a result under request code 10009.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaPhotoChooserActivity;

import java.io.Serializable;

/**
 * A tapped album opens its pictures for choosing (request 10009, which closes the album list
 * with RESULT_OK once pictures were chosen).
 */
public class QaPhotoBucketItemClickListener implements AdapterView.OnItemClickListener {
	final QaPhotoChooserActivity activity;

	public QaPhotoBucketItemClickListener(QaPhotoChooserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, QaImageGridActivity.class);
		// The position indexes activity.buckets directly, so the buckets must match the list's
		// rows; the list goes as a Serializable extra, so its runtime type and elements must be
		// serializable.
		intent.putExtra("imagelist", (Serializable) activity.buckets.get(position).imageList);
		activity.startActivityForResult(intent, 10009);
	}
}
