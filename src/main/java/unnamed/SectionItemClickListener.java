/*
 * Handles clicks in two section pickers and hands the chosen department back as the activity
 * result, with extras sectionName and subSectionName. With SectionSelectorActivity a click returns
 * that section at once. With SelectSctionActivity a click on the left column moves the checked
 * mark, looks up the clicked section's subsections in the activity's JSON section content, and
 * either returns the section alone or fills the right column, whose clicks go to
 * SubSectionItemClickListener. Each constructor sets one activity field and nulls the other; a
 * non-null selectorActivity picks the one-column mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.CodeNameEx;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.SectionSelectorActivity;
import com.cyvodex.ruyi.patient.ui.control.SelectSctionActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionItemClickListener implements AdapterView.OnItemClickListener{

	public SectionItemClickListener(SelectSctionActivity selectSctionActivity) {
		activity = selectSctionActivity;
		selectorActivity = null;
	}

	/**
	 * The one-column selector: a click returns that section, as the two-column one does for a
	 * section without subsections.
	 */
	public SectionItemClickListener(SectionSelectorActivity sectionSelectorActivity) {
		activity = null;
		selectorActivity = sectionSelectorActivity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectorActivity != null) {
			// Positions count the pull-to-refresh header; the header and footer rows return nothing.
			int index = position - ((ListView) parent).getHeaderViewsCount();
			List<?> sections = SectionSelectorActivity.getSections(selectorActivity);
			// With one header row, position 3 reads sections entry 2.
			if (sections != null && index >= 0 && index < sections.size()) {
				Intent intent = new Intent();
				intent.putExtra("sectionName", ((CodeNameEx) sections.get(index)).getName());
				intent.putExtra("subSectionName", "");
				selectorActivity.setResult(Activity.RESULT_OK, intent);
				selectorActivity.finish();
			}
			return;
		}
		TextView tvLeft = (TextView) view.findViewById(R.id.section_left_tv);
		String leftSections = tvLeft.getText().toString();
		// A click on the row already selected does nothing.
		if(SelectSctionActivity.getSelectedIndex(activity) != position){
			if(-1 != SelectSctionActivity.getSelectedIndex(activity)){
				HashMap<String, Object> item = SelectSctionActivity.getLeftData(activity).get(SelectSctionActivity.getSelectedIndex(activity));
				// Unchecking the old row first keeps only one row checked at a time.
				item.put("checked", false);
			}
			SelectSctionActivity.setSelectedIndex(activity,position);
			HashMap<String, Object> item = SelectSctionActivity.getLeftData(activity).get(SelectSctionActivity.getSelectedIndex(activity));
			item.put("checked", true);
			SelectSctionActivity.getLeftAdapter(activity).notifyDataSetChanged();
			// With no section content only the checked mark changes.
			if(!StringUtils.isEmpty(SelectSctionActivity.getSectionContent(activity))){
				List<CodeName> rightSections = null;
				JSONObject data = null;
				try {
					data = new JSONObject(SelectSctionActivity.getSectionContent(activity));
					Gson gson = GsonUtil.createDefaultGson();
					// The clicked row's text is the key into the JSON object; its value is parsed
					// as a list of CodeName.
					rightSections = gson.fromJson(data.optString(leftSections),new SectionListTypeToken(this).getType());
				} catch (JSONException e) {
					// On bad JSON rightSections stays null, so the click is treated as a section
					// with no subsections.
					e.printStackTrace();
				}

				//如果没有二级科室，就直接输出一级科室名称并退出当前Activity
				if(rightSections == null || rightSections.isEmpty()){
					Intent intent = new Intent();
					intent.putExtra("sectionName",
							item.get("leftSections") + "");
					intent.putExtra("subSectionName","");
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}else{
					// Each subsection becomes a one-entry map under "ItemName", the key
					// SimpleAdapter binds below.
					ArrayList<HashMap<String,Object>> rightDatas = new ArrayList<>();
					for(CodeName cn:rightSections){
						HashMap<String, Object> item_r = new HashMap<>();
						item_r.put("ItemName", cn.getName());
						rightDatas.add(item_r);
					}
					SelectSctionActivity.getRightListView(activity).setVisibility(View.VISIBLE);
					SimpleAdapter right_adapter = new SimpleAdapter(
							SelectSctionActivity.getActivityContext(activity), rightDatas,
							R.layout.view_choose_doctor_right_section, new String[] { "ItemName" }, new int[] { R.id.section_right_tv });
					SelectSctionActivity.getRightListView(activity).setAdapter(right_adapter);

					// Passes the left item along so a subsection click can return both names.
					SelectSctionActivity.getRightListView(activity).setOnItemClickListener(new SubSectionItemClickListener(this, item, rightDatas));
				}
			}
		}
	}

	/**
	 * Set only by the two-column constructor; SubSectionItemClickListener reads it to finish that
	 * activity.
	 */
	final SelectSctionActivity activity;
	final SectionSelectorActivity selectorActivity;

}
