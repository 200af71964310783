/*
 * Feeds an expandable list from DiseaseSubBena entries. Each entry is a group, its catalog field
 * gives the children, and every row shows cancerName in a stock platform layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.domain.DiseaseGrandsonBena;
import com.cyvodex.ruyi.patient.domain.DiseaseSubBena;

import java.util.ArrayList;

/**
 * Two-level list of one cancer kind: the groups are the sub diseases, the children their catalog
 * entries. Taps are handled by DiseaseSubGroupClickListener and DiseaseSubChildClickListener.
 */
public class DiseaseSubAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private ArrayList<DiseaseSubBena> subDiseases;

	public DiseaseSubAdapter(Context context, ArrayList<DiseaseSubBena> subDiseases) {
		this.inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so the count methods need no null checks. Otherwise
		// the caller's list is used as given.
		this.subDiseases = subDiseases == null ? new ArrayList<DiseaseSubBena>() : subDiseases;
	}

	@Override
	public int getGroupCount() {
		return subDiseases.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null catalog counts as zero children, so that group expands to nothing.
		ArrayList<DiseaseGrandsonBena> catalog = subDiseases.get(groupPosition).catalog;
		return catalog == null ? 0 : catalog.size();
	}

	@Override
	public DiseaseSubBena getGroup(int groupPosition) {
		return subDiseases.get(groupPosition);
	}

	@Override
	public DiseaseGrandsonBena getChild(int groupPosition, int childPosition) {
		// Children are only asked for while getChildrenCount is above zero, and in that case
		// catalog is non-null.
		return subDiseases.get(groupPosition).catalog.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so ids keep no identity across data
		// changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated once and then reused. Its text is set on every call because a
			// recycled view still holds another group's name.
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(
				StringUtils.nullToEmpty(getGroup(groupPosition).cancerName));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Children use the plain list item layout, which has no expander indent.
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(
				StringUtils.nullToEmpty(getChild(groupPosition, childPosition).cancerName));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive clicks. A child that is not selectable is treated
		// by the list as disabled.
		return true;
	}
}
