/*
 * Shows the case history folder, with a list of records or an empty state, a title bar button to
 * add a record, and per-item tap, long-press and avatar actions. Views are bound in
 * onActivityCreated, and each resume runs a login with saved credentials through a
 * CaseHistoryHandler. Adding, deleting, reading and avatar upload each post to the server, and
 * their replies are handled in separate callback classes. Those callbacks and the listeners work
 * on the package-private fields: caseHistories, adapter, imagePath, caseHistoryId, avatarView and
 * activity3. refreshContent and updateVisibility turn the current list into what is shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;

public class CaseHistoryFragment extends BaseFragment {

	private View rootView; // 缓存Fragment view
	private CaseHistory caseHistory;
	private TextView titleText, rightText;
	private TableRow rightButton;
	private View includeTitle, childTitle;

	private TextView hintView;
	private ScrollView contentScroll, emptyScroll;
	private PicPopupWindow presenter;
	/**
	 * Read by uploadAvatar and AvatarUploadCallback2; when it is null after an upload, the records
	 * are reloaded instead.
	 */
	CircleImageView avatarView;

	// 添加病例时需要用到
	String caseHistoryId; // 添加病例时返回的caseHisteryId
	String imagePath; // 头像图片全路径
	ImageView photoView;
	/**
	 * Decides whether refreshContent shows hintView.
	 */
	boolean showHint;
	private SearchListView listView;
	CaseHistoryAdapter adapter; // 添加头像是需要用到
	/**
	 * The list that is shown; the item listeners index it directly by list position.
	 */
	ArrayList<CaseHistoryEx> caseHistories;
	static final String TAG = CaseHistoryFragment.class.getSimpleName();
	Activity activity3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken from the static MainActivity.instance rather than getActivity(); every request,
		// dialog and intent in this fragment and its helpers uses it.
		activity3 = MainActivity.instance;
		View v;
		// The layout is inflated and kept in rootView only when a container is given, and
		// onActivityCreated reads its views from rootView.
		if (container == null) {
			// 无容器时交由父类处理
			v = super.onCreateView(inflater, container, savedInstanceState);
		} else {
			rootView = inflater.inflate(R.layout.fragment_casehistory,
					container, false);
			v = rootView;
		}
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		hintView = (TextView) rootView.findViewById(R.id.textView1);
		contentScroll = (ScrollView) rootView
				.findViewById(R.id.CaseHistorySub_scroll);
		emptyScroll = (ScrollView) rootView
				.findViewById(R.id.CaseHistorySub_NoData);
		includeTitle = rootView.findViewById(R.id.title_include);
		childTitle = rootView.findViewById(R.id.title_child);

		rootView.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
		rightButton = (TableRow) rootView.findViewById(R.id.title_bar_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new CaseHistoryAddClickListener(this));

		rightText = (TextView) rootView.findViewById(R.id.title_bar_right_txt);
		rightText.setText("添加患者");

		titleText = (TextView) rootView.findViewById(R.id.title_bar_name);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("资料夹");

		(new TitleBarController()).bindTitleBar(this.rootView,
				R.string.CaseHistoryFragment001);

		photoView = (ImageView) rootView.findViewById(R.id.img_photograph);
		listView = (SearchListView) rootView
				.findViewById(R.id.SearchListView_CaseHistorySub);

		photoView.setOnClickListener(new CaseHistoryPhotoClickListener(this));
		listView.setOnItemClickListener(new CaseHistoryItemClickListener(this));
		listView.setOnItemLongClickListener(new CaseHistoryItemLongClickListener(this));
	}

	/**
	 * Posts a newly constructed CaseHistory as JSON; CaseHistoryAddCallback reads the new id from
	 * the reply and opens the basic info screen.
	 */
	final void addCaseHistory() {
		caseHistory = new CaseHistory();
		RequestParams params = new RequestParams();
		params.addBodyParameter("caseHistoryJson",
				GsonUtil.createDefaultGson().toJson(caseHistory));
		HttpHelper.post(activity3, "caseHistory_save.action", params, new CaseHistoryAddCallback(this));
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onResume() {
		super.onResume();
		// Runs the saved-credential login again on every resume and hands it a handler bound to
		// this fragment.
		CaseHistoryHandler handler = new CaseHistoryHandler(this);
		AppstartAnimationActivity.loginWithSavedCredentials(activity3, handler, true);
	}

	final void readMedicalRecord() {
		HttpHelper.post(activity3, "caseHistory_readMedicalRecord.action", null,
				new CaseHistoryCallback(this));
	}

	/**
	 * A non-empty list gets a new adapter on every call, with PhotoPickCallback wired as its
	 * avatar click listener. A null or empty list is replaced with an empty ArrayList, so later
	 * size checks never meet null. Visibility is updated in both cases.
	 */
	final void refreshContent() {

		if (showHint) {
			hintView.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.GONE);
		}
		if (caseHistories != null && caseHistories.size() != 0) {
			adapter = new CaseHistoryAdapter(activity3, caseHistories);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			adapter.setAvatarClickListener(new PhotoPickCallback(this));
		} else {
			this.caseHistories = new ArrayList<CaseHistoryEx>();
		}
		updateVisibility();
	}

	/**
	 * Null or empty data shows the empty scroll view and the included title; otherwise the list
	 * scroll view and the child title are shown instead.
	 */
	final void updateVisibility() {
		if (caseHistories != null && caseHistories.size() != 0) {
			(this.contentScroll).setVisibility(View.VISIBLE);
			childTitle.setVisibility(View.VISIBLE);
			emptyScroll.setVisibility(View.GONE);
			includeTitle.setVisibility(View.GONE);

		} else {
			(this.contentScroll).setVisibility(View.GONE);
			childTitle.setVisibility(View.GONE);
			emptyScroll.setVisibility(View.VISIBLE);
			includeTitle.setVisibility(View.VISIBLE);

		}
	}

	// 判断是否有资料夹
	public boolean hasCaseHistories() {
		if (this.caseHistories == null || this.caseHistories.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * A position other than -1 takes the id from caseHistories, so deleteCaseHistory(2, -1L) sends
	 * the third item's id. Position -1 sends the id argument as given. id is unboxed first, so it
	 * must not be null even when a position is passed.
	 */
	void deleteCaseHistory(final int position, Long id) {
		long deleteId = id;
		if (position != -1) {
			deleteId = this.caseHistories.get(position).getId();
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", String.valueOf(deleteId));
		HttpHelper.post(activity3, "caseHistory_deleteById.action", params,
				new RemoveItemCallback(this, position));
	}

	/**
	 * 增添病例或病例的更新 图片路径
	 */
	public void takePhoto(ImageView imgView, boolean cloudy) {
		// 隐藏键盘
		hideKeyboard();
		// Each call makes a new path: a random 15-character name plus ".jpg" under the upload
		// folder of STORAGE_DIR. uploadAvatar later replaces it with the picker's destination
		// path.
		imagePath = AppConstants.STORAGE_DIR + "upload/"
				+ StringUtils.randomString(15) + ".jpg";
		// With cloudy set, the picker is bound to imgView; otherwise the overload without a view
		// is used.
		if (cloudy) {
			PhotoPicker.getInstance().showPicker(activity3, imgView, imagePath, cloudy);
		} else {
			PhotoPicker.getInstance().showPicker(activity3, imagePath, true,
					9);
		}
	}

	public String getCaseHistoryId() {
		return caseHistoryId;
	}

	public void setCaseHistoryId(String caseHistoryId) {
		this.caseHistoryId = caseHistoryId;
	}

	/**
	 * Returns silently when the picker has no destination path or no caseHistoryId is set. If the
	 * picked file does not exist, the avatar falls back to the default icon, which needs
	 * avatarView set. Otherwise the file is posted with the id, and AvatarUploadCallback2 handles
	 * the reply.
	 */
	public void uploadAvatar() throws Exception {
		imagePath = PhotoPicker.getInstance().getDestPath();
		if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(caseHistoryId)) {
			return;
		}

		File file = new File(imagePath);
		if (!file.exists()) {
			avatarView.setImageResource(R.drawable.avatars_icon);
			return;
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("caseHistoryId", caseHistoryId);
		params.addBodyParameter("files", file);
		HttpHelper.post(activity3, "caseHistory_updateAvatar.action", params, new AvatarUploadCallback2(this));
	}
}
