/*
 * Builds one square thumbnail per MedicineImage of a row, reusing recycled ImageViews, and loads
 * each picture's URL through PhotoPicker. Taps reach OnPictureClickListener.onPictureClick with
 * the row position, and the picture's index travels in the tapped view's tag. With no listener,
 * this adapter makes the thumbnails unclickable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvodex.ruyi.model.MedicineImage;
import com.cyvodex.ruyi.patient.domain.ImageItem;

import java.util.List;

/**
 * Thumbnails of the pictures of one list row (a donation message or a request for a drug). A tap
 * on picture i sets i as the view's tag and tells the listener which row it belongs to.
 */
public class PictureAdapter extends BaseAdapter {

	/**
	 * Implemented by the screens that open the pictures. onPicturesClick gets the pictures of a
	 * row as ImageItems (imagePath is the picture's address) with the tapped index; onPictureClick
	 * gets the tapped view, tagged with the picture's index, and the row position.
	 */
	public interface OnPictureClickListener {
		void onPicturesClick(View v, int position, List<ImageItem> list);

		void onPictureClick(View v, int position);
	}

	private Context context;
	private List<MedicineImage> pictures;
	/**
	 * Position of the owning row in the outer list, passed with every click so the listener knows
	 * whose pictures were tapped.
	 */
	private int rowPosition;
	private OnPictureClickListener listener;

	public PictureAdapter(Context context, List<MedicineImage> pictures, int rowPosition, OnPictureClickListener listener) {
		this.context = context;
		this.pictures = pictures;
		this.rowPosition = rowPosition;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return pictures == null ? 0 : pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// 70dp converted to pixels, e.g. 140px at density 2; only newly created views get this
			// size and crop.
			int size = DensityUtil.dpToPx(context, 70.0F);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		PhotoPicker.display(imageView, pictures.get(position).getPicUrl());
		if (listener != null) {
			// A new click listener is set on each bind, so a recycled view always reports its
			// current position; position is final so the inner class can capture it.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index goes in the tag because onPictureClick only takes the row
					// position; e.g. tapping the third picture of row 5 gives tag 2 and position
					// 5.
					v.setTag(position);
					listener.onPictureClick(v, rowPosition);
				}
			});
		}
		return imageView;
	}
}
