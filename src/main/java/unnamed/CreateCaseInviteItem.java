/*
 * Builds the view for an invitation message. buildView inflates the invite layout, shows the reply
 * content and makes only the action text clickable. A tap passes
 * MyApplication.clearActivitiesExcept an intent whose goFragmentFlagKey extra is "3".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

/**
 * 创建病例邀请消息
 */
public class CreateCaseInviteItem implements View.OnClickListener {

    private ReplyEx reply;
    private CreateCaseHolder holder;
    private Context context;
    TbContact contact;

    public CreateCaseInviteItem(Context context, ReplyEx reply, TbContact contact) {
        this.context = context;
        this.reply =reply;
        // The contact argument is not stored; the contact is resolved from the reply.
        this.contact = ReplyMessageHelper.resolveContact(reply);
        this.holder = new CreateCaseHolder();
    }

    public View buildView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.chat_msg_invite_creatcase, null, false);
        holder.createCaseShowText = (TextView)convertView.findViewById(R.id.chat_item_create_patient_case_show_tv);
        holder.createCaseText = (TextView)convertView.findViewById(R.id.chat_item_create_patient_case_tv);
        holder.createCaseShowText.setText(reply.getContent());
        // Only createCaseText gets this listener, so onClick's switch sees just that id; any other
        // id falls to the default case and does nothing.
        holder.createCaseText.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_item_create_patient_case_tv:
                MyApplication.getInstance().clearActivitiesExcept(
                        new Intent().putExtra(MainActivity.goFragmentFlagKey, "3"));
                break;
            default:break;
        }
    }

    class CreateCaseHolder {
        public TextView createCaseShowText;
        public TextView createCaseText;
    }
}
