/*
 * Public mutable fields with no logic, defaulting to null and 0. ShareManager reads the title,
 * text and link fields when it builds its intent.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;

/**
 * 一次分享的内容。各平台用到的文字分别填写；ShareManager 取其中已填写的一项。
 */
public class ShareContent {
	public String title;
	public String description;
	public String summary;
	public String caption;
	public String content;
	public String body;
	public String message;
	public String text;
	public String fullText;
	/**
	 * ShareManager.text tries the fields already joined with a link first, in the order
	 * messageWithUrl, textWithUrl, titleWithUrl, captionWithUrl, then fullText and text.
	 */
	public String messageWithUrl;
	public String titleWithUrl;
	public String textWithUrl;
	public String captionWithUrl;
	public String contentTitle;
	public String subtitle;
	public String timelineTitle;
	public String wechatTitle;
	/** 分享的链接 */
	public String url;
	public String targetUrl;
	public String pageUrl;
	public String shareUrl;
	/** 配图：网络地址，或本地图片资源 */
	public String imageUrl;
	public int imageResId;
	public int shareType;
	public int mode;
	/** 分享来源的会话与消息 */
	public TbContact contact;
	public TbReply reply;
}
