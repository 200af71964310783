/*
 * Builds a plain text bubble. createView inflates chat_msg_text, attaches a long-click handler and
 * shows the reply with phone numbers masked and emoji rendered, then checks whether the content is
 * a link. A preview cached with flag "1" marks the reply as a parsed link and scrolls the chat. A
 * missing preview, or flag "2", starts a fetch whose result ChatTextUrlParseCallback stores.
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
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatTextItem implements View.OnClickListener {

    private Context context;
    TbContact contact;
    private TextHolder holder;
    private ReplyEx reply;


    public ChatTextItem(Context context, ReplyEx reply, TbContact contact) {
        this.context = context;
        this.reply = reply;
        // Resolved from the reply, so the contact parameter has no effect here.
        this.contact =ReplyMessageHelper.resolveContact(reply);
        holder = new TextHolder();
    }

    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_msg_text, null, false);
        holder.textView = (TextView) view.findViewById(R.id.tv_chatcontent);
        view.setOnLongClickListener(new ChatMessageLongClickListener(contact,context, reply));
        EmojiTextHelper.setEmojiText(holder.textView, maskPhoneNumbers(reply.getContent()));
        // The preview fetch reads the URL from the unmasked reply content.
        parseUrlContent(reply);
        return view;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }

    }

    //将11位手机号的中间六位替换为*
    private String maskPhoneNumbers(String msgContent) {
        // Null or empty input is returned unchanged. Each match of "1" followed by ten digits
        // keeps its first three and last two digits, with six asterisks between them, so
        // "12345678901" becomes "123******01".
        String newMessage = msgContent;
        if (!TextUtils.isEmpty(msgContent)) {
            StringBuffer sb = new StringBuffer();
            String pattern = "(1[0-9]{10})";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(msgContent);
            // The kept digits are cut from the original string at the match's first occurrence,
            // while replaceFirst edits the working copy. A number that appears twice is therefore
            // masked once per match.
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
        // Runs when the reply is already marked as a parsed link or when its content passes
        // isValidUrl.
        if ("urlPareseContent".equals(reply.getMsgType()) || LinkPreviewParser.isValidUrl(reply.getContent())) {
            OutLink outLink = ChatDatabase.getOutLink(reply.getContent());
            // Flag "1" is a stored successful preview. A missing row or flag "2" triggers a new
            // fetch, and any other flag does neither.
            if (outLink != null && "1".equals(outLink.getFlag())) {
                reply.setMsgType("urlPareseContent");
                // Uses the static ChatActivity.currentInstance, so a chat screen must be open.
                ChatActivity.currentInstance.scrollListToBottom();
            }
            //当在数据库中查询不到的时候和之前请求失败的时候要重新请求
            if (outLink == null || "2".equals(outLink.getFlag())) {
                //在这里要重新请求链接的内容
                LinkPreviewParser.fetchLinkPreview(reply.getContent(), new ChatTextUrlParseCallback(this, reply));
            }

        }
    }

    class TextHolder {
        public TextView textView;
    }
}
