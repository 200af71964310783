/*
 * Handles a tap on a first-level entry of the middle menu by recording it as the selected text.
 * For entries that have a sub-entry list, it makes the entry the current area. It then either
 * shows that entry's sub-entries in the right column, or hides the column and reports the entry
 * with no sub-entry.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewMiddle;

import java.util.Collection;
import java.util.LinkedList;

public class ViewMiddleItemListener implements MenuTextAdapter.OnItemClickListener
{
    final ViewMiddle viewMiddle;

    public ViewMiddleItemListener(final ViewMiddle viewMiddle)
    {
        this.viewMiddle = viewMiddle;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        /**
         * 记录选中的项
         */
        ViewMiddle.setSelectedText(viewMiddle, ViewMiddle.getMiddleContainer(viewMiddle).get(position));
        // The sub-entry lists match entries by position, so a tap past their end only updates the
        // selected text.
        if (position < ViewMiddle.getRightContainer(viewMiddle).size())
        {
            /**
             * 第一项为空字符串时表示没有下级菜单项
             */
            ViewMiddle.setCurrentArea(viewMiddle, ViewMiddle.getSelMiddle(viewMiddle));
            // Cleared before refilling so the right column never mixes sub-entries of two entries.
            ViewMiddle.getViewRightContainer(viewMiddle).clear();
            if (!StringUtils.isEmpty(((LinkedList) ViewMiddle.getRightContainer(viewMiddle).get(position)).get(0)))
            {
                ViewMiddle.getViewRight(viewMiddle).setVisibility(View.VISIBLE);
                ViewMiddle.getViewRightContainer(viewMiddle).addAll((Collection) ViewMiddle.getRightContainer(viewMiddle).get(position));
                ViewMiddle.getRightViewAdapter(viewMiddle).notifyDataSetChanged();
            } else
            {
                // Refreshed on the now-empty list before hiding, so stale rows are not shown when
                // the column becomes visible again.
                ViewMiddle.getRightViewAdapter(viewMiddle).notifyDataSetChanged();
                ViewMiddle.getViewRight(viewMiddle).setVisibility(View.INVISIBLE);
                if (ViewMiddle.getViewMiddleDelegate(viewMiddle) != null)
                {
                    ViewMiddle.getViewMiddleDelegate(viewMiddle).onCheckedChanged(ViewMiddle.getSelMiddle(viewMiddle), null);
                }
            }
        }
    }
}
