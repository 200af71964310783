/*
 * Lets the user enter a search key, opens SearchResultActivity with it, and keeps a per-user
 * history of up to ten recent keys in a SharedPreferences file named from the user id plus
 * "searchKey". Each resume reloads that file into historyKeys, which backs an ArrayAdapter on
 * resultListView; saveSearchKey and clearHistory rewrite both the list and the file. Separate
 * listener and callback classes are given this activity and reach its private state through the
 * static call and get methods. A guide overlay can appear on entry and is dismissed for good by
 * tapping it.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.ConfirmDialogs;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryTouchListener;
import unnamed.SearchClearCallback;
import unnamed.SearchFooterObserver;
import unnamed.SearchKeyListener;
import unnamed.StringUtils;
import unnamed.UiMessages;

/**
 * 搜索界面
 * 
 */
public class SearchActivity extends PublicActivity implements View.OnClickListener {
	private EditText searchEditText;// 搜索输入框
	private ListView resultListView;
	/**
	 * Shown in place of the list whenever there is no stored history.
	 */
	private RelativeLayout defaultPanel;
	private RelativeLayout masterPanel;
	private TableRow searchButtonRow;
	private TableRow backButtonRow;
	private ImageView searchIcon;
	// 历史搜索list
	private List<String> historyKeys = new ArrayList<String>();
	/**
	 * Footer inflated once in onCreate, then added to or removed from resultListView; it contains
	 * clearHistoryBar.
	 */
	private View clearHistoryView;
	private View clearHistoryBar;

	// 供监听器类访问的方法
	public static void callShowClearHistoryDialog(SearchActivity activity) {
		activity.showClearHistoryDialog();
	}

	public static void callSaveSearchKey(SearchActivity activity, String str) {
		activity.saveSearchKey(str);
	}

	public static List getHistoryKeys(SearchActivity activity) {
		return activity.historyKeys;
	}

	public static TableRow getSearchButtonRow(SearchActivity activity) {
		return activity.searchButtonRow;
	}

	public static View getClearHistoryView(SearchActivity activity) {
		return activity.clearHistoryView;
	}

	public static ListView getResultListView(SearchActivity activity) {
		return activity.resultListView;
	}

	public static void callClearHistory(SearchActivity activity) {
		activity.clearHistory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_search);
		// clearHistoryBar lives inside this footer, so it must be found through clearHistoryView
		// rather than the activity's own findViewById.
		clearHistoryView = LayoutInflater.from(this).inflate(
				R.layout.view_qa_search_clearhistory, null);

