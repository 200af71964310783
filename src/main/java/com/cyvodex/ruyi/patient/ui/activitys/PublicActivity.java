/*
 * Base activity for the app's screens. onCreate adds the activity to the application's list and
 * finish removes it. setContentView looks up the custom title bar and gives its back row a close
 * listener, and the title and right-button helpers write into that bar. The registered flag
 * decides whether the activity sits in ReplyNotifier: setContentView may add it, registerListener
 * and unregisterListener switch it, and onStop drops it. onResume and onPause report to the
 * analytics agent and keep push turned on.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.AppConstants;
import unnamed.PublicCloseListener;
import unnamed.ReplyNotifier;

public class PublicActivity extends Activity implements ReplyNotifier.ReplyListener {

	protected TextView titleText;
	/**
	 * @Fields backButton : 返回按钮，默认为关闭当前Activity按钮
	 */
	public TableRow backButton;
	
	/**
	 * @Fields rightButton : 右侧按钮
	 */
	protected TableRow rightButton;
	
	/**
	 * @Fields rightText : 右侧按钮文字
	 */
	public TextView rightText;
    public Context context;
	
    /**
     * Whether this activity is in ReplyNotifier's listeners; isCancelled reports this flag.
     */
    private boolean registered=false;
    private boolean resumed = false;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		((MyApplication)getApplicationContext()).addActivity(this);
		// Set so subclasses and static accessors can reach the activity as a Context.
		context = this;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Super runs first so that initTitleBar's findViewById sees the inflated layout. The
		// listener is added here only if setRegistered(true) was called beforehand.
		super.setContentView(layoutResID);
		initTitleBar();
		if(isCancelled()){
			ReplyNotifier.addListener(this);
		}
		AppHelper.setState(this, false);
	}

	/**
	 * 初始化自定义头部标题栏控件，并添加关闭按钮默认事件
	 */
	private void initTitleBar() {
		// Any of these views may be absent from a layout. The back row gets the default close
		// listener only when present, but the right-button setters assume their views exist.
		backButton = (TableRow) findViewById(R.id.title_bar_back);
		rightButton = (TableRow) findViewById(R.id.title_bar_right);
		rightText = (TextView) findViewById(R.id.title_bar_right_txt);
		
		if (backButton != null) {
			backButton.setOnClickListener(new PublicCloseListener(this));
		}
		titleText = (TextView) findViewById(R.id.title_bar_name);
	}
	
	/**
	 * 设置右侧按钮文字
	 * 
	 * @param stringId
	 */
	public void setRightText(int stringId){
		CharSequence text = getResources().getText(stringId);
		setRightText(text);
	}

	/**
	 * 设置右侧按钮文字
	 * 
	 * @param text
	 */
	public void setRightText(CharSequence text) {
		setRightText(text.toString());
	}

	/**
	 * 设置右侧按钮文字
	 * 
	 * @param text
	 */
	public void setRightText(String text) {
		rightText.setText(text);
	}

	/**
	 * 设置返回按钮的可见性
	 *
	 * @param visibility
	 */
	public void setBackVisibility(int visibility) {
		backButton.setVisibility(visibility);
	}
	
	/**
	 * 设置右按钮的可见性
	 * 
	 * @param visibility
	 */
	public void setRightVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}
	
	public void setRightEnabled(boolean enabled) {
		rightButton.setEnabled(enabled);
	}

	/**
	 * 设置按钮的单击事件
	 * 
	 * @param listener
	 */
	public void setRightClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}

	/**
	 * 设置右按钮内容
	 * 
	 * @param stringId
	 * @param listener
	 */
	public void setRightButton(int stringId, View.OnClickListener listener) {
		setRightText(stringId);
		setRightVisibility(View.VISIBLE);
		setRightClickListener(listener);
	}
	
	/**
	 * 设置右按钮内容
	 * 
	 * @param btnName
	 * @param listener
	 */
	public void setRightButton(String btnName, View.OnClickListener listener) {
		setRightText(btnName);
		setRightVisibility(View.VISIBLE);
		setRightClickListener(listener);
	}

	@Override
	public void setTitle(int titleId) {
		// Writes into the custom title bar when the layout has one, else falls back to the window
		// title.
		if(titleText!=null){
			titleText.setText(titleId);
		}else{
			super.setTitle(titleId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if(titleText!=null){
			titleText.setText(title);
		}else{
			super.setTitle(title);
		}
	}
	
	public void setTitleText(String str){
		if(titleText!=null){
			titleText.setText(str);
		}else{
			super.setTitle(str);
		}
	}
	
	public String getTitleText(){
		// Needs the title bar view; unlike the setters it has no fallback.
		return titleText.getText().toString();
	}

	@Override
	public void finish() {
		super.finish();
		((MyApplication) getApplicationContext()).removeActivity(this);
	}
	
	/*
	 * 隐藏软键盘
	 * */
	public void hideSoftInput() { 
		InputMethodManager imm = (InputMethodManager) this 
				.getSystemService(Context.INPUT_METHOD_SERVICE); 
		if (imm != null && getCurrentFocus() != null) { //解决调用getCurrentFocus时，因有时没焦点导致空指针异常 
		// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken() , 
		InputMethodManager.HIDE_NOT_ALWAYS); 
		} 
	}

	/**
	 * A touch on view (a list or scroll area) hides the soft keyboard; the touch still reaches the
	 * view, so it scrolls as before.
	 */
	public void setOnTouchView(View view) {
		if (view == null) {
			return;
		}
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the down event of each gesture hides the keyboard, not every move.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					hideSoftInput();
				}
				return false;
			}
		});
	}
	
	public void showShortToast(String message){
		// Any exception from making or showing the toast is swallowed, so callers never see a
		// failure.
		try {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
	
	public void showShortToast(int messageId){
		try {
			Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
	
	public void showLongToast(String message){
		try {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}
	
	public void showLongToast(int messageId){
		try {
			Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
		}
	}

	/**
	 * Empty defaults for the ReplyNotifier callbacks; subclasses override the ones they need.
	 */
	@Override
	public void onReply(ReplyEx reply) {
		
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onError(Throwable e) {
		
	}

	@Override
	public boolean onMessage(JSONObject message) {
		return false;
	}
	
	@Override
	public boolean isCancelled() {
		// Returns the registration flag itself.
		return registered;
	}
	
	public void registerListener(){
		// The flag and notifier membership change together; onStop reads the flag to decide
		// whether to remove.
		registered = true;
		ReplyNotifier.addListener(this);
	}
	
	public void unregisterListener(){
		registered = false;
		ReplyNotifier.removeListener(this);
	}
	
	@Override
	protected void onStop() {
		resumed = false;
		// Stopping drops the registration, so a subclass that wants replies again must register
		// after it restarts.
		if(isCancelled()){
			unregisterListener();
		}
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// Analytics runs only against the non-debug server; onPause uses the same check.
		if(!AppConstants.isDebugServer()){
			MobclickAgent.onResume(this);
		}
		// Checked on every resume, so push is switched back on whenever it has been turned off.
		if(!PushManager.getInstance().isPushTurnedOn(this)) {
			//打开推送服务
			PushManager.getInstance().turnOnPush(this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		if(!AppConstants.isDebugServer()){
			MobclickAgent.onPause(this);
		}
	}
	
	/**
	 * Changes only the flag, not the notifier; set it before setContentView to get the listener
	 * added there.
	 */
	public void setRegistered(boolean registered) {
		this.registered = registered;
	}
}
