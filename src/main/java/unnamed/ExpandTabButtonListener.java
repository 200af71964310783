/*
 * Keeps at most one toggle button of an expandable tab bar checked, records which tab is current,
 * and refreshes the tab. It tells the option delegate only when the tapped tab ends up open.
 */
package unnamed;

import android.view.View;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ExpandTabView;

public class ExpandTabButtonListener implements View.OnClickListener
{

    final ExpandTabView tabView;

    public ExpandTabButtonListener(final ExpandTabView tabView)
    {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v)
    {
        ToggleButton tButton = (ToggleButton) v;
        // Unchecking the previous button keeps a single tab open; a second tap on the same button
        // skips this, so its own toggle stands.
        if (ExpandTabView.getCurrentButton(tabView) != null && ExpandTabView.getCurrentButton(tabView) != tButton)
        {
            // 将点掉前一个按钮效果取消掉
            ExpandTabView.getCurrentButton(tabView).setChecked(false);
        }
        ExpandTabView.setCurrentButton(tabView, tButton);
        // 得到接着打开的的位置
        ExpandTabView.setCurrentPosition(tabView, ((Integer) ExpandTabView.getCurrentButton(tabView)
                .getTag()).intValue());
        ExpandTabView.refreshTab(tabView);
        // Closing a tab by tapping it again leaves the button unchecked, so the delegate hears
        // only of openings.
        if(ExpandTabView.getOptionItemChangeDelegate(tabView) != null && tButton.isChecked()) {
            ExpandTabView.getOptionItemChangeDelegate(tabView).onOptionChanged(ExpandTabView.getCurrentPosition(tabView));
        }
    }
}
