/*
 * Hosts the app's main screen: a bottom bar whose five tabs swap lazily created fragments into one
 * container, with the shown one tracked in currentFragment. onCreate shows the home fragment,
 * registers with ReplyNotifier and reports the count of unread new friends. onResume shows a
 * first-use overlay, selects a tab requested through the intent extra, and replays a stored push
 * jump if it is recent enough. onActivityResult routes QR scan and photo pick results.
 * currentFragment also picks which handler gets photo results. The back key needs two presses
 * within two seconds before the process is killed.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.PhoneBookAuthActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.BottomBar;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.AccountFragment;
import unnamed.AppConstants;
import unnamed.CaseHistoryFragment;
import unnamed.ChatDatabase;
import unnamed.ChatMessageSender;
import unnamed.ContactFragment;
import unnamed.ContactHelper;
import unnamed.ForegroundStateThread;
import unnamed.GsonUtil;
import unnamed.ImageHolder;
import unnamed.MainHandler;
import unnamed.MainRefreshTask;
import unnamed.MainTouchListener;
import unnamed.MainUpdateHandler;
import unnamed.MobileClinicsFragment;
import unnamed.PhotoPicker;
import unnamed.AppHelper;
import unnamed.ReplyListFragment;
import unnamed.ReplyNotifier;
import unnamed.StorageUtils;
import unnamed.ToastRunnable;

/**
 *
 * 程序主界面
 *
 */
