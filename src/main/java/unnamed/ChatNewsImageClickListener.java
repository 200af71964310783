/*
 * Opens the picture browser for a tapped news image, passing the first news item's icon URL with
 * ".original.jpg" appended as "bigImgUrl".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

class ChatNewsImageClickListener implements View.OnClickListener {
    final ChatNewsImageItem item;

    ChatNewsImageClickListener(ChatNewsImageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads news index 0 directly. ChatNewsImageItem attaches this listener only when the list
        // is non-empty, so an icon URL "a/b" is sent as "a/b.original.jpg".
        item.context.startActivity((new Intent(item.context, PictureBrowseActivity.class)).putExtra("bigImgUrl", item.news.get(0).getIconUrl() + ".original.jpg"));
    }

}
