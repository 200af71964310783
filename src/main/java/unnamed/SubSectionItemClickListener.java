/*
 * Finishes the two-column section picker when a subsection in the right column is clicked,
 * returning the left section's name and the subsection's name. It keeps the left item and the
 * right column's rows, both built by SectionItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class SubSectionItemClickListener implements AdapterView.OnItemClickListener{

	SubSectionItemClickListener(SectionItemClickListener sectionitemclicklistener, HashMap hashmap, ArrayList arraylist) {
		this.parent = sectionitemclicklistener;
		this.leftItem = hashmap;
		this.subItems = arraylist;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("sectionName", leftItem.get("leftSections").toString());
		// position indexes the right column's rows directly; each row's map holds the name under
		// "ItemName".
		intent.putExtra("subSectionName", (String) ((HashMap) subItems.get(position)).get("ItemName"));
		// The result goes to the two-column activity held by the parent listener.
		this.parent.activity.setResult(Activity.RESULT_OK, intent);
		this.parent.activity.finish();
	}

	final SectionItemClickListener parent;
	final HashMap leftItem;
	final ArrayList subItems;
}
