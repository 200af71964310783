/*
 * Builds the account tab and routes its clicks. onCreateView inflates the layout, and
 * onActivityCreated binds each row, sending every click to onClick, which opens a detail screen,
 * the photo picker, the nickname input or the logout flow. Each onResume clears the picker's image
 * caches and repeats saved-credential login; AccountRefreshHandler then fills in the avatar and
 * calls refreshUserInfo, which asks PaymentCalculator for balances. The helper classes in this
 * package keep a reference to the fragment and read or write its package-private views directly,
 * so those views must be bound in onActivityCreated before any callback fires. A one-time guide
 * overlay is tracked per user id through hasFlag and setFlag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.AboutActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.AccountBalanceActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.ChangePasswordActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.CustomDisturbActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FavoriteActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FeedbackActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.MyFocusDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RechargeActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class AccountFragment extends BaseFragment implements View.OnClickListener{

	private RelativeLayout balanceButton;//账户余额
	private RelativeLayout stockButton;// 积分
	private RelativeLayout rechargeButton;// 积分充值
	private RelativeLayout doctorButton;// 我关注的医生
	private RelativeLayout collectionButton;//我的收藏
	private RelativeLayout updateButton;// 检查更新
	private RelativeLayout aboutButton;// 系统介绍
	private RelativeLayout feedbackButton;// 问题反馈
	private RelativeLayout customDisturbButton;//勿扰设置
	RelativeLayout changePwdButton;// 修改密码
	RelativeLayout fourBlock;
	/**
	 * Full-screen guide popup created by showPrompt and dismissed by PromptTouchListener; it is
	 * left null whenever showPrompt is not called.
	 */
	PopupWindow promptWindow;
	/**
	 * Kept as a field because NicknameDialogCallback.onCancel dismisses it.
	 */
	Dialog nicknameDialog;// 更改昵称的对话框
	CircleImageView avatarImage;// 头像
	TextView nickNameView; // 昵称
	TextView balanceText;
	TextView stockText;
	Button logoutButton;
	private TitleBarController titleBar;

	/**
	 * Prefix of the per-user storage key; hasFlag and setFlag append the current user id, so each
	 * account on the device gets its own flag.
	 */
	static String guidMaskingKey="GUID_MASKING";
	/**
	 * Set only when onCreateView receives a non-null container, yet onActivityCreated and
	 * showPrompt look up every view through it.
	 */
	View rootView;

	/**
	 * Also used as the log tag by AvatarUploadCallback when the upload started from this fragment.
	 */
	String logTag=AccountFragment.class.getSimpleName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inherited activity field is pointed at MainActivity.instance, and every intent,
		// dialog and preferences call in this fragment and its callbacks goes through that
		// instance.
		activity=MainActivity.instance;
		View view;
		// Without a container, the base class supplies the view and rootView stays unset.
		if(container==null){
			view = super.onCreateView(inflater, container, savedInstanceState);
		}else{
			rootView = inflater.inflate(R.layout.fragment_account,container, false);
			view=rootView;
		}
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		titleBar=new TitleBarController();
		titleBar.bindTitleBar(rootView, R.string.AccountFragment001);
		// 头像框
		avatarImage = (CircleImageView) rootView.findViewById(R.id.img_account_avatar);
		avatarImage.setOnClickListener(this);
		// 账户余额
		balanceButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_change_balance);
		balanceText=(TextView) rootView.findViewById(R.id.text_balance);
		balanceButton.setOnClickListener(this);
		// 积分
		stockButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_change_stock);
		stockText=(TextView) rootView.findViewById(R.id.text_stock);
		stockButton.setOnClickListener(this);
		// 积分充值
		rechargeButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_change_recharge);
		rechargeButton.setOnClickListener(this);
		// 我关注的医生
		doctorButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_myDoctor);
		doctorButton.setOnClickListener(this);
		//退出
		logoutButton = (Button) rootView.findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(this);
		//收藏
		collectionButton=(RelativeLayout) rootView.findViewById(R.id.btn_collection);
		collectionButton.setOnClickListener(this);
		// 修改密码
		changePwdButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_change_pwd);
		changePwdButton.setOnClickListener(this);

		// 系统介绍
		aboutButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_install);
		aboutButton.setOnClickListener(this);

		// 检查更新
		updateButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_update);
		updateButton.setOnClickListener(this);

		// 帐号信息（用户名、性别、年龄、血压等）
		fourBlock = (RelativeLayout) rootView.findViewById(R.id.hideshow_four_block);
		fourBlock.setOnClickListener(this);

		// 修改密码
		changePwdButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_change_pwd);

		// 昵称
		nickNameView = (TextView) rootView.findViewById(R.id.txt_account_nick_name);
		nickNameView.setOnClickListener(this);

		// 问题反馈
		feedbackButton = (RelativeLayout) rootView.findViewById(R.id.btn_account_feedback);
		feedbackButton.setOnClickListener(this);
		
		customDisturbButton=(RelativeLayout) rootView.findViewById(R.id.btn_account_customdisturb);
		customDisturbButton.setOnClickListener(this);
		
		// In preview mode the logout button's label is replaced and it acts as a sign-in entry;
		// onClick checks the same mode to choose between the two paths.
		if(MyApplication.isTravelPreview()){
			logoutButton.setText("马上登录");
		}
		// The guide appears only when no flag is stored for this user, the auth status equals 1
		// and the app is not in preview mode; Integer.valueOf(1).equals(...) gives false, not an
		// exception, for a null status.
		boolean h=hasFlag(guidMaskingKey);
		if (h==false&&Integer.valueOf(1).equals(AppConstants.getUser().getAuthStatus())&&!MyApplication.isTravelPreview()) {
			showPrompt();
		}
		// Registered each time the activity is created; only the statuses handled in
		// AccountUpdateListener produce a toast.
		UmengUpdateAgent.setUpdateListener(new AccountUpdateListener(this));
	}

	/**
	 * Shows the guide as a popup whose width and height are -1, which is
	 * ViewGroup.LayoutParams.MATCH_PARENT, centred on the window. It hides the real arrow while
	 * the popup's own arrow is on screen, and it hands dismissal to PromptTouchListener and
	 * alignment to PromptLayoutListener.
	 */
	private void showPrompt() {
		ViewGroup parent = (ViewGroup) View.inflate(activity, R.layout.account_prompt_dialog, null);
		this.promptWindow = new PopupWindow(parent, -1, -1);
		// nickNameView only supplies the window token; the position comes from Gravity.CENTER with
		// zero offsets.
		promptWindow.showAtLocation(nickNameView, Gravity.CENTER, 0, 0);
		
		final View arrow=rootView.findViewById(R.id.imageview_arrow);
		arrow.setVisibility(View.INVISIBLE);
		
		parent.setOnTouchListener(new PromptTouchListener(this,arrow));
		
		View lightv=parent.findViewById(R.id.imageView_lightarorrow);
		// Alignment is done in a layout listener because the popup arrow's screen position is
		// known only after the popup has been laid out.
		lightv.getViewTreeObserver().addOnGlobalLayoutListener(new PromptLayoutListener(this,arrow,lightv,parent));
	}
	
	
	@Override
	public void onClick(View v) {

		// The avatar, nickname, password and feedback actions are gated by
		// showTouristPromptIfNeeded, and a true result ends the action.
		switch (v.getId()) {
			case R.id.img_account_avatar:{
				this.hideKeyboard();
				if (ConfirmDialogs.showTouristPromptIfNeeded(activity))
					return;
				// The picked photo goes under STORAGE_DIR + "upload/" with a random 15-character
				// name plus ".jpg"; uploadAvatar reads the same path back through
				// PhotoPicker.getDestPath().
				String dest = AppConstants.STORAGE_DIR + "upload/" + StringUtils.randomString(15) + ".jpg";
				PhotoPicker.getInstance().showPicker(activity, this.avatarImage, dest, true);
			}
			break;
			case R.id.hideshow_four_block:
				startActivity(new Intent(activity, PersonMessageActivity.class));
				break;
			case R.id.txt_account_nick_name:
				if (!ConfirmDialogs.showTouristPromptIfNeeded(activity))
					this.showNicknameDialog();
				break;
			case R.id.btn_account_change_balance:
				startActivity(new Intent(activity, AccountBalanceActivity.class));
				break;
			case R.id.btn_account_change_recharge:
				startActivity(new Intent(activity, RechargeActivity.class));
				break;
			case R.id.btn_account_change_stock:
				startActivity(new Intent(activity, MyPennantsActivity.class));
				break;
			case R.id.btn_collection:
				startActivity(new Intent(activity,FavoriteActivity.class));
				break;
			case R.id.btn_account_myDoctor:
				startActivity(new Intent(activity,MyFocusDoctorActivity.class));
				break;
			case R.id.btn_account_change_pwd: {
				if (!ConfirmDialogs.showTouristPromptIfNeeded(activity))
					this.startActivity(new Intent(activity, ChangePasswordActivity.class));
			}
			break;
			case R.id.btn_account_install:
				startActivity(new Intent(activity, AboutActivity.class));
				break;
			case R.id.btn_account_feedback:
				if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)){
					startActivity(new Intent(activity, FeedbackActivity.class));
				}
				break;
			case R.id.btn_account_customdisturb:
				startActivity(new Intent(activity, CustomDisturbActivity.class));
				break;
			case R.id.btn_account_update:
				// loginFlag marks this check as started from this row, so AccountUpdateListener
				// also shows its toast for status 1.
				AppConstants.loginFlag = true;
				UmengUpdateAgent.forceUpdate(activity);
				break;
			case R.id.btn_logout:
				// In preview mode there is no session to end: all activities are closed, preview
				// is switched off and LoginActivity opens with IsAppStart set. Otherwise logout
				// waits for confirmation through LogoutConfirmCallback.
				if(MyApplication.isTravelPreview()) {
					MyApplication.getInstance().finishAllActivities();
					MyApplication.setTravelPreview(false);
					Intent mainActivity = new Intent(activity,LoginActivity.class);
					mainActivity.putExtra("IsAppStart",true);
					startActivity(mainActivity);
				}else {
					ConfirmDialogs.showConfirm(activity, "是否注销当前用户?", "确定", "取消",new LogoutConfirmCallback(this));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Clears local session state in this order: the initialized flag, the reply notification, app
	 * state, cached contacts, the current user, the sync flag, and then the stored description and
	 * password. The server is told last, through user_userCancel.action, and its reply only
	 * chooses the toast that CancelAccountCallback shows.
	 */
	public void logout() {
		MyApplication app = (MyApplication) activity.getApplicationContext();
		app.setInitialized(false);
		
		ReplyNotifier.cancelNotification();
		AppHelper.clearState(activity);
		ReplyMessageHelper.contactCache.clear();
		User user = null;
		AppConstants.setUser(user);
		AppConstants.syncFlag = false;
		SharedPreferences preferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = preferences.edit();
		e.remove("description");
		e.remove("password");
		// commit() writes synchronously, so the keys are gone before the server request is made.
		e.commit();

		HttpHelper.requestInternal(activity, "user_userCancel.action", null, new CancelAccountCallback(this),false,false);
	}
	


	/**
	 * Runs on every return to the tab. Clearing both the memory and the disk caches makes the
	 * avatar load again from its URL, and the saved-credential login then reports to
	 * AccountRefreshHandler.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public void onResume() {
		super.onResume();
		PhotoPicker.imageLoader.clearMemoryCache();
		PhotoPicker.imageLoader.clearDiskCache();
		final Handler refreshHandler = new AccountRefreshHandler(this);
		AppstartAnimationActivity.loginWithSavedCredentials(activity, refreshHandler,true);
	}
	
	/**
	 * Shows the nickname, or a placeholder string when it is empty, and requests balance and
	 * points through BalanceCallback. It hides the change-password row whenever the user has a
	 * non-empty description; AccountRefreshHandler makes that row visible just before calling
	 * this, so the choice made here is the one that stays.
	 */
	final void refreshUserInfo(){
		if (StringUtils.isEmpty(AppConstants.getUser().getNickname())) {
			nickNameView.setText(R.string.AccountFragment002);
		} else {
			nickNameView.setText(AppConstants.getUser().getNickname());
		}

		PaymentCalculator.load(activity, new BalanceCallback(this));

		if (!StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
			changePwdButton.setVisibility(View.GONE);
		} else {
			changePwdButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Prefills the titled input with the nickname text currently on screen and passes the entered
	 * result to NicknameDialogCallback.
	 */
	public void showNicknameDialog() {
		this.hideKeyboard();

		LayoutInflater li = activity.getLayoutInflater();
		View view = li.inflate(R.layout.view_account_change_nikename, null);

		final EditText etname = (EditText) view.findViewById(R.id.etname);
		Button btn_ok = (Button) view.findViewById(R.id.btn_nikename1);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_nikename2);
		etname.setText(AppConstants.getUser().getNickname());
		nicknameDialog = new Dialog(activity, R.style.officeDialog);
		nicknameDialog.setCancelable(false);
		nicknameDialog.setContentView(view);
		InputDialogs.showTitledInput(activity,"修改昵称",this.nickNameView.getText().toString(),"保存","取消",new NicknameDialogCallback(this));
	}

	/**
	 * Reads the file the photo picker wrote. If that file is absent, the default avatar is
	 * restored; otherwise the file is posted as the body part "file", and AvatarUploadCallback
	 * moves and displays it on success.
	 */
	public void uploadAvatar() throws Exception {
		File f = new File(PhotoPicker.getInstance().getDestPath());
		if (!f.exists()) {
			avatarImage.setImageResource(R.drawable.avatars_icon);
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", f);
			HttpHelper.requestWithCallback(activity, "user_uploadAvatar.action", params,new AvatarUploadCallback(this,f));
		}
	}


	/**
	 * Reads key + user id, e.g. GUID_MASKING42 for user 42, and treats only "true" in any letter
	 * case as set; a missing or different value gives false. A current user is required.
	 */
	public static boolean hasFlag(String key){
		String value=StorageUtils.getUserString(key+AppConstants.getUser().getId());
		if("true".equalsIgnoreCase(value)){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Stores the value hasFlag looks for, under the same key + user id.
	 */
	public static void setFlag(String key){
		StorageUtils.putUserString(key+AppConstants.getUser().getId(),"true");
	}




}
