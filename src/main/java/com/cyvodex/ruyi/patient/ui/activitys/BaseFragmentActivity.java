/*
 * Hosts the app's main screen together with a slide-out account menu held in a
 * MySlidingPaneLayout. onCreate inflates the layout, and initViews binds every menu row to this
 * activity as its click listener and sizes the menu to three quarters of the screen width. onClick
 * then routes each tap to another screen, a web page or a dialog. Opening the pane turns push on,
 * sets pushReceiverActive and calls onResume, which refreshes the red dot and logs in again in the
 * background; closing the pane clears that flag. Static fields mContext and mSlidingPaneLayout
 * hold whichever instance ran onCreate most recently, and the static getters and setters let other
 * classes read or write this instance's private views and fields.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.model.ex.UserEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.account.AboutActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.AccountBalanceActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.ChangePasswordActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.CustomDisturbActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FavoriteActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FeedbackActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.MyFocusDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.OutpatientActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RechargeActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RecommendationWebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.RuyiCreditsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.MyShopingCartActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.MyShopingWebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.net.URLEncoder;

import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.PhotoPicker;
import unnamed.AvatarUploadCallback;
import unnamed.BackgroundLoginCallback;
import unnamed.CancelCallback;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.StorageUtils;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.InputDialogs;
import unnamed.LogoutCallback;
import unnamed.NetworkChecker;
import unnamed.NicknameCallback;
import unnamed.AppUtils;
import unnamed.PushHelper;
import unnamed.RedPacketSender;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.UpdateCallback;
import unnamed.UserInfoCallback;
import unnamed.PaymentCalculator;
import unnamed.ClickThrottle;

public class BaseFragmentActivity extends FragmentActivity implements SlidingPaneLayout.PanelSlideListener, View.OnClickListener, PushHelper.PushCallback {

    private String className = BaseFragmentActivity.class.getSimpleName();
    public static final String AUTHORITY = "com.cyvodex.ruyi.patient";
    public Activity activity;
    /**
     * Overwritten by every onCreate, so it refers to the most recently created instance, not
     * necessarily the one on screen.
     */
    public static Context mContext;

    /*guide masking tip*/
    private static String guidMaskingTag = "GUID_MASKING";

    protected StatusBarHelper statusBarHelper;

    private RelativeLayout searchImgLayout;
    private TableRow searchImgRow;
    private TableRow addImgRow;
    private TableRow accountImgRow;
    private TextView titleText;
    private RelativeLayout setLayout;
    private PopupWindow pop;
    /**
     * mPanelOpened mirrors the pane state: onPanelOpened sets it and onPanelClosed clears it.
     */
    public boolean mIsExit = false;
    public boolean mPanelOpened = false;

    public void setStatusBarTintResource(int resid) {
        statusBarHelper.setTintResource(resid);
    }

    /**
     * Sets or clears only the translucent-status bit in the window flags, then makes the first
     * child of the content view fit system windows so its content is padded below the status bar.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        android.view.WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR adds the bit; AND with its complement removes just that bit and keeps every other
            // window flag.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

        // If the content view has no child yet, getChildAt(0) gives null and the resulting
        // exception is caught and printed, so only the window flag change takes effect.
        try {
            ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setContentView must run before initViews because every findViewById there needs the inflated
     * layout; activity is assigned first because the click handlers start intents from it.
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mContext = this;
        activity = this;
        setContentView(R.layout.activity_main);
        initViews();
    }

    /**
     * ContentObserver whose onChange only writes a separator line to the debug log, on the thread
     * of the Handler passed in.
     */
    class SecondaryChangeObserver extends ContentObserver {

        public SecondaryChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            AppLogger.debug("-----------------------------------------------------------------");
        }
    }

    /**
     * Declares no members of its own and only inherits the _ID and _COUNT column names from
     * BaseColumns.
     */
    public static final class ColumnsHolder implements BaseColumns {
    }

    /**
     * Same as SecondaryChangeObserver, except for the text of the debug line it logs.
     */
    class PageChangeObserver extends ContentObserver {

        public PageChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            AppLogger.debug("--------------------------------121212---------------------------------");
        }
    }

    private TextView nickNameText;
    /**
     * Static and reassigned in initViews, so dispatchKeyEvent and getmSlidingPaneLayout always act
     * on the pane of the last created instance.
     */
    public static MySlidingPaneLayout mSlidingPaneLayout;
    private RelativeLayout changeBalanceLayout;
    private TextView balanceText;
    private RelativeLayout changeStockLayout;
    private TextView stockText;
    private RelativeLayout ruyiCreditsLayout;
    private TextView creditsCountsText;
    private RelativeLayout myDoctorLayout;
    private RelativeLayout changeRechargeLayout;
    private RelativeLayout changePwdLayout;
    private Button logoutButton;
    private RelativeLayout recommendationLayout;
    private RelativeLayout myLabelLayout;
    private RelativeLayout registrationLayout;
    private RelativeLayout myOutpatientLayout;
    private RelativeLayout myShopLayout;
    private ImageView myShopLine;
    private RelativeLayout feedbackLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout myShopCartLayout;

    /**
     * These static helpers take the instance explicitly and read or write its private fields;
     * setAvatarUrl returns its argument so it can be used inside an expression.
     */
    public static RelativeLayout getFourBlockLayout(BaseFragmentActivity bfa) {
        return bfa.fourBlockLayout;
    }

    public static String setAvatarUrl(BaseFragmentActivity bfa, String url) {
        bfa.avatarUrl = url;
        return url;
    }

    public static RelativeLayout getChangePwdLayout(BaseFragmentActivity bfa) {
        return bfa.changePwdLayout;
    }

    public static Button getLogoutButton(BaseFragmentActivity bfa) {
        return bfa.logoutButton;
    }

    public static String getAvatarUrl(BaseFragmentActivity bfa) {
        return bfa.avatarUrl;
    }

    public static CircleImageView getAvatarImage(BaseFragmentActivity bfa) {
        return bfa.avatarImage;
    }

    /**
     * The view update it delegates to reads the current user without a null check, so a user must
     * be logged in.
     */
    public static void refreshUserInfoViews(BaseFragmentActivity bfa) {
        bfa.updateUserInfoViews();
    }

    public static TextView getBalanceText(BaseFragmentActivity bfa) {
        return bfa.balanceText;
    }

    public static TextView getStockText(BaseFragmentActivity bfa) {
        return bfa.stockText;
    }

    public static TextView getCreditsCountsText(BaseFragmentActivity bfa) {
        return bfa.creditsCountsText;
    }

    public static TextView getNickNameText(BaseFragmentActivity bfa) {
        return bfa.nickNameText;
    }

    public static Dialog getNicknameDialog(BaseFragmentActivity bfa) {
        return bfa.nicknameDialog;
    }

    public static MySlidingPaneLayout getmSlidingPaneLayout() {
        return mSlidingPaneLayout;
    }
    
    /**
     * Holds the "recUpdTime" value read by refreshRecommendationBadge; tapping the recommendation
     * row copies it into the per-user key so the badge stays hidden until that value changes.
     */
    private String recommendationUpdateTime;

    /**
     * Marked NewApi because Display.getSize is only reached on API 13 and later, behind the SDK
     * check below.
     */
    @SuppressLint("NewApi")
    public void initViews() {
        searchImgRow = (TableRow) findViewById(R.id.tr_search_img);
        addImgRow = (TableRow) findViewById(R.id.tr_add_img);
        accountImgRow = (TableRow) findViewById(R.id.tr_account_img);
        searchImgLayout = (RelativeLayout) findViewById(R.id.tr_search_img_layout);
        // The top bar's search, add and account buttons are hidden on this screen.
        searchImgLayout.setVisibility(View.GONE);
        searchImgRow.setVisibility(View.GONE);
        addImgRow.setVisibility(View.GONE);
        accountImgRow.setVisibility(View.GONE);
        setLayout = (RelativeLayout) findViewById(R.id.btn_set);
        setLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.txt_title);
		titleText.setText("账号");
		mSlidingPaneLayout = (MySlidingPaneLayout) findViewById(R.id.slidepanel);
		mSlidingPaneLayout.setPanelSlideListener(this);
		// ARGB colour: black with alpha 0xaa (170 of 255), laid over the main content while the
		// menu slides open.
		mSlidingPaneLayout.setSliderFadeColor(0xaa000000);
		
		Display defaultDisplay;
        int screenWidth, screenHeight;
        // getSize exists from API 13 (HONEYCOMB_MR2); older devices fall back to the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        } else {
            defaultDisplay = getWindowManager().getDefaultDisplay();
            screenWidth = defaultDisplay.getWidth();
            screenHeight = defaultDisplay.getHeight();
        }
        // Guards against a zero size; otherwise the menu spans the full height and three quarters
        // of the width, e.g. 1080x1920 gives 810 wide and 1920 tall. The params are changed in
        // place and are used when the first layout pass runs after onCreate.
        if (screenWidth > 0 && screenHeight > 0) {
            SlidingPaneLayout.LayoutParams lp = (SlidingPaneLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.menu))
                    .getLayoutParams();
            lp.height = screenHeight;
            lp.width = (screenWidth * 3) / 4;
        }
		
		avatarImage = (CircleImageView) findViewById(R.id.img_account_avatar_head);
        // Without a logged-in user both the stored URL and the image passed to PhotoPicker are
        // null.
        avatarUrl = AppConstants.getCurrentUser() != null ? AppConstants.getCurrentUser().getIconUrl() : null;
		PhotoPicker.display(avatarImage, AppConstants.getCurrentUser() != null ? AppConstants.getCurrentUser().getIconUrl() : null);
		ruyiCreditsLayout = (RelativeLayout) findViewById(R.id.btn_account_ruyicredits);
		ruyiCreditsLayout.setOnClickListener(this);
		creditsCountsText = (TextView) findViewById(R.id.creditsCounts);
		changeBalanceLayout = (RelativeLayout) findViewById(R.id.btn_account_change_balance);
		balanceText = (TextView) findViewById(R.id.text_balance);
		changeBalanceLayout.setOnClickListener(this);
		changeStockLayout = (RelativeLayout) findViewById(R.id.btn_account_change_stock);
		stockText = (TextView) findViewById(R.id.text_stock);
		changeStockLayout.setOnClickListener(this);
		changeRechargeLayout = (RelativeLayout) findViewById(R.id.btn_account_change_recharge);
		changeRechargeLayout.setOnClickListener(this);
		myDoctorLayout = (RelativeLayout) findViewById(R.id.btn_account_myDoctor);
		myDoctorLayout.setOnClickListener(this);
		myOutpatientLayout = (RelativeLayout) findViewById(R.id.btn_account_myOutpatient);
		myOutpatientLayout.setOnClickListener(this);
		registrationLayout = (RelativeLayout) findViewById(R.id.btn_account_registration);
		registrationLayout.setOnClickListener(this);
		myShopLayout = (RelativeLayout) findViewById(R.id.relLayout_account_myshop);
		myShopLine = (ImageView) findViewById(R.id.line_myshop);
		myShopLayout.setOnClickListener(this);
		// "1".equals copes with both a null user and a null flag: the shop row and its divider
		// line are shown only when the flag is exactly "1".
		if("1".equals(AppConstants.getCurrentUser() != null ? AppConstants.getCurrentUser().getOpenFlag() : null)) {
		    myShopLayout.setVisibility(View.VISIBLE);
            myShopLine.setVisibility(View.VISIBLE);
		} else {
		    myShopLayout.setVisibility(View.GONE);
            myShopLine.setVisibility(View.GONE);
		}
		
		myShopCartLayout = (RelativeLayout) findViewById(R.id.relLayout_account_myshop_cart);
		myShopCartLayout.setOnClickListener(this);
		logoutButton = (Button) findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(this);
		recommendationLayout = (RelativeLayout) findViewById(R.id.btn_account_recommendation);
		recommendationLayout.setOnClickListener(this);
		recommendationNewImage = (ImageView) findViewById(R.id.iv_recommendation_new);
		
		collectionLayout = (RelativeLayout) findViewById(R.id.btn_collection);
		collectionLayout.setOnClickListener(this);
		changePwdLayout = (RelativeLayout) findViewById(R.id.btn_account_change_pwd);
		changePwdLayout.setOnClickListener(this);
		installLayout = (RelativeLayout) findViewById(R.id.btn_account_install);
		installLayout.setOnClickListener(this);
		updateLayout = (RelativeLayout) findViewById(R.id.btn_account_update);
		updateLayout.setOnClickListener(this);
		
		fourBlockLayout = (RelativeLayout) findViewById(R.id.hideshow_four_block);
		fourBlockLayout.setOnClickListener(this);
		
		changePwdLayout = (RelativeLayout) findViewById(R.id.btn_account_change_pwd);
		nickNameText = (TextView) findViewById(R.id.txt_account_nick_name);
		myLabelLayout = (RelativeLayout) findViewById(R.id.btn_account_myLable);
		myLabelLayout.setOnClickListener(this);
		// Outpatient unread dot; onResume, onPushLoadEnd and a tap on the outpatient row change
		// its visibility.
		redPointText = (TextView) findViewById(R.id.red_point_tv);
		feedbackLayout = (RelativeLayout) findViewById(R.id.btn_account_feedback);
		feedbackLayout.setOnClickListener(this);
		customDisturbLayout = (RelativeLayout) findViewById(R.id.btn_account_customdisturb);
		customDisturbLayout.setOnClickListener(this);
		
		// Travel preview has no real account, so the logout button is relabelled "log in now" and
		// its click opens the login screen instead.
		if(MyApplication.isTravelPreview()){
			logoutButton.setText("马上登录");
		}
		//判断是否有版本更新
		UmengUpdateAgent.setUpdateListener(new UpdateCallback(this));
		refreshRecommendationBadge();
    }

    /**
     * Any exception from building or showing the toast, such as a call from a thread without a
     * Looper, is swallowed.
     */
    public void showToast(int msgId) {
        try {
            Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //ignore
        }
    }

    public void showToast(String msg) {
        try {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Compares the stored recommendation time with the last time this user opened the
     * recommendations, which is kept under the user id as key. E.g. recUpdTime "5" with a stored
     * "4" shows the new image; after a tap stores "5" it becomes invisible.
     */
    private void refreshRecommendationBadge() {
        recommendationUpdateTime = StorageUtils.getUserString("recUpdTime");
        if ("0".equals(StorageUtils.getUserString("recSW"))) {
            recommendationLayout.setVisibility(View.GONE);
        } else {
            recommendationLayout.setVisibility(View.GONE);
        }
        // Stays empty without a user, so any non-empty recUpdTime then shows the badge; an empty
        // recUpdTime leaves the image's visibility unchanged.
        String updateTime = "";
        if (AppConstants.getCurrentUser() != null) {
            updateTime = StorageUtils.getUserString(String.valueOf(AppConstants.getCurrentUser().getId()));
        }
        if (!StringUtils.isEmpty(recommendationUpdateTime)) {
            if (!recommendationUpdateTime.equals(updateTime)) {
                recommendationNewImage.setVisibility(View.VISIBLE);
            } else {
                recommendationNewImage.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Does nothing when no view has focus; HIDE_NOT_ALWAYS leaves the keyboard up if it was opened
     * explicitly.
     */
    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped. Cases guarded by showTouristPromptIfNeeded return early
        // and start nothing.
        if (!ClickThrottle.isTooFrequent()) {
            switch (view.getId()) {
                case R.id.btn_set:
                    startActivity(new Intent(activity, SetActivity.class));
                    break;
                case R.id.btn_account_install:
                    startActivity(new Intent(activity, AboutActivity.class));
                    break;
                case R.id.btn_account_feedback:
                    if(ConfirmDialogs.showTouristPromptIfNeeded(activity)) return;
                    startActivity(new Intent(activity, FeedbackActivity.class));
                    break;
                case R.id.btn_account_customdisturb:
                    startActivity(new Intent(activity, CustomDisturbActivity.class));
                    break;
                case R.id.btn_account_update:
                    // The manual flag is raised before the update check starts, so it is already
                    // set when the result of that check is handled.
                    AppConstants.isManualUpdate = true;
                    UmengUpdateAgent.forceUpdate(activity);
                    break;
                case R.id.btn_account_recommendation:
                    AppUtils.trackEvent(activity, "Account_Recommendation_Patient");
                    recommendationNewImage.setVisibility(View.INVISIBLE);
                    // Needs a logged-in user; storing the current time under the user id makes
                    // refreshRecommendationBadge treat the recommendations as seen.
                    StorageUtils.putUserString(String.valueOf(AppConstants.getCurrentUser().getId()), recommendationUpdateTime);
                    startActivity(new Intent(activity, RecommendationWebViewActivity.class)
                            .putExtra("url", StorageUtils.getUserString("recUrl"))
                            .putExtra("title", "精品推荐"));
                    break;
                case R.id.btn_logout:
                    // In preview mode every activity is closed and preview is switched off before
                    // the login screen opens with IsAppStart set; otherwise a confirm dialog hands
                    // this activity to LogoutCallback.
                    if (MyApplication.isTravelPreview()) {
                        MyApplication.getInstance().finishAllActivities();
                        MyApplication.setTravelPreview(false);
                        Intent i = new Intent(activity, LoginActivity.class);
                        i.putExtra("IsAppStart", true);
                        startActivity(i);
                    } else {
                        ConfirmDialogs.showConfirm(activity, "是否注销当前用户?", "确定", "取消", new LogoutCallback(this));
                    }

                    break;
                case R.id.btn_account_change_pwd:
                    if(ConfirmDialogs.showTouristPromptIfNeeded(activity)) return;
                    startActivity(new Intent(activity, ChangePasswordActivity.class));
                    break;
                case R.id.hideshow_four_block:
                    startActivity(new Intent(activity, PersonMessageActivity.class));
                    break;
                case R.id.txt_account_nick_name:
                    if(ConfirmDialogs.showTouristPromptIfNeeded(activity)) return;
                    startEditNickname();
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
                case R.id.btn_account_ruyicredits:
                    startActivity(new Intent(activity, RuyiCreditsActivity.class));
                    break;
                case R.id.btn_account_myOutpatient:
                    startActivity(new Intent(activity, OutpatientActivity.class));
                    // Opening the outpatient screen clears the dot and caches the latest
                    // outpatient reply for this user.
                    redPointText.setVisibility(View.INVISIBLE);
                    cacheOutpatientReply();
                    break;
                case R.id.btn_account_registration:
                    if(ConfirmDialogs.showTouristPromptIfNeeded(activity)) return;
                    String qywOpenFlag = AppConstants.getCurrentUser() != null ? AppConstants.getCurrentUser().getQywOpenFlag() : null;
                    // Only the value "0" opens the appointment order page on the server URL; any
                    // other value, empty or null shows an "in development" toast.
                    if (!StringUtils.isEmpty(qywOpenFlag) && "0".equals(qywOpenFlag)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", AppConstants.getServerUrl() + "/doctor_appointment/appointment_order.jsp");
                        intent.putExtra("title", "挂号订单");
                        startActivity(intent);
                    } else {
                        showToast("功能开发中，敬请期待！");
                    }

                    break;
                case R.id.btn_account_myLable:
                    if(ConfirmDialogs.showTouristPromptIfNeeded(activity)) return;
                    startActivity(new Intent(activity, SelectLabelActivity.class).putExtra("lableFlag", "0"));
                    break;
                case R.id.relLayout_account_myshop:
                	if(ConfirmDialogs.showTouristPromptIfNeeded(activity)) return;
                    try{
                        // The whole URL including its query is percent-encoded, e.g. "?" becomes
                        // "%3F" and "&" becomes "%26", before buildUrl wraps it. A null user
                        // throws here, and the exception is logged so nothing starts.
                        String myShopUrl = URLEncoder.encode(AppConstants.SHOP_URL + "home.html?show_c=1&store_id=" + AppConstants.getCurrentUser().getStoreId(), "utf-8");
                        Intent i = new Intent(activity, MyShopingWebViewActivity.class);
                        i.putExtra("url", AppConstants.buildUrl(myShopUrl, false));
                        i.putExtra("title", "我的店铺");
                        i.putExtra("isShare", true);
                        startActivity(i);
                    }catch(Exception e){
                        AppLogger.error(e.getMessage(), e);
                    }
                	break;
                case R.id.relLayout_account_myshop_cart:
                    if(ConfirmDialogs.showTouristPromptIfNeeded(activity)) return;
                    startActivity(new Intent(activity, MyShopingCartActivity.class));
                    break;
                case R.id.btn_collection:
                    startActivity(new Intent(activity, FavoriteActivity.class));
                    break;
                case R.id.btn_account_myDoctor:
                    startActivity(new Intent(activity, MyFocusDoctorActivity.class));
                    break;
            }
        }
    }

    /**
     * Stores the latest outpatient reply as JSON under the user id followed by "redOutPatientId",
     * e.g. id 42 gives key "42redOutPatientId"; nothing is written when there is no reply.
     */
    private void cacheOutpatientReply() {
        TbReply reply = ChatDatabase.getOutpatientReply();
        if ( reply != null) {
            StorageUtils.putUserString(AppConstants.getCurrentUser().getId() + "redOutPatientId", GsonUtil.createDefaultGson().toJson(reply));
        }
    }

    private RelativeLayout fourBlockLayout;
    private RelativeLayout installLayout;
    private RelativeLayout customDisturbLayout;
    private CircleImageView avatarImage;
    private RelativeLayout collectionLayout;
    private TextView redPointText;
    private Dialog nicknameDialog;
	private ImageView recommendationNewImage;

	private String avatarUrl = null;

    /**
     * Clears local login state before asking the server to cancel: the app is marked
     * uninitialized, push, session, praise list, user and login flag are cleared, and the saved
     * description and password are removed from "userInfo". commit writes synchronously, so the
     * credentials are gone before the user_userCancel.action request starts.
     */
    public void cancel() {
        ((MyApplication) activity.getApplicationContext()).setInitialized(false);
        PushHelper.clear();
        NetworkChecker.clearSession(activity);
        AppConstants.praiseList.clear();
        AppConstants.setUser((UserEx) null);
        AppConstants.loginFlag = false;
        SharedPreferences spf = activity.getSharedPreferences("userInfo", MODE_PRIVATE);
        spf.edit().remove("description").remove("password").commit();
        HttpHelper.requestInternal(activity, "user_userCancel.action", null, new CancelCallback(this), false, false);
    }

    public BaseFragmentActivity() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Work here runs only while pushReceiverActive is set. onPanelOpened calls this method
     * directly, so it also runs each time the pane opens. It sets the dot from RedPacketSender,
     * clears the memory and disk image caches, and logs in again in the background with the saved
     * credentials.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onResume() {
        super.onResume();
        if (pushReceiverActive) {
            RedPacketSender redPacketSender = new RedPacketSender(activity);
            if (redPacketSender.hasRedPacket()) {
                redPointText.setVisibility(View.VISIBLE);
            } else {
                redPointText.setVisibility(View.INVISIBLE);
            }
            //清除缓存
            PhotoPicker.imageLoader.clearMemoryCache();
            PhotoPicker.imageLoader.clearDiskCache();

            BackgroundLoginCallback callback = new BackgroundLoginCallback(this);
            AppstartAnimationActivity.loginWithSavedCredentials(activity, callback, false);
        }
    }


    /**
     * Shows the nickname, or a string resource when it is empty, and starts PaymentCalculator
     * loading with a UserInfoCallback tied to this activity; it reads the current user without a
     * null check.
     */
    private void updateUserInfoViews() {

        if (!StringUtils.isEmpty(AppConstants.getCurrentUser().getNickname())) {
            nickNameText.setText(AppConstants.getCurrentUser().getNickname());
        } else {
            nickNameText.setText(R.string.AccountFragment002);
        }

        PaymentCalculator.load(activity, new UserInfoCallback(this));

        if (!StringUtils.isEmpty(AppConstants.getCurrentUser().getDescription())) {
            changePwdLayout.setVisibility(View.GONE);
        } else {
            changePwdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only between startPushReceiving and stopPushReceiving; it gates onResume, onPushLoadEnd
     * and isPushReceiver.
     */
    private boolean pushReceiverActive = false;

    protected void startPushReceiving() {
        pushReceiverActive = true;
        PushHelper.register(this);
    }

    protected void stopPushReceiving() {
        pushReceiverActive = false;
        PushHelper.unregister(this);
    }

    /**
     * Closes the keyboard, then builds nicknameDialog (reachable through getNicknameDialog) as a
     * non-cancelable dialog prefilled with the user's nickname. The prompt actually displayed
     * comes from InputDialogs, prefilled with nickNameText's current text, and its result goes to
     * NicknameCallback.
     */
    public void startEditNickname() {
        closeInput();
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_account_change_nikename, null);
        EditText nickname = (EditText) contentView.findViewById(R.id.etname);
        Button confirmBtn = (Button) contentView.findViewById(R.id.btn_nikename1);
        Button cancelBtn = (Button) contentView.findViewById(R.id.btn_nikename2);
        nickname.setText(AppConstants.getCurrentUser().getNickname());
        nicknameDialog = new Dialog(activity, R.style.officeDialog);
        nicknameDialog.setCancelable(false);
        nicknameDialog.setContentView(contentView);

        InputDialogs.showTitledInput(activity, "修改昵称", nickNameText.getText().toString(), "保存", "取消", new NicknameCallback(this));
    }

    /**
     * If no file exists at the photo picker's destination path, the avatar goes back to the
     * default icon; otherwise the file is posted as the multipart "file" field to
     * user_uploadAvatar.action, and the callback keeps the same File.
     */
    public void uploadAvatarImage() throws Exception {
        File file = new File(PhotoPicker.getInstance().getDestPath());
        if (!file.exists()) { //如果图片不存在
            avatarImage.setImageResource(R.drawable.avatars_icon);
        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("file", file);
            HttpHelper.post(activity, "user_uploadAvatar.action", params, new AvatarUploadCallback(this, file));
        }
    }

    /**
     * The flag key is the event key followed by the user id, e.g. "guide" and id 7 give "guide7";
     * "true" matches in any case, and a null user throws.
     */
    public static boolean isEventVisited(String key) {
        return "true".equalsIgnoreCase(StorageUtils.getUserString(key + AppConstants.getCurrentUser().getId()));
    }

    public static void setEventVisited(String key) {
        StorageUtils.putUserString(key + AppConstants.getCurrentUser().getId(), "true");
    }

    /**
     * The first back press (repeat count 0) while the pane is open only closes it and returns
     * without calling super, so the activity never sees that press; held repeats and other keys
     * pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            if (mSlidingPaneLayout.isOpen()) {
                mSlidingPaneLayout.closePane();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onPushLoadEnd(ReplyEx replyEx) {
        // Only type 1 replies are handled; a JSON round trip copies the fields of ReplyEx into a
        // TbReply with the same field names, and outpatient messages show the dot. The method
        // returns false in every case.
        if (pushReceiverActive && replyEx != null && replyEx.getType() == 1) {
            final TbReply reply = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(replyEx), TbReply.class);
            if ("outpatientMsg".equals(reply.getMsgType())) {
                redPointText.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    @Override
    public void onPushLoadStart(ReplyEx replyEx) {

    }

    @Override
    public void onPushLoading() {

    }

    @Override
    public void onPushLoadFailure(Throwable throwable) {

    }

    @Override
    public boolean isPushReceiver() {
        return pushReceiverActive;
    }

    /**
     * Closing the pane stops push receiving, so onResume does no work until the pane opens again.
     */
    @Override
    public void onPanelClosed(View panel) {
        mPanelOpened = false;
        AppLogger.debug(mPanelOpened);
        if (!isPushReceiver()) {
            return;
        }

        stopPushReceiving();
    }
 

    /**
     * Push is switched on if it is off. startPushReceiving must run before the direct onResume
     * call, or that call's pushReceiverActive guard would skip the refresh.
     */
    @Override
    public void onPanelOpened(View view) { 
        mPanelOpened = true;
        AppLogger.debug(mPanelOpened);

        if (!PushManager.getInstance().isPushTurnedOn(MyApplication.getInstance())) {
            PushManager.getInstance().turnOnPush(MyApplication.getInstance());
        }
        startPushReceiving();
        onResume();
    }

    @Override
    public void onPanelSlide(View arg0, float arg1) { 
    }

}
