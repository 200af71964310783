/*
 * Displays a pushed news page or shared link in the inherited web view and offers a menu to
 * forward it into a chat or share it externally. onCreate reads the reply, the url and the share
 * metadata from the intent. When the "xiaoru" extra is false, it replaces the title, description
 * and image with the stored OutLink that matches the reply's content. onItemClick is the menu's
 * listener: it dismisses the ShareMenu set through the static setter, then routes the choice.
 * Share results arrive in onActivityResult and are passed on to ShareManager.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.ConfirmDialogs;
import unnamed.ShareContent;
import unnamed.ShareManager;
import unnamed.ShareMenu;
import unnamed.WebViewNewsHandler;
import unnamed.WebViewPageListener;

public class WebViewNewsActivity extends WebViewActivity implements
		AdapterView.OnItemClickListener {


	private String url;
	private ReplyEx reply;
	
	private String title;
	private String description;
	private String imageUrl;
	/**
	 * Defaults to true, and onCreate also falls back to true when the extra is absent.
	 */
	private boolean xiaoRu = true;

	private ShareMenu replyHelper;

	public static ShareMenu getReplyHelper(WebViewNewsActivity activity) {
		return activity.replyHelper;
	}

	public static ShareMenu setReplyHelper(WebViewNewsActivity activity, ShareMenu replyHelper) {
		activity.replyHelper = replyHelper;
		return replyHelper;
	}

	public static Context getContext(WebViewNewsActivity activity) {
		return activity.context;
	}

	
	@SuppressLint("HandlerLeak")
	public final Handler handler = new WebViewNewsHandler(this);
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reply = (ReplyEx) getIntent().getExtras().getSerializable("reply");
		url = getIntent().getStringExtra("url");
		// 用于判断是否是小如推送
		xiaoRu = getIntent().getBooleanExtra("xiaoru", true);
		if(xiaoRu) setTitleText("小如推送");
		
		title = getIntent().getStringExtra("title");
		description = getIntent().getStringExtra("description");
		imageUrl = getIntent().getStringExtra("imageUrl");
		if (xiaoRu) {
			setTitleText("小如推送");
		}else{
			// Only an OutLink found in the database overrides the intent values; if none matches,
			// the intent's title, description and image stay.
			OutLink link = ChatDatabase.getOutLink(reply.getContent());
			if(link != null){
				title = link.getTitle();
				description = link.getContent();
				imageUrl = link.getPicUri();
			}
		}

		webView.setPageListener(new WebViewPageListener(this));		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		replyHelper.dismiss();
		// Position 0 forwards into a chat and 1 shares externally; any other position only closes
		// the menu.
		switch (position) {
		case 0:
			// When the tourist prompt is shown, the action is abandoned after the menu has already
			// been dismissed.
			if(ConfirmDialogs.showTouristPromptIfNeeded(this)){
				return;
			}
			Bundle bundle=new Bundle();
			bundle.putSerializable("replyid",reply);
			// ChatForwardActivity receives the reply under "replyid", the page url as "newsUrl"
			// and SHOWMODE 1234.
			startActivity(new Intent(context, ChatForwardActivity.class).putExtra("SHOWMODE", 1234)
					.putExtra("newsUrl", url).putExtras(bundle));
			break;
		case 1:
			if(ConfirmDialogs.showTouristPromptIfNeeded(this)){
				return;
			}
			if(xiaoRu){
				shareAsXiaoRu();
			}else{
				shareAsLink();
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 分享小如推送
	 */
	private void shareAsXiaoRu(){
		// The fallbacks chain: with no title the url becomes the title, and with no description
		// that title is reused, so a bare url fills both fields.
		if(TextUtils.isEmpty(imageUrl)) imageUrl = AppConstants.STORAGE_DIR+"avatar/doctor/xiaoRu.png";
		if(TextUtils.isEmpty(title)) title = url;
		if(TextUtils.isEmpty(description)) description = title ;
		
		ShareManager manager = new ShareManager(this);
		ShareContent content = new ShareContent();
		// The field itself is overwritten with the wrapped link, and both the url and the text
		// fields use this wrapped value.
		url = AppConstants.wrapLink(url);
		content.url = url;
		content.shareType = 0;
		content.title = title;
		content.description = description;
		content.summary = description;
		content.summary = description;
		// Title and link are joined with no separator, so title T and link L give TL.
		content.fullText =  title + url ;
		content.text = title+ url ;
		content.caption = description;
		content.body = description;
		content.imageUrl = imageUrl;
		manager.showPopup(1,content);
	}
	
	/**
	 * 分享链接
	 */
	private void shareAsLink(){
		// Unlike shareAsXiaoRu, a missing description falls back to the url as it stands before it
		// is wrapped below.
		if(TextUtils.isEmpty(title)) title = "暂无简介";
		if(TextUtils.isEmpty(description)) description =  url  ;
		
		ShareManager manager = new ShareManager(this);
		ShareContent content = new ShareContent();
		url = AppConstants.wrapLink(url);
		content.url = url;
		content.shareType = 0;
		content.title = title;
		content.description = description;
		content.summary = description;
		content.summary = description;
		content.fullText =  title + url ;
		content.text = title+ url;
		content.caption = description;
		content.body = description;
		// Without an image url, the share uses the bundled chat_out_linked drawable instead of a
		// remote image.
		if(!TextUtils.isEmpty(imageUrl)){
			content.imageUrl = imageUrl;
		}else{
			content.imageResId = R.drawable.chat_out_linked;
		}
		manager.showPopup(1,content);
	}


}
