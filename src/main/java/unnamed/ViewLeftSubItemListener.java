/*
 * Handles a tap in the right column of the left menu. It stores the chosen sub-entry, saves the
 * current position as the last selection, and reports the left and right choices to the delegate
 * if one is set.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewLeft;

public class ViewLeftSubItemListener implements MenuTextAdapter.OnItemClickListener
{

    final ViewLeft viewLeft;

    public ViewLeftSubItemListener(ViewLeft viewLeft)
    {
        this.viewLeft = viewLeft;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        ViewLeft.setSelRight(viewLeft, ViewLeft.getViewRightContainer(viewLeft).get(position));
        ViewLeft.setLastSelPosition(viewLeft, ViewLeft.getCurrentPosition(viewLeft));
        if (ViewLeft.getViewLeftDelegate(viewLeft) != null)
        {
            ViewLeft.getViewLeftDelegate(viewLeft).onCheckedChanged(ViewLeft.getSelLeft(viewLeft), ViewLeft.getSelRight(viewLeft));
        }
    }
}
