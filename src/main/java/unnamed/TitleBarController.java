/*
 * Drives a screen's title bar: bindTitleBar sets the title text, wires the search and add icons,
 * and builds a popup menu whose four entries open group chat creation, code scanning, the user's
 * own code and feedback. onClick opens search or shows the menu, and onItemClick maps the tapped
 * menu position to a screen. bindTitleBar must run before either handler, since both use the menu
 * it creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.FeedbackActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyQrCodeActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ScanQrCodeActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

public class TitleBarController implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PopMenu popupMenu;
    private TextView titleView;
    /**
     * Resource id of the bound title, kept so that refresh can set it again after setTitle has
     * replaced the text.
     */
    private int titleId;

    public void bindTitleBar(View view, int titleId) {
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.titleId = titleId;
        this.titleView.setText(titleId);
        view.findViewById(R.id.tr_search_img).setOnClickListener(this);
        view.findViewById(R.id.tr_add_img).setOnClickListener(this);
        this.popupMenu = new PopMenu(view.getContext());
        // Icons and labels are added in matching order, and that order fixes the positions 0 to 3
        // checked in onItemClick.
        this.popupMenu.addItems(new int[]{
                R.drawable.title_icon1,
                R.drawable.title_icon2,
                R.drawable.title_icon3,
                R.drawable.title_icon4
        }, new String[]{
                view.getContext().getString(R.string.popmenu_start_group_chat),
                view.getContext().getString(R.string.popmenu_scan_2dcode),
                view.getContext().getString(R.string.popmenu_my_2dcode),
                view.getContext().getString(R.string.popmenu_feedback)
        });
        this.popupMenu.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tr_search_img:
                Intent t1 = new Intent(v.getContext(), SearchActivity.class);
                v.getContext().startActivity(t1);
                break;
            case R.id.tr_add_img:
                this.popupMenu.show(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes on every tap, even when the tourist prompt then stops the action.
        this.popupMenu.dismiss();
        Intent i;
        // Each entry first runs the tourist prompt and opens nothing when the prompt is shown.
        switch (position) {
            case 0:
                if (ConfirmDialogs.showTouristPromptIfNeeded(view.getContext())) {
                    return;
                }

                i = new Intent(view.getContext(), AddGroupChatActivity.class);
                view.getContext().startActivity(i);
                break;
            case 1:
                if (ConfirmDialogs.showTouristPromptIfNeeded(view.getContext())) {
                    return;
                }

                // Scanning starts for a result with request code 1001, so the view's context must
                // be an Activity for this cast, and the result goes to that activity's
                // onActivityResult.
                i = new Intent(view.getContext(), ScanQrCodeActivity.class);
                ((Activity) view.getContext()).startActivityForResult(i, 1001);
                break;
            case 2:
                if (ConfirmDialogs.showTouristPromptIfNeeded(view.getContext())) {
                    return;
                }

                i = new Intent(view.getContext(), MyQrCodeActivity.class);
                view.getContext().startActivity(i);
                break;
            case 3:
                if (ConfirmDialogs.showTouristPromptIfNeeded(view.getContext())) {
                    return;
                }

                i = new Intent(view.getContext(), FeedbackActivity.class);
                view.getContext().startActivity(i);
        }

    }

    /**
     * Redraws the bound title after the user's information changed.
     */
    public void refresh() {
        if (this.titleView != null) {
            this.titleView.setText(titleId);
        }
    }

    /**
     * Like refresh, this does nothing before bindTitleBar; a later refresh puts the bound title
     * resource back in place of this text.
     */
    public void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }
}
