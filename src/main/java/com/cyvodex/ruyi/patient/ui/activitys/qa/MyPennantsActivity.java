/*
 * Lets the user send a pennant to a doctor. onCreate reads the doctor's id and name from the
 * intent, shows the user's nickname and loads the gift-phrase options from a string array. Each
 * onResume hides the buy button, shows the send button, starts PaymentCalculator with a
 * PennantsCountListener and requests pennant prices, which PennantPriceCallback receives. The
 * static accessors let those listener, callback and dialog classes read the doctor fields and
 * context, store the prices and change the shown pennant. Sending asks for confirmation through
 * SendPennantConfirmCallback when a doctor is known; otherwise it opens DoctorPennantsListActivity
 * with pennantIndex.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.PennantsBuy;
import com.lidroid.xutils.http.RequestParams;

import java.util.Arrays;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.PaymentCalculator;
import unnamed.PennantPriceAdapter;
import unnamed.PennantPriceCallback;
import unnamed.PennantsCountListener;
import unnamed.SendPennantConfirmCallback;
import unnamed.StringUtils;

public class MyPennantsActivity extends PublicActivity implements
		View.OnClickListener {

	private final String tag = getClass().getSimpleName();
	/**
	 * Sent as the "pennantsId" extra when no doctor is set. It is not assigned in this class, so
	 * it stays 0 unless outside code sets it.
	 */
	public int pennantIndex;
	/**
	 * Defaults to "" so that the StringUtils.isEmpty checks treat a missing extra as no doctor
	 * chosen.
	 */
	private String doctorId = "";
	private String doctorName = "";
	/**
	 * Gift phrases listed by the choice dialog.
	 */
	private List<String> pennantOptions;
	/**
	 * Null until the price callback stores a list through setPennantPrices; the buy branch checks
	 * for null before reading it.
	 */
	private List<CodeName> pennantPrices;

	// Accessors used by the listener and dialog classes
	public static Context getContext(MyPennantsActivity activity) {
		return activity.context;
	}

	/**
	 * Returns its argument unchanged so the caller can use the stored list in the same expression.
	 */
	public static List setPennantPrices(MyPennantsActivity activity, List prices) {
		activity.pennantPrices = prices;
		return prices;
	}

	public static void showPennant(MyPennantsActivity activity, int pennantId) {
		activity.setPennantImage(pennantId);
	}

	public static String getDoctorId(MyPennantsActivity activity) {
		return activity.doctorId;
	}

	public static String getDoctorName(MyPennantsActivity activity) {
		return activity.doctorName;
	}

	public static Context getHostContext(MyPennantsActivity activity) {
		return activity.context;
	}

	public static Context getActivityContext(MyPennantsActivity activity) {
		return activity.context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_my_pennants);
		setTitle(R.string.MyPennantsActivity001);
		// The name extra is read under the key "dcotorName", so a sender must use exactly that
		// spelling or doctorName stays "".
		if (getIntent().getStringExtra("doctorId") != null) {
			doctorId = getIntent().getStringExtra("doctorId");
		}
		if (getIntent().getStringExtra("dcotorName") != null) {
			doctorName = getIntent().getStringExtra("dcotorName");
		}
		findViewById(R.id.send_pennants_tv).setOnClickListener(this);
		findViewById(R.id.choose_pennants_ll).setOnClickListener(this);
		// With no logged-in user or an empty nickname, a fixed resource string is shown instead of
		// the nickname.
		if (AppConstants.getUser() == null
				|| StringUtils
						.isEmpty(AppConstants.getUser().getNickname())) {
			((TextView) findViewById(R.id.user_name_tv)).setText(getResources()
					.getString(R.string.DoctorPennantsPageActivity001));
		} else {
			((TextView) findViewById(R.id.user_name_tv))
					.setText(String.valueOf(AppConstants.getUser()
							.getNickname()));
		}
		pennantOptions = Arrays.asList(context.getResources()
				.getStringArray(R.array.DoctorPennantsPageActivity005));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The button state is reset on each resume, and the pennant count and price are requested
		// again each time.
		findViewById(R.id.buy_pennants_tv).setVisibility(View.GONE);
		findViewById(R.id.send_pennants_tv).setVisibility(View.VISIBLE);
		PaymentCalculator.calculate(this, new PennantsCountListener(this));
		loadPennantPrice();
	}
	private void loadPennantPrice() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "pennantPrice");
		// Posts type=pennantPrice to codeNameV2_getValues.action; PennantPriceCallback handles the
		// reply.
		HttpHelper.requestWithCallback(this, "codeNameV2_getValues.action", params, new PennantPriceCallback(this));
	}
	

	private void showChoiceDialog() {
		new PennantPriceAdapter(this,context,"选择赠语", pennantOptions).show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_pennants_ll:
			showChoiceDialog();
			break;
		case R.id.send_pennants_tv:
			// When this returns true, the tourist prompt has taken over and the tap does nothing
			// more.
			if(ConfirmDialogs.showTouristPromptIfNeeded(context)){
				
			}else{
				if (StringUtils.isEmpty(doctorId) || StringUtils.isEmpty(doctorName)) {
					// With no doctor, the list screen is opened instead, carrying pennantIndex as
					// a string, e.g. 0 becomes "0".
					startActivity(new Intent(context, DoctorPennantsListActivity.class).putExtra("pennantsId", String.valueOf(pennantIndex)));
				} else {
					confirmSend();
				}
		    }
			break;
		case  R.id.buy_pennants_tv:
			if(ConfirmDialogs.showTouristPromptIfNeeded(context)){
				break;
			}else{
			if(pennantPrices!=null){
				// Only the first price entry is used, and its name is parsed as a long. An empty
				// list or a non-numeric name throws here.
				startActivity(new Intent(this,PennantsBuy.class).putExtra("pennantsBuy", Long.parseLong(pennantPrices.get(0).getName())));
			}
		}
		}
		
	}

	@SuppressLint("NewApi")
	private void confirmSend() {
		// The tourist and doctor checks are repeated so that this method stays guarded no matter
		// who calls it.
		if(ConfirmDialogs.showTouristPromptIfNeeded(context)){
			
		}else{
		if (StringUtils.isEmpty(doctorId) || StringUtils.isEmpty(doctorName)) {
			return;
		}
		// The dialog message is the doctor's name placed between two resource strings.
		String strUrl = getResources().getString(
				R.string.DoctorPennantsListActivity001)
				+ doctorName
				+ getResources().getString(
						R.string.DoctorPennantsListActivity002);

		ConfirmDialogs.showConfirm(context, strUrl,
				getResources().getString(R.string.MSGI0001),
				getResources().getString(R.string.MSGI0002),
				new SendPennantConfirmCallback(this));
		}
	}
	/**
	 * 显示锦旗
	 */
	private void setPennantImage(int pennantId) {
		// Ids 1 to 15 map in order to flag_a to flag_o, e.g. 3 shows flag_c. Any other id leaves
		// the image unchanged.
		switch (pennantId) {
		case 1:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_a);
			break;
		case 2:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_b);
			break;
		case 3:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_c);
			break;
		case 4:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_d);
			break;
		case 5:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_e);
			break;
		case 6:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_f);
			break;
		case 7:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_g);
			break;
		case 8:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_h);
			break;
		case 9:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_i);
			break;
		case 10:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_j);
			break;
		case 11:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_k);
			break;
		case 12:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_l);
			break;
		case 13:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_m);
			break;
		case 14:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_n);
			break;
		case 15:
			((ImageView) findViewById(R.id.pennants_image_iv))
					.setImageResource(R.drawable.flag_o);
			break;
		}
	}
}
