/*
 * Shows a group chat's avatar, name and a QR code for joining it, and lets the user share a join
 * link. onCreate reads the TbContact from the intent extras and creates the ShareManager. onResume
 * logs in again with saved credentials and passes a GroupChatQrCodeHandler to that call; the
 * static refresh hook lets outside code run the private showQrCode. The QR image and the shared
 * URL are both built by AppConstants.qrContent from the current user id and the contact id, so a
 * scan and a shared link carry the same string.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.SqrImageView;
import com.google.zxing.WriterException;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.PhotoPicker;
import unnamed.QrCodeEncoder;
import unnamed.ShareContent;
import unnamed.ShareManager;
import unnamed.GroupChatQrCodeHandler;

public class GroupChatQrCodeActivity extends PublicActivity implements View.OnClickListener{
	
	private TbContact contact;
	private String baseUrl = "http://portal.example:8003/";
    ShareManager shareHelper;
	/**
	 * Static hook so another class can run the private showQrCode on this activity.
	 */
	public static void refresh(GroupChatQrCodeActivity activity) {
		activity.showQrCode();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupchat_qr_code);
		((TextView)findViewById(R.id.title_bar_name)).setText("群二维码");
		findViewById(R.id.btn_share).setOnClickListener(this);
		if(getIntent()!=null){
			
			// Callers must supply a TbContact under this key. showQrCode and onClick read
			// contact without a null check.
			contact = (TbContact)getIntent().getExtras().getSerializable("TbContact");
			
		}
		// Created once here and reused by every share tap in onClick and by nothing else in this
		// class.
		shareHelper = new ShareManager(this);
	}
	@SuppressLint("HandlerLeak")
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, not only the first, so returning to the screen repeats the login
		// with the saved credentials.
		AppstartAnimationActivity.loginWithSavedCredentials(this, new GroupChatQrCodeHandler(this), true);
	}
	
	private void showQrCode() {
		// Fills the avatar first, then the name, then the QR image; each step dereferences contact
		// and AppConstants.getUser().
		PhotoPicker.display((CircleImageView) findViewById(R.id.img_avatar),
				contact.getIconUrl());
		
		((TextView) findViewById(R.id.txt_name)).setText(contact.getName());
		SqrImageView qrcode = (SqrImageView) findViewById(R.id.img_qrcode);
		try {
			// The user id is concatenated with "" to turn it into a String, and 500 is passed to
			// the encoder as the image size. If encoding throws, a toast is shown and the QR view
			// keeps whatever it showed before.
			qrcode.setImageBitmap(QrCodeEncoder.encode(AppConstants.qrContent(AppConstants.getUser().getId()+"",contact.getId()), 500));
		} catch (WriterException e) {
			showShortToast(R.string.MSGE1001);
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_share:
			AppUtils.trackEvent(context, "GroupChat_ShareQrCode");
			// Same call and arguments as in showQrCode, so the shared link matches the QR code's
			// content.
			String shareUrl =AppConstants.qrContent(AppConstants.getUser().getId()+"",contact.getId()) ;
			ShareContent sc= new ShareContent();
			sc.title = "康友医生—"+ contact.getName();
			// A non-empty group detail becomes the content, summary, description and caption.
			// Otherwise those four fields get an invitation text built from the user's nickname.
			// message and messageWithUrl are the same in both branches, and messageWithUrl is
			// message with shareUrl appended.
			if (!TextUtils.isEmpty(contact.getDetail())) {
				sc.content = contact.getDetail();
				sc.summary = contact.getDetail();
				sc.message = "康友"+contact.getName()+"群-，看病买药，下载康友，方便便宜";
				sc.messageWithUrl = "康友"+contact.getName()+"群-，看病买药，下载康友，方便便宜"+shareUrl;
				sc.description = contact.getDetail();
				sc.caption = contact.getDetail();
				
			} else {
				sc.content = "Hi，我是"+AppConstants.getUser().getNickname()+"邀请您加入我所在的群聊，活跃在熟人医患复诊社区——康友App";
				sc.summary = "Hi，我是"+AppConstants.getUser().getNickname()+"邀请您加入我所在的群聊，活跃在熟人医患复诊社区——康友App";
				sc.message = "康友"+contact.getName()+"群-，看病买药，下载康友，方便便宜";
				sc.messageWithUrl = "康友"+contact.getName()+"群-，看病买药，下载康友，方便便宜"+shareUrl;
				sc.description = "Hi，我是"+AppConstants.getUser().getNickname()+"邀请您加入我所在的群聊，活跃在熟人医患复诊社区——康友App";
				sc.caption = "Hi，我是"+AppConstants.getUser().getNickname()+"邀请您加入我所在的群聊，活跃在熟人医患复诊社区——康友App";
				

			}
			sc.imageResId=R.drawable.app_logo;
			sc.mode=0;
			sc.url=shareUrl;
			shareHelper.showPopup(3, sc);
		     break;
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the static ShareManager handler after super has run.
        ShareManager.onActivityResult(requestCode, resultCode, data);
    }
}
