/*
 * Receives the result of an asynchronous link-preview fetch for one reply. It records the outcome
 * as an OutLink keyed by the reply's content address in ChatDatabase, then notifies the optional
 * listener. That stored flag is what parseUrlContent checks before it fetches again.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.OutLink;

final class LinkParseResultHandler implements LinkPreviewParser.LinkPreviewCallback {
	final ReplyEx reply;
	final ReplyMessageHelper.ParseResultListener listener;

	LinkParseResultHandler(ReplyEx reply, ReplyMessageHelper.ParseResultListener listener) {
		this.reply = reply;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String title, String content, String picUrl) {
		OutLink outlink = new OutLink();
		outlink.setReplyId(reply.getId()+"");
		outlink.setTitle(title);
		outlink.setContent(content);
		outlink.setPicUri(picUrl);
		// Flag "1" marks a successful parse. parseUrlContent then reuses the stored preview
		// instead of fetching again.
		outlink.setFlag("1");
		outlink.setAddress(reply.getContent());
		ChatDatabase.saveOutLink(outlink);
		// Retyping the reply makes toMessageType classify it as TYPE_URL_PARSE.
		reply.setMsgType("urlPareseContent");
		if(listener !=null){
			listener.onParsed();
		}
	}

	@Override
	public void onError(String flag) {
		OutLink outlink = new OutLink();
		outlink.setReplyId(reply.getId()+"");
		// The caller's flag is stored as is. Only flag "2", or no record at all, causes
		// parseUrlContent to fetch again later.
		outlink.setFlag(flag);
		outlink.setAddress(reply.getContent());
		ChatDatabase.saveOutLink(outlink);
		if(listener !=null){
			listener.onUnparsed();
		}
	}

};
