/*
 * Builds the bubble for a shared case history. createView picks the right-hand layout when the
 * reply's user id equals the current user's id, and the left-hand one otherwise. It parses the
 * case id and owner name from the reply's picUrl, then wires a template-save long-click handler
 * and a click handler that opens the case by id. The icon, and whether the label shows, depend on
 * the type of the contact found for the reply's topic.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

public class ChatPatientCaseItem implements View.OnClickListener {


    Context context;
    TbContact contact;

    private ReplyEx reply;
    private CaseHolder holder;


    public ChatPatientCaseItem(Context context, ReplyEx refId, TbContact contact) {
        this.context = context;
        this.reply = refId;
        this.contact = ReplyMessageHelper.resolveContact(reply);
        holder = new CaseHolder();
    }

    public View createView() {

        View view;
        // The layout choice only changes which side the bubble sits on. Both layouts must contain
        // the two ids looked up below.
        if (isSentByMe(reply)) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_msg_right_patient_case, null, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.chat_msg_left_patient_case, null, false);
        }
        holder.imageView = (ImageView) view.findViewById(R.id.chat_msg_patient_case_img);
        holder.textView = (TextView) view.findViewById(R.id.tv_chatcontent);

        //设置内容
        final String[] picurl = reply.getPicUrl().substring(3).split(",");
        //病历的id
        final String id = picurl[0];
        //病历名称
        String temp = "";

        // With no comma the label stays empty. An empty name gives "匿名的资料", and otherwise the name
        // is followed by "的资料", e.g. "X的资料".
        if (picurl.length > 1) {
            if (TextUtils.isEmpty(picurl[1])) {
                temp = "匿名的资料";
            } else {
                if (picurl[1] != null) {
                    temp = picurl[1] + "的资料";
                }
            }
        }
        //内容显示的就是第二个，使用 reply.getPicUrl().substring(3),"," 分割的第二个是病历名称
        final String content = temp;
        view.setOnLongClickListener(new TemplateSaveLongClickListener(contact,context, reply));
        view.setOnClickListener(new ChatPatientCaseClickListener(this, id));
        holder.textView.setText(content);
        // Type "3" shows the sent-successfully case icon with the label. Any other type shows the
        // old-record icon and hides the label.
        String caseType = ReplyMessageHelper.findContactByTopic(reply).getType();
        if ("3".equals(caseType)) {
            holder.imageView.setImageResource(R.drawable.chat_item_casehistory_send_success);
        } else {
            holder.imageView.setImageResource(R.drawable.btn_qa_send_chat_old_record);
            holder.textView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
        }

    }

    private boolean isSentByMe(ReplyEx reply) {
        // Returns false for a null reply, a null user id, or an id that differs from
        // AppConstants.getUser().getId().
        if (reply == null || reply.getUserId() == null || !(reply.getUserId().equals(AppConstants.getUser().getId()))) {
            return false;
        }
        return true;
    }

    class CaseHolder {
        public TextView textView;
        public ImageView imageView;
    }
}
