/*
 * Shows the clinic page of the doctor held in AppConstants.getDoctor(): name, title, hospital,
 * pennant count, statistics, a praise list and three paid services (private doctor, image-text
 * consultation, phone consultation). onCreate binds the views and calls fillDoctorInfo.
 * fillDoctorInfo writes each field and derives each service's price text and click behaviour from
 * its open-status code. It ends by appending any new entries of AppConstants.praiseList to the
 * praise list. onResume sets the follow button and, on every resume after the first, reloads the
 * clinic through DoctorClinicLoader. Public static wrappers expose private fields and methods to
 * code outside the class.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddAttentionCallback;
import unnamed.AppConstants;
import unnamed.CancelAttentionCallback;
import unnamed.ChatStartClickListener;
import unnamed.ClinicLoadCallback;
import unnamed.ClinicLoadTask;
import unnamed.ClinicRecordItemClickListener;
import unnamed.ConfirmDialogs;
import unnamed.ContactHelper;
import unnamed.DoctorClinicInfoCallback;
import unnamed.DoctorClinicLoader;
import unnamed.DoctorInviteTask;
import unnamed.GraphicConsultClickListener;
import unnamed.HttpHelper;
import unnamed.MorePraiseClickListener;
import unnamed.PhotoPicker;
import unnamed.PhoneConsultClickListener;
import unnamed.PrivateDoctorClickListener;
import unnamed.StringUtils;
import unnamed.UiMessages;

public class DoctorClinicInformationActivity extends PublicActivity implements
		View.OnClickListener, XListView.ListRefreshListener {

	/**
	 * Replaced by a new adapter on every updatePraiseAdapter call, always over at most three rows.
	 */
	private SimpleAdapter praiseAdapter;

	private XListView praiseListView;
	/**
	 * Inflated once in onCreate; attached to the praise list only while there are more than three
	 * praise entries.
	 */
	private RelativeLayout moreFootView;

	private CircleImageView doctorImage;
	private TextView doctorName;
	private TextView profession;
	private TextView hospitalName;
	private TextView attentionButton;
	private TextView outpatientsNum;
	private TextView attestationInfo;
	private TextView personPriceView;
	private TextView personNumView;
	private TextView imageTextPriceView;
	private TextView imageTextNumView;
	private TextView phonePriceView;
	private TextView phoneNumView;
	private TextView patientNum;

	/**
	 * First comma-separated field of the doctor's reserve string; it is passed on to
	 * DoctorPennantsPageActivity when the pennant row is clicked.
	 */
	private String pennantsNum;

	private final String collectAction = "user_doctorCollection.action";// 收藏医生
	private final String cancelAction = "user_doctorCancel.action";// 取消收藏医生
	/**
	 * Simple class name, used as the log tag.
	 */
	private final String tag = getClass().getSimpleName();
	/**
	 * 当前页
	 */
	private int pageNum = 1;
	/**
	 * 每页显示条数
	 */
	private int pageSize = 1;

	/**
	 * One row map per Praise already converted. Its size is the index from which
	 * updatePraiseAdapter resumes reading AppConstants.praiseList, so it must grow only in step
	 * with that list.
	 */
	private List<Map<String, Object>> praiseMaps = new ArrayList<Map<String, Object>>();

	/**
	 * Set in onCreate so that the onResume which follows it skips the reload, because onCreate has
	 * just drawn the page.
	 */
	private boolean firstLoad = false;

	private RelativeLayout personDoctorBlock;

	private RelativeLayout imageTextBlock;

	private RelativeLayout phoneConsultBlock;

	/**
	 * Kept as a Long; a null fan count is replaced by 0L before display.
	 */
	private Long fanNum;

	public static int getPageSize(DoctorClinicInformationActivity activity) {
		return activity.pageSize;
	}

	public static XListView getPraiseListView(DoctorClinicInformationActivity activity) {
		return activity.praiseListView;
	}

	public static void refreshPraiseList(DoctorClinicInformationActivity activity) {
		activity.updatePraiseAdapter();
	}

	public static void showInviteDialogFor(DoctorClinicInformationActivity activity, String inviteType, String inviteMsg) {
		activity.showInviteDialog(inviteType, inviteMsg);
	}

	public static void toggleAttentionFor(DoctorClinicInformationActivity activity) {
		activity.toggleAttention();
	}

	/**
	 * Redraws the page from AppConstants.getDoctor() after the doctor was loaded again, including
	 * the follow button.
	 */
	public static void refreshDoctorInfo(DoctorClinicInformationActivity activity) {
		// getMydoctor() is a Boolean here, so the button is only restyled when both the doctor and
		// that flag are non-null. The rest of the page is still refilled.
		if (AppConstants.getDoctor() != null && AppConstants.getDoctor().getMydoctor() != null) {
			if (AppConstants.getDoctor().getMydoctor()) {
				activity.attentionButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.doctor_clinic_three_btn_background));
				activity.attentionButton.setTextColor(activity.getResources().getColor(R.color.textcolor0db09b));
				activity.attentionButton.setText("取消关注");
			} else {
				activity.attentionButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.freeclinics_submit_click_off));
				activity.attentionButton.setTextColor(activity.getResources().getColor(R.color.TextColorWhite));
				activity.attentionButton.setText("+关注");
			}
		}
		// Any exception while refilling is logged with the tag instead of escaping to the caller.
		try {
			activity.fillDoctorInfo();
		} catch (Exception e) {
			Log.e(activity.tag, "医生诊所刷新错误", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_qa_doctor_clinic_information);

		// 滚动视图定位到最上方
		ScrollView scrollView = (ScrollView) this
				.findViewById(R.id.doctor_clinic_sv);
		// Scrolls the page to near its top on open.
		scrollView.smoothScrollTo(0, 20);

		// Also resets paging, so a recreated activity starts praise loading from page 1 again.
		firstLoad = true;
		pageNum = 1;
		doctorImage = (CircleImageView) this
				.findViewById(R.id.three_doctor_img);
		doctorName = (TextView) this.findViewById(R.id.three_doctor_name);
		attestationInfo = (TextView) this.findViewById(R.id.doctor_attestation_info);
		attestationInfo.setOnClickListener(this);
		profession = (TextView) this.findViewById(R.id.three_profession);
		hospitalName = (TextView) this.findViewById(R.id.hospital_name);
		attentionButton = (TextView) this.findViewById(R.id.attention);
		outpatientsNum = (TextView) this
				.findViewById(R.id.doctorclinics_outpatients);
		// init morepreaise footer
		moreFootView = (RelativeLayout) RelativeLayout.inflate(context,
				R.layout.morepraise_footview, null);
		moreFootView.setOnClickListener(this);

		attentionButton.setOnClickListener(this);

		personPriceView = (TextView) this
				.findViewById(R.id.three_person_doctor_price);
		personNumView = (TextView) this
				.findViewById(R.id.three_person_doctor_num);
		imageTextPriceView = (TextView) this
				.findViewById(R.id.three_imagetext_price);
		imageTextNumView = (TextView) this
				.findViewById(R.id.three_imagetext_num);
		phonePriceView = (TextView) this.findViewById(R.id.three_phone_price);
		phoneNumView = (TextView) this.findViewById(R.id.three_phone_num);

		this.findViewById(R.id.parise_doctor_list_rl)
				.setOnClickListener(this);
		// 锦旗点击事件
		this.findViewById(R.id.pennants_num_ll).setOnClickListener(this);

		praiseListView = (XListView) this.findViewById(R.id.one_doctor_praise);
		praiseListView.setXListViewListener(this);
		// Both pull gestures start disabled on the praise list.
		praiseListView.setPullLoadEnable(false);
		praiseListView.setPullRefreshEnable(false);

		// The title is the doctor's name plus a resource suffix. Any exception here, for example
		// from a missing doctor, is logged and the page stays open with whatever was filled so
		// far.
		try {
			String titleName = AppConstants.getDoctor().getName()
					+ this.getResources().getString(
							R.string.DoctorClinicInformationActivity015);
			this.setTitleText(titleName); // 当前医生名称
			PhotoPicker.display(doctorImage, AppConstants.getDoctor().getIconUrl());

			fillDoctorInfo();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(tag, "医生诊所初始化错误");
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Without a doctor or a follow flag, only a toast is shown and the method returns before
		// the reload below.
		if (AppConstants.getDoctor() == null
				|| AppConstants.getDoctor().getMydoctor() == null) {
			showShortToast(R.string.DoctorClinicInformationActivity025);
			return;
		} else {
			// assign attention button to above judge value
			if (AppConstants.getDoctor().getMydoctor()) {
				this.attentionButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.doctor_clinic_three_btn_background));
				attentionButton.setTextColor(this.getResources().getColor(R.color.textcolor0db09b));
				attentionButton.setText("取消关注");
			} else {
				this.attentionButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.freeclinics_submit_click_off));
				attentionButton.setTextColor(this.getResources().getColor(R.color.TextColorWhite));
				attentionButton.setText("+关注");
			}
		}

		// The first resume after onCreate only clears the flag. Later resumes, such as returning
		// from a purchase screen, reload the clinic for the same doctor id.
		if (firstLoad) {
			firstLoad = false;
		} else {
			DoctorClinicLoader.loadClinics(context, String.valueOf(AppConstants
					.getDoctor().getId()), false, new ClinicLoadCallback(this));
		}
	}

	/**
	 * Posts doctorId, pageNum and pageSize to the praise endpoint; DoctorClinicInfoCallback
	 * handles the response.
	 */
	private void loadPraiseList() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("doctorId", String.valueOf(AppConstants
				.getDoctor().getId()));
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		HttpHelper.requestWithCallback(this, "praise_readByDoctorId.action",
				params, new DoctorClinicInfoCallback(this));
	}

	/**
	 * Only update new items in list, original items not repeat search(from
	 * server) and do not remove view
	 */
	private void updatePraiseAdapter() {

		// Appends rows only for praise entries not yet converted and then shows the first three.
		// For example, with 2 rows already built and 5 entries in AppConstants.praiseList, only
		// indexes 2, 3 and 4 are converted. The list then shows rows 0 to 2 and gains the "more"
		// footer.
		String starStr = null;
		Map<String, Object> temp = null;
		List<Map<String, Object>> mapsFor3 = null;
		// load New added config to Adapter
		for (int i = praiseMaps.size(); i < AppConstants.praiseList.size(); i++) {
			Praise config = AppConstants.praiseList.get(i);

			temp = new HashMap<String, Object>();
			temp.put("userQuestion", config.getReplyContent());
			temp.put("phonenumber", StringUtils.isEmpty(
					config.getPhonenum()) ? config.getDescription() : config
					.getPhonenum());
			temp.put("userPraise", config.getContent());
			temp.put("payrecordId", config.getPayrecordId());
			// evaluate start
			starStr = String.valueOf(config.getUserCom());
			if (starStr.equals("1"))
				temp.put("star", R.drawable.star_user_appraise1);
			else if (starStr.equals("2"))
				temp.put("star", R.drawable.star_user_appraise2);
			else if (starStr.equals("3"))
				temp.put("star", R.drawable.star_user_appraise3);
			else if (starStr.equals("4"))
				temp.put("star", R.drawable.star_user_appraise4);
			else if (starStr.equals("5"))
				temp.put("star", R.drawable.star_user_appraise5);
			else
				temp.put("star", R.drawable.star_user_appraise3);
			// evaluate end
			praiseMaps.add(temp);

		}
		onListUpdated();

		// Copies at most the first three rows, whatever the total.
		mapsFor3 = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < praiseMaps.size(); i++) {
			if (i < 3) {
				temp = praiseMaps.get(i);
				mapsFor3.add(temp);
			}
		}

		// The footer appears when there are 4 or more rows and is removed again at 3 or fewer.
		if (praiseMaps.size() > 3)
			addFooterOnce(praiseListView, moreFootView);
		else
			removeFooterIfPresent(praiseListView, moreFootView);

		// The key order matches the view id order: phone, question, stars, praise text, pay record
		// id.
		praiseAdapter = new SimpleAdapter(this.getApplicationContext(),
				mapsFor3, R.layout.question_doctor_oneinformation_view,
				new String[] { "phonenumber", "userQuestion", "star",
						"userPraise", "payrecordId" }, new int[] {
						R.id.one_phone_num, R.id.one_question, R.id.one_star,
						R.id.one_praise, R.id.payrecord_id_tv });
		praiseListView.setAdapter(praiseAdapter);
		// The item listener is set again each time along with the new adapter.
		praiseListView.setOnItemClickListener(new ClinicRecordItemClickListener(
				this));

	}

	/**
	 * Repeated add list footer view will occur error, call this method to avoid
	 * that.
	 * 
	 * @param listView
	 *            add to
	 * @param footerView
	 *            view add into list
	 */
	private void addFooterOnce(ListView listView, View footerView) {
		// A view tag keyed by a resource id serves as the "footer attached" flag.
		// removeFooterIfPresent clears that flag, so add and remove must both go through these two
		// methods to stay in step.
		if (listView.getTag(R.id.activity_ask_doctor_et_content) == null) {
			listView.addFooterView(footerView);
			listView.setTag(R.id.activity_ask_doctor_et_content, footerView);
		}
	}

	/**
	 * Removes the footer only when the tag flag says it was added, then clears the flag.
	 */
	private void removeFooterIfPresent(ListView listView, View footerView) {
		if (listView.getTag(R.id.activity_ask_doctor_et_content) != null) {
			listView.removeFooterView(footerView);
			listView.setTag(R.id.activity_ask_doctor_et_content, null);
		}
	}

	/**
	 * Names are cut to 24, 30 and 50 characters with "..." appended.
	 */
	private void fillDoctorInfo() {

		doctorName.setText(StringUtils.ellipsize(AppConstants.getDoctor()
				.getName(), 24, "..."));
		profession.setText(StringUtils.ellipsize(AppConstants.getDoctor()
				.getProfession(), 30, "..."));
		hospitalName.setText(StringUtils.ellipsize(AppConstants.getDoctor()
				.getHospital(), 50, "..."));

		Log.i("" + String.valueOf(context.getClass()), AppConstants.getDoctor()
				.toString());

		// The pennant label is updated only when the first reserve field is non-empty and is not
		// the text "null". Otherwise the layout's existing text stays.
		pennantsNum = AppConstants.getDoctor().getReserve().split(",")[0];
		if (!StringUtils.isEmpty(pennantsNum) && !pennantsNum.equals("null")) {
			TextView pennants_tv= (TextView) this
					.findViewById(R.id.doc_clinic_pennants_tv);
			pennants_tv.setText(pennantsNum);
		}
		
			
		String recommendExponent = String.valueOf(AppConstants.getDoctor()
				.getRecommendExponent());
		String serviceWill = String.valueOf(AppConstants.getDoctor()
				.getServiceWill());
		this.fanNum = AppConstants.getDoctor().getFan();
		String serviceLevel = String.valueOf(AppConstants.getDoctor()
				.getServiceLevel());

		// String.valueOf turns a null statistic into the text "null". Each statistic is passed to
		// StringUtils.hasValue alongside "null", and "0" is shown when hasValue returns false.
		String outpatientsNumStr = String.valueOf(AppConstants.getDoctor()
				.getOutpatients());
		outpatientsNumStr = StringUtils.hasValue(outpatientsNumStr,
				"null") ? outpatientsNumStr : "0";
		recommendExponent = StringUtils.hasValue(recommendExponent,
				"null") ? recommendExponent : "0";
		serviceWill = StringUtils.hasValue(serviceWill, "null") ? serviceWill : "0";
		fanNum = fanNum == null ? 0L : fanNum;
		serviceLevel = StringUtils.hasValue(serviceLevel, "null") ? serviceLevel : "0";
		outpatientsNum.setText(outpatientsNumStr);
		((TextView)findViewById(R.id.tuijian_number)).setText(recommendExponent);
		((TextView)findViewById(R.id.fuwu_number)).setText(serviceWill);
		patientNum = ((TextView)findViewById(R.id.patient_num));
		patientNum.setText(fanNum + "");
		((TextView)findViewById(R.id.yishu_number)).setText(serviceLevel);

		// free/payed
		personPriceView.setText(formatPriceText(AppConstants
				.getDoctor().getSelfDoctorServiceOpen(), AppConstants
				.getDoctor().getSelfDoctorPrice(), "未开通", this
				.getResources().getString(
						R.string.DoctorClinicInformationActivity017),
				"priceType", "selfType"));
		personNumView.setText(formatPriceText(AppConstants
				.getDoctor().getSelfDoctorServiceOpen(), AppConstants
				.getDoctor().getSelfDoctorBuyNum(), "0", "", "numType",
				"selfType")
				+ this.getResources().getString(
						R.string.DoctorClinicInformationActivity016));
		String imageTextPrice=formatPriceText(AppConstants
				.getDoctor().getImageTextServiceOpen(), AppConstants
				.getDoctor().getImageTextPrice(), "未开通", this
				.getResources().getString(
						R.string.DoctorClinicInformationActivity017),
				"priceType", "textType");
		imageTextPriceView.setText(imageTextPrice);
		imageTextNumView.setText(formatPriceText(AppConstants
				.getDoctor().getImageTextServiceOpen(), AppConstants
				.getDoctor().getImageTextBuyNum(), "0", "", "numType",
				"textType")
				+ this.getResources().getString(
						R.string.DoctorClinicInformationActivity016));
		phonePriceView.setText(formatPriceText(AppConstants
				.getDoctor().getPhoneConsultServiceOpen(), AppConstants
				.getDoctor().getPhoneConsultPrice(), "未开通", this
				.getResources().getString(
						R.string.DoctorClinicInformationActivity017),
				"priceType", "phoneType"));
		phoneNumView.setText(formatPriceText(AppConstants
				.getDoctor().getPhoneConsultServiceOpen(), AppConstants
				.getDoctor().getPhoneConsultBuyNum(), "0", "", "numType",
				"phoneType")
				+ this.getResources().getString(
						R.string.DoctorClinicInformationActivity016));

		// 赞----
		this.updatePraiseAdapter();
	}

	/**
	 * 根据服务开通状态生成价格或购买人数文本<br/>
	 * 
	 * @param serviceOpen
	 *            服务开通状态，"0"代表未开通
	 * @param price
	 *            价格或购买人数
	 * @param title
	 *            无数值时显示的文本
	 * @param priceType
	 *            数值前的文本
	 * @param numberType
	 *            "priceType" 价格，"numType" 人数
	 * @param serviceType
	 *            "selfType" 私人医生，"textType" 图文，"phoneType" 电话
	 */
	private String formatPriceText(String serviceOpen, Long price, String title,
			String priceType, String numberType, String serviceType) {

		// Dispatches on the service type; an unknown type just joins the prefix and price, and
		// that throws if the price is null.
		String string = null;
		if (serviceType.equals("selfType"))
			string = formatSelfPrice(serviceOpen, price, title, priceType,
					numberType, serviceType);
		else if (serviceType.equals("textType"))
			string = formatImageTextPrice(serviceOpen, price, title, priceType,
					numberType, serviceType);
		else if (serviceType.equals("phoneType"))
			string = formatPhonePrice(serviceOpen, price, title, priceType,
					numberType, serviceType);
		else
			string = priceType + price.toString();

		return string;

	}

	private String formatSelfPrice(String serviceOpen, Long price,
			String title, String priceType, String numberType,
			String serviceType) {
		// In price mode, status "0" or a missing price shows the title and makes the block open
		// the private-doctor invitation listener. Status "1" routes block clicks to onClick and
		// shows prefix plus price. "2" and "3" show fixed resource texts without changing the
		// listener.
		if (numberType.equals("priceType")) {
			if ("0".equals(serviceOpen) || price == null) {
				personDoctorBlock = (RelativeLayout) this
						.findViewById(R.id.person_doctor_block);
				personDoctorBlock.setOnClickListener(personBlockListener);
				return title;
			}
			if ("1".equals(serviceOpen))// 已开通
			{
				personDoctorBlock = (RelativeLayout) this
						.findViewById(R.id.person_doctor_block);
				personDoctorBlock.setOnClickListener(this);
			}

			if ("2".equals(serviceOpen))
				return getString(R.string.DoctorClinicInformationActivity020);

			if ("3".equals(serviceOpen))
				return getString(R.string.DoctorClinicInformationActivity021);

		} else if (price == null) {
			return title;
		}
		return priceType + price.toString();
	}

	private String formatImageTextPrice(String serviceOpen, Long price,
			String title, String priceType, String numberType,
			String serviceType) {
		String string;

		// Status mapping for image-text consultation. "0" or a null price shows "not opened" with
		// the free-consult listener. "1" shows the price and routes clicks to onClick. "2" shows a
		// resource text with the chat listener. "3" strikes through the price, reveals the free
		// badge and uses the chat listener.
		if (numberType.equals("priceType")) {
			imageTextBlock = (RelativeLayout) this
					.findViewById(R.id.imgtext_consult_block);

			if ("0".equals(serviceOpen) || price == null) {// 未开通
				string = title;
				imageTextBlock.setOnClickListener(imageTextFreeListener);
			} else if ("1".equals(serviceOpen)) {// 已开通
				string = priceType + price;
				imageTextBlock.setOnClickListener(this);
			} else if ("2".equals(serviceOpen)) {
				string = getString(R.string.DoctorClinicInformationActivity020);
				imageTextBlock.setOnClickListener(imageTextListener);
			} else if ("3".equals(serviceOpen)) {// 划掉原价并显示免费标识
				// In the "3" case the struck-through figure is read directly from the doctor's
				// image-text price.
				string = priceType + AppConstants.getDoctor().getImageTextPrice();
				imageTextPriceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				findViewById(R.id.three_imagetext_free).setVisibility(
						View.VISIBLE);
				imageTextBlock.setOnClickListener(imageTextListener);
			} else {
				string = priceType + price.toString();
			}

		} else if (price == null) {
			string = title;
		} else {
			string = priceType + price.toString();
		}
		return string;
	}

	private String formatPhonePrice(String serviceOpen, Long price,
			String title, String priceType, String numberType,
			String serviceType) {
		String string;

		// Phone status mapping. Only "0" selects the "not opened" title, with the phone invitation
		// listener; a null price is not checked here. "1" and "2" route clicks to onClick. "3"
		// strikes through the price, shows the free badge and uses phoneFreeListener.
		if (numberType.equals("priceType")) {
			phoneConsultBlock = (RelativeLayout) this
					.findViewById(R.id.phone_consult_block);
			if ("0".equals(serviceOpen)) {// 未开通
				string = title;
				phoneConsultBlock.setOnClickListener(phoneBlockListener);
			} else if ("1".equals(serviceOpen)) {// 已开通
				string = priceType + price;
				phoneConsultBlock.setOnClickListener(this);
			} else if ("2".equals(serviceOpen)) {
				string = getString(R.string.DoctorClinicInformationActivity020);
				phoneConsultBlock.setOnClickListener(this);
			} else if ("3".equals(serviceOpen)) {// 划掉原价并显示免费标识
				// In the "3" case the text always uses the resource prefix and the doctor's phone
				// price, not the arguments.
				string = getString(R.string.DoctorClinicInformationActivity017)
						+ AppConstants.getDoctor().getPhoneConsultPrice();
				phonePriceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				findViewById(R.id.three_phone_free).setVisibility(View.VISIBLE);
				phoneConsultBlock.setOnClickListener(phoneFreeListener);
			} else {
				string = priceType + price.toString();
			}

		} else if (price == null) {
			string = title;
		} else {
			string = priceType + price.toString();
		}
		return string;
	}
	/**
	 *  text/photo/phone/personal doctor invitation click listener **
	 */
	
	View.OnClickListener personBlockListener = new PrivateDoctorClickListener(this);
	/**
	 * This and the neighbouring listener fields are initialised when the activity is constructed,
	 * before onCreate, so they exist by the time fillDoctorInfo assigns them to the service
	 * blocks.
	 */
	View.OnClickListener phoneBlockListener = new PhoneConsultClickListener(this);
	View.OnClickListener imageTextFreeListener  = new GraphicConsultClickListener(this);
	View.OnClickListener imageTextListener  = new ChatStartClickListener(this);
	View.OnClickListener phoneFreeListener = new MorePraiseClickListener(this);

	/**
	 * Shows a confirm dialog with the invite message; DoctorInviteTask receives the current doctor
	 * id and the invite type.
	 */
	private void showInviteDialog(String inviteType, String inviteMsg) {
		String doctorId = String.valueOf(AppConstants.getDoctor().getId());
		ConfirmDialogs.showMenuConfirm(this, "邀请开通", inviteMsg, "确定", "取消",
				new DoctorInviteTask(this, doctorId, inviteType));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doctor_attestation_info:
			Intent intent3 = new Intent(DoctorClinicInformationActivity.this,
					DoctorAtestationInfoActivity.class);
			startActivity(intent3);
			break;
		case R.id.pennants_num_ll:
			Intent intent = new Intent(context,
					DoctorPennantsPageActivity.class);
			intent.putExtra("pennantsNum", pennantsNum);
			startActivity(intent);
			break;
		// Clicks are first checked by showTouristPromptIfNeeded, and nothing else happens when it
		// returns true. Following is sent at once, but unfollowing first asks for confirmation
		// through ClinicLoadTask.
		case R.id.attention:
			if (!ConfirmDialogs.showTouristPromptIfNeeded(context)){
				if (!AppConstants.getDoctor().getMydoctor())
					toggleAttention();
				else
					ConfirmDialogs.showConfirm(this, "是否确认取消关注当前医生?",
							"确定", "取消", new ClinicLoadTask(this));
			}
			break;
		case R.id.imgtext_consult_block:{//图文咨询
			// Free image-text is detected by the price's text being "0"; a null price becomes
			// "null" and takes the purchase path. The free path restarts through MyApplication
			// with ChatActivity and the doctor id under "doctorId4Free".
			if(String.valueOf(AppConstants.getDoctor().getImageTextPrice()).equals("0")){
				MyApplication.getInstance().restartWithIntent(
						new Intent(context, ChatActivity.class).putExtra(
								"doctorId4Free",
								String.valueOf(AppConstants.getDoctor().getId()))
								.putExtra("BACK_TO_HOME", "true"));
			}else{
				if (!ConfirmDialogs.showTouristPromptIfNeeded(context))
					startActivity(new Intent(DoctorClinicInformationActivity.this, BuyPhotoTextActivity.class));
			}
		}
			
			break;
		case R.id.phone_consult_block:// 电话咨询
			// Phone statuses "2" and "3" set a resource text on the image-text price view and open
			// ChatActivity with the doctor id. Any other status opens BuyPhoneActivity. Block
			// clicks only arrive here for statuses "1" and "2", which set this activity as the
			// listener.
			if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
				if("2".equals(AppConstants.getDoctor().getPhoneConsultServiceOpen())){
					if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
						((TextView)this.findViewById(R.id.three_imagetext_price)).setText(this.getResources().getString(R.string.DoctorClinicInformationActivity020)) ;
						startActivity(new Intent(context, ChatActivity.class).putExtra(
								"doctorId",
								String.valueOf(AppConstants.getDoctor().getId()))
								.putExtra("BACK_TO_HOME", "true"));
					}
				
				}else if("3".equals(AppConstants.getDoctor().getPhoneConsultServiceOpen())){
					if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
						((TextView)this.findViewById(R.id.three_imagetext_price)).setText(this.getResources().getString(R.string.DoctorClinicInformationActivity022)) ;
						startActivity(new Intent(context, ChatActivity.class).putExtra(
								"doctorId",
								String.valueOf(AppConstants.getDoctor().getId()))
								.putExtra("BACK_TO_HOME", "true"));
					}
				}else{
					startActivity(new Intent(
							DoctorClinicInformationActivity.this,
							BuyPhoneActivity.class));
				}
				
			}
			break;
		case R.id.person_doctor_block:// 私人医生..
			if (!ConfirmDialogs.showTouristPromptIfNeeded(context))
				startActivity(new Intent(
						DoctorClinicInformationActivity.this,
						BuyPrivateDoctorActivity.class));
			break;
		// praise list more footview
		case R.id.footview:
			startActivity(new Intent(context, PraiseListActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses by the current follow flag: cancel through cancelDoctorAttention, or add the doctor
	 * id with group "1" through addContactGroup. The callbacks receive the result.
	 */
	private void toggleAttention() {
		if (AppConstants.getDoctor().getMydoctor())
			// 取消关注
			ContactHelper.cancelDoctorAttention(context,
					AppConstants.getDoctor().getId() + "",
					new CancelAttentionCallback(this));
		else
			// 添加关注
			ContactHelper.addContactGroup(context,
					AppConstants.getDoctor().getId() + "", "1",
					new AddAttentionCallback(this));
	}

	@Override
	public void onRefresh() // 下拉刷新
	{
		onListUpdated();
	}

	private void onListUpdated() {
	}

	@Override
	public void onLoadMore() // 上拉刷新
	{
		// The page is incremented before the request, so the first load-more asks for page 2; with
		// pageSize 1 each page holds one praise entry.
		pageNum++;
		loadPraiseList();
		onListUpdated();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from dismissing the loading indicator is ignored, so destruction
		// continues.
		try {
			UiMessages.dismissLoading();
		} catch (Exception e) {

		}
	}

}
