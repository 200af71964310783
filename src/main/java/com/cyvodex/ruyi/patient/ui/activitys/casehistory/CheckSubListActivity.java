/*
 * Runs a two-level picker. The left list shows names from the mainList extra and the right list
 * shows the exams for the highlighted name, fetched from the server with CheckSubListCallback.
 * Highlighting works by storing a color resource in each name's map and redrawing. Tapping an
 * exam's button flips its unit between "1" (added) and "0" and records the new state in
 * selectedExams. Saving, from the title-bar button or through requestSave, posts selectedExams as
 * JSON. The exam list and its adapter are not built here; they are filled in through the static
 * setters.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Exam;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CheckSubFinishCallback;
import unnamed.CheckSubListBackClickListener;
import unnamed.CheckSubListCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;

/** 二级检查列表 */
public class CheckSubListActivity extends PublicActivity {

	private ListView listView;
	private ListView subListView;
	/**
	 * Both this adapter and the field nameMaps work on the same list, so changing a map in place
	 * changes what the list shows after notifyDataSetChanged.
	 */
	private NameMapAdapter mainAdapter;
	/** 主列表数据 */
	private ArrayList<String> mainList;
	/** 二级列表检查参数数据 */
	private ExamAdapter examAdapter;
	/** 添加状态有变更的检查项 */
	private ArrayList<Exam> selectedExams = new ArrayList<Exam>();
	/** 二级列表检查参数 */
	private ArrayList<Exam> exams;

	/** 记录上一次点击的item */
	private int previousPosition = 0;

	/**
	 * Each map holds a "name" string and a "back" color resource id that NameMapAdapter uses as
	 * the text color.
	 */
	private ArrayList<HashMap<String, Object>> nameMaps;

	/** 当前选中的item */
	private int selectedPosition;

	private ItemClickListener itemClickListener;
	
	/**
	 * Starts empty but is replaced by the caseHistoryId extra in onCreate, before any request is
	 * sent.
	 */
	private String caseHistoryId = "";

	public static ExamAdapter setExamAdapter(CheckSubListActivity activity, ExamAdapter examAdapter) {
		activity.examAdapter = examAdapter;
		return examAdapter;
	}

	public static ArrayList setExams(CheckSubListActivity activity, ArrayList exams) {
		activity.exams = exams;
		return exams;
	}

	/**
	 * Saving is reached from outside through this accessor. It posts the changed exams.
	 */
	public static void requestSave(CheckSubListActivity activity) {
		activity.saveSelectedExams();
	}

	public static ArrayList<Exam> getExams(CheckSubListActivity activity) {
		return activity.exams;
	}

	public static ArrayList<Exam> getSelectedExams(CheckSubListActivity activity) {
		return activity.selectedExams;
	}

	public static ExamAdapter getExamAdapter(CheckSubListActivity activity) {
		return activity.examAdapter;
	}

	public static ListView getSubListView(CheckSubListActivity activity) {
		return activity.subListView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_casehistory_checksublist);
		setTitleText("自定义分析数据");

		listView = (ListView) findViewById(R.id.checksub_listView);
		subListView = (ListView) findViewById(R.id.checksub_listViewsub);

		// The intent must carry extras with mainList and examName. If getExtras, mainList or
		// examName is null, a NullPointerException is thrown below.
		Bundle bundle = this.getIntent().getExtras();
		mainList = bundle.getStringArrayList("mainList");
		caseHistoryId=bundle.getString("caseHistoryId");
		nameMaps = new ArrayList<HashMap<String, Object>>();
		String examName = bundle.getString("examName");
		for (int i = 0; i < mainList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", mainList.get(i));
			map.put("back", R.color.text_color_797979);
			// Finds the name to open first. For example, with mainList ["A","B","C"] and examName
			// "B", selectedPosition becomes 1. If nothing matches it stays 0, and if a name is
			// repeated the last match wins.
			if (examName.equals(mainList.get(i))) {
				selectedPosition = i;
			}
			nameMaps.add(map);
		}

		mainAdapter = new NameMapAdapter(this, nameMaps);
		listView.setAdapter(mainAdapter);
		mainAdapter.notifyDataSetChanged();

		setRightButton(R.string.save, new CheckSubListBackClickListener(this));
		
