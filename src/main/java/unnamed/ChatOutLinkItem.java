/*
 * Shows a cached link-preview card for a reply whose content is a URL. The constructor inflates
 * chat_out_link, sets click and long-click handlers on the root and binds the three child views.
 * createView then looks up the OutLink stored under the reply content and fills in the title, text
 * and picture. Tapping the card opens WebViewNewsActivity on the reply's URL, with the reply
 * itself passed in a bundle.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ChatOutLinkItem implements View.OnClickListener {

    private TextView titleView;

    private TextView contentView;

    private ImageView imageView;

    private View rootView;

    private DisplayImageOptions options;

    private Context context;

    private ReplyEx reply;
    private TbContact contact;

    public ChatOutLinkItem(Context context, ReplyEx reply, TbContact contact) {
        // Card images are cached both in memory and on disk, unlike the shared thumbnail options
        // used by other items.
        options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.context = context;
        this.reply = reply;
        rootView = View.inflate(this.context, com.cyvodex.ruyi.patient.R.layout.chat_out_link, null);
        rootView.setOnClickListener(this);
        this.contact = contact;
        // Unlike the other items, this one keeps the contact argument as given instead of
        // resolving it from the reply.
        rootView.setOnLongClickListener(new LinkReplyLongClickListener(contact, context, reply));
        // Must run after the inflate above, since each lookup searches rootView.
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(com.cyvodex.ruyi.patient.R.id.chat_out_link_url_tv);
        imageView = (ImageView) rootView.findViewById(com.cyvodex.ruyi.patient.R.id.chat_out_link_img);
        contentView = (TextView) rootView.findViewById(com.cyvodex.ruyi.patient.R.id.chat_out_link_content_tv);
    }

    public View createView() {
        // Requires that an OutLink has already been saved for this exact URL, as the preview
        // callbacks do on success. The lookup key is the reply content, not the reply id.
        OutLink outLink = ChatDatabase.getOutLink(reply.getContent());
        titleView.setText(outLink.getTitle());
        contentView.setText(outLink.getContent());
        PhotoPicker.display(imageView, outLink.getPicUri(), outLink.getPicUri(), null, options);
        return rootView;
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        // putSerializable requires ReplyEx to implement Serializable.
        bundle.putSerializable("reply", reply);

        // The same reply content serves as both the lookup key above and the page address opened
        // here. "xiaoru" is always false from this card.
        context.startActivity((new Intent(context, WebViewNewsActivity.class)).putExtra("url", reply.getContent()).putExtra("xiaoru", false).putExtras(bundle));
    }
}
