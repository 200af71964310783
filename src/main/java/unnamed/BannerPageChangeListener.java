/*
 * Keeps the fragment's looping banner in step with the user: the pager has one extra page at each
 * end, so a selection is mapped back to an image index for the dot indicators, and a scroll that
 * settles on an end page jumps without animation to the matching real page. Dragging stops the
 * auto-advance timer, and each selection replaces it with a new single-thread scheduler that runs
 * BannerTask every 7 seconds. Both methods write the shared owner.bannerTimer and
 * owner.currentBanner fields.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MobileClinicsFragment owner;

    private int lastIndicatorPosition;

    BannerPageChangeListener(MobileClinicsFragment owner) {
        this.owner = owner;
        this.lastIndicatorPosition = 0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
            if (owner.bannerTimer != null) {
                owner.bannerTimer.shutdown();
                owner.bannerTimer = null;
            }
        } else if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
//idle
            if (owner.bannerPager.getCurrentItem() == 0) {
                // With 3 images, pages run 0..4: settling on 0 jumps to 3 and settling on 4 jumps
                // to 1, so the loop looks seamless.
                owner.bannerPager.setCurrentItem(owner.homeImages.size(), false);
            } else if (owner.bannerPager.getCurrentItem() == owner.homeImages.size() + 1) {
                owner.bannerPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
// Do nothing.
    }

    @Override
    public void onPageSelected(int arg0) {
        owner.currentBanner = arg0;
        int index;
        if (arg0 == 0) {
            // With an adapter count of 3, page 0 maps to dot 2, page 4 to dot 0 and page 2 to dot
            // 1.
            index = owner.bannerAdapter.getCount() - 1;
        } else if (arg0 == owner.bannerAdapter.getCount() + 1) {
            index = 0;
        } else {
            index = arg0 - 1;
        }
        // Dots change only when there are at least two and the index is in range; the previous dot
        // is re-enabled and the new one disabled to mark it.
        if (null != owner.pointViews && owner.pointViews.size() > 1 && owner.pointViews.size() > index) {
            owner.pointViews.get(lastIndicatorPosition).setEnabled(true);
            owner.pointViews.get(index).setEnabled(false);
            lastIndicatorPosition = index;
        }
        // The old timer is shut down first so only one scheduler advances the banner.
        if (null != owner.bannerTimer) {
            owner.bannerTimer.shutdown();
            owner.bannerTimer = null;
        }
        owner.bannerTimer = Executors.newSingleThreadScheduledExecutor();
        owner.bannerTimer.scheduleAtFixedRate(owner.new BannerTask(), 7, 7, TimeUnit.SECONDS);
    }
}
