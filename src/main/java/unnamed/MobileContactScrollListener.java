/*
 * Keeps a floating letter header in step with the phone contact list while it scrolls. Each scroll
 * event finds the section of the first visible row, and when that row has changed it resets the
 * header's offset and shows that section's sort letter. When the next section starts at the
 * following row, the header is pushed up by how far the first row's bottom edge has moved into it.
 * The first visible position is saved on the activity, so the next event can tell whether it
 * changed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.MobileContactActivity;

public class MobileContactScrollListener implements AbsListView.OnScrollListener {
    final MobileContactActivity activity;

    public MobileContactScrollListener(MobileContactActivity mobileContactActivity) {
        this.activity = mobileContactActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // With no contacts there are no sections to look up, so the header is left as it is.
        if (MobileContactActivity.getContacts(this.activity) == null || MobileContactActivity.getContacts(this.activity).size() == 0) {
            return;
        }
        this.activity.getSectionForPosition(i);
        int sectionForPosition = this.activity.getSectionForPosition(i);
        int positionForSection = this.activity.getPositionForSection(sectionForPosition);
        // Comparing with the saved position skips the reset while the same row stays first; the
        // reset also puts the top margin back to 0.
        if (i != MobileContactActivity.getSelectedPosition(this.activity)) {
            View titleLayout = MobileContactActivity.getTitleLayout(this.activity);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            titleLayout.setLayoutParams(marginLayoutParams);
            MobileContactActivity.getCatalogTitle(this.activity).setText(((PhoneContact) MobileContactActivity.getContacts(this.activity).get(this.activity.getPositionForSection(sectionForPosition))).getSortLetters());
        }
        // Example: a header height of 40 and a first-row bottom of 25 give a top margin of 25 - 40
        // = -15, moving the header 15 px up; once the bottom is 40 or more, the margin goes back
        // to 0.
        if (positionForSection == i + 1) {
            View childAt = absListView.getChildAt(0);
            if (childAt != null) {
                int height = MobileContactActivity.getTitleLayout(this.activity).getHeight();
                int bottom = childAt.getBottom();
                View titleLayout2 = MobileContactActivity.getTitleLayout(this.activity);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) titleLayout2.getLayoutParams();
                if (bottom < height) {
                    marginLayoutParams2.topMargin = bottom - height;
                    titleLayout2.setLayoutParams(marginLayoutParams2);
                } else if (marginLayoutParams2.topMargin != 0) {
                    marginLayoutParams2.topMargin = 0;
                    titleLayout2.setLayoutParams(marginLayoutParams2);
                }
            }
        }
        // Saved last so that the next event compares against this event's first visible position.
        MobileContactActivity.setSelectedPosition(this.activity, i);
    }
}