public class MainActivity extends FragmentActivity implements ReplyNotifier.ReplyListener,
		BottomBar.OnTabSelectedListener {

	private final String logTag = getClass().getSimpleName();

	/**
	 * Set in onCreate and not cleared in onDestroy, so it keeps pointing at the last created
	 * instance.
	 */
	public static MainActivity instance;

	private BottomBar bottomBar;

	private Fragment currentFragment;

	private MobileClinicsFragment homeFragment;

	private ReplyListFragment replyListFragment;

	private ContactFragment contactFragment;

	private CaseHistoryFragment caseHistoryFragment;

	private AccountFragment mineFragment;

	private RelativeLayout masterLayout;

	/**
	 * Boxed flags filled in onResume from the "firstLogin" preferences; they are only written
	 * there, never read back elsewhere.
	 */
	private Boolean firstIntoFlag;
	private Boolean touristFirstIntoFlag;

	/**
	 * True until the first onResume, which is the only resume that calls ReplyNotifier.handlePush.
	 */
	private boolean firstResume = true;

	/**
	 * The intent extra holding a tab index as a string; onResume parses it and then overwrites it
	 * with "" so later resumes skip it.
	 */
	public static String goFragmentFlagKey = "go_fragment_flag";

	/**
	 * 是否退出程序
	 */
	private Boolean backPressedOnce = false;

	/**
	 * Stored by setExitListener but not read anywhere in this class.
	 */
	public OnActionListener exitListener = null;

	private Toast toast;

	/**
	 * Static and true only while onTerminate runs; onKeyDown ignores the back key while it is set.
	 */
	public static Boolean exiting = false;

	/**
	 * Gets message 1 when a photo result with request code 3 arrives while the account tab is
	 * shown.
	 */
	@SuppressLint("HandlerLeak")
	Handler mineHandler = new MainHandler(this);

	/**
	 * Gets message 1 when a photo result with request code 3 arrives while the case history tab is
	 * shown.
	 */
	@SuppressLint("HandlerLeak")
	Handler caseHistoryHandler = new MainUpdateHandler(this);

	// 供外部回调类访问私有成员
	public static AccountFragment getMineFragment(MainActivity activity) {
		return activity.mineFragment;
	}

	/**
	 * Returns the value it assigns, so a caller can use it inline as an assignment expression.
	 */
	public static Toast setToast(MainActivity activity, Toast toast) {
		activity.toast = toast;
		return toast;
	}

	public static Boolean setBackPressedOnce(MainActivity activity, Boolean backPressedOnce) {
		activity.backPressedOnce = backPressedOnce;
		return backPressedOnce;
	}

	public static String getLogTag(MainActivity activity) {
		return activity.logTag;
	}

	public static CaseHistoryFragment getCaseHistoryFragment(MainActivity activity) {
		return activity.caseHistoryFragment;
	}

	public static Toast getToast(MainActivity activity) {
		return activity.toast;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Assigned before anything else, so code run later in onCreate can reach this activity
		// through the static field.
		instance=this;

		// 把自己添加到消息提醒中
		ReplyNotifier.addListener(this);

		// The layout must be set before findViewById, or bottomBar would be null.
		setContentView(R.layout.activity_main);
		bottomBar = (BottomBar) findViewById(R.id.bottom_bar);

		// 查询数据库表，看看是否有新的联系人消息
		List<TbNewFriend> nfs = ChatDatabase.getUnreadNewFriends();
		// 把新联系人数量发给消息处理器
		MyApplication.getInstance().getMessageHandler()
				.sendEmptyMessage(nfs.size());

		// The listener is set before initHomeFragment. That fragment is put in directly, without a
		// tab selection.
		bottomBar.setOnTabSelectedListener(this);

		initHomeFragment();

		try {
			// 把自己加入Activity管理栈
			MyApplication.getInstance().addActivity(MainActivity.this);
			// Any exception from the registration or the update check is logged, and onCreate goes
			// on to set up the overlay.
			AppConstants.loginFlag = false;

			// 不限于wifi时更新
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			// 检查更新
			UmengUpdateAgent.update(MainActivity.this);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		masterLayout = (RelativeLayout) findViewById(R.id.iv_mainactivity_master);
		// The overlay is a layout covering the screen; onResume decides whether it is visible.
		masterLayout.setOnTouchListener(new MainTouchListener(this));

	}

	/**
	 * 初始化主页片段
	 */
	private void initHomeFragment() {
		homeFragment = new MobileClinicsFragment();

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// replace, not add, so only one fragment sits in the container at a time.
		transaction.replace(R.id.fragment_container, homeFragment);

		transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
		transaction.commit();

		// Lets onActivityResult and onSaveInstanceState compare by reference which tab is showing.
		currentFragment = homeFragment;
	}

	/**
	 * 更换动态展示片段
	 * 
	 * @param n
	 */
	private void showFragment(Fragment n) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Each call replaces the container contents. The cached fields keep the fragment objects,
		// so reselecting a tab reuses the same instance.
		transaction.replace(R.id.fragment_container, n);
		transaction
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.commit();
		currentFragment = n;
	}

	/**
	 * 根据用户点击选择界面
	 * @param index
	 */
	@Override
	public void onTabSelected(int index) {
		// Indexes 0 to 4 map to home, replies, contacts, case history and account. Any other index
		// does nothing and leaves currentFragment unchanged.
		switch (index) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new MobileClinicsFragment();
			}
			showFragment(homeFragment);
			break;
		case 1:
			if (replyListFragment == null) {
				replyListFragment = new ReplyListFragment();
			}
			showFragment(replyListFragment);
			break;
		case 2:
			if (contactFragment == null) {
				contactFragment = new ContactFragment();
			}
			showFragment(contactFragment);
			// Anything but the stored string "false", including a missing value, counts as the
			// first visit. The auth screen opens once per user. It is skipped in tourist preview
			// mode, and the flag is left unset then, so it can still open after a real login.
			if (!"false".equals(StorageUtils
					.getUserString("isFirstGetMobileContact"))) {
				if (!MyApplication.isTravelPreview()) {
					Intent intent = new Intent(MainActivity.this,
							PhoneBookAuthActivity.class);
					intent.putExtra("isFirstGoinContact", "true");

					startActivity(intent);
					StorageUtils.putUserString("isFirstGetMobileContact",
							"false");
				}
			}
			break;
		case 3:
			if (caseHistoryFragment == null) {
				caseHistoryFragment = new CaseHistoryFragment();
			}
			showFragment(caseHistoryFragment);
			break;
		case 4:
			if (mineFragment == null) {
				mineFragment = new AccountFragment();
			}
			showFragment(mineFragment);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called, and false is always returned, so the key event is never reported as
		// handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK && !exiting) {
			handleBackPress();
		}

		return false;
	}

	private void handleBackPress() {
		// First press: arm the flag and start a two second timer. A second press before
		// MainRefreshTask runs ends the app.
		if (!backPressedOnce) {
			backPressedOnce = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// 2秒后重置backPressedOnce为false
			new Timer().schedule(new MainRefreshTask(this), 2000);
		} else {
			// exiting is raised around onTerminate so back presses arriving during shutdown are
			// ignored. onTerminate kills the process, so the reset after it only runs if the kill
			// fails.
			exiting = true;

			MyApplication.getInstance().onTerminate();
			exiting = false;
		}
	}

	public void setExitListener(OnActionListener exitListener) {
		this.exitListener = exitListener;
	}

	

	public interface OnActionListener {

		public void onAction();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saved so onRestoreInstanceState can select the same tab again; it falls back to tab 0
		// when the key is missing.
		outState.putInt("selectedIndex", bottomBar.getCurrentIndex());

		PhotoPicker.getInstance().saveState(outState);

		// The case history id is saved only while that tab is showing and the id is not empty.
		if (caseHistoryFragment != null && currentFragment == caseHistoryFragment
				&& !TextUtils.isEmpty(caseHistoryFragment.getCaseHistoryId())) {
			outState.putString("caseHistoryId",
					caseHistoryFragment.getCaseHistoryId());
		}

		Log.d(logTag, "onSaveInstanceState");
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		boolean isCurrentRunningForeground = settings.getBoolean(
				"isCurrentRunningForeground", false);
		// A false or missing "isCurrentRunningForeground" flag means the app is coming back from
		// the background, so pending pushes are handled again.
		if (!isCurrentRunningForeground) {
			ReplyNotifier.handlePush(MainActivity.this, null);
		}
	};

	@Override
	protected void onStop() {
		super.onStop();

		try {
			// A new thread starts on every stop. Any exception from starting it is discarded.
			ForegroundStateThread bcThread = new ForegroundStateThread(
					MainActivity.this);
			bcThread.start();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			bottomBar.selectTab(savedInstanceState.getInt("selectedIndex", 0));

			PhotoPicker.getInstance().restoreState(savedInstanceState);

			// Applied only if the case history fragment is the current one once the tab is
			// selected again.
			if (caseHistoryFragment != null && currentFragment == caseHistoryFragment) {
				caseHistoryFragment.setCaseHistoryId(savedInstanceState.getString("caseHistoryId"));
			}

			Log.d(logTag, "onRestoreInstanceState");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(logTag, "onActivityResult:requestCode=" + requestCode
				+ ",resultCode=" + resultCode);

		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are routed; cancelled results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// QR scan result. Text that is not a web link shows an error toast. A link with a
			// fordoctor flag opens a contact, using the text after the last '='. Other links are
			// parsed for the type and groupId query values and sent on.
			case 1001:
				if (data != null) {
					String result = data.getStringExtra("result");
					Log.d(logTag, "扫一扫二维码返回值:" + result);
					if (null != result) {
						if (!AppConstants.isWebLink(result)) {
							// 自定义Toast
							showToast(getResources().getString(
									R.string.MainActivity102));
						} else {
							if (result.indexOf("fordoctor=true") != -1) {
								// For example "…fordoctor=true&uid=42" yields "42" with type "2".
								// The fordoctor=false branch passes type "1".
								ContactHelper.openContactWithSweep(
										MainActivity.this,
										result.substring(result
												.lastIndexOf("=") + 1), "2",
										true);
							} else if (result.indexOf("fordoctor=false") != -1) {
								ContactHelper.openContactWithSweep(
										MainActivity.this,
										result.substring(result
												.lastIndexOf("=") + 1), "1",
										true);
							}

							else {
								Uri uri = null;
								try {
									uri = Uri.parse(result);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (uri != null) {
									String type = uri.getQueryParameter("type");
									String groupId = uri
											.getQueryParameter("groupId");
									ChatMessageSender.getInstance().send(type,
											groupId);
								}
							}
						}
					}
				}
				break;
			// Photo pick for case history. If the tab is not current, or PhotoPicker needs a crop
			// step, there is no break, so control falls into case 4. Its requestCode check fails,
			// so the result ends up in default.
			case 1:
				if (currentFragment == caseHistoryFragment
						&& !PhotoPicker.getInstance().isNeedCut()) {
					if (resultCode == Activity.RESULT_OK) {
						// With existing case histories the photo just goes to PhotoPicker. With
						// none, the photo is cached, added to ImageHolder and a new
						// DiseaseCourseActivity is opened.
						if (caseHistoryFragment.hasCaseHistories()) {
							try {
								PhotoPicker.getInstance().onActivityResult(
										requestCode, resultCode, data);
							} catch (Exception e) {
								Log.e(logTag, e.getMessage(), e);
							}
						} else {
							// At nine or more held paths the result is dropped without calling
							// PhotoPicker.
							if (ImageHolder.paths.size() >= 9
									|| ImageHolder.paths == null) {
								break;
							}
							// The destination path is read before onActivityResult, so the path
							// that is cached is the one captured beforehand.
							String destPath = PhotoPicker.getInstance()
									.getDestPath();
							boolean picked;
							try {
								picked = PhotoPicker.getInstance().onActivityResult(
										requestCode, resultCode, data);
							} catch (Exception e) {
								Log.e(logTag, e.getMessage(), e);
								break;
							}
							if (picked) {
								String esPath = PhotoPicker.getInstance()
										.cacheImage(destPath);
								ImageHolder.paths.add(esPath);
								ImageHolder.count++;
								startActivity(new Intent(MainActivity.this,
										DiseaseCourseActivity.class)
										.putExtra("isNew", true)
										.putExtra("oneNew", true));
							}
						}
					}
					break;
				}
			case 4:
				// Every path that starts with "/" is replaced in place with its cached copy. Empty
				// or non-absolute entries are left unchanged.
				if (requestCode == 4) {
					if (resultCode == Activity.RESULT_OK) {
						for (int i = 0; i < ImageHolder.paths.size(); i++) {
							String path = ImageHolder.paths.get(i);
							if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
								String esPath = PhotoPicker.getInstance().cacheImage(path);
								ImageHolder.paths.set(i, esPath);
							}
						}
						startActivity(new Intent(MainActivity.this,
								DiseaseCourseActivity.class)
								.putExtra("isNew", true)
								.putExtra("oneNew", true));
					}
					break;
				}
			// Other codes, and fall-throughs from cases 1 and 4, go to PhotoPicker. Only a handled
			// request code 3 notifies the handler of the current tab.
			default:
				try {
					boolean flag = PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data);
					if (flag && requestCode == 3) {
						if (currentFragment == mineFragment) {
							mineHandler.sendEmptyMessage(1);
						} else if (currentFragment == caseHistoryFragment) {
							caseHistoryHandler.sendEmptyMessage(1);
						}
					}
				} catch (Exception e) {
					Log.e(logTag, e.getMessage(), e);
				}
				break;
			}
		}
	}

	/**
	 * 输出toast信息
	 * @param str
	 */
	private void showToast(String str){
		if (!TextUtils.isEmpty(str)) {
			// Posted through runOnUiThread so it can be called from a non-UI thread; empty or null
			// text shows nothing.
			runOnUiThread(new ToastRunnable(this, str));
		}
	}


	

	@Override
	protected void onStart() {
		super.onStart();
		// Each start finishes every other tracked activity, so MainActivity is always the only one
		// left on top of the managed stack.
		MyApplication.getInstance().clearToMainActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Analytics resume/pause calls are skipped against the debug server; onPause mirrors this
		// check.
		if (!AppConstants.isDebugServer()) {
			MobclickAgent.onResume(this); // 友盟统计代码
		}
		String currentVersion;
		try {
			currentVersion = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			// The first-use overlay is handled only when the version name is exactly "2.5.0".
			// Otherwise its visibility is left as it is in the layout.
			if (currentVersion.equals("2.5.0")) {
				SharedPreferences settings = getSharedPreferences("firstLogin",
						0);
				if (MyApplication.isTravelPreview()) {
					touristFirstIntoFlag = settings.getBoolean(
							"touristFirstInto", true);
					if (touristFirstIntoFlag) {
						masterLayout.setVisibility(View.VISIBLE);
					} else
						masterLayout.setVisibility(View.GONE);
				} else {
					// The key is per user id, so each account sees the overlay until its own flag
					// is stored as false.
					firstIntoFlag = settings.getBoolean(
							"firstInto_" + AppConstants.getUser().getId(), true);
					if (firstIntoFlag) {
						masterLayout.setVisibility(View.VISIBLE);
					} else
						masterLayout.setVisibility(View.GONE);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 接受推送通知
		if (!PushManager.getInstance().isPushTurnedOn(MainActivity.this)) {
			PushManager.getInstance().turnOnPush(MainActivity.this);
		}

		Log.d(logTag, "******************MainActivity updateUnreadCnt...");

		if (getIntent() != null
				&& !TextUtils.isEmpty(getIntent()
						.getStringExtra(goFragmentFlagKey))) {

			String pushFragmentFlag = getIntent().getStringExtra(
					goFragmentFlagKey);
			// A non-numeric value would throw NumberFormatException here, since parseInt is not
			// guarded.
			bottomBar.selectTab(Integer.parseInt(pushFragmentFlag));
			// Blanking the extra means the tab is forced only once for this intent.
			getIntent().putExtra(goFragmentFlagKey, "");

		}

		if (firstResume) {
			firstResume = false;
			ReplyNotifier.handlePush(instance, null);
		}

		nexIntent();
	}

	private void nexIntent() {

		// The stored time is in epoch milliseconds. An empty value leaves saveLongTime at 0, so
		// the elapsed time is huge and nothing is sent.
		String saveTime = StorageUtils.getUserString("saveTime");
		long curTime = System.currentTimeMillis();
		long saveLongTime = 0;
		try {
			if (!TextUtils.isEmpty(saveTime)) {
				saveLongTime = Long.parseLong(saveTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 五个小时以内
		if ((curTime - saveLongTime) < (60 * 60 * 1000 * 5)) {
			String pushJumpType = StorageUtils.getUserString("jump_type");
			String pushJumpData = StorageUtils.getUserString("jump_data");
			ChatMessageSender.getInstance().send(pushJumpType, pushJumpData);
			StorageUtils.clearJumpInfo();
		}
	}

	/**
	 * 获取当前展示Fragment
	 * @return
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (!AppConstants.isDebugServer()) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Reset before super so a later instance is unaffected only through its own field; this
		// flag is per instance.
		firstResume = false;
		super.onDestroy();
	}

	@Override
	public void onReply(ReplyEx reply) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public boolean onMessage(JSONObject jobj) {
		// Parses the "reply" string inside the pushed JSON object; a missing or unparsable value
		// that yields null returns false at once.
		ReplyEx reply = GsonUtil.createDefaultGson().fromJson(
				jobj.optString("reply"), ReplyEx.class);

		if (reply == null) {
			return false;
		}

		// Only type 1 replies update the badge. Its count comes from the database, not from an
		// offset.
		if (reply.getType() == 1) {
			// 当前正在该话题的聊天界面时不更新未读数
			if (AppHelper.isTopActivity(MainActivity.this,
					ChatActivity.class.getSimpleName())
					&& TextUtils.equals(ChatActivity.currentTopicId,
							String.valueOf(reply.getTopicId()))) {
				// This callback always returns false, whether or not the badge was updated.
				return false;
			}
			int cnt = ChatDatabase.getUnreadMessageCount();

			MyApplication.getInstance().getUnreadHandler().sendEmptyMessage(cnt);
		}
		return false;
	}

	@Override
	public void onError(Throwable error) {
	}

	@Override
	public boolean isCancelled() {
		return true;
	}
}
