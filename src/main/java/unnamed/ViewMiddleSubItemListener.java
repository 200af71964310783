/*
 * Handles a tap in the right column of the middle menu. It ignores blank entries; otherwise it
 * records the sub-entry as selected text, copies the current middle choice into the last area, and
 * reports area and sub-entry to the delegate if one is set.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewMiddle;

public class ViewMiddleSubItemListener implements MenuTextAdapter.OnItemClickListener
{

    final ViewMiddle viewMiddle;

    public ViewMiddleSubItemListener(final ViewMiddle viewMiddle)
    {
        this.viewMiddle = viewMiddle;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        /**
         * 记录右侧选中的项
         */
        if (!StringUtils.isEmpty(ViewMiddle.getViewRightContainer(viewMiddle).get(position)))
        {
            ViewMiddle.setSelectedText(viewMiddle, ViewMiddle.getViewRightContainer(viewMiddle).get(position));
            // The last area is updated only when a real sub-entry is picked, not on first-level
            // taps.
            ViewMiddle.setLastArea(viewMiddle, ViewMiddle.getSelMiddle(viewMiddle));
            if (ViewMiddle.getViewMiddleDelegate(viewMiddle) != null)
            {
                ViewMiddle.getViewMiddleDelegate(viewMiddle).onCheckedChanged(ViewMiddle.getSelectedArea(viewMiddle), ViewMiddle.getSelRight(viewMiddle));
            }
        }
    }
}
