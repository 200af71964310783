/*
 * Opens OnlyReadChatActivity for the tapped praise row, passing the row's payrecord id and type
 * "1". Either of two praise screens can own the listener. Each constructor sets just one field,
 * and the click takes its context from whichever is non-null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PariseListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PraiseListActivity;

/**
 * A praise row opens the consultation it was given for, read-only. The record id is taken from
 * the row's payrecord_id_tv; rows without one open nothing.
 */
public class PraiseItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Set only by the first constructor; null when the listener belongs to a PraiseListActivity.
	 */
	private PariseListActivity pariseActivity;
	private PraiseListActivity praiseActivity;

	public PraiseItemClickListener(PariseListActivity activity) {
		this.pariseActivity = activity;
	}

	public PraiseItemClickListener(PraiseListActivity activity) {
		this.praiseActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is read back from the row's view, not from adapter data, so a row layout without
		// this view quietly opens nothing.
		View recordIdView = view.findViewById(R.id.payrecord_id_tv);
		if (recordIdView == null) {
			return;
		}
		CharSequence recordId = ((TextView) recordIdView).getText();
		if (TextUtils.isEmpty(recordId)) {
			return;
		}
		// praiseActivity is preferred; when it is null, pariseActivity must have been set.
		Context context = praiseActivity != null ? PraiseListActivity.getContext(praiseActivity)
				: PariseListActivity.getContext(pariseActivity);
		context.startActivity(new Intent(context, OnlyReadChatActivity.class)
				.putExtra("payrecordId", recordId.toString())
				.putExtra(OnlyReadChatActivity.TYPE_KEY, "1"));
	}
}
