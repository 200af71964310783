/*
 * Drives a form where the user photographs four items of a drug, picks a unit from a popup,
 * chooses one of three payment options and enters a phone number and amounts. Tapping a small
 * photo slot records that slot's index and opens the photo picker. When the picker returns, the
 * slot's small layout is hidden and its large preview is shown, and that visibility later decides
 * whether submission may go ahead. Text watchers on three edit fields recompute the submit button
 * on every edit. takePhoto must set photoIndex, currentImage and photoPaths before the picker
 * returns, because onActivityResult reads them to know which slot to fill.
 */
package com.cyvodex.ruyi.patient.ui.activitys.saildrug;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.view.CustTextView;
import com.cyvodex.ruyi.patient.ui.control.SelectSctionActivity;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SectionValuesCallback;
import unnamed.PopMenu;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.StringUtils;

/**
 * 想捐赠药物界面
 */
public class DrugDonationSubSailActivity extends PublicActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener,com.cyvodex.ruyi.patient.ui.control.InputMethodRelativeLayout.OnSoftInputListener {

	/**
	 * Request code passed to startActivityForResult when the section selector is opened.
	 */
	public static final int REQUEST_SECTION = 2222;
	
	public static final int DEFAULT_VALUE = 1;

	private LinearLayout drugFrontLayout; // 药物正面
	private ImageView drugFrontIcon;
	
	private LinearLayout expiryLayout; // 药物保质期
	private ImageView expiryIcon;
	
	private LinearLayout barcodeLayout; // 条形码
	private ImageView barcodeIcon;
	
	private LinearLayout invoiceLayout; // 发票
	private ImageView invoiceIcon;
	
	private LinearLayout drugFrontBigLayout; // 药物正面
	private ImageView drugFrontBigImage;
	
	private LinearLayout expiryBigLayout; // 药物保质期
	private ImageView expiryBigImage;
	
	private LinearLayout barcodeBigLayout; // 条形码
	private ImageView barcodeBigImage;
	
	private LinearLayout invoiceBigLayout; // 发票
	private ImageView invoiceBigImage;
	
	/**
	 * ImageView that receives the picked photo when the picker result arrives; takePhoto sets it
	 * just before opening the picker.
	 */
	private ImageView currentImage;

	private EditText remarkEdit; // 备注
	private EditText telEdit; // 手机号

	private Button submitButton;

	private String sectionContent;

	private com.cyvodex.ruyi.patient.ui.control.InputMethodRelativeLayout inputLayout;

	LinearLayout bottomBar;

	private TextView titleBarName;
	private CustTextView drugNameView; // 药品名称

	private EditText moneyEdit;

	private TextView moneyText; // 单位名称
	private EditText moneyInput;// 想捐赠多少钱

	private PopMenu unitPopup;

	// 支付方式
	private ImageView balanceIcon;// 用作判断选择自己钱包里面的余额按钮有没有被选中
	private LinearLayout alipayLayout; // 支付宝
	private ImageView alipayIcon; // 用作判断选择支付宝支付按钮有没有被选中
	private LinearLayout thirdPayLayout;// 第三方支付
	private ImageView thirdPayIcon;

	/**
	 * Read only by updatePayType, which switches the three option icons and enables or disables
	 * moneyInput to match.
	 */
	private int payType = 0; // 0 余额 1 支付宝 2 第三方支付

	/**
	 * Slot the pending photo belongs to: 0 front, 1 expiry, 2 barcode, 3 invoice. It is -1 until a
	 * slot is first tapped, and onClick sets it before calling takePhoto, which uses it as an
	 * array index and in the file name.
	 */
	private int photoIndex = -1;

	private ArrayList<HashMap<String, Object>> sectionData = new ArrayList<>();

	/**
	 * One file path per slot, indexed by photoIndex; an entry stays null until its slot is first
	 * tapped.
	 */
	private String[] photoPaths = new String[4];

	private String photoPath = "";

	/**
	 * pickerSelected and pickerItems are handed together to PopMenu.addItems, and onItemClick
	 * later copies pickerItems[position] into moneyText, so the popup rows must keep this order.
	 */
	final int[] pickerSelected = { -1, -1 };
	final String[] pickerItems = { "Ta的订阅号", "分享"};

	/**
	 * Static accessors give outside code access to the private section content, section data list
	 * and selector of a given instance.
	 */
	public static void setSectionContent(DrugDonationSubSailActivity activity, String content) {
		activity.sectionContent = content;
	}

	public static ArrayList getSectionData(DrugDonationSubSailActivity activity) {
		return activity.sectionData;
	}

