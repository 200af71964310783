/*
 * Shows the exam names for one case history in a list. onCreate reads the caseHistoryId extra,
 * attaches a CheckListItemClickListener and posts the id to the names endpoint, passing a
 * CheckListCallback that holds this activity. The activity never builds the adapter or the item
 * list itself: both stay null until code holding the activity sets them through the public static
 * setters. The static getters expose the list view, adapter, items and id in the same way.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.CheckListCallback;
import unnamed.CheckListItemClickListener;
import unnamed.HttpHelper;

/** 检查名称列表 */
public class CheckListActivity extends PublicActivity {
	
	private ListView listView;
	private StringListAdapter adapter;
	/**
	 * Stays null until setItems is called from outside this class.
	 */
	private ArrayList<String> items;
	private String caseHistoryId = "";

	public static StringListAdapter setAdapter(CheckListActivity activity, StringListAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static ArrayList getItems(CheckListActivity activity) {
		return activity.items;
	}

	public static ArrayList setItems(CheckListActivity activity, ArrayList items) {
		activity.items = items;
		return items;
	}

	public static String getCaseHistoryId(CheckListActivity activity) {
		return activity.caseHistoryId;
	}

	public static StringListAdapter getAdapter(CheckListActivity activity) {
		return activity.adapter;
	}

	public static ListView getListView(CheckListActivity activity) {
		return activity.listView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_casehistory_checklist);
		setTitleText("自定义分析数据");

		// Overwrites the empty default; if the extra is missing this becomes null and is passed on
		// to loadNames as is.
		caseHistoryId = getIntent().getStringExtra("caseHistoryId");

		// 获取对象
		listView = (ListView) findViewById(R.id.CheckListFragment_listView);

		listView.setOnItemClickListener(new CheckListItemClickListener(this));
		loadNames(caseHistoryId);
	}

	/** 加载检查名称列表 */
	private void loadNames(String caseHistoryId) {
		// Nothing is returned here: the request runs with this activity, and its outcome goes to
		// CheckListCallback, which is built with a reference to the activity.
		RequestParams params = new RequestParams();
		params.addBodyParameter("caseHistoryId", caseHistoryId);
		HttpHelper.requestWithCallback(CheckListActivity.this,
				"diseaseCourseExamReport_getNamesByOcr.action", params,
				new CheckListCallback(CheckListActivity.this));
	}

	public class StringListAdapter extends BaseAdapter{
		private Context context;
		private ArrayList<String> items;
		private TextView textView;
		
		public StringListAdapter(Context context, ArrayList<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so an id names a different string once the list
			// is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflating without a parent means the row root's XML layout params are not
				// applied; recycled rows skip inflation.
				convertView = LayoutInflater.from(context).inflate(R.layout.view_casehistory_newchartlist_item, null);
			} 
			// No view holder is kept, so the text view is looked up on every bind and the field
			// only remembers the last one found.
			textView = (TextView) convertView.findViewById(R.id.newchartlist_item_text);
			textView.setText(items.get(position));
			return convertView;
		}

	}
}
