/*
 * Shows a subscription contact read from the local ChatDatabase and lets the user follow or
 * unfollow it, switch its do-not-disturb flag, share it, open its history, chat with it or visit
 * its shop. onCreate first starts the server lookup of store details. It then reads the contact,
 * wires the views in initViews and fills them in bindContactViews. The lookup answers later on its
 * callback and writes storeId, which the shop button puts into its URL. Follow and mute changes
 * all go through saveOfficialSetting, which posts one OfficialSetting and updates the local
 * contact only when the server reports isSuccess.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.model.OfficialSetting;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SubscriptionNumberHistoricalNews;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShareManager;
import unnamed.AppConstants;
import unnamed.PhotoPicker;
import unnamed.ChatDatabase;
import unnamed.DensityUtil;
import unnamed.ConfirmDialogs;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.AppUtils;
import unnamed.RequestCallBackEx;
import unnamed.ShareContent;

public class SubscriptionNumberDetailsActivity extends PublicActivity implements OnClickListener {

	private RelativeLayout historyLayout;
	private TextView nameText;
	private ImageView iconImage;
	private ToggleButton muteToggle;
	private TextView introText;
	private LinearLayout introLayout;
	private Button chatButton;
	private Button shopButton;
	private Button exitButton;
	private String contactId;
	private TbContact contact;
	private String contactType;
	private String lastTopicId;
	private String storeId = "";
	private String placeholderText = "";
	private String shareTitle = "";
	private boolean toChat = false;

	/**
	 * These static accessors and sendSettingUpdate give code holding an instance its private state
	 * and the settings post; they return the fields as they are at call time, so contact and
	 * muteToggle are null if onCreate stopped early.
	 */
	public static String getAddStatus(SubscriptionNumberDetailsActivity activity) {
		return activity.addStatus;
	}

	public static TbContact getContact(SubscriptionNumberDetailsActivity activity) {
		return activity.contact;
	}

	public static String getContactId(SubscriptionNumberDetailsActivity activity) {
		return activity.contactId;
	}

	public static String getContactType(SubscriptionNumberDetailsActivity activity) {
		return activity.contactType;
	}

	public static ToggleButton getMuteToggle(SubscriptionNumberDetailsActivity activity) {
		return activity.muteToggle;
	}

	public static void sendSettingUpdate(SubscriptionNumberDetailsActivity activity, int type, String status) {
		activity.saveOfficialSetting(type, status);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_subscriptionnumberdetails);

		contactId = getIntent().getStringExtra("contactId");

		// loadOfficialInfo runs before contactType and the views are set because it needs only
		// contactId; its answer arrives later on the callback, which is why that callback checks
		// shopButton for null.
		loadOfficialInfo();

		contactType = getIntent().getStringExtra("contactType");
		toChat = getIntent().getBooleanExtra("isToChat", false);
		contact = ChatDatabase.getContactByTypeAndId(contactType, contactId);
		// A contact missing from the database ends setup here: no views are looked up, no
		// listeners are set and addStatus stays null.
		if (contact == null) {
			return;
		}

		lastTopicId = contact.getLastTopicId();
		setTitle(contact.getName());

		initViews();

		// addStatus "1" and null both count as followed, so the button reads 取消关注 (unfollow) and
		// chat stays visible; any other value, e.g. "0", labels it 关注 (follow) and hides chat, and
		// onClick repeats the same test to pick the action.
		addStatus = contact.getAddStatus();
		if (!"1".equals(addStatus) && addStatus != null) {
			exitButton.setText("关注");
			chatButton.setVisibility(View.GONE);
		} else {
			exitButton.setText("取消关注");
		}
		bindContactViews();

	}

	/**
	 * Follow state as read from the contact in onCreate; a successful follow post finishes the
	 * activity instead of refreshing it.
	 */
	private String addStatus;

	private void initViews() {

		nameText = (TextView) findViewById(R.id.subDetails_name_tv);
		iconImage = (ImageView) findViewById(R.id.subDetails_icon_img);
		introText = (TextView) findViewById(R.id.tv_Introduction);
		introLayout = (LinearLayout) findViewById(R.id.sub_Introduction_ll);
		historyLayout = (RelativeLayout) findViewById(R.id.sub_History_Rl);
		muteToggle = (ToggleButton) findViewById(R.id.tg_sub_mute);
		chatButton = (Button) findViewById(R.id.btn_subChat);
		exitButton = (Button) findViewById(R.id.btn_sub_exit);
		shopButton = (Button) findViewById(R.id.btn_goto_shop);

		chatButton.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		// Returning true in preview mode consumes the touch, so the toggle cannot flip and no mute
		// post is sent; false lets the toggle handle the touch as usual.
		muteToggle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MyApplication.isTravelPreview()) {
					ConfirmDialogs.showTouristPromptIfNeeded(context);
					return true;
				}
				return false;
			}
		});

		// The share button shows unless lastTopicId is exactly "-1": null, "" or e.g. "42" all
		// show it.
		if (TextUtils.isEmpty(lastTopicId) || !"-1".equals(lastTopicId)) {
			TextView rightText = (TextView) findViewById(R.id.title_bar_right_txt);
			rightText.setWidth(DensityUtil.dpToPx(this, 25.0F));
			rightText.setHeight(DensityUtil.dpToPx(this, 25.0F));
			rightText.setBackgroundResource(R.drawable.share_icon_onclick);
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("");
			findViewById(R.id.title_bar_right).setVisibility(View.VISIBLE);
			findViewById(R.id.title_bar_right).setBackgroundDrawable(null);
			findViewById(R.id.title_bar_right).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (MyApplication.isTravelPreview()) {
								ConfirmDialogs.showTouristPromptIfNeeded(SubscriptionNumberDetailsActivity.this);
							} else {
								shareSubscription();
							}

						}
					});
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

		}
	};

	private void bindContactViews() {
		// Only contact type "8" shows the introduction; every other type hides both the
		// introduction and the follow/unfollow button.
		if ("8".equals(contact.getType())) {
			introText.setText(contact.getDetail());
			introLayout.setVisibility(View.VISIBLE);
		} else {
			introLayout.setVisibility(View.GONE);
			exitButton.setVisibility(View.GONE);
		}

		PhotoPicker.display(iconImage, contact.getIconUrl());

		nameText.setText(contact.getName());
		// The toggle is checked when dontDisturb is "0", and saveOfficialSetting maps it back the
		// same way: checked sends "0", unchecked sends "1".
		muteToggle.setChecked(TextUtils.equals(contact.getDontDisturb(), "0"));
		// The listener is attached after setChecked, so the initial state sends no post; each
		// later change sends type 1 with an empty status, which that path ignores.
		muteToggle
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						saveOfficialSetting(1, "");
					}
				});
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.sub_History_Rl:
			if (MyApplication.isTravelPreview()) {
				AppUtils.trackEvent(context,
						"Subscriptions_GuestShowHistory");
			} else {
				AppUtils.trackEvent(context, "Subscriptions_ShowHistory");
			}

			// The contact object travels as an extra, and the history screen reads it back with
			// getSerializableExtra and a cast to TbContact.
			startActivity(new Intent(this,
					SubscriptionNumberHistoricalNews.class)
					.putExtra("officialId", contactId)
					.putExtra("mContact", contact)
					.putExtra("contactType", contactType));
			break;
		case R.id.btn_subChat:
			// toChat comes from the isToChat extra and defaults to false; without it the button
			// just closes this screen.
			if (toChat) {
				Intent chat = new Intent(context, ChatPubNumActivity.class);
				chat.putExtra("topicId", contact.getLastTopicId());
				chat.putExtra("contactId", contact.getId());
				chat.putExtra("BACK_TO_HOME", "true");
				startActivity(chat);
			} else {
				finish();
			}
			break;
		case R.id.btn_goto_shop:
			// A true result from showTouristPromptIfNeeded ends the click here, and so does a
			// missing current user.
			if (ConfirmDialogs.showTouristPromptIfNeeded(this)) {
				return;
			}
			if (AppConstants.getCurrentUser() == null) {
				return;
			}

			Intent intent = new Intent(context,
					MyShopingWebViewActivity.class);

			// storeId comes from loadOfficialInfo; if that answer has not arrived yet it is still
			// "", and the URL ends in store_id=.
			intent.putExtra(
					"url",
					AppConstants.buildUrl(AppConstants.SHOP_URL
							+ "home.html?show_c=1&store_id=" + storeId, true));
			intent.putExtra(
					"title",
					contact.getName() + "的"
							+ "店铺");
			intent.putExtra("isShare", true);
			intent.putExtra("contactId", contactId);
			intent.putExtra("contactType", contactType);

			startActivity(intent);

			break;
		case R.id.btn_sub_exit:
			if (ConfirmDialogs.showTouristPromptIfNeeded(this)) {
				return;
			}
			// This is the same test as in onCreate: a contact that is not followed is followed at
			// once through cancelSubscription, which posts status "1", while a followed one asks
			// for confirmation first.
			if (!"1".equals(addStatus) && addStatus != null) {
				cancelSubscription();
			} else {
				confirmUnsubscribe();
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Builds the share card. The page URL carries the contact's id, or contactId when contact is
	 * null, and its host depends on the debug-server flag. The image is the icon path prefixed
	 * with IMAGE_URL, or a bundled drawable when the contact has no icon.
	 */
	private void shareSubscription() {

		ShareManager arc = new ShareManager(this);
		ShareContent params = new ShareContent();
		String id;
		if (contact != null) {
			id = contact.getId();
		} else {
			id = contactId;
		}
		if (AppConstants.isDebugServer()) {
			params.url = "http://webapp.share-test.example:8003/app-share.html"
					+ "?officialId=" + id;
		} else {
			params.url = "http://www.share-site.example/app-share.html" + "?officialId="
					+ id;
		}
		params.shareType = 0;
		params.title = "如医-订阅号名片";
		params.contentTitle = contact.getName();
		params.subtitle = contact.getName();
		params.description = "如医订阅号-" + contact.getName() + "，看病买药，下载如医，方便便宜";
		params.timelineTitle = contact.getName();
		params.wechatTitle = contact.getName();
		params.contact = contact;

		if (!TextUtils.isEmpty(contact.getIconUrl())) {
			params.imageUrl = AppConstants.IMAGE_URL + contact.getIconUrl();
		} else {
			params.imageResId = R.drawable.app_logo_share;
		}

		params.contact = contact;
		arc.showPopup(22, params);

	}

	private void cancelSubscription() {
		// Posts attention status "1" and closes the screen right away rather than waiting for the
		// answer.
		saveOfficialSetting(0, "1");
		finish();
	}

	private void confirmUnsubscribe() {
		ConfirmDialogs.showConfirm(this, "取消关注“" + contact.getName()
				+ "”后将不再收到其下发的消息", "确定", "取消",
				new ConfirmDialogs.ConfirmDialogListener() {

					@Override
					public void onOkClicked() {
						// Only the OK button posts status "0"; on success the callback saves the
						// contact and closes the screen.
						saveOfficialSetting(0, "0");
					}
				});
	}

	/**
	 * Type 0 sends status as the attention status; any other type ignores status and sends
	 * dontDisturb from the toggle's current state. The OfficialSetting goes as JSON in the
	 * officialJson body field.
	 */
	private void saveOfficialSetting(final int type, final String status) {
		RequestParams params = new RequestParams();
		OfficialSetting os = new OfficialSetting();
		os.setOfficialId(contact.getId());
		if (type == 0) {
			os.setAttentionStatus(status);
		} else {
			os.setDontDisturb(muteToggle.isChecked() ? "0" : "1");
		}
		params.addBodyParameter("officialJson",
				GsonUtil.createDefaultGson().toJson(os));

		HttpHelper.post(SubscriptionNumberDetailsActivity.this,
				"patient_setOfficial.action", params,
				new RequestCallBackEx<String>() {
					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo, String result) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							// The local contact and the database change only when the server
							// answers isSuccess true; a false answer or an unparsable body leaves
							// them as they were.
							if (jsonObject.getBoolean("isSuccess")) {
								if (type == 0) {
									contact.setAddStatus(status);
									ChatDatabase.saveContact(contact);

									finish();
								} else {

									contact.setDontDisturb(muteToggle
											.isChecked() ? "0" : "1");
									ChatDatabase.saveContact(contact);

								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void loadOfficialInfo() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("officialId", contactId);
		HttpHelper.post(
				SubscriptionNumberDetailsActivity.this,
				"patient_getOfficialById.action", params,
				new RequestCallBackEx<String>() {
					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo, String result) {
						try {
							JSONObject jsonObject = new JSONObject(
									responseInfo.result);
							if (jsonObject.getBoolean("isSuccess")) {
								jsonObject = jsonObject.getJSONObject("data");
								if (jsonObject != null) {
									// storeId is saved before the null check, so the shop URL gets
									// it even when the views were never set up.
									storeId = jsonObject.getString("storeId");
									if (shopButton == null) {
										return;
									}
									// isOnShelf "1" shows the shop button; any other value hides
									// it.
									if ("1".equals(jsonObject
											.getString("isOnShelf"))) {
										shopButton.setVisibility(View.VISIBLE);
									} else {
										shopButton.setVisibility(View.GONE);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
