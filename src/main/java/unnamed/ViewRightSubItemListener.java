/*
 * Handles a tap in the sub-entry list of the right menu: the tapped sub-entry becomes the selected
 * text and is reported to the delegate when one is set.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewRight;

public class ViewRightSubItemListener implements MenuListAdapter.OnItemClickListener
{
    final ViewRight viewRight;

    public ViewRightSubItemListener(final ViewRight viewRight)
    {
        this.viewRight = viewRight;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        ViewRight.setSelectedText(viewRight, ViewRight.getViewLeftContainer(viewRight).get(position));
        if (ViewRight.getViewRightDelegate(viewRight) != null)
        {
            ViewRight.getViewRightDelegate(viewRight).onCheckedChanged(ViewRight.getSelectedText(viewRight));
        }
    }
}
