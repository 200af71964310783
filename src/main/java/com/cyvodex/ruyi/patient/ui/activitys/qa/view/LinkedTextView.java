/*
 * Renders chat reply text in a TextView whose HTML links get a click span and a color picked from
 * the current reply's message type, and turns a clicked link's JSON action string into a screen
 * launch. setReply must run before showHtmlContent or showPlainContent, since both clear the
 * reply's animation flag, and styleLink reads the message type while parseHtml runs.
 * dispatchAction is the static way into handleAction, which parses the action, switches on its
 * type and then on open or event to pick a web view, external viewer, profile, red packet, detail
 * or search screen. Several branches cast the context field set by setContext to Activity, so that
 * field must hold one for them.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.RobtoMsgEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.RedPacketDetailActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchDetailsActivityForRobot;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomPageActivity;

import org.json.JSONObject;

import unnamed.ContactHelper;
import unnamed.GsonUtil;
import unnamed.LinkClickSpan;
import unnamed.LinkedTextHandler;
import unnamed.AppUtils;
import unnamed.ReplyColorUtil;

/**
 * 带链接的文本框
 */
public class LinkedTextView  extends TextView {
	/**
	 * Separate from getContext(): set only by setContext and used by the action branches that cast
	 * it to Activity or start screens from it; it stays null until setContext runs.
	 */
	private Context context;
	private TbReply reply;
	/**
	 * Built with this view and the main looper, so messages it handles run on the UI thread.
	 */
	public Handler handler = new LinkedTextHandler(this, Looper.getMainLooper());
	public void setContext(Context context) {
		this.context = context;
	}
	public LinkedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LinkedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LinkedTextView(Context context) {
		super(context);
		init();
	}

	/**
	 * Every constructor ends here; LinkMovementMethod routes touches on link text to the spans
	 * under them, which is what makes the click spans fire.
	 */
	private void init() {
		setMovementMethod(LinkMovementMethod.getInstance());
        // 1 = 自动识别网址
        setAutoLinkMask(1);
	}

	/**
	 * Html.fromHtml is declared to return Spanned, which has no setSpan, so the text is copied
	 * into a builder before each URLSpan it produced is restyled by styleLink. With no anchors the
	 * array is empty and the parsed text comes back unchanged.
	 */
	private CharSequence parseHtml(String string) {
		Spanned spannedString = Html.fromHtml(string);
		SpannableStringBuilder spannable = new SpannableStringBuilder(spannedString);
		
		URLSpan[] spans = spannable.getSpans(0, spannedString.length(), URLSpan.class);
		
		for (URLSpan span : spans) {
			styleLink(spannable, span);
		}

		return spannable;
	}

