/*
 * Builds the prescription bubble. createView inflates the shared image layout and shows a fixed
 * prescription icon rather than the reply's picture. It attaches a long-click handler and
 * ChatPrescriptionClickListener, which reads this item's package-private context, reply and
 * contact to open the real image.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

public class ChatPrescriptionItem implements View.OnClickListener {

    Context context;

    ReplyEx reply;
    TbContact contact;

    private PrescriptionHolder holder;


    public ChatPrescriptionItem(Context context, ReplyEx refId, TbContact contact) {
        this.context = context;
        this.reply = refId;
        // The contact is resolved from the reply, and the constructor's contact argument is not
        // stored.
        this.contact = ReplyMessageHelper.resolveContact(reply);
        holder = new PrescriptionHolder();
    }


    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_msg_image, null, false);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_chatcontent);
        holder.imageView.setOnLongClickListener(new PrescriptionLongClickListener(contact, context, reply));
        // The actual picture from picUrl is loaded only when the icon is tapped.
        holder.imageView.setImageResource(R.drawable.btn_qa_send_chat_prescription);
        holder.imageView.setOnClickListener(new ChatPrescriptionClickListener(this));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    class PrescriptionHolder {

        public ImageView imageView;


    }

}
