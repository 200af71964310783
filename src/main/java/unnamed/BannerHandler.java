/*
 * Handler that, on any message, moves the owning fragment's banner pager to owner.currentBanner,
 * but only when the pager and image list exist and there are at least two images.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final MobileClinicsFragment owner;

    BannerHandler(MobileClinicsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (null != owner.bannerPager && null != owner.homeImages && owner.homeImages.size() >= 2) {
            owner.bannerPager.setCurrentItem(owner.currentBanner);
        }
    }
}
