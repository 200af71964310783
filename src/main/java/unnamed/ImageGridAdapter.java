/*
 * Grid adapter for picking images. Each cell loads its bitmap through BitmapCache and
 * ImageGridBitmapCallback, and tags the ImageView with the item's imagePath so that a late load
 * for a recycled cell is dropped. Selection marks come from each ImageItem's isSelected flag.
 * Clicks go to SelectItemClickListener with the adapter, position, item and holder. selectedImages
 * and selectionListener are shared state that the listeners and QaImageGrid classes read.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.BitmapCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
	final String logTag = getClass().getSimpleName();
	Activity activity;
	List<ImageItem> items;
	/**
	 * Values are image paths; QaImageGridSendClickListener copies them out on send.
	 */
	public Map<String, String> selectedImages = new HashMap<String, String>();
	BitmapCache bitmapCache;
	Handler handler;

	int index = 0;
	/**
	 * Selection cap given by the creating screen.
	 */
	int maxCount = 0;

	BitmapCache.ImageCallback imageCallback = new ImageGridBitmapCallback(this);

	SelectionListener selectionListener = null;

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public interface SelectionListener {
		public void onSelectionChanged(int selectionCount);
	}

	public ImageGridAdapter(Activity activity, List<ImageItem> dataList,
			Handler handler, int maxCount) {
		this.activity = activity;
		this.items = dataList;
		bitmapCache = new BitmapCache();
		this.handler = handler;
		this.maxCount = maxCount;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and cached in a ViewHolder only for new cells; recycled cells reuse
		// the holder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity,
					R.layout.item_casehistory_image_grid, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.isselected);
			holder.label = (TextView) convertView
					.findViewById(R.id.item_image_grid_text);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// image
		ImageItem item = items.get(position);
		// The tag must be set before loadImage so the callback can compare it with the finished
		// path.
		holder.image.setTag(item.imagePath);
		bitmapCache.loadImage(holder.image, item.thumbnailPath, item.imagePath, imageCallback);

		if (item.isSelected) {
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			// Unselected cells reset the icon and label background so a recycled cell does not
			// keep a previous item's highlight.
			holder.selectedIcon.setImageResource(-1);
			holder.label.setBackgroundColor(0);
		}
		holder.image.setOnClickListener(new SelectItemClickListener(this, position, item, holder));

		return convertView;
	}

	class ViewHolder {
		private ImageView image;
		ImageView selectedIcon;
		TextView label;
	}
}
