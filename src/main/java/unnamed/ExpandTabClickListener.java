/*
 * Forwards every click on the attached view to the onTabClick handler of the tab view it was built
 * for.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ExpandTabView;

public class ExpandTabClickListener implements View.OnClickListener
{
    final ExpandTabView tabView;

    public ExpandTabClickListener(final ExpandTabView tabView)
    {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v)
    {
        tabView.onTabClick();
    }
}
