/*
 * Builds the text bubble for a news message. createView inflates chat_msg_text and attaches
 * ChatMessageLongClickListener. When the news list is non-empty, it replaces the reply's content
 * with the first news item's title before showing it. The contact given to the long-click handler
 * is the one resolved from the reply, not the constructor argument.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatNewsTextItem implements android.view.View.OnClickListener {

    private Context context;
    TbContact contact;
    private TextHolder holder;
    private ReplyEx reply;
    private List<TbNews> news;

    public ChatNewsTextItem(Context context, ReplyEx reply, TbContact contact, List<TbNews> news) {
        this.context = context;
        this.reply = reply;
        // Resolved from the reply, so the contact parameter has no effect on this item.
        this.contact =ReplyMessageHelper.resolveContact(reply);
        holder = new TextHolder();
        this.news = news;
    }

    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_msg_text, null, false);
        holder.textView = (TextView) view.findViewById(R.id.tv_chatcontent);
        // The handler receives the same ReplyEx object that is modified just below.
        holder.textView.setOnLongClickListener(new ChatMessageLongClickListener(contact,context, reply));
        if (news != null && news.size() > 0) {
            // This writes into the shared ReplyEx, so any later reader of this reply object sees
            // the news title instead of its original text.
            reply.setContent(news.get(0).getTitle());
        }
        // With a null or empty list the reply's own content is shown unchanged.
        holder.textView.setText(reply.getContent());
        holder.textView.setText(reply.getContent());

        return view;
    }

    //将11位手机号的中间六位替换为*
    private String maskPhoneNumbers(String msgContent) {
        String newMessage = msgContent;
        if (!TextUtils.isEmpty(msgContent)) {
            StringBuffer sb = new StringBuffer();
            String pattern = "(1[0-9]{10})";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(msgContent);
            while (m.find()) {
                if (m.group(1).length() == 11) {
                    String contorlPhoneNum = msgContent.substring(msgContent.indexOf(m.group(1)), msgContent.indexOf(m.group(1)) + 3);
                    contorlPhoneNum += "******";
                    contorlPhoneNum += msgContent.substring(msgContent.indexOf(m.group(1)) + 9, msgContent.indexOf(m.group(1)) + 11);
                    newMessage = newMessage.replaceFirst(m.group(1), contorlPhoneNum);

                }
            }
        }
        return newMessage;
    }

    private void parseUrlContent(ReplyEx reply) {
        if ("urlPareseContent".equals(reply.getMsgType()) || LinkPreviewParser.isValidUrl(reply.getContent())) {
            OutLink outLink = ChatDatabase.getOutLink(reply.getContent());
            if (outLink != null && "1".equals(outLink.getFlag())) {
                reply.setMsgType("urlPareseContent");
                ChatActivity.currentInstance.scrollListToBottom();
            }
            //当在数据库中查询不到的时候和之前请求失败的时候要重新请求
            if (outLink == null || "2".equals(outLink.getFlag())) {
                //在这里要重新请求链接的内容
                LinkPreviewParser.fetchLinkPreview(holder.textView.getText() + "", new ChatNewsUrlParseCallback(this, reply));
            }

        }
    }

    class TextHolder {

        public TextView textView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }
}