		itemClickListener=new ItemClickListener();
		listView.setOnItemClickListener(itemClickListener);
		// The exams for the first name are requested before the highlight is set. Because
		// previousPosition starts at 0, with selectedPosition 1 row 0 is greyed and row 1 turns
		// black. With an empty mainList, getItem(0) throws.
		loadExam(examName);
		if (previousPosition != selectedPosition) {
			setItemSelected(mainAdapter, previousPosition, false);
		}
		previousPosition = selectedPosition;
		setItemSelected(mainAdapter, selectedPosition, true);
	}

	private void loadExam(String examName) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("examName", examName);
		params.addBodyParameter("caseHistoryId", caseHistoryId);
		HttpHelper.requestWithCallback(this,
				"diseaseCourseExamReport_getExamName.action", params,
				new CheckSubListCallback(this));
	}

	/** 设置item选中状态 */
	private void setItemSelected(NameMapAdapter adapter, int position,
			boolean isSelected) {
		// The map is changed in place; notifyDataSetChanged then makes getView read the new "back"
		// color.
		HashMap<String, Object> map = (HashMap<String, Object>) adapter
				.getItem(position);

		if (isSelected) {
			map.put("back", R.color.black);
		} else {
			map.put("back", R.color.text_color_797979);
		}
		adapter.notifyDataSetChanged();
	}

	/** 提交变更的检查项 */
	private void saveSelectedExams() {

		RequestParams params = new RequestParams();
		// Only changed exams are sent, each built in onClick with just an id and a unit. An empty
		// list serialises to "[]".
		params.addBodyParameter("exams", GsonUtil.createDefaultGson().toJson(selectedExams));
		HttpHelper.requestWithCallback(CheckSubListActivity.this,
				"diseaseCourseExamReport_saveExamCustom.action", params,
				new CheckSubFinishCallback(CheckSubListActivity.this));

	}

	public class NameMapAdapter extends BaseAdapter{
		private Context context;
		private ArrayList<HashMap<String, Object>> nameMaps;
		private NameHolder holder;
		
		public NameMapAdapter(Context context,ArrayList<HashMap<String, Object>> nameMaps){
			this.context=context;
			this.nameMaps=nameMaps;
		}
		
		@Override
		public int getCount() {
			return nameMaps.size();
		}

		@Override
		public Object getItem(int position) {
			return nameMaps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				holder=new NameHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.view_casehistory_newchartlist_item,null);
				holder.text=(TextView) convertView.findViewById(R.id.newchartlist_item_text);
				convertView.setTag(holder);
			}else{
				holder=(NameHolder) convertView.getTag();
			}
			holder.text.setText(nameMaps.get(position).get("name").toString());
			// "back" is stored as an Integer, so toString followed by Integer.valueOf gives back
			// the color resource id.
			holder.text.setTextColor(context.getResources().getColor(Integer.valueOf(nameMaps.get(position).get("back").toString())));
			
			return convertView;
		}
		
		class NameHolder{
			TextView text;
		}
	}
	
	/**
	 * A single instance listens to every row's button. Each button's tag holds its row position,
	 * which tells onClick which exam to toggle.
	 */
	public class ExamAdapter extends BaseAdapter implements View.OnClickListener{
		private ArrayList<Exam> exams;
		private Context context;
		private ButtonHolder holder;
		
		public ExamAdapter(Context context,ArrayList<Exam> exams){
			this.context=context;
			this.exams=exams;
		}
		
		@Override
		public int getCount() {
			return exams.size();
		}

		@Override
		public Object getItem(int position) {
			return exams.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){
				holder=new ButtonHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.view_sublistfragmentadapter_item,null);
				holder.text=(TextView) convertView.findViewById(R.id.subList_textView);
				holder.button=(LinearLayout) convertView.findViewById(R.id.subList_btn);
				holder.buttonText=(TextView) convertView.findViewById(R.id.sublist_btn_tv);
				holder.buttonImage=(ImageView) convertView.findViewById(R.id.sublist_btn_img);
				
				convertView.setTag(holder);
			}else{
				holder=(ButtonHolder) convertView.getTag();
			}
			// Assigning holder just above is what lets updateButton style the correct row, since
			// updateButton reads the holder field rather than a parameter.
			holder.text.setText(exams.get(position).getItem());
			updateButton(position);
			
			// The tag is reset on every bind because a recycled row may now show a different
			// position.
			holder.button.setTag(position);
			holder.button.setOnClickListener(this);
			
			return convertView;
		}

		private void updateButton(int position){
			// Appending "" turns any unit value into a string; a null unit becomes "null", so
			// anything other than "1" shows the add state.
			if ("1".equals(exams.get(position).getUnit() + "")) {
				holder.buttonText.setText("已添加");
				holder.buttonText.setTextColor(context
						.getResources()
						.getColor(R.color.white));
				holder.button
						.setBackgroundResource(R.drawable.button_determine);
				holder.buttonImage
						.setImageResource(R.drawable.check_ok_icon);
			} else {
				holder.buttonText.setText("添加");
				holder.buttonText.setTextColor(context
						.getResources()
						.getColor(R.color.main_bottom_bar_text2_color));
				holder.button
						.setBackgroundResource(R.drawable.index_back_icon);
				holder.buttonImage
						.setImageResource(R.drawable.check_add_icon);
			}
		}
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.subList_btn) {
				LinearLayout button = (LinearLayout) v;
				int position = (Integer) button.getTag();
				TextView text = (TextView) button
						.findViewById(R.id.sublist_btn_tv);
				ImageView image = (ImageView) button
						.findViewById(R.id.sublist_btn_img);
				// The button's look is changed directly on the clicked view rather than through
				// notifyDataSetChanged, and then the exam's unit is flipped to match.
				if ("1".equals(exams.get(position).getUnit() + "")) {
					text.setText("添加");
					text.setTextColor(context
							.getResources().getColor(
									R.color.main_bottom_bar_text2_color));
					button.setBackgroundResource(R.drawable.index_back_icon);
					image.setImageResource(R.drawable.check_add_icon);

					for (int i = 0; i < selectedExams.size(); i++) {
						if (exams.get(position).getId().equals(selectedExams
								.get(i))) {
							selectedExams.remove(i);
							break;
						}
					}

					// A unit of "0" means the exam is no longer added; the record below carries
					// that state to the server on save.
					exams.get(position).setUnit("0");
					boolean isExists=false;
					// If selectedExams already holds this id, its unit is updated; otherwise a new
					// entry with just the id and unit is added. For example, with exam 7 at unit
					// "0", a first tap gives [{7,"1"}] and a second tap changes it to [{7,"0"}],
					// so reverting is also saved.
					for (int j = 0; j < selectedExams.size(); j++) {
						if (exams.get(position).getId().equals(selectedExams
								.get(j).getId())) {
							selectedExams.get(j).setUnit(
									exams.get(position).getUnit());
							isExists=true;
						}
					}
					
					if(!isExists){
						Exam exam = new Exam();
						exam.setId(exams.get(position).getId());
						exam.setUnit(exams.get(position).getUnit());
						selectedExams.add(exam);
					}
				} else {
					text.setText("已添加");
					text.setTextColor(context
							.getResources().getColor(R.color.white));
					button.setBackgroundResource(R.drawable.button_determine);
					image.setImageResource(R.drawable.check_ok_icon);

					// Same record-keeping as above, but for the added state.
					exams.get(position).setUnit("1");

					boolean isExists=false;
					for (int j = 0; j < selectedExams.size(); j++) {
						if (exams.get(position).getId().equals(selectedExams
								.get(j).getId())) {
							selectedExams.get(j).setUnit(
									exams.get(position).getUnit());
							isExists=true;
						}
					}
					
					if(!isExists){
						Exam exam = new Exam();
						exam.setId(exams.get(position).getId());
						exam.setUnit(exams.get(position).getUnit());
						selectedExams.add(exam);
					}
				}
			}
		}

		class ButtonHolder {
			public TextView text;
			public LinearLayout button;
			public TextView buttonText;
			public ImageView buttonImage;
		}
		
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener{

		/**
		 * The constructor is private, so only the enclosing activity can create this listener.
		 */
		private ItemClickListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Requests the exams for the tapped name, then moves the black highlight from the
			// previously tapped row to this one.
			loadExam(nameMaps.get(position).get("name").toString());
			if (previousPosition != position) {
				setItemSelected(mainAdapter, previousPosition,
						false);
			}
			previousPosition = position;
			setItemSelected(mainAdapter, position, true);
		}
		
	}
	
}
