/*
 * Handles a tap on a first-level entry of the right menu by recording it as selected text. It then
 * fills the companion list with the entry's sub-entries, or, when there are none, reports the
 * entry alone to the delegate.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewRight;

import java.util.Collection;
import java.util.LinkedList;

public class ViewRightItemListener implements MenuListAdapter.OnItemClickListener
{
    final ViewRight viewRight;

    public ViewRightItemListener(final ViewRight viewRight)
    {
        this.viewRight = viewRight;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The sub-entry lists match entries by position, and a tap beyond them does nothing.
        if (position < ViewRight.getRightContainer(viewRight).size())
        {
            ViewRight.setSelectedText(viewRight, ViewRight.getLeftContainer(viewRight).get(position));
            ViewRight.getViewLeftContainer(viewRight).clear();
            // An empty first sub-entry marks an entry without a sub-list.
            if (!StringUtils.isEmpty(((LinkedList) ViewRight.getRightContainer(viewRight).get(position)).get(0)))
            {
                ViewRight.getViewLeftContainer(viewRight).addAll((Collection) ViewRight.getRightContainer(viewRight).get(position));
                ViewRight.getViewLeftAdapter(viewRight).notifyDataSetChanged();
            } else
            {
                // Refreshed on the cleared list so no old sub-entries stay visible.
                ViewRight.getViewLeftAdapter(viewRight).notifyDataSetChanged();
                if (ViewRight.getViewRightDelegate(viewRight) != null)
                {
                    ViewRight.getViewRightDelegate(viewRight).onCheckedChanged(ViewRight.getSelectedText(viewRight));
                }
            }
        }
    }
}
