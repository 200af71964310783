/*
 * Pager adapter for the home banner. Each page object is the caller-supplied view itself. The
 * adapter also keeps an image list that each page's click listener looks up by position. The page
 * count comes from the views list, not the images.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyvodex.ruyi.model.ex.HomePageImage;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();
    
    List<HomePageImage> images;

    public List<HomePageImage> getImages() {
        return images;
    }

    public void setImages(List<HomePageImage> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Removing the view first keeps a view still held by this container from being added to it
        // a second time.
        container.removeView(views.get(position));
        container.addView(views.get(position));
        
        // Each page creation attaches a new listener that captures that page's position and
        // container.
        views.get(position).setOnClickListener(new HomeBannerClickListener(this, position, container));
        
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    public ArrayList<View> getViews() {
        return this.views;
    }

    public void setViews(ArrayList<View> dataViews) {
        // The old list object, possibly still held by a caller, is emptied and the pager notified.
        // Then the new list is stored by reference and the pager notified again.
        this.views.clear();
        notifyDataSetChanged();

        this.views = dataViews;
        notifyDataSetChanged();
    }

}