		searchEditText = (EditText) findViewById(R.id.search_edittext);
		resultListView = (ListView) findViewById(R.id.one_search_result_list);
		clearHistoryBar = clearHistoryView
				.findViewById(R.id.bar_clear_history);
		searchButtonRow = (TableRow) this.findViewById(R.id.tr_search_search);
		searchIcon = (ImageView) this.findViewById(R.id.search_search);
		backButtonRow = (TableRow) this.findViewById(R.id.search_title_bar_back);
		searchButtonRow.setOnClickListener(this);// 搜索
		backButtonRow.setOnClickListener(this);// 返回键
		searchIcon.setOnClickListener(this);// 搜索
		defaultPanel = (RelativeLayout)findViewById(R.id.search_default);
		masterPanel = (RelativeLayout)findViewById(R.id.search_master);
		masterPanel.setOnClickListener(this);
		// Must run after the views above are assigned, because it attaches listeners to
		// clearHistoryBar, resultListView and searchEditText.
		initTitleBar();
	}

	private void initTitleBar() {
		setTitle(R.string.SearchActivity001);
		clearHistoryBar.setOnTouchListener(new HistoryTouchListener(this));
		resultListView.setOnItemClickListener(new HistoryItemClickListener(this));
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 加载历史信息
		loadHistory();
		try {
			// The overlay is only considered when the installed version name equals this literal;
			// a lookup failure just prints the trace and skips it.
			if (getPackageManager().getPackageInfo(getPackageName(), 0).versionName.equals("2.5.0")) {
				SharedPreferences preferences = getSharedPreferences("firstLogin", MODE_PRIVATE);
				// Tourist previews share one flag, while signed-in users get a flag keyed by their
				// id; both default to true when never written.
				if(MyApplication.isTravelPreview()){
					if(preferences.getBoolean("touristFirstInto", true)){
						masterPanel.setVisibility(View.VISIBLE);
					}
				}else{
					if(preferences.getBoolean("firstInto_" + AppConstants.getUser().getId(), true)){
						masterPanel.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wipes the stored file and the in-memory list, drops the footer and switches back to the
	 * empty panel.
	 */
	private void clearHistory() {
		// 清除历史
		SharedPreferences.Editor editor = getSharedPreferences(AppConstants.getUser().getId() + "searchKey", MODE_PRIVATE)
				.edit();
		editor.clear();
		editor.commit();
		historyKeys.clear();
		resultListView.removeFooterView(clearHistoryView);
		defaultPanel.setVisibility(View.VISIBLE);
		resultListView.setVisibility(View.GONE);
	}

	// 保存搜索关键字
	private void saveSearchKey(String str) {
		// Move-to-front with a cap of ten: with keys a..j stored, saving k gives k,a..j and drops
		// j; saving c again removes it first, so no duplicate appears and the size stays ten.
		if (historyKeys.contains(str)) {
			historyKeys.remove(historyKeys.indexOf(str));
		}
		historyKeys.add(0, str);
		if (historyKeys.size() > 10) {
			historyKeys.remove(historyKeys.size() - 1);
		}
		SharedPreferences.Editor editor = getSharedPreferences(AppConstants.getUser().getId() + "searchKey", MODE_PRIVATE)
				.edit();
		// The file is cleared and rewritten with keys "0","1",... in list order, the layout
		// loadHistory reads back.
		editor.clear();
		for (int i = 0; i < historyKeys.size(); i++) {
			editor.putString(String.valueOf(i), historyKeys.get(i));
		}
		editor.commit();
		refreshHistoryAdapter();
	}

	// 加载历史
	private List<String> loadHistory() {
		SharedPreferences sp = getSharedPreferences(AppConstants.getUser().getId() + "searchKey",
				MODE_PRIVATE);
		historyKeys.clear();
		if (sp != null) {
			Map<String, ?> map = sp.getAll();
			// Reads keys "0" to size-1 in order, relying on saveSearchKey storing nothing else in
			// this file.
			for (int i = 0; i < map.size(); i++) {
				historyKeys.add((String) map.get(String.valueOf(i)));
			}
		}
		// footer保证只添加一次
		if (resultListView.getFooterViewsCount() == 0 && historyKeys.size() > 0) {
			resultListView.addFooterView(clearHistoryView);
		}
		if (historyKeys.size() > 0) {
			defaultPanel.setVisibility(View.GONE);
			resultListView.setVisibility(View.VISIBLE);
		}else{
			defaultPanel.setVisibility(View.VISIBLE);
			resultListView.setVisibility(View.GONE);
		}
		refreshHistoryAdapter();
		return historyKeys;
	}

	private void refreshHistoryAdapter() {
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				SearchActivity.this, R.layout.adapter_search_history,
				historyKeys);
		resultListView.setAdapter(adapter);
		// 监听数据变化，决定ListView是否显示清除历史按钮
		adapter.registerDataSetObserver(new SearchFooterObserver(this));
	}

	@Override
	public void onClick(View v) {
		hideSoftInput();
		switch (v.getId()) {
		case R.id.tr_search_search:
		case R.id.search_search:// 搜索
			hideSoftInput();
			String key = searchEditText.getText().toString().trim();
			// An empty key shows a toast made by inserting the field name into the MSGE0001
			// template; otherwise a loading indicator appears, the result screen starts with the
			// key as "searchKey", and the key goes into history.
			if (StringUtils.hasValue(key, "")) {
				String title = "";
				String msg = "";
				UiMessages.showLoading(this, title, msg);
				Intent intent = new Intent();
				intent.setClass(this, SearchResultActivity.class);
				intent.putExtra("searchKey", key);
				startActivity(intent);
				saveSearchKey(key);// 保存关键字
			} else {
				// 搜索关键字不可以为空
				String searchMSG0001 = getResources().getText(
						R.string.SearchActivity002).toString();
				String message = MessageFormat.format(getResources().getText(
						R.string.MSGE0001).toString(), searchMSG0001);
				showShortToast(message);
			}
			break;
		case R.id.search_title_bar_back:// 返回
			finish();
			break;
		case R.id.search_master:
			masterPanel.setVisibility(View.GONE);
			// Focus is enabled and requested before forcing the keyboard so typing can begin as
			// soon as the overlay closes.
			searchEditText.setFocusable(true);  
			searchEditText.setFocusableInTouchMode(true);
			searchEditText.requestFocus();
			((InputMethodManager)searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
					0,InputMethodManager.SHOW_FORCED);
			// Writes false to the same flag onResume checks, so the overlay stays hidden for this
			// tourist or user.
			if(MyApplication.isTravelPreview()){
				SharedPreferences preferences = getSharedPreferences("firstLogin", MODE_PRIVATE);
				preferences.edit().putBoolean("touristFirstInto", false).commit();
			}else{
				SharedPreferences preferences = getSharedPreferences("firstLogin", MODE_PRIVATE);
				preferences.edit().putBoolean("firstInto_" + AppConstants.getUser().getId(), false).commit();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 弹出确定清空记录的弹窗
	 */
	private void showClearHistoryDialog() {
		ConfirmDialogs.showConfirm(this,"是否清除所有历史记录？",
				"确定",
				"取消",new SearchClearCallback(this));
	}

}
