/*
 * Lists departments passed in as the "dataList" extra and marks the checked ones in the theme
 * colour. The inner adapter reads the same list reference that the activity keeps, and item clicks
 * go to SectionItemClickListener, which receives this activity and can read the list through
 * getSections.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.CodeNameEx;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SectionItemClickListener;

public class SectionSelectorActivity extends PublicActivity {

	private XListView sectionListView;
	private SectionAdapter adapter;
	private List<CodeNameEx> sections = new ArrayList<CodeNameEx>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_section);
		setTitle("选择科室");
		sectionListView = (XListView) findViewById(R.id.section_lv);
		sectionListView.setPullLoadEnable(false);
		sectionListView.setPullRefreshEnable(true);
		// The initial refresh time text comes from a string resource rather than a real timestamp.
		sectionListView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
		loadSections();

	}
	
	@SuppressWarnings("unchecked")
	private void loadSections() {
		// Replaces the empty initial list with the extra; if the extra is absent this becomes
		// null, the adapter shows zero rows and getSections returns null.
		sections=(List<CodeNameEx>) getIntent().getSerializableExtra("dataList");
		adapter=new SectionAdapter(this,sections);
		sectionListView.setAdapter(adapter);
		sectionListView.setOnItemClickListener(new SectionItemClickListener(this));
	}
	
	/**
	 * Holds its own reference to the activity's list, so changes to that list object appear after
	 * notifyDataSetChanged.
	 */
	class SectionAdapter extends BaseAdapter{
		
		private Context context;
		private List<CodeNameEx> sections;
		
		public SectionAdapter(Context context,List<CodeNameEx> sections) {
			this.context=context;
			this.sections=sections;
		}

		@Override
		public int getCount() {
			return sections==null?0:sections.size();
		}

		@Override
		public Object getItem(int position) {
			// Always null, so row data cannot be read through the adapter; callers must index the
			// list itself.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row view is inflated only when none is recycled; the ViewHolder saved as its tag
			// avoids repeated findViewById calls.
			if(convertView==null){
				convertView=View.inflate(SectionSelectorActivity.this, R.layout.adapter_section_seletor_item, null);
				holder = new ViewHolder();
				holder.nameTv = (TextView) convertView.findViewById(R.id.section_tv);
				holder.lineView = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			CodeNameEx codeName=sections.get(position);
			holder.nameTv.setText(codeName.getName());
			// Both branches set text and line colours, so a recycled row never keeps the highlight
			// of the row it showed before.
			if(codeName.getCheck()){
				holder.nameTv.setTextColor(getResources().getColor(R.color.theme_38af43));
				holder.lineView.setBackgroundColor(getResources().getColor(R.color.theme_38af43));
			}else{
				holder.nameTv.setTextColor(getResources().getColor(R.color.title_text_333333));
				holder.lineView.setBackgroundColor(getResources().getColor(R.color.divider_e0e3e6));
			}
			return convertView;
		}
		
		class ViewHolder{
			private TextView nameTv;
			private View lineView;
		}
		
	}
	
	public static List getSections(SectionSelectorActivity activity) {
		return activity.sections;
	}
	
}
