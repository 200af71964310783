/*
 * Collects a patient's evaluation of a doctor and posts it to the server as JSON. The evaluation
 * has a star rating, one of three "helpful" options, one of three "service" options and optional
 * suggestion text. onCreate sets up the title and option views, onClick records each option choice
 * and restyles its group, and onRatingChanged turns the stars into userComLevel. The title-bar
 * right button reaches submitPraise, which reads back the highlighted option labels, validates
 * them, and then calls sendPraise to build a Praise and post it with PraiseSubmitCallback. Static
 * accessors let other classes read the suggestion text and view.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PraiseSubmitCallback;
import unnamed.StringUtils;

public class PraiseDoctorActivity extends PublicActivity implements View.OnClickListener,
		RatingBar.OnRatingBarChangeListener {

	private String simpleName = this.getClass().getSimpleName();
	private RatingBar ratingBar;// 星级
	private TextView ratingLabel;// 标签
	private TextView suggestView;// 建议控件
	private TextView doctorTitleView;// 标题
	private String helpText;  // 有帮助选项
	private String serviceText;//服务选项
	private String ratingText;// 星级文本
	private String suggestText;// 建议文本
	/**
	 * Stays 0 until a helpful option is tapped, then holds 1 to 3, matching the approveText slot
	 * of the chosen option; serviceChoice follows the same rule for serviceText01.
	 */
	private int helpChoice; // 选择有帮助选项值
	private int serviceChoice;//选择服务选项值
	/**
	 * Starts at "5" so a form submitted without touching the rating bar is sent as five stars.
	 */
	private String userComLevel="5";// 用户评论级别
	/**
	 * Only slots 1 to 3 are assigned, so a slot's index equals the choice value stored for it;
	 * slot 0 stays null, and every loop over these arrays starts at 1.
	 */
	private TextView[] approveText = new TextView[4];
	private TextView[] serviceText01 = new TextView[4];
	public static int REQUEST_CODE=813;
	/** The same request code under the name the public-number chat uses. */
	public static int PraiseDoctorActivity_ID = REQUEST_CODE;

	/**
	 * suggestText is set only by readSuggestText during sendPraise, so this returns null before
	 * the first submit attempt.
	 */
	public static String getSuggestText(PraiseDoctorActivity activity) {
		return activity.suggestText;
	}

	public static TextView getSuggestView(PraiseDoctorActivity activity) {
		return activity.suggestView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_praise_doctor);
		initTitleBar();
		initViews();
	}

	/**
	 * The title_bar_right case in onClick is what submits the form.
	 */
	public void initTitleBar() {
		setTitle(R.string.EvaluationDoctors001);
		setRightButton(R.string.EvaluationDoctors002, this);
		doctorTitleView = (TextView) findViewById(R.id.doctor_praise_tv1);
		// buildTitleText declares Exception, so a failure here shows a toast and leaves the title
		// view empty instead of ending the activity.
		try {
			doctorTitleView.setText(buildTitleText());
		} catch (Exception e) {
			showShortToast(R.string.MSGE4015);
			e.printStackTrace();
		}
	}

	/**
	 * Joins two string resources with no separator.
	 */
	private String buildTitleText() throws Exception {
		String replyName=getString(R.string.EvaluationDoctors003);
		String ec=getString(R.string.EvaluationDoctors004);
		String titleText = replyName+ec;
		return titleText;
	}

	/**
	 * Must run after initTitleBar, because doctorTitleView is only assigned there and is used at
	 * the end of this method.
	 */
	public void initViews() {
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		ratingBar.setOnRatingBarChangeListener(this);
		ratingLabel = (TextView) findViewById(R.id.doctor_praise_tv6);
		suggestView = (TextView) findViewById(R.id.edt_praise_suggest_describe);
		// 有帮助
		approveText[1] = (TextView) findViewById(R.id.approve_textView1);
		approveText[1].setOnClickListener(this);
		approveText[2] = (TextView) findViewById(R.id.approve_textView2);
		approveText[2].setOnClickListener(this);
		approveText[3] = (TextView) findViewById(R.id.approve_textView3);
		approveText[3].setOnClickListener(this);
		// 服务
		serviceText01[1] = (TextView) findViewById(R.id.approve_textView01);
		serviceText01[1].setOnClickListener(this);
		serviceText01[2] = (TextView) findViewById(R.id.approve_textView02);
		serviceText01[2].setOnClickListener(this);
		serviceText01[3] = (TextView) findViewById(R.id.approve_textView03);
		serviceText01[3].setOnClickListener(this);
		// Moves focus off the suggestion field onto the title view, so the screen does not open
		// with the field focused.
		suggestView.clearFocus();
		doctorTitleView.setFocusable(true);
		doctorTitleView.setFocusableInTouchMode(true);
		doctorTitleView.requestFocus();
	}

	@Override
	public void onClick(View v) {
		Drawable drawable = null;
		// Each option case stores the choice and restyles all three options in its group: the
		// chosen one gets an "_on" drawable and red text, the other two get "_off" drawables and
		// grey text. The red text colour is the state that submitPraise reads back later.
		switch (v.getId()) {
		case R.id.title_bar_right:
			submitPraise();
			break;
		case R.id.approve_textView1:
			helpChoice = 1;
			 drawable = getResources().getDrawable(R.drawable.praise_nogood_on);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so each drawable
			// is sized to its minimum width and height first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[1].setCompoundDrawables(drawable, null, null, null);
			approveText[1].setTextColor(getResources(). getColor(R.color.bg_color_red_more));

			drawable = getResources().getDrawable(R.drawable.praise_general_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[2].setCompoundDrawables(drawable, null, null, null);
			approveText[2].setTextColor(getResources(). getColor(R.color.text_color_cccccc));

			drawable = getResources().getDrawable(R.drawable.praise_good_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[3].setCompoundDrawables(drawable, null, null, null);
			approveText[3].setTextColor(getResources(). getColor(R.color.text_color_cccccc));
			break;
		case R.id.approve_textView2:
			helpChoice = 2;
			drawable = getResources().getDrawable(R.drawable.praise_general_on);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[2].setCompoundDrawables(drawable, null, null, null);
			approveText[2].setTextColor(getResources(). getColor(R.color.bg_color_red_more));

			drawable = getResources().getDrawable(R.drawable.praise_nogood_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[1].setCompoundDrawables(drawable, null, null, null);
			approveText[1].setTextColor(getResources(). getColor(R.color.text_color_cccccc));

			drawable = getResources().getDrawable(R.drawable.praise_good_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[3].setCompoundDrawables(drawable, null, null, null);
			approveText[3].setTextColor(getResources(). getColor(R.color.text_color_cccccc));
			break;
		case R.id.approve_textView3:
			helpChoice = 3;
			drawable = getResources().getDrawable(R.drawable.praise_good_on);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[3].setCompoundDrawables(drawable, null, null, null);
			approveText[3].setTextColor(getResources(). getColor(R.color.bg_color_red_more));

			drawable = getResources().getDrawable(R.drawable.praise_general_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[2].setCompoundDrawables(drawable, null, null, null);
			approveText[2].setTextColor(getResources(). getColor(R.color.text_color_cccccc));

			drawable = getResources().getDrawable(R.drawable.praise_nogood_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			approveText[1].setCompoundDrawables(drawable, null, null, null);
			approveText[1].setTextColor(getResources(). getColor(R.color.text_color_cccccc));
			break;
		// The service group mirrors the helpful group, using serviceText01 and serviceChoice.
		case R.id.approve_textView01:
			serviceChoice=1;
			 drawable = getResources().getDrawable(R.drawable.praise_nogood_on);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[1].setCompoundDrawables(drawable, null, null, null);
			serviceText01[1].setTextColor(getResources(). getColor(R.color.bg_color_red_more));

			drawable = getResources().getDrawable(R.drawable.praise_general_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[2].setCompoundDrawables(drawable, null, null, null);
			serviceText01[2].setTextColor(getResources(). getColor(R.color.text_color_cccccc));

			drawable = getResources().getDrawable(R.drawable.praise_good_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[3].setCompoundDrawables(drawable, null, null, null);
			serviceText01[3].setTextColor(getResources(). getColor(R.color.text_color_cccccc));
			break;
		case R.id.approve_textView02:
			serviceChoice=2;
			drawable = getResources().getDrawable(R.drawable.praise_general_on);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[2].setCompoundDrawables(drawable, null, null, null);
			serviceText01[2].setTextColor(getResources(). getColor(R.color.bg_color_red_more));

			drawable = getResources().getDrawable(R.drawable.praise_nogood_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[1].setCompoundDrawables(drawable, null, null, null);
			serviceText01[1].setTextColor(getResources(). getColor(R.color.text_color_cccccc));

			drawable = getResources().getDrawable(R.drawable.praise_good_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[3].setCompoundDrawables(drawable, null, null, null);
			serviceText01[3].setTextColor(getResources(). getColor(R.color.text_color_cccccc));
			break;
		case R.id.approve_textView03:
			serviceChoice=3;
			drawable = getResources().getDrawable(R.drawable.praise_good_on);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[3].setCompoundDrawables(drawable, null, null, null);
			serviceText01[3].setTextColor(getResources(). getColor(R.color.bg_color_red_more));

			drawable = getResources().getDrawable(R.drawable.praise_general_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[2].setCompoundDrawables(drawable, null, null, null);
			serviceText01[2].setTextColor(getResources(). getColor(R.color.text_color_cccccc));

			drawable = getResources().getDrawable(R.drawable.praise_nogood_off);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			serviceText01[1].setCompoundDrawables(drawable, null, null, null);
			serviceText01[1].setTextColor(getResources(). getColor(R.color.text_color_cccccc));
			break;
		default:
			break;
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Floors the rating and raises anything below 1 to 1. For example, 3.5 becomes 3 and 0
		// becomes 1; case 1 also resets the bar to 1 so at least one star stays shown.
		int score = (int) Math.max(Math.floor(rating), 1);
		switch (score) {
		case 1:
			ratingLabel.setText(R.string.EvaluationDoctors006);
			userComLevel = "1";
			ratingBar.setRating(1);
			break;
		case 2:
			ratingLabel.setText(R.string.EvaluationDoctors007);
			userComLevel = "2";
			break;
		case 3:
			ratingLabel.setText(R.string.EvaluationDoctors008);
			userComLevel = "3";
			break;
		case 4:
			ratingLabel.setText(R.string.EvaluationDoctors009);
			userComLevel = "4";
			break;
		case 5:
			ratingLabel.setText(R.string.EvaluationDoctors020);
			userComLevel = "5";
			break;
		}
	}

	/**
	 * Finds the selected option in each group by its text colour: the label whose colour, as a hex
	 * string, equals bg_color_red_more. If no label in a group is highlighted, its text field
	 * keeps its earlier value, which is null until an option has been chosen.
	 */
	public void submitPraise() {
		for (int i = 1; i < 4; i++) {
			if (Integer.toHexString(approveText[i].getCurrentTextColor()).equals(
					Integer.toHexString( getResources(). getColor(R.color.bg_color_red_more)))) {
				helpText = String.valueOf(approveText[i].getText());
				break;
			}
		}
		for (int i = 1; i < 4; i++) {
			if (Integer.toHexString(serviceText01[i].getCurrentTextColor()).equals(
					Integer.toHexString(getResources(). getColor(R.color.bg_color_red_more)))) {
				serviceText = String.valueOf(serviceText01[i].getText());
				break;
			}
		}

		// A missing or non-numeric payrecordId or doctorId extra throws inside sendPraise and ends
		// here as a toast, so nothing is posted.
		if(isFormValid()){
			try {
				sendPraise();
			} catch (Exception e) {
				showShortToast(R.string.MSGE0014);
				e.printStackTrace();
			}
		}else{
			showShortToast(R.string.MSGE0019);
		}
	}
	/**
	 * Also refreshes ratingText from the rating label; the form passes only when
	 * StringUtils.hasValue accepts both helpText and serviceText.
	 */
	public boolean isFormValid(){
		ratingText = ratingLabel.getText().toString();
		if (!StringUtils.hasValue(helpText, "") || !StringUtils.hasValue(serviceText, "") || ratingText.equals(R.string.EvaluationDoctors009) ) {
			return false;
		}else{
			return true;
		}
	}
	/**
	 * Reads the record and doctor ids from the launching intent and sends the numeric option
	 * choices, not the label texts. The Praise is serialised with Gson into the praiseJson body
	 * parameter and posted to praise_writeWithTopicClose.action.
	 */
	public void sendPraise() throws Exception {
		
		//获取问答记录id
		String  payrecordIdText = getIntent().getStringExtra("payrecordId").toString();
		//获取医生id
		String  doctorIdText = getIntent().getStringExtra("doctorId").toString();
		
		RequestParams params = new RequestParams();
		Praise praise =new Praise();
		praise.setContent( readSuggestText() );
		praise.setUserCom( userComLevel );
		praise.setHelp( helpChoice );
		praise.setDoctorService(serviceChoice);
		praise.setPayrecordId(Long.parseLong(payrecordIdText));
		praise.setDoctorId(Long.parseLong(doctorIdText));
		params.addBodyParameter("praiseJson", GsonUtil.createDefaultGson().toJson(praise));
		HttpHelper("praise_writeWithTopicClose.action", params);
	}
	/**
	 * An empty suggestion is replaced by the EvaluationDoctors021 text in the request, while
	 * suggestText keeps the raw, possibly empty, input.
	 */
	private String readSuggestText(){
		suggestText=suggestView.getText().toString();
		if (StringUtils.isEmpty( suggestText  )) {
			return (String) getText(R.string.EvaluationDoctors021);
		}
		return suggestText;
	}

	/**
	 * Shares its name with the imported HttpHelper class; the HttpHelper.requestWithCallback call
	 * inside resolves to that class, not to this method.
	 */
	private void HttpHelper(String suburl, RequestParams params) {
		HttpHelper.requestWithCallback(this, suburl, params, new PraiseSubmitCallback(this));
	}



}
