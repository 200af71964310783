/*
 * Lists cancer categories by name on the screen titled 辅助诊断. onCreate attaches a
 * NewChartItemClickListener bound to this activity. It then posts an empty request to
 * cancerCategory_getIdNameList.action with a CancerCategoryCallback. Nothing in this class fills
 * categories or creates the adapter; the static getters and setters give outside code reach to
 * them and to the list view.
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

import com.cyvodex.ruyi.model.CancerCategory;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.CancerCategoryCallback;
import unnamed.HttpHelper;
import unnamed.NewChartItemClickListener;

public class NewChartListActivity extends PublicActivity  
{
	private ListView listView;
	private ChartAdapter adapter;
	private ArrayList<CancerCategory> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_newchartlist);
		setTitleText("辅助诊断");
		listView = (ListView) findViewById(R.id.newchartlist_listView);
		listView.setOnItemClickListener(new NewChartItemClickListener(this));
		
		loadCategories();
	}

	private void loadCategories()
	{
		HttpHelper.requestWithCallback(this,
				"cancerCategory_getIdNameList.action",
				new RequestParams(), new CancerCategoryCallback(this));
	}

	
	
	/**
	 * Non-static inner adapter that keeps a reference to the list it is given, not a copy, so
	 * later changes to that list show once notifyDataSetChanged is called.
	 */
	public class ChartAdapter extends BaseAdapter
	{
		private Context context;
		private ArrayList<CancerCategory> items;
		/**
		 * Shared field reassigned on every getView call, so it only ever holds the holder of the
		 * row being bound at that moment.
		 */
		private ViewHolder holder;

		public ChartAdapter(Context context,ArrayList<CancerCategory> items)
		{
			this.context = context;
			this.items=items;
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The row position doubles as the id, so an id does not follow its category if the
			// list is reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				holder = new ViewHolder();
				// Inflated with a null parent, so the layout params on the item layout's root are
				// not applied to the row.
				convertView = LayoutInflater.from(context).inflate(R.layout.view_casehistory_newchartlist_item, null);
				holder.nameView=(TextView)convertView.findViewById(R.id.newchartlist_item_text);
				convertView.setTag(holder);
			}
			else  
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// A recycled row keeps its holder in the view tag, so only the text has to be reset
			// for the new position.
			holder.nameView.setText(items.get(position).getName());
			return convertView;
		}

		class ViewHolder
		{
			public TextView nameView;
		}
	}

	public static ChartAdapter getAdapter(NewChartListActivity activity)
	{
		return activity.adapter;
	}

	public static ChartAdapter setAdapter(NewChartListActivity activity, ChartAdapter adapter)
	{
		activity.adapter = adapter;
		return adapter;
	}

	public static ArrayList<CancerCategory> getCategories(NewChartListActivity activity)
	{
		return activity.categories;
	}

	public static ArrayList<CancerCategory> setCategories(NewChartListActivity activity,
			ArrayList<CancerCategory> categories)
	{
		activity.categories = categories;
		return categories;
	}

	public static ListView getListView(NewChartListActivity activity)
	{
		return activity.listView;
	}

}
