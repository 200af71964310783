/*
 * Lets a patient pick personal labels, grouped by department tab and sub-section, and save them to
 * the server. onCreate runs bindViews, setupTabs and bindListeners in that order: setupTabs starts
 * the label download and builds the department tabs, popup and list adapter, and bindListeners
 * needs the popup and adapter it has created. selectData holds the current picks, and
 * savedSelectData is the set that the back handling compares them against. renderSelectedTags
 * draws selectData as tags, and refleshList refills the shared subSectionItems and mapItems that
 * the adapter reads. Listener and response-handler classes reach the private state and methods
 * through the public static accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.CodeNameEx;
import com.cyvodex.ruyi.patient.domain.NewMarkData;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.MyViewGroup;
import com.cyvodex.ruyi.patient.ui.control.LabelMyListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BackButtonClickListener;
import unnamed.ChatDatabase;
import unnamed.CustomLabelDialogListener;
import unnamed.DepartmentItemSelectedListener;
import unnamed.DepartmentNameClickListener;
import unnamed.DepartmentPopupWindow;
import unnamed.DepartmentTabSelectedListener;
import unnamed.ConfirmDialogs;
import unnamed.GetMarkResponseHandler;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.InputDialogs;
import unnamed.LabelItemClickListener;
import unnamed.LabelListAdapter;
import unnamed.NoLabelConfirmClickListener;
import unnamed.AppUtils;
import unnamed.SaveLabelDialogListener;
import unnamed.SaveMarkResponseHandler;
import unnamed.SelectedTagClickListener;
import unnamed.StringUtils;
import unnamed.ClickThrottle;

public class SelectLabelActivity extends PublicActivity implements View.OnClickListener {

	private LabelListAdapter labelAdapter;
	private MyViewGroup tagFlowLayout;
	private LabelMyListView labelListView;
	private Button userDefinedBtn;
	private TextView subCommitBtn, noLabelWarning;

	private List<MarkDataEx> saveData = new CopyOnWriteArrayList<MarkDataEx>();
	/**
	 * The current picks are kept in a CopyOnWriteArrayList, so iterating them while a handler adds
	 * or removes a label never throws ConcurrentModificationException; every write copies the
	 * backing array.
	 */
	private List<MarkDataEx> selectData = new CopyOnWriteArrayList<MarkDataEx>();
	/**
	 * Baseline that hasChanges compares selectData against; this class only reads it.
	 */
	private List<MarkDataEx> savedSelectData = new ArrayList<MarkDataEx>();
	/**
	 * Read from the "lableFlag" intent extra; only the exact value "0" changes how handleBack
	 * behaves when no label is selected.
	 */
	private String lableFlag;
	RelativeLayout searchLayout;

	// 是否正在重新生成标签
	public boolean refresh = false;
	// 是否有新增标签
	public boolean newOpetate = false;

	// 分科数据
	public List<CodeNameEx> classUserGroups = new ArrayList<CodeNameEx>();

	// 供外部监听类访问的方法
	public static List<MarkDataEx> getSelectData(SelectLabelActivity activity) {
		return activity.selectData;
	}

	public static List<MarkDataEx> getSavedSelectData(SelectLabelActivity activity) {
		return activity.savedSelectData;
	}

	public static void setModified(SelectLabelActivity activity, boolean modified) {
		activity.modified = modified;
	}

	public static String getLableFlag(SelectLabelActivity activity) {
		return activity.lableFlag;
	}

	public static String getClassUserTv(SelectLabelActivity activity) {
		return activity.classUserTv;
	}

	public static void setClassUserTv(SelectLabelActivity activity, String classUserTv) {
		activity.classUserTv = classUserTv;
	}

	public static DepartmentPopupWindow getDepartmentPopup(SelectLabelActivity activity) {
		return activity.departmentPopup;
	}

	public static TabLayout getTabLayout(SelectLabelActivity activity) {
		return activity.tabLayout;
	}

	public static boolean hasMarkNamedFor(SelectLabelActivity activity, String name) {
		return activity.hasMarkNamed(name);
	}

	public static void renderSelectedTagsFor(SelectLabelActivity activity) {
		activity.renderSelectedTags();
	}

	public static void refreshEmptyWarningFor(SelectLabelActivity activity) {
		activity.refreshEmptyWarning();
	}

	public static void refreshListFor(SelectLabelActivity activity, String section) {
		activity.refleshList(section);
	}

	public static void saveMarksFor(SelectLabelActivity activity) {
		activity.saveMarks();
	}

	public static void handleBackFor(SelectLabelActivity activity) {
		activity.handleBack();
	}

	public static void navigateToLoginFor(SelectLabelActivity activity) {
		activity.navigateToLogin();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectlabel);
		setTitle("定制个性化服务");
		bindViews();
		setupTabs();
		bindListeners();
	}

	/**
	 * Compares the name exactly and case-sensitively against every selected label; a name that
	 * StringUtils.isEmpty rejects always gives false.
	 */
	private boolean hasMarkNamed(String name) {
		if (!StringUtils.isEmpty(name)) {
			for (MarkDataEx m : selectData) {
				if (name.equals(m.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	private void bindViews() {
		// Null when the extra is missing; handleBack treats null like any other value that is not
		// "0".
		lableFlag = getIntent().getStringExtra("lableFlag");
		tagFlowLayout = (MyViewGroup) findViewById(R.id.my_flowLayout);
		departmentRow = (TableRow) findViewById(R.id.select_Department);
		departmentRow.setOnClickListener(this);

		noLabelWarning = (TextView) findViewById(R.id.no_select_label_warm);
		searchLayout = (RelativeLayout) findViewById(R.id.selectlabel_tr_search_img_layout);
		searchLayout.setOnClickListener(this);
		userDefinedBtn = (Button) findViewById(R.id.user_defined_btn);
		userDefinedBtn.setOnClickListener(this);
		subCommitBtn = (TextView) findViewById(R.id.subCommit_complete);
		subCommitBtn.setOnClickListener(this);
		labelListView = (LabelMyListView) findViewById(R.id.wait_For_Choice);
		// tabLayout must be looked up here, because setupTabs adds tabs to it right after.
		tabLayout = (TabLayout) findViewById(R.id.title_TabLayout);
	}

	// /////////////////////////科室选择//////////////////////////////
	private TableRow departmentRow;
	private DepartmentPopupWindow departmentPopup;
	private String classUserTv;
	private TabLayout tabLayout;

	private void setupTabs() {

		// Only starts the request; GetMarkResponseHandler receives the result later, while the
		// setup below goes on.
		loadMarks();

		// A null department list leaves classUserGroups empty, so no tabs are added and
		// classUserTv stays null.
		if (ChatDatabase.getDepartmentList() != null) {
			classUserGroups.addAll(ChatDatabase.getDepartmentList());
		}
		for (int i = 0; i < classUserGroups.size(); i++) {
			TextView tagView = createTagView();
			tagView.setTextColor(getResources().getColor(R.color.text_color333333));
			tagView.setText(classUserGroups.get(i).getName());
			tagView.setOnClickListener(new DepartmentNameClickListener(this));
		}
		// The popup gets the same classUserGroups list, so the check flags set in onClick are what
		// it displays.
		departmentPopup = new DepartmentPopupWindow(SelectLabelActivity.this, classUserGroups);

		// The adapter keeps these exact mapItems and subSectionItems instances, so refleshList
		// must clear and refill them in place rather than replace them.
		labelAdapter = new LabelListAdapter(this, mapItems, subSectionItems);
		labelListView.setAdapter(labelAdapter);
		// The first department becomes the current one; onClick marks the popup entry whose name
		// equals classUserTv as checked.
		if (classUserGroups != null && classUserGroups.size() > 0) {
			classUserTv = classUserGroups.get(0).getName();
		}
		for (int i = 0; i < classUserGroups.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(classUserGroups.get(i).getName()));
		}
	}

	private void bindListeners() {
		tabLayout.setOnTabSelectedListener(new DepartmentTabSelectedListener(this));
		departmentPopup.setOnDepartmentSelectedListener(new DepartmentItemSelectedListener(this));
		labelAdapter.setOnLabelClickListener(new LabelItemClickListener(this));

		// backButton is inherited; the toolbar back button ends up in the same handleBack path as
		// the hardware back key.
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	// 显示/隐藏"没有选择标签"提示
	private void refreshEmptyWarning() {
		// The warning is shown exactly when no label is selected, including when selectData is
		// null.
		if (selectData != null && selectData.size() > 0) {
			noLabelWarning.setVisibility(View.GONE);
		} else {
			noLabelWarning.setVisibility(View.VISIBLE);
		}
	}

	private TextView createTagView() {
		TextView tagTextView = new TextView(this);
		// Margins are 10 px on each side and padding is 20 px horizontally and 6 px vertically;
		// setTextSize(15) is in sp.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = 10;
		params.setMargins(margin, margin, margin, margin);
		tagTextView.setLayoutParams(params);
		tagTextView.setPadding(20, 6, 20, 6);
		tagTextView.setTextSize(15);
		return tagTextView;
	}

	private void renderSelectedTags() {
		// Rebuilds every tag from scratch so that the order of the views always matches the order
		// of selectData.
		tagFlowLayout.removeAllViews();
		if (selectData != null) {
			// refresh stays true only while the tags are being rebuilt and is reset at the end.
			refresh = true;
			for (int i = 0; i < selectData.size(); i++) {
				TextView tagTextView = createTagView();
				tagTextView.setText(selectData.get(i).getName());
				// Stores the position i at render time; indices only get renumbered on the next
				// render.
				tagTextView.setTag(new Integer(i));
				tagTextView.setBackgroundResource(R.drawable.tag_green_bg);

				tagTextView.setTextColor(getResources().getColor(R.color.white));
				// 最后一项: 新增操作
				if (i == selectData.size() - 1 && newOpetate) {
					// When newOpetate is set, the last tag (the label just appended) scales from
					// 1.0 to 1.2 about its centre for 200 ms; newOpetate is not cleared here.
					ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
							ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
					animation.setDuration(200L);
					tagTextView.startAnimation(animation);
				}
				tagTextView.setOnClickListener(new SelectedTagClickListener(this, tagTextView));

				tagFlowLayout.addView(tagTextView);
			}
			refresh = false;
		}
	}

	private boolean modified = false;

	@Override
	public void onBackPressed() {
		handleBack();
	}

	/**
	 * Decision order: an open popup is only dismissed; an unmodified screen just closes.
	 * Otherwise, changed and non-empty labels prompt to save. Unchanged non-empty labels go to
	 * login (unless the flag is "0") and close. An empty selection goes to login, or with flag "0"
	 * shows the no-label dialog and stays. Example: flag "0", modified, no labels gives the
	 * dialog.
	 */
	private void handleBack() {
		hideSoftInput();
		if (departmentPopup.isPopupShowing()) {
			departmentPopup.dismissPopup();
		} else {
			if (!modified) {
				finish();
			} else {
				// The save prompt needs both a difference from savedSelectData and at least one
				// label.
				if (hasChanges() && this.selectData.size() > 0) {
					showSaveDialog();
				} else {
					if (selectData.size() > 0) {
						// navigateToLogin already calls finish; the finish that follows covers the
						// "0" case, where no login screen opens.
						if (!"0".equals(lableFlag)) {
							navigateToLogin();
						}
						finish();
					} else {
						// With flag "0" and nothing selected, the user is kept here by the
						// non-cancelable dialog instead of leaving.
						if (!"0".equals(lableFlag)) {
							navigateToLogin();
						} else {
							showNoLabelDialog();
						}
					}
				}
			}
		}
	}

	/**
	 * Different sizes always count as a change. With equal sizes, each current label is looked up
	 * in savedSelectData with List.contains, so the result depends on MarkDataEx.equals.
	 */
	private boolean hasChanges() {
		// Example: saved [A,B] and current [B,A] have the same size and both labels are found, so
		// the result is false; current [A,C] misses C and gives true; current [A] differs in size
		// and gives true.
		if (this.selectData.size() == this.savedSelectData.size()) { // 标签数目没变，检查是否有标签变化
			for (MarkDataEx m : selectData) {
				if (!savedSelectData.contains(m)) {
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	private void navigateToLogin() {
		// Opens LoginActivity and closes this screen.
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	/**
	 * Sub-section names in the order they first appear; the ungrouped key "section" in mapItems is
	 * never added here.
	 */
	List<String> subSectionItems = new ArrayList<String>();// 二级目录
	Map<String, List<MarkDataEx>> mapItems = new HashMap<String, List<MarkDataEx>>();// 二级目录下的标签集合

	// 刷新二级列表
	private void refleshList(String section) {
		// Cleared in place because the adapter holds these same instances.
		subSectionItems.clear();
		mapItems.clear();
		List<MarkDataEx> listTemp = new ArrayList<MarkDataEx>();
		// 本地获取标签列表数据
		CopyOnWriteArrayList<NewMarkData> newList = new CopyOnWriteArrayList<NewMarkData>();
		newList.addAll(ChatDatabase.getMarksBySection(section));
		// A mark is checked when any selected label has the same name; marks that already carry a
		// checked flag are not unchecked here.
		for (NewMarkData data : newList) {
			for (MarkDataEx data2 : selectData) {
				if (data2.getName().equals(data.getMark())) {
					data.setChecked(true);
				}
			}
		}
		// Example: marks A(sub "x"), B(sub ""), C(sub "x") give subSectionItems ["x"] and mapItems
		// {"x":[A,C], "section":[B]}.
		for (NewMarkData data : newList) {
			if (!StringUtils.isEmpty(data.getSubSection())) {
				if (!subSectionItems.contains(data.getSubSection())) {
					listTemp = new ArrayList<MarkDataEx>();
					subSectionItems.add(data.getSubSection());
				} else {
					listTemp = mapItems.get(data.getSubSection());
				}

					MarkDataEx temp = new MarkDataEx();

					temp.setName(data.getMark());
					// A non-numeric id throws NumberFormatException, which stops the rebuild
					// partway.
					temp.setId(Integer.parseInt(data.getId()));
					temp.setType(data.getRefType());
					temp.setChecked(data.isChecked());
					listTemp.add(temp);
					// Putting the list again is harmless: for an existing sub-section it is the
					// same list that came out of the map.
					mapItems.put(data.getSubSection(), listTemp);
			} else {
				MarkDataEx temp = new MarkDataEx();
				temp.setName(data.getMark());
				temp.setId(Integer.parseInt(data.getId()));
				temp.setType(data.getRefType());
				temp.setChecked(data.isChecked());
				// Marks with an empty sub-section are collected under the fixed key "section",
				// created on first use.
				List<MarkDataEx> sectionItems = mapItems.get("section");
				if (sectionItems == null) {
					sectionItems = new ArrayList<MarkDataEx>();
					mapItems.put("section", sectionItems);
				}
				sectionItems.add(temp);
			}
		}

		// Runs after both collections are filled, so the list shows the finished grouping.
		labelListView.rebuildItems();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectlabel_tr_search_img_layout:
			// Request code 1000 is the one onActivityResult checks for a label picked in search.
			startActivityForResult(new Intent(this, SearchLabelActivity.class), 1000);
			break;

		case R.id.user_defined_btn:
			AppUtils.trackEvent(this, "Patient_UserDefined");
			showCustomLabelDialog();
			break;
		case R.id.select_Department:
			if (departmentPopup.isPopupShowing()) {
				departmentPopup.dismissPopup();
			} else {
				// Exactly the department named by classUserTv is checked, and all others are
				// unchecked before the popup opens.
				for (CodeNameEx item : classUserGroups) {
					if (item.getName().equals(classUserTv)) {
						item.setCheck(true);
					} else {
						item.setCheck(false);
					}
				}
				View v1 = this.findViewById(R.id.show_pop_line);
				// The popup is anchored to the show_pop_line view.
				departmentPopup.showPopup(v1);
			}
			break;
		case R.id.subCommit_complete:
			// ClickThrottle drops taps that come too close together, so one save is not posted
			// twice.
			if (!ClickThrottle.isTooFrequent()) {
				// Example: 21 labels show the limit toast, 20 are saved, and 0 open the no-label
				// dialog.
				if (selectData.size() > 20) {
					showShortToast("最多可以选择20个标签!");
				} else {
					if (selectData != null && selectData.size() > 0) {
						saveMarks();
					} else {
						showNoLabelDialog();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private void showSaveDialog() {
		ConfirmDialogs.showConfirm(this, "标签已改变，是否保存？", "保存", "不保存", new SaveLabelDialogListener(this));
	}

	private void showNoLabelDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_no_lable, null);
		// Not cancelable, so back or an outside touch cannot close it; only the confirm button's
		// NoLabelConfirmClickListener acts.
		final Dialog dialog = new Dialog(SelectLabelActivity.this, R.style.officeDialog);
		dialog.setCancelable(false);
		dialog.setContentView(layout);

		Button ok_Img = (Button) layout.findViewById(R.id.dialog_lable_ok);
		ok_Img.setOnClickListener(new NoLabelConfirmClickListener(this, dialog));
		dialog.show();
	}

	private void saveMarks() {
		RequestParams params = new RequestParams();
		if (selectData.size() == 0) {
			showNoLabelDialog();
		} else {
			// Gson serializes the whole selectData list as one JSON array under marksJson;
			// SaveMarkResponseHandler handles the reply.
			params.addBodyParameter("marksJson", GsonUtil.createDefaultGson().toJson(selectData));

			HttpHelper.post(this, "patientMark_saveMark.action", params, new SaveMarkResponseHandler(this));
		}
	}

	// 拉标签数据
	private void loadMarks() {
		// Sent with empty parameters; GetMarkResponseHandler receives the result.
		HttpHelper.post(this, "patientMark_getMark.action", new RequestParams(), new GetMarkResponseHandler(this));
	}

	/**
	 * Opens a titled input dialog with empty initial text; CustomLabelDialogListener receives what
	 * is entered.
	 */
	private void showCustomLabelDialog() {
		// 自定义弹出框
		InputDialogs.showTitledInput(this, "自定义", "", "确定", "取消", new CustomLabelDialogListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			switch (resultCode) {
			// Only result code 1002 is handled; it carries the picked MarkDataEx under
			// "markDataEx", and any other code is ignored.
			case 1002: {
				MarkDataEx selectLabelData = (MarkDataEx) data.getSerializableExtra("markDataEx");
				if (selectLabelData != null) {
					// A label whose name is already selected is rejected with a toast, so names in
					// selectData stay unique along this path.
					if (hasMarkNamed(selectLabelData.getName())) {
						showShortToast("已添加此标签");
					} else {
						// Appends the label, updates the warning, and sets newOpetate so that
						// renderSelectedTags animates the new last tag.
						selectData.add(selectLabelData);
						refreshEmptyWarning();
						newOpetate = true;
						renderSelectedTags();
					}
				}
				break;
			}
			}
			break;
		}
	}
}
