/*
 * Builds the view for a GIF chat message. buildView inflates the GIF layout, sends long presses to
 * a share listener and taps to GifPreviewClickListener. That listener reads reply and context from
 * this item's package-visible fields; this class's own onClick does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ant.liao.GifView;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

public class GifMessageItem implements View.OnClickListener{

    ReplyEx reply;
    TbContact contact;
    Context context;
    private GifHolder holder;

    public GifMessageItem(Context context, ReplyEx reply, TbContact contact) {
        this.context = context;
        this.reply = reply;
        // The contact passed in is replaced by the one resolved from the reply.
        this.contact = ReplyMessageHelper.resolveContact(reply);
        holder = new GifHolder();
    }

    public View buildView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.chat_msg_gif, null, false);
        holder.gifView = (GifView)convertView.findViewById(R.id.chat_image_gif);
        holder.gifView.setOnLongClickListener(new ReplyShareLongClickListener(contact, context, reply));
        holder.gifView.setOnClickListener(new GifPreviewClickListener(this));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:break;
        }
    }
    
    class GifHolder {
        public GifView gifView;
    }

}
