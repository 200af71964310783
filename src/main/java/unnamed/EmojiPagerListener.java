/*
 * Keeps the emoji panel's page indicator in step with the pager: whenever a page becomes selected,
 * the radio button whose id is the base id plus the page index is checked in the EmojiView's radio
 * group.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cyvodex.ruyi.patient.ui.activitys.qa.chatview.EmojiView;

public class EmojiPagerListener implements ViewPager.OnPageChangeListener {
    final EmojiView emojiView;

    public EmojiPagerListener(EmojiView view) {
        this.emojiView = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 0 checks id 9999999, page 3 checks 10000002, so the indicator buttons must be created
     * with consecutive ids in page order.
     */
    @Override
    public void onPageSelected(int position) {
        // indicator buttons use ids starting at 9999999
        EmojiView.getRadioGroup(emojiView).check(9999999 + position);
    }
}
