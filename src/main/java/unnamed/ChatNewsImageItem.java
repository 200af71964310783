/*
 * Builds the image bubble for a news message. createView inflates chat_msg_image, shows the first
 * news item's icon as a thumbnail and attaches ChatNewsImageClickListener. That listener reads
 * this item's package-private context and news fields to open the full-size picture.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;

import java.util.List;

public class ChatNewsImageItem implements View.OnClickListener {

    Context context;

    private ImageHolder holder;

    private TbContact contact;

    private ReplyEx reply;

    List<TbNews> news;

    public ChatNewsImageItem(Context context, ReplyEx refId, TbContact contact, List<TbNews> news) {
        this.context = context;
        this.reply = refId;
        // The stored contact is resolved from the reply through ReplyMessageHelper, and the
        // contact argument is not kept.
        this.contact = ReplyMessageHelper.resolveContact(reply);
        holder = new ImageHolder();
        this.news = news;
    }


    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_msg_image, null, false);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_chatcontent);
        // With a null or empty list the view is returned with no image and no click handler.
        if (news != null && news.size() > 0) {
            // The icon URL is passed in both URL slots, with the shared thumbnail options.
            PhotoPicker.display(holder.imageView, news.get(0).getIconUrl(), news.get(0).getIconUrl(), null, PhotoPicker.THUMBNAIL_OPTIONS);
            holder.imageView.setOnClickListener(new ChatNewsImageClickListener(this));
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }

    class ImageHolder {

        public ImageView imageView;

    }

}