	public static void startSectionSelector(DrugDonationSubSailActivity activity) {
		activity.openSectionSelector();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_sub_sails);

		initViews();
	}

	protected void initViews() {

		setOnTouchView(findViewById(R.id.MyScrollView));
		setTitleText("我要卖");

		titleBarName = (TextView) findViewById(R.id.title_bar_name);
		// Focus goes to the title bar so that no EditText takes initial focus when the screen
		// opens.
		titleBarName.setFocusable(true);
		titleBarName.setFocusableInTouchMode(true);
		titleBarName.requestFocus();

		inputLayout = (com.cyvodex.ruyi.patient.ui.control.InputMethodRelativeLayout) findViewById(R.id.drug_donation_inputlay);
		inputLayout.setOnSoftInputListener(this);

		drugNameView = (CustTextView) findViewById(R.id.drug_donation_drug_name0);

		moneyEdit = (EditText) findViewById(R.id.drug_donation_drug_money1);

		moneyText = (TextView) findViewById(R.id.drug_donation_drug_money_text);// 单位

		moneyInput = (EditText) findViewById(R.id.drug_donation_drug_money); // 想捐赠多少钱

		balanceIcon = (ImageView) findViewById(R.id.choose_balance_to_pay_iv);

		alipayLayout = (LinearLayout) findViewById(R.id.drug_donation_imgs);// 支付宝
		alipayIcon = (ImageView) findViewById(R.id.choose_alipay_to_pay_iv2);

		thirdPayLayout = (LinearLayout) findViewById(R.id.drug_donation_imgd);// 第三方支付
		thirdPayIcon = (ImageView) findViewById(R.id.choose_alipay_to_pay_iv3);

		// 给支付方式设置监听事件

		balanceIcon.setOnClickListener(this);

		// Both the row layout and its icon get the listener, and onClick maps both ids to one
		// case, so tapping either one selects the option.
		alipayLayout.setOnClickListener(this);
		alipayIcon.setOnClickListener(this);

		thirdPayLayout.setOnClickListener(this);
		thirdPayIcon.setOnClickListener(this);

		drugFrontLayout = (LinearLayout) findViewById(R.id.drug_donation_img2); // 药品正面
		drugFrontIcon = (ImageView) findViewById(R.id.drug_donation_img_drug);
		drugFrontLayout.setOnClickListener(this);
		drugFrontIcon.setOnClickListener(this);
		
		drugFrontBigLayout = (LinearLayout) findViewById(R.id.drug_donation_img_drug_big); // 药品正面
		drugFrontBigImage = (ImageView) findViewById(R.id.news_one_img_bigimage);
		drugFrontBigLayout.setOnClickListener(this);
		drugFrontBigImage.setOnClickListener(this);

		expiryLayout = (LinearLayout) findViewById(R.id.drug_donation_img3); // 保质期照片
		expiryIcon = (ImageView) findViewById(R.id.drug_donation_img_time);
		expiryLayout.setOnClickListener(this);
		expiryIcon.setOnClickListener(this);
		
		expiryBigLayout = (LinearLayout) findViewById(R.id.drug_donation_img_drug_big1); // 保质期照片
		expiryBigImage = (ImageView) findViewById(R.id.news_one_img_bigimage1);
		expiryBigLayout.setOnClickListener(this);
		expiryBigImage.setOnClickListener(this);

		barcodeLayout = (LinearLayout) findViewById(R.id.drug_donation_img4); // 条形码照片
		barcodeIcon = (ImageView) findViewById(R.id.drug_donation_img_dama);
		barcodeLayout.setOnClickListener(this);
		barcodeIcon.setOnClickListener(this);
		
		barcodeBigLayout = (LinearLayout) findViewById(R.id.drug_donation_img_drug_big2); // 条形码照片
		barcodeBigImage = (ImageView) findViewById(R.id.news_one_img_bigimage2);
		barcodeBigLayout.setOnClickListener(this);
		barcodeBigImage.setOnClickListener(this);

		invoiceLayout = (LinearLayout) findViewById(R.id.drug_donation_img5); // 发票照片
		invoiceIcon = (ImageView) findViewById(R.id.drug_donation_img_fapiao);
		invoiceLayout.setOnClickListener(this);
		invoiceIcon.setOnClickListener(this);
		
		invoiceBigLayout = (LinearLayout) findViewById(R.id.drug_donation_img_drug_big3); // 发票照片
		invoiceBigImage = (ImageView) findViewById(R.id.news_one_img_bigimage3);
		invoiceBigLayout.setOnClickListener(this);
		invoiceBigImage.setOnClickListener(this);
		
		remarkEdit = (EditText) findViewById(R.id.drug_donation_drug_beizhu);
		telEdit = (EditText) findViewById(R.id.drug_donation_drug_tel_num);
		submitButton = (Button) findViewById(R.id.activity_drug_tv_submit);
		bottomBar = (LinearLayout) findViewById(R.id.sub_bottom_bar);
        submitButton.setOnClickListener(this);
		
		// These three watchers all lead to onTextChanged and updateSubmitState; the drug name view
		// is not watched, so a change there only counts at the next edit of one of these fields.
		moneyInput.addTextChangedListener(this);
		moneyEdit.addTextChangedListener(this);
		telEdit.addTextChangedListener(this);
		moneyText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first so it is closed before any popup, picker or new screen
		// appears.
		hideSoftInput();
		switch (v.getId()) {
		case R.id.drug_donation_drug_money_text: {
			// The popup is built once and reused; the item listener is set again on every show.
			if (unitPopup == null) {
				unitPopup = new PopMenu(context);
				unitPopup.addItems(pickerSelected, pickerItems);
			}

			unitPopup.show(v);
			unitPopup.setItemClickListener(this);

			break;
		}
		case R.id.choose_balance_to_pay_iv://余额支付
			payType = 0;
			updatePayType();
			break;
		case R.id.drug_donation_imgs:
		case R.id.choose_alipay_to_pay_iv2://支付宝支付
			payType = 1;
			updatePayType();
			break;
		case R.id.drug_donation_imgd:
		case R.id.choose_alipay_to_pay_iv3://第三方支付
			payType = 2;
			updatePayType();
			break;
		case R.id.drug_donation_img2:
		case R.id.drug_donation_img_drug:
			photoIndex = 0;
			takePhoto(drugFrontBigImage);
			break;
		case R.id.news_one_img_bigimage:
			openPhotoPreview(photoPaths[0]);
			break;
		case R.id.drug_donation_img3:
		case R.id.drug_donation_img_time:
			photoIndex = 1;
			takePhoto(expiryBigImage);
			break;
		case R.id.news_one_img_bigimage1:
			openPhotoPreview(photoPaths[1]);
			break;
		case R.id.drug_donation_img4:
		case R.id.drug_donation_img_dama:
			photoIndex = 2;
			takePhoto(barcodeBigImage);
			break;
		case R.id.news_one_img_bigimage2:
			openPhotoPreview(photoPaths[2]);
			break;
		case R.id.drug_donation_img5:
		case R.id.drug_donation_img_fapiao:
			photoIndex = 3;
			takePhoto(invoiceBigImage);
			break;
		case R.id.news_one_img_bigimage3:
			openPhotoPreview(photoPaths[3]);
			break;
		case R.id.sub_bottom_bar:
		case R.id.activity_drug_tv_submit:	
			// This result screen is started with issubsucess 0 before the checks below run, so it
			// opens on every submit tap whatever the checks decide.
			Intent intent=new Intent(this,DrugDonationSubResultActivity.class);
			intent.putExtra("issubsucess",0);
			startActivity(intent);
			// Checks run in order: phone format, then a chosen unit, then all four preview layouts
			// visible. A preview becomes visible only after a photo result for its slot, so here
			// visibility stands for "photo taken".
			if(!StringUtils.isMobileNumber(telEdit.getText().toString())){
				showShortToast("请输入正确的手机号码!");
			}
			else{
				if(TextUtils.isEmpty(moneyText.getText())){
					showShortToast("请选择药品单位!");
					break;
				}
				if(	drugFrontBigLayout.getVisibility()==View.VISIBLE
						&&	expiryBigLayout.getVisibility()==View.VISIBLE
						&&	barcodeBigLayout.getVisibility()==View.VISIBLE
						&&	invoiceBigLayout.getVisibility()==View.VISIBLE)
				{
					submitDonation();
				}else{
					showShortToast("请提交药品正面照、保质期照片、条形码照片、发票照片！");
				}
			}	
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the picture browser with the given path as the "bigImgUrl" extra.
	 */
	public void openPhotoPreview(String bigImgUrl) {
		Intent intent = new Intent(this, PictureBrowseActivity.class);
		intent.putExtra("bigImgUrl", bigImgUrl);
		startActivity(intent);
	}

	private void openSectionPicker() {
		// When section content is already held, the selector opens at once; otherwise the values
		// are requested over HTTP, with a callback built on this activity.
		if (!TextUtils.isEmpty(sectionContent)) {
			openSectionSelector();
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "科室_提问");
			HttpHelper.post(this, "codeName_getValues.action", params, new SectionValuesCallback(this));
		}
	}

	private void openSectionSelector() {
		// Sends the current sectionContent and the sectionData list in a bundle; the result comes
		// back under REQUEST_SECTION.
		Bundle data = new Bundle();
		data.putString("mSectionContent", sectionContent);
		data.putSerializable("leftSectionData", sectionData);
		startActivityForResult(
				new Intent(this, SelectSctionActivity.class).putExtras(data),
				REQUEST_SECTION);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateSubmitState();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * The button is enabled only when the drug name, both money fields and the phone are all
	 * non-empty; otherwise it is disabled with grey text and the required-field label. The return
	 * value is false on both paths. Example: an empty phone field disables the button even if
	 * everything else is filled.
	 */
	private boolean updateSubmitState() {

		if (TextUtils.isEmpty(drugNameView.getContentText())
				|| TextUtils.isEmpty(moneyInput.getText())
				|| TextUtils.isEmpty(moneyEdit.getText())
				|| TextUtils.isEmpty(telEdit.getText())
				 ) {
			submitButton.setText("*  必填");
			submitButton.setEnabled(false);
			submitButton.setTextColor(getResources().getColor(R.color.text_color_797979));
		} else {
			submitButton.setTextColor(getResources().getColor(R.color.TextColorWhite));
			submitButton.setText("提交");
			submitButton.setEnabled(true);
			return false;
		}

		return false;
	}

	@Override
	public void onSoftKeyboardStateChanged(boolean isOpen) {
	}

	public void takePhoto(ImageView img) {
		hideSoftInput();
        currentImage = img;
		// The file on external storage is named by slot, so photoIndex 2 gives snapThumbil_2.jpg,
		// and picking the same slot again reuses that name. The caller must set photoIndex to 0–3
		// first, since -1 would fail on the array index.
		photoPath = new File(Environment.getExternalStorageDirectory(), "snapThumbil_" + photoIndex + ".jpg").getPath();
		
		photoPaths[photoIndex] = photoPath;

		PhotoPicker.getInstance().showPicker(this, img, photoPath, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			// A cancelled or failed result is ignored.
			if (RESULT_OK != resultCode) {
				return;
			}

			// PhotoPicker gets the result first; if it returns false, nothing here runs.
			if (!PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data)) {
				return;
			}

			if (requestCode == 2) {
				updatePhotoSlot();
				File file = new File(PhotoPicker.getInstance().getDestPath());
				if (file.exists()) {
					PhotoPicker.imageLoader.displayImage("file:///" + file.getAbsolutePath(),
							currentImage, PhotoPicker.THUMBNAIL_OPTIONS, null);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updatePhotoSlot(){
		// Swaps the small layout for the large one for the current slot; any value outside 0–3,
		// such as -1, changes nothing.
		switch (photoIndex) {
		case 0:
			drugFrontLayout.setVisibility(View.GONE);
			drugFrontBigLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			expiryLayout.setVisibility(View.GONE);
			expiryBigLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			barcodeLayout.setVisibility(View.GONE);
			barcodeBigLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			invoiceLayout.setVisibility(View.GONE);
			invoiceBigLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> popWin, View view, int mIndex, long id) {
        unitPopup.dismiss();
        moneyText.setText(pickerItems[mIndex]);
	}


	public void submitDonation() {
			
	}

	private void setInputEnabled(boolean enabled) {
		
	}
	
	//选项：余额支付、支付宝支付、第三方支付
    private void updatePayType(){
		// Balance enables the amount field, while the other two options disable and clear it.
		// Clearing fires the watcher, so updateSubmitState then disables submit because moneyInput
		// is empty.
		switch (payType) {
		case 0://余额
			moneyInput.setEnabled(true);//可以输入钱数
			balanceIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
			alipayIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			thirdPayIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			break;
		case 1://支付宝
			moneyInput.setEnabled(false);//不可以输入钱数
			moneyInput.setText("");
			balanceIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			alipayIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
			thirdPayIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			break;
		case 2: //第三方
			moneyInput.setEnabled(false);//不可以输入钱数
			moneyInput.setText("");
			balanceIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			alipayIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
			thirdPayIcon.setBackgroundResource(R.drawable.btn_choose_way_to_pay_on);
			break;
		default:
			break;
		}
     }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the drug name view reports that it dismissed something, the key returns false
		// without reaching the default handling, so that key press only performs the dismissal.
		if (drugNameView.tryDismiss()) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

}
