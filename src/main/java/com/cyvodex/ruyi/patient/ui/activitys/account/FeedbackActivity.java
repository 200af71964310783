/*
 * A feedback form with name, phone and comment. After validation it is sent as JSON to
 * "feedback_save.action" and handled by FeedbackSubmitCallback. Name and phone are prefilled from
 * the "feedback" preferences. The class overrides two countdown hooks of VerifyCodeActivity. One
 * stores the remaining seconds and posts a message to FeedbackCountdownHandler. The other switches
 * the submit button between enabled and a disabled state that shows the seconds left. Public
 * static accessors let other classes reach the button, the inputs, the preference editor, the
 * countdown value and startCountdown.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvodex.ruyi.model.Feedback;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.VerifyCodeActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.cyvodex.ruyi.patient.ui.control.CountNumEditText;
import com.lidroid.xutils.http.RequestParams;

import java.util.TimerTask;

import unnamed.ClickThrottle;
import unnamed.FeedbackCountdownHandler;
import unnamed.FeedbackSubmitCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.AppConstants;

/**
 * 反馈界面
 */
public class FeedbackActivity extends VerifyCodeActivity implements View.OnClickListener {

	private CountNumEditText commentInput;
	private Button submitButton;
	private ClearEditText nameEdit;// 姓名输入框
	private ClearEditText phoneEdit;// 手机号输入框
	private EditText remarkEdit;
	/**
	 * Created in onCreate from the "feedback" preferences and handed out through getPrefsEditor.
	 * This class never writes through it.
	 */
	private SharedPreferences.Editor prefsEditor;
	private TimerTask timerTask2;
	/**
	 * Stays -1 until onCountdownFinished first runs.
	 */
	private int countdown2 = -1; // 倒计时的秒数
	private static boolean firstOpen = true;

	private AsyncTask<Integer, Void, Integer> sendTask;
	/**
	 * Both codes are sent as empty messages to the handler below.
	 */
	private static final int MSG_COUNTING = 11; // 计时中
	private static final int MSG_COUNT_FINISHED = 22; // 计时结束
	/**
	 * Built at field initialisation, so it exists before onCreate runs.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new FeedbackCountdownHandler(this);

	public static Button getSubmitButton(FeedbackActivity activity) {
		return activity.submitButton;
	}

	/**
	 * Forwards the flag to the inherited startCountdown.
	 */
	public static void setCountdownState(FeedbackActivity activity, boolean firstOpen2) {
		activity.startCountdown(firstOpen2);
	}

	public static int getCountdown(FeedbackActivity activity) {
		return activity.countdown2;
	}

	public static ClearEditText getNameEdit(FeedbackActivity activity) {
		return activity.nameEdit;
	}

	public static SharedPreferences.Editor getPrefsEditor(FeedbackActivity activity) {
		return activity.prefsEditor;
	}

	public static ClearEditText getPhoneEdit(FeedbackActivity activity) {
		return activity.phoneEdit;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_feedback);
		setTitle(R.string.FeedbackActivity007);

		commentInput = (CountNumEditText)findViewById(R.id.rl_countnumedittext);
		submitButton = (Button) findViewById(R.id.btn_refer);
		nameEdit = (ClearEditText) findViewById(R.id.feedback_name);
		phoneEdit = (ClearEditText) findViewById(R.id.feedback_phonenum);

		submitButton.setOnClickListener(this);

		// The stored name, or "匿名" if none is stored, replaces this nickname a few lines below, so
		// the nickname is not what ends up shown.
		nameEdit.setText(AppConstants.getUser().getNickname());

		// 显示清除图标
		nameEdit.setClearIcon(R.drawable.new_clearicon);
		phoneEdit.setClearIcon(R.drawable.new_clearicon);

		SharedPreferences prefs = getSharedPreferences("feedback", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		nameEdit.setText(prefs.getString("name", "匿名"));
		phoneEdit.setText(prefs.getString("phone", ""));
		this.setPageClass(getClass());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 响应控件点击事件
	 */
	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the throttle check, so even throttled taps close it.
		hideSoftInput();

		// Taps that ClickThrottle judges too frequent are ignored before any validation runs.
		if (ClickThrottle.isTooFrequent()) {
			return;
		}

		switch (v.getId()) {
		case R.id.btn_refer:// 提交反馈内容
			if (this.validateInput()) { // 有效性校验通过才提交
				this.submitFeedback();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 验证表单内容的有效性
	 *
	 * @return 指明表单内容是否有效的布尔值
	 */
	private boolean validateInput() {
		String comments = commentInput.getText();

		if (StringUtils.isEmpty(nameEdit.getText())) {
			showShortToast(getResources().getText(R.string.MSG4017).toString());
		} else if (StringUtils.isEmpty(phoneEdit.getText())
				|| !StringUtils.isMobileNumber(phoneEdit.getText().toString())) {// 手机号无效
			showShortToast(getResources().getText(R.string.MSG4018).toString());
		} else if (StringUtils.isEmpty(comments)) {
			showShortToast(getResources().getText(R.string.MSGE4013).toString());
		} else if (comments.length() < 10) { // 至少10个字
			showShortToast(getResources().getText(R.string.MSGE4016).toString());
		} else {
			return true;
		}

		return false;
	}

	/**
	 * 把用户的反馈信息发送服务器
	 */
	private void submitFeedback() {
		// Name and phone are sent as typed, without trimming.
		Feedback item = new Feedback();
		item.setComments(commentInput.getText());
		item.setName(nameEdit.getText().toString());
		item.setPhoneNum(phoneEdit.getText().toString());

		RequestParams params = new RequestParams();
		String feedbackJson = GsonUtil.createDefaultGson().toJson(item);
		params.addBodyParameter("feedbackJson", feedbackJson);

		// 向服务器发送反馈信息
		HttpHelper.requestWithCallback(FeedbackActivity.this, "feedback_save.action", params, new FeedbackSubmitCallback(this));
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onCountdownFinished(int countdown) {
		// Stored before posting, so getCountdown already returns the new value when the handler
		// runs. For example, 5 posts MSG_COUNTING and 0 posts MSG_COUNT_FINISHED.
		countdown2 = countdown;

		if (countdown > 0) {
			handler.sendEmptyMessage(MSG_COUNTING);
		} else {
			handler.sendEmptyMessage(MSG_COUNT_FINISHED);
		}

	}

	@Override
	public void onCountdownTick(int startCountdown) {
		// Only a negative value re-enables the button. For example, 30 shows "还剩下30秒才能再此提交", and 0
		// still leaves the button disabled.
		if (startCountdown < 0) {
			submitButton.setEnabled(true);// 提交按钮启用
			submitButton.setText("提交");
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_determine));
		} else {
			submitButton.setEnabled(false);// 提交按钮禁用
			submitButton.setText("还剩下" + startCountdown + "秒才能再此提交");
			submitButton.setBackgroundColor(getResources()
					.getColor(R.color.bg_submit_enable));
		}
	}
}
