/*
 * Handles a tap in the left column of a two-level menu. It records the chosen left item and hides
 * the right column for the nationwide entry. It then fills the right column with that item's
 * sub-entries, reports a single sub-entry straight to the delegate, or reports the left item alone
 * when it has no sub-entries.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewLeft;

import java.util.Collection;
import java.util.LinkedList;

public class ViewLeftItemListener implements MenuTextAdapter.OnItemClickListener
{
    final ViewLeft viewLeft;

    public ViewLeftItemListener(final ViewLeft viewLeft)
    {
        this.viewLeft = viewLeft;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        ViewLeft.setSelLeft(viewLeft, ViewLeft.getLeftContainer(viewLeft).get(position));
        /**
         * 如果是全国，则没有二级选择菜单
         */
        if ("全国".equals(ViewLeft.getSelLeft(viewLeft)))
        {
            ViewLeft.getViewRight(viewLeft).setVisibility(View.INVISIBLE);
        } else
        {
            ViewLeft.getViewRight(viewLeft).setVisibility(View.VISIBLE);
        }

        // Sub-entry lists match the left entries by position; a tap beyond them changes only the
        // selection and the column's visibility.
        if (position < ViewLeft.getRightContainer(viewLeft).size())
        {
            // Cleared first so old sub-entries never remain when the new item has none or only
            // one.
            ViewLeft.getViewRightContainer(viewLeft).clear();
            // An empty first sub-entry marks an item with no sub-menu.
            if (!StringUtils.isEmpty(((LinkedList) ViewLeft.getRightContainer(viewLeft).get(position)).get(0)))
            {
                // Exactly one sub-entry is reported at once instead of being listed.
                if (((LinkedList) ViewLeft.getRightContainer(viewLeft).get(position)).size() == 1)
                {
                    ViewLeft.getViewLeftDelegate(viewLeft).onCheckedChanged(ViewLeft.getSelLeft(viewLeft),
                            (String) ((LinkedList) ViewLeft.getRightContainer(viewLeft).get(position)).get(0));
                } else
                {
                    ViewLeft.getViewRightContainer(viewLeft).addAll((Collection) ViewLeft.getRightContainer(viewLeft).get(position));
                    ViewLeft.getRightAdapter(viewLeft).notifyDataSetChanged();
                }
            } else
            {
                if (ViewLeft.getViewLeftDelegate(viewLeft) != null)
                {
                    ViewLeft.getViewLeftDelegate(viewLeft).onCheckedChanged(ViewLeft.getSelLeft(viewLeft), null);
                }
            }
        }
    }
}
