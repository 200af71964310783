/*
 * Shows one thumbnail per map in the caller's list. It inflates item_casehistory_published_grida
 * once per new cell and stores the cell's ImageView directly as the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvodex.ruyi.patient.R;

import java.util.List;
import java.util.Map;

/**
 * Grid of report pictures: one thumbnail per entry, loaded from the entry's "picUrl". The list is
 * shared with the caller, so entries appended to it show after notifyDataSetChanged.
 */
public class ExamGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<? extends Map<String, ?>> pictures;

	public ExamGridAdapter(Context context, List<? extends Map<String, ?>> pictures) {
		this.inflater = LayoutInflater.from(context);
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells, so the grid stays empty instead of calling size on
		// null.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			// Inflating against parent without attaching gives the cell the grid's layout params.
			convertView = inflater.inflate(R.layout.item_casehistory_published_grida, parent, false);
			imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		// The value is read as an Object and turned into a string; a map without "picUrl" passes
		// null to PhotoPicker.
		Object url = pictures.get(position).get("picUrl");
		PhotoPicker.display(imageView, url == null ? null : url.toString());
		return convertView;
	}
}
