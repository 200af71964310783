/*
 * Shows the profile of a subscription account, found in the local chat database by the contactType
 * and contactId intent extras, and lets the user follow or unfollow it, mute it or open its past
 * news. The stored addStatus sets the button state: "1" or null counts as following, and anything
 * else hides chat and offers to follow. Follow and mute changes are serialized as an
 * OfficialSetting to JSON and posted to patient_setOfficial.action, and
 * SubscriptionResponseHandler is told which setting changed. When no contact is found, onCreate
 * binds no views and sets no listeners.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import unnamed.AppUtils;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.SubscriptionDndCheckListener;
import unnamed.SubscriptionResponseHandler;
import unnamed.SubscriptionTouchListener;
import unnamed.SubscriptionUnfollowCallback;

public class SubscriptionNumberDetailsActivity extends PublicActivity implements View.OnClickListener {

    /**
     * 公众号的名字
     */
    private TextView nameText;
    private ImageView iconImage;
    /**
     * 公众号的内容
     */
    private TextView introText;
    /**
     * 公众号内容布局
     */
    private LinearLayout introLayout;

    /**
     * 资讯的历史记录
     */
    private RelativeLayout historyLayout;
    /**
     * 聊天按钮
     */
    private Button chatButton;
    /**
     * 取消关注按钮
     */
    private Button exitButton;
    /**
     * 是否关注标示
     */
    private String addStatus;
    /**
     * 设置消息免打扰
     */
    private ToggleButton muteToggle;
    private String contactId;
    private String contactType;
    private TbContact contact;

    /**
     * These static accessors serve code outside the class. The three context getters all return
     * the same inherited context field.
     */
    public static String getAddStatus(SubscriptionNumberDetailsActivity activity) {
        return activity.addStatus;
    }

    public static Context getContext(SubscriptionNumberDetailsActivity activity) {
        return activity.context;
    }

    public static Context getHostContext(SubscriptionNumberDetailsActivity activity) {
        return activity.context;
    }

    public static Context getViewContext(SubscriptionNumberDetailsActivity activity) {
        return activity.context;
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

    /**
     * Lets outside code trigger updateSetting, where type 0 means attention status and any other
     * value means do-not-disturb.
     */
    public static void sendSettingUpdate(SubscriptionNumberDetailsActivity activity, int type, String status) {
        activity.updateSetting(type, status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_subscriptionnumberdetails);
        contactId = getIntent().getStringExtra("contactId");
        contactType = getIntent().getStringExtra("contactType");
        contact = ChatDatabase.findContactByTypeAndId(contactType, contactId);
        if (contact != null){

            setTitleText(contact.getName());
            // initViews must run before the button text is set, because it assigns exitButton and
            // chatButton.
            initViews();
            addStatus = contact.getAddStatus();
            // Following is assumed when addStatus is "1" or missing. onClick uses the same test to
            // choose the exit button's action, so the two places must change together.
            if ("1".equals(addStatus) || addStatus == null) {
                exitButton.setText("取消关注");
            } else {
                exitButton.setText("关注");
                chatButton.setVisibility(View.GONE);
            }
            bindContact();
        }
    }

    /**
     * 添加点击事件
     */
    private void initViews() {
        // 绑定组件
        nameText = (TextView) findViewById(R.id.subDetails_name_tv);
        iconImage = (ImageView) findViewById(R.id.subDetails_icon_img);
        introText = (TextView) findViewById(R.id.tv_Introduction);
        introLayout = (LinearLayout) findViewById(R.id.sub_Introduction_ll);
        historyLayout = (RelativeLayout) findViewById(R.id.sub_History_Rl);
        muteToggle = (ToggleButton) findViewById(R.id.tg_sub_mute);
        chatButton = (Button) findViewById(R.id.btn_subChat);
        exitButton = (Button) findViewById(R.id.btn_sub_exit);

        // 绑定点击事件
        chatButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        // The mute toggle gets a touch listener here; its checked-change listener is added later,
        // in bindContact.
        muteToggle.setOnTouchListener(new SubscriptionTouchListener(this));
    }

    //region bindContent

    private void bindContact() {
        // 展示内容
        if ("8".equals(contact.getType())) {
            // Only contacts of type "8" show the intro text. For any other type, both the intro
            // and the follow or unfollow button are hidden.
            introText.setText(contact.getDetail());
            introLayout.setVisibility(View.VISIBLE);
        } else {
            introLayout.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        }
        PhotoPicker.display(iconImage, contact.getIconUrl());
        nameText.setText(contact.getName());

        // The toggle is on when dontDisturb is "0". It is set before the change listener is
        // attached, so this initial value does not send a setting update.
        muteToggle.setChecked(TextUtils.equals(contact.getDontDisturb(), "0"));
        muteToggle.setOnCheckedChangeListener(new SubscriptionDndCheckListener(this));
    }

    //endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_History_Rl:
                // Guest-preview and signed-in sessions are tracked under different event names.
                if (MyApplication.isTravelPreview()) {
                    AppUtils.trackEvent(context,"Subscriptions_GuestShowHistory");
                } else {
                    AppUtils.trackEvent(context,"Subscriptions_ShowHistory");
                }

                // The history screen receives this contact's id as officialId, the contact object
                // as mContact and the type as contactType, which are the keys it reads in its
                // onCreate.
                startActivity(new Intent(SubscriptionNumberDetailsActivity.this, SubscriptionNumberHistoricalNews.class).
                        putExtra("officialId", contactId).
                        putExtra("mContact", contact).
                        putExtra("contactType", contactType));
                break;
            case R.id.btn_subChat:
                // 返回到聊天界面
                finish();
                break;
            case R.id.btn_sub_exit:
                // When the tourist prompt is shown, the click stops here and no setting is
                // changed.
                if (ConfirmDialogs.showTouristPromptIfNeeded(this)) {
                    return;
                }

                if ("1".equals(addStatus) || addStatus == null) {
                    confirmUnsubscribe();
                } else {
                    // 未关注时设置为关注并返回
                    exitSubscription();
                }
                break;
            default:
                break;
        }
    }

    //region 设置关注，免打扰
    private void exitSubscription() {
        // Sends attention status "1" and finishes at once, without waiting for the response.
        updateSetting(0, "1");
        finish();
    }

    private void confirmUnsubscribe() {
        // Unfollowing happens only after the user confirms; the callback is given this activity.
        ConfirmDialogs.showConfirm(this,"取消关注“" + contact.getName() + "”后将不再收到其下发的消息",
                "确定", "取消",new SubscriptionUnfollowCallback(this));
    }

    private void updateSetting(int type, String status) {
        RequestParams params = new RequestParams();
        OfficialSetting officialSetting = new OfficialSetting();
        officialSetting.setOfficialId(contact.getId());
        // Type 0 fills only the attention status, using the given status. Other types ignore
        // status here and read the toggle: checked gives dontDisturb "0" and unchecked gives "1".
        if (type == 0) {
            officialSetting.setAttentionStatus(status);
        } else {
            officialSetting.setDontDisturb(muteToggle.isChecked() ? "0" : "1");
        }
        Gson gson = GsonUtil.createDefaultGson();
        String reply = gson.toJson(officialSetting);
        params.addBodyParameter("officialJson", reply);
        // The handler also receives type and status, so it can tell which setting the reply
        // belongs to.
        HttpHelper.requestWithCallback(this, "patient_setOfficial.action", params, new SubscriptionResponseHandler(this, type, status));
    }

    //endregion
}
