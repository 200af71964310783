/*
 * Replaces the content of a section view with a vertical layout built in code: a header row of
 * icon, title and "(count)", then a SearchListView bound to the section's adapter. setData does
 * all the work and can be called again, since it clears the section first. The count shown comes
 * from the constructor, not from the adapter.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.ui.control.SearchListView;

/**
 * One section of the recommendation dialog (doctors, patients or groups), built into the given
 * section view: a header with icon, title and item count, and below it every item of the adapter.
 */
public class RecommendSectionView {

	private final Activity activity;
	private final ViewGroup sectionRoot;
	private final String count;

	/**
	 * sourceType is the one the section's adapter was made with; the section itself looks the same
	 * for every source.
	 */
	public RecommendSectionView(Activity activity, View sectionRoot, int sourceType, String count) {
		this(activity, sectionRoot, count);
	}

	public RecommendSectionView(Activity activity, View sectionRoot, String count) {
		this.activity = activity;
		// The section view must be a ViewGroup, or this cast throws ClassCastException.
		this.sectionRoot = (ViewGroup) sectionRoot;
		this.count = count;
	}

	public void setData(String title, int iconResId, RecommendAdapter adapter) {
		float density = activity.getResources().getDisplayMetrics().density;
		// Sizes scale with density, e.g. at density 3 the padding is 30px, the icon is 60px square
		// and its right margin is 15px.
		int padding = (int) (10 * density);
		// Clearing first means a second setData replaces the section instead of adding a second
		// header and list.
		sectionRoot.removeAllViews();
		LinearLayout container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		sectionRoot.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout header = new LinearLayout(activity);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setPadding(padding, padding, padding, padding);
		ImageView icon = new ImageView(activity);
		icon.setImageResource(iconResId);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density));
		iconParams.rightMargin = padding / 2;
		header.addView(icon, iconParams);
		TextView titleText = new TextView(activity);
		titleText.setText(title);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		titleText.setTextColor(0xFF333333);
		// Width 0 with weight 1 lets the title take the remaining space, pushing the count to the
		// right edge.
		header.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView countText = new TextView(activity);
		countText.setText("(" + count + ")");
		countText.setTextColor(0xFF999999);
		header.addView(countText);
		container.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// A list that shows all its rows, since the dialog itself scrolls.
		SearchListView list = new SearchListView(activity);
		list.setAdapter(adapter);
		container.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Made visible only once built, so a section never given data keeps whatever visibility it
		// had.
		sectionRoot.setVisibility(View.VISIBLE);
	}
}
