/*
 * Click handler for one home banner page. If the tourist prompt is not shown, it maps the page
 * position to an image and opens that image's URL. A "_blank" open-browser value opens the system
 * viewer; any other value opens the in-app web view. An image with an empty URL does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyvodex.ruyi.model.ex.HomePageImage;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;

class HomeBannerClickListener implements View.OnClickListener {

    final HomeBannerPagerAdapter adapter;
    final int position;
    final ViewGroup container;

    HomeBannerClickListener(HomeBannerPagerAdapter adapter, int position, ViewGroup container) {
        this.adapter = adapter;
        this.position = position;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (ConfirmDialogs.showTouristPromptIfNeeded(v.getContext()))
            return;
        try {
            
            // Page 0 uses image 0, page size+2 uses image position-2, and every other page uses
            // position-1. For example, with three images, page 2 opens image 1.
            HomePageImage image = null;
            if(position == 0)
                image = adapter.images.get(position);
            else if((adapter.images.size() +2) == position)
                image = adapter.images.get(position - 2);
            else
                image = adapter.images.get(position - 1);
            
            String url = image.getOpenUrl();
            if(!TextUtils.isEmpty(image.getOpenUrl())) {
                if(TextUtils.equals("_blank", image.getOpenBrower())) {
                    Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    container.getContext().startActivity(it);
                } else {
                    container.getContext().startActivity(new Intent(container.getContext(), WebViewActivity.class).putExtra("url", url));
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }

}