	/**
	 * Lays a LinkClickSpan over the exact range of the original URLSpan, which stays in place. It
	 * then colors that range by reply.getMsgType(). linkText and robotLinkText are white when
	 * ReplyColorUtil.useWhiteText(reply) is true and 1478da otherwise. systemLinkText and
	 * sysLuckyMoney are red, and any other type gets 1478da. With reply null only the click span
	 * is added.
	 */
	private void styleLink(SpannableStringBuilder spannable, URLSpan urlSpan) {
		int start = spannable.getSpanStart(urlSpan);
		int end = spannable.getSpanEnd(urlSpan);
		spannable.getSpanFlags(urlSpan);

		LinkClickSpan mySpan = new LinkClickSpan(this, urlSpan);
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link out of the span.
		spannable.setSpan(mySpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if(reply != null){
        	if("linkText".equals(reply.getMsgType())
        			|| "robotLinkText".equals(reply.getMsgType())){
    			if(ReplyColorUtil.useWhiteText(reply)){
    				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
    			}else{
    				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_1478da)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    			}
        	}else if("systemLinkText".equals(reply.getMsgType())){
        		spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        	}else if("sysLuckyMoney".equals(reply.getMsgType())){
        		spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        	}else{
    			spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_1478da)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		}
		}
	}
	
	/**
	 * Lets code holding only the instance reach the private handleAction; a malformed action
	 * string raises a JSONException to the caller.
	 */
	public static void dispatchAction(LinkedTextView linkedTextView,
			String action) throws Exception {
		linkedTextView.handleAction(action);
	}

	/**
	 * optInt yields 0 for a missing key, so an action with no type, or with an open or event value
	 * outside the listed cases, does nothing. Example: {"type":1,"open":0,"url":…} reaches
	 * WebViewActivity, and the same with open 1 goes to an external viewer.
	 */
	private void handleAction(String action) throws Exception{
		JSONObject actobj = new JSONObject(action);
		int type = actobj.optInt("type");
		switch (type) {
		case 1:
			String url = actobj.optString("url");
			int moduName = actobj.optInt("open");
			switch (moduName) {
			// Open 0, also the result when open is absent, shows the url in WebViewActivity with
			// the string extra showShareIcon set to "true".
			case 0:
				getContext().startActivity(new Intent(getContext(),WebViewActivity.class)
					.putExtra("url", url)
					.putExtra("showShareIcon", "true"));
				break;
			case 1:
				// Hands the url to whichever app handles ACTION_VIEW, started from the context
				// field cast to Activity.
				Intent intent = new Intent();        
		        intent.setAction("android.intent.action.VIEW");    
		        Uri content_url = Uri.parse(url);   
		        intent.setData(content_url);  
		        //执行动作
		        ((Activity)context).startActivity(intent);
		        break;
			}
			break;
		case 2:
			int event = actobj.optInt("event");
			switch (event) {
			case 3:/*添加电话号码*/
				AppUtils.trackEvent(context,"ClickFillInPhoneNumber_Patient");
				// The whole current reply is passed along, and the result comes back to the
				// Activity in context under PersonMessageActivity.ID.
				Intent intent12 = new Intent(getContext(), PersonMessageActivity.class);
				intent12.putExtra("reply", reply);
				((Activity)context).startActivityForResult(intent12, PersonMessageActivity.ID);
				break;
			case 6:/*抢红包*/
				// topicId and replyId are copied from the action as strings.
				Intent redIntent = new Intent(getContext(), RedPacketDetailActivity.class);
				redIntent.putExtra("topicId", actobj.optString("topicId"));
				redIntent.putExtra("replyId", actobj.optString("replyId"));
				getContext().startActivity(redIntent);
				break;
			case 7:/*常见疾病管理详情*/
			{
				String doMainJson = actobj.optString("doMainJson");
				RobtoMsgEx robtoMsgEx = GsonUtil.createDefaultGson().fromJson(doMainJson, RobtoMsgEx.class);
				// Events 7 to 10 share this shape: doMainJson is parsed with Gson into RobtoMsgEx.
				// A non-empty related type sends the raw JSON, the key and a type code (event 7→1,
				// 8→2, 9→3, 10→4) to SearchDetailsActivityForRobot. Otherwise the parsed id, as a
				// string, opens the matching page.
				if(!TextUtils.isEmpty(robtoMsgEx.getRelatedType())){
					context.startActivity(new Intent(context,SearchDetailsActivityForRobot.class).putExtra("robtoMsgExe",doMainJson).putExtra("type", 1).putExtra("key", robtoMsgEx.getKey()));
				}else{				
					Intent intent2 = new Intent(context,CommonDiseasesPageActivity.class);
					intent2.putExtra("id", String.valueOf(robtoMsgEx.getId()));
					context.startActivity(intent2);
				}
			}
			break;
			case 8://常见症状管理详情
			{
				String doMainJson = actobj.optString("doMainJson");
				RobtoMsgEx robtoMsgEx = GsonUtil.createDefaultGson().fromJson(doMainJson, RobtoMsgEx.class);
				if(!TextUtils.isEmpty(robtoMsgEx.getRelatedType())){
					context.startActivity(new Intent(context,SearchDetailsActivityForRobot.class).putExtra("robtoMsgExe",doMainJson).putExtra("type", 2).putExtra("key", robtoMsgEx.getKey()));
				}else{				
					Intent intent2 = new Intent(context,CommonSymptomPageActivity.class);
					intent2.putExtra("id", String.valueOf(robtoMsgEx.getId()));
					context.startActivity(intent2);
				}
			}
				break;
			case 9://常见药品管理详情
			{
				String doMainJson = actobj.optString("doMainJson");
				RobtoMsgEx robtoMsgEx = GsonUtil.createDefaultGson().fromJson(doMainJson, RobtoMsgEx.class);
				if(!TextUtils.isEmpty(robtoMsgEx.getRelatedType())){
					context.startActivity(new Intent(context,SearchDetailsActivityForRobot.class).putExtra("type", 3).putExtra("robtoMsgExe",doMainJson).putExtra("key", robtoMsgEx.getKey()));
				}else{
					Intent intent3 = new Intent(context,CommonMedicinesPageActivity.class);
					intent3.putExtra("id", String.valueOf(robtoMsgEx.getId()));
					context.startActivity(intent3);
				}
			}
				break;
			case 10:
			{
				String doMainJson = actobj.optString("doMainJson");
				RobtoMsgEx robtoMsgEx = GsonUtil.createDefaultGson().fromJson(doMainJson, RobtoMsgEx.class);
				if(!TextUtils.isEmpty(robtoMsgEx.getRelatedType())){
					context.startActivity(new Intent(context,SearchDetailsActivityForRobot.class).putExtra("type", 4).putExtra("robtoMsgExe",doMainJson).putExtra("key", robtoMsgEx.getKey()));
				}else{
					// With no related type, event 10 hands the id to ContactHelper.openContact
					// instead of a page activity, which needs context to be an Activity.
					ContactHelper.openContact((Activity)context, String.valueOf(robtoMsgEx.getId()), "0");
				}
			}
				break;
			case 11:/*搜索结果更多*/
				// Event 11 always opens the search screen with type code 5, whatever the related
				// type holds.
				String doMainJson = actobj.optString("doMainJson");
				RobtoMsgEx robtoMsgEx = GsonUtil.createDefaultGson().fromJson(doMainJson, RobtoMsgEx.class);
				context.startActivity(new Intent(context, SearchDetailsActivityForRobot.class).putExtra("type", 5)
						.putExtra("robtoMsgExe", doMainJson)
						.putExtra("key", robtoMsgEx.getKey()));
				break;
			}

			break;}
	}
	
	/**
	 * 显示带链接的文本
	 * @param html
	 */
	public void showHtmlContent(String html,TbContact fromUser){
		// Needs reply set and fromUser non-null. The reply's message type also decides the link
		// colors applied inside parseHtml. The animation flag is cleared after setText, so a later
		// call for the same reply sees it unset.
		if("-98".equals(fromUser.getId()) && "playAnimation".equals(reply.getAnimateFlag())){
			setText(parseHtml(html));	
		}else{
			setText(parseHtml(html));
		}
		
		reply.setAnimateFlag(null);
	}
	/**
	 * 显示纯文本
	 * @param text
	 */
	public void showPlainContent(String text,TbContact fromUser){
		// Sets text as given with no HTML parsing; the auto-link mask set in init still turns web
		// addresses in it into links.
		if("-98".equals(fromUser.getId()) && "playAnimation".equals(reply.getAnimateFlag())){
			setText(text);
		}else{
			setText(text);
		}
		reply.setAnimateFlag(null);
		
	}
	/**
	 * Must come before the show methods, which read and clear its animation flag, and before
	 * parseHtml, whose link colors depend on its message type.
	 */
	public void setReply(TbReply reply){
		this.reply = reply;
	}
	
	
}
