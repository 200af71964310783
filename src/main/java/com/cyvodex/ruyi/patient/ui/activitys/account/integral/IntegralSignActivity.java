/*
 * Daily sign-in screen: a seven-cell reward grid, the points total, a sign button and a list of
 * exchange tasks. onCreate fills the grid with placeholder values, then loadSignInData posts to
 * the server; SignDataHandler and SignDataCallback get this activity and update its lists, sign
 * state, points and views through the static accessors. The sign button disables itself and posts
 * the sign request through SignCallback. On a result with request code 1, the signed cell shows
 * "+points" and the total goes up; an OK result for code 2 or 3 reloads the data through
 * SignRefreshHelper.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.IntegralTaskEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialogs;
import unnamed.ExchangeListAdapter;
import unnamed.HttpHelper;
import unnamed.SignCallback;
import unnamed.SignDataCallback;
import unnamed.SignDataHandler;
import unnamed.SignGridAdapter;
import unnamed.SignRefreshHelper;
import unnamed.ClickThrottle;

public class IntegralSignActivity extends PublicActivity implements View.OnClickListener {

	private LinearLayout integralLayout;
	private TextView ruyiCountText;
    private TextView signButton;
    private GridView signGridView;
    private RelativeLayout giveRuyiLayout;
	private SignGridAdapter signAdapter;
    private ExchangeListAdapter exchangeAdapter;
    private ListView exchangeListView;
	private String signIntegral;
    private ImageView exchangePic;
    private ImageView newIcon;
    private RelativeLayout bottomLayout;
    
    /**
     * The same list object is given to ExchangeListAdapter, so outside code fills it through
     * getTaskList.
     */
    private List<IntegralTaskEx> taskList = new ArrayList<IntegralTaskEx>();
    private int signPosition = 0; /** 每日签到奖品的位置*/
    private String signStatus = "0"; /**签到状态0表示可签到，1表示不可签到*/
    private String ruyiCount = "0"; /**如意积分个数*/
    /**
     * Passed to SignGridAdapter at construction and later changed only in place (cleared and
     * refilled), never reassigned, so the object the adapter received remains the one being
     * updated.
     */
    private List<String> signValues =new ArrayList<String>();

    // 供外部回调类访问
    public static SignGridAdapter getSignAdapter(IntegralSignActivity activity) {
        return activity.signAdapter;
    }

    public static ExchangeListAdapter getExchangeAdapter(IntegralSignActivity activity) {
        return activity.exchangeAdapter;
    }

    public static List<String> getSignValues(IntegralSignActivity activity) {
        return activity.signValues;
    }

    public static List<IntegralTaskEx> getTaskList(IntegralSignActivity activity) {
        return activity.taskList;
    }

    public static void setSignPosition(IntegralSignActivity activity, int position) {
        activity.signPosition = position;
    }

    public static void setSignStatus(IntegralSignActivity activity, String status) {
        activity.signStatus = status;
    }

    /**
     * Updates the text as well as the field, so callbacks need only this one call.
     */
    public static void setRuyiCount(IntegralSignActivity activity, String count) {
        activity.ruyiCount = count;
        activity.showRuyiCount(count);
    }

    public static void setSignIntegral(IntegralSignActivity activity, String integral) {
        activity.signIntegral = integral;
    }

    public static TextView getSignButton(IntegralSignActivity activity) {
        return activity.signButton;
    }

    public static ImageView getNewIcon(IntegralSignActivity activity) {
        return activity.newIcon;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_sign);
		setTitle("每日签到");
		integralLayout = (LinearLayout) findViewById(R.id.integral_rl);
		ruyiCountText = (TextView) findViewById(R.id.ruyi_count);
		signButton = (TextView) findViewById(R.id.rl_bottom_for_search_tv);
		signButton.setText("今日签到");
		giveRuyiLayout = (RelativeLayout) findViewById(R.id.give_ruyi_rl);
		signGridView = (GridView) findViewById(R.id.integral_gv);
		exchangeListView=(ListView) findViewById(R.id.integral_exchange_lv);
		bottomLayout=(RelativeLayout) findViewById(R.id.rl_bottom_for_search);
		exchangePic=(ImageView) findViewById(R.id.exchange_pic);
		newIcon=(ImageView) findViewById(R.id.new_icon);
		setExchangePicSize(exchangePic);
		bottomLayout.setVisibility(View.VISIBLE);
		integralLayout.setOnClickListener(this);
		signButton.setOnClickListener(this);
		integralLayout.setOnClickListener(this);
		giveRuyiLayout.setOnClickListener(this);
		signAdapter = new SignGridAdapter(this,signValues);
		// Seven placeholder cells until server data arrives: indexes 3 and 6 (days 4 and 7) show
		// "?", the rest "5".
		for (int i = 0; i < 7; i++) {
			if (i ==3||i==6) {
				signValues.add("?");
			}else {
				signValues.add("5");
			}
		}
		// Starts with no days signed and status "0", meaning signing is allowed.
		signAdapter.setSignedCount(0);
		signAdapter.setSignStatus(signStatus);
		exchangeAdapter=new ExchangeListAdapter(this, taskList);
		signGridView.setAdapter(signAdapter);
		exchangeListView.setAdapter(exchangeAdapter);
		showRuyiCount(ruyiCount);
		loadSignInData();
	}
	
	private void setExchangePicSize(View v) {
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The picture is 59% of the screen width and 65% of that as height; a 1080 px screen gives
		// 637 by 414.
		final int width = (int) (wm.getDefaultDisplay().getWidth() * 0.59);
		final android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
		final int height = (int) (width * 0.65);
		lp.height = height;
		lp.width = width;
		v.setLayoutParams(lp);
	}


	private void showRuyiCount(String count) {
		ruyiCountText.setText(count+"个");
	}

	private void loadSignInData() {
		RequestParams rp = new RequestParams();
		HttpHelper.showLoading = true;
		HttpHelper.post(this,
				"patientIntegral_getSignInData.action", rp,
				new SignDataHandler(new SignDataCallback(this)));
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_bottom_for_search_tv:
			// The button is disabled before posting to block repeat sign requests; getSignButton
			// lets callback code reach it.
			if (!ClickThrottle.isTooFrequent()) {
				signButton.setEnabled(false);
				requestSign();
			}
			break;
		case R.id.integral_rl:
			startActivity(new Intent(this, RuyiCreditsActivity.class));
			break;
		case R.id.give_ruyi_rl:
			// Opening the task list hides the "new" marker; request code 3 brings an OK result
			// back to showSignDialog.
			if (newIcon.getVisibility()==View.VISIBLE) {
				newIcon.setVisibility(View.GONE);
			}
			startActivityForResult(new Intent(this, IntegralTaskActivity.class),3);
			break;
		default:
			break;
		}
	}

	private void requestSign() {
		RequestParams rp = new RequestParams();
		HttpHelper.post(getApplicationContext(),
				"patientIntegral_getSign.action", rp,
				new SignCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Needs a non-empty signIntegral, set from outside. It rebuilds the list with the cell
			// at signPosition replaced; with position 2 and "5", the cells become 5, 5, +5, ?, 5,
			// 5, ?, and the signed count becomes 3.
			if (resultCode == RESULT_OK && !TextUtils.isEmpty(signIntegral)) {
				List<String> data1 = new ArrayList<String>();//定义一个中间的ArrayList来存放所有的add的值
				for (int i = 0; i < signValues.size(); i++) {
					if (i==signPosition) {
						data1.add("+"+signIntegral);
					}else {
						//如果位置与当前的位置不相同，那么data1取原来的数据
						data1.add(signValues.get(i));
					}
				}
				signValues.clear();
				signValues.addAll(data1);
				signAdapter.setSignedCount(signPosition + 1);
				signAdapter.setSignStatus("1");
				signAdapter.notifyDataSetChanged();
				// Both strings must be numeric. Only the display changes: "120" plus "5" shows
				// "125个", while the ruyiCount field stays "120".
				showRuyiCount(Integer.valueOf(ruyiCount)+Integer.valueOf(signIntegral)+"");
			}
			break;
		case 2:
		case 3:
			// -1 is RESULT_OK; codes 2 and 3 share this reload.
			if (-1 == resultCode) {
				showSignDialog();
			}
			break;
		default:
			break;
		}
	}
	
	private void showSignDialog(){
		SignRefreshHelper.refresh(this, new SignDataCallback(this));
	}

}
