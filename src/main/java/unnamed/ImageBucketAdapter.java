/*
 * Adapter for the album-picker grid. getView inflates one cell layout, reuses it through a
 * ViewHolder, and fills it from the ImageBucket at that position. Covers load through a
 * BitmapCache owned by this adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.BitmapCache;

import java.util.List;

/**
 * Album grid: each cell shows the album's first picture as cover, its name and its picture count.
 */
public class ImageBucketAdapter extends BaseAdapter {
	final Activity activity;
	List<ImageBucket> buckets;
	BitmapCache bitmapCache;

	public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
		// Each adapter creates its own cache, so covers are not shared with other adapters.
		bitmapCache = new BitmapCache();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell finds its views once and keeps them in a ViewHolder tag. A recycled cell
		// reuses that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_casehistory_image_bucket, null);
			holder.cover = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageBucket bucket = buckets.get(position);
		holder.name.setText(StringUtils.nullToEmpty(bucket.bucketName));
		// The count is shown in parentheses, for example "(12)", taken from the stored count
		// rather than the list size.
		holder.count.setText("(" + bucket.count + ")");
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			ImageItem cover = bucket.imageList.get(0);
			// The first picture's thumbnail path is passed first and its full image path second,
			// with no callback.
			bitmapCache.loadImage(holder.cover, cover.thumbnailPath, cover.imagePath, null);
		} else {
			// Clearing the image keeps a recycled cell from showing a previous album's cover.
			holder.cover.setImageBitmap(null);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView count;
	}
}
