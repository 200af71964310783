/*
 * Keeps the activity's recommend list in step with the dialog's check boxes: every entry with the
 * toggled item's id and type is removed, and the item is added back only when ticked.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.AttenRecommonData;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.DialogRecommenListActivity;

import java.util.Iterator;
import java.util.List;

/**
 * A ticked row goes into the list that the attention button sends, an unticked one comes out of
 * it. Entries are matched by id and type, since the rows and the list hold separate copies.
 */
public class RecommendItemClickListener implements RecommendAdapter.OnItemClickListener {

	final DialogRecommenListActivity activity;

	public RecommendItemClickListener(DialogRecommenListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AttenRecommonData item, boolean checked) {
		// Read at each toggle: the activity replaces the list once all sections are built.
		List<AttenRecommonData> recommendList = DialogRecommenListActivity.getRecommendList(activity);
		// The iterator's remove lets entries be dropped while looping, and all matches go, not
		// just the first.
		Iterator<AttenRecommonData> it = recommendList.iterator();
		while (it.hasNext()) {
			AttenRecommonData data = it.next();
			if (data.id == item.id && TextUtils.equals(data.type, item.type)) {
				it.remove();
			}
		}
		// E.g. ticking an item already listed twice leaves it listed once; unticking one that is
		// not listed changes nothing.
		if (checked) {
			recommendList.add(item);
		}
	}
}
