/*
 * Builds the view for an image chat message. buildView inflates the image layout and loads the
 * reply's picUrl with thumbnail options. Long presses go to sharing and taps to
 * ImagePreviewClickListener, which reads this item's reply and context; this class's own onClick
 * does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

public class ImageMessageItem implements View.OnClickListener{

    ReplyEx reply;
    TbContact contact;
    Context context;
    private ImageHolder holder;

    public ImageMessageItem(Context context, ReplyEx reply, TbContact contact) {
        this.context = context;
        this.reply = reply;
        // The contact argument is replaced by the one resolved from the reply, and that contact is
        // what the share listener receives.
        this.contact = ReplyMessageHelper.resolveContact(reply);
        this.holder = new ImageHolder();
    }

    public View buildView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.chat_msg_image, null, false);
        holder.imageView = (ImageView)convertView.findViewById(R.id.iv_chatcontent);
        PhotoPicker.display(holder.imageView, reply.getPicUrl(), reply.getPicUrl(),
                null, PhotoPicker.THUMBNAIL_OPTIONS);
        holder.imageView.setOnLongClickListener(new ReplyShareLongClickListener(contact, context, reply));
        holder.imageView.setOnClickListener(new ImagePreviewClickListener(this));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:break;
        }
    }
    
    class ImageHolder {
        public ImageView imageView;
    }

}
