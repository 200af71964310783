/*
 * Handles a row tap in the PopMenu that ShareClickListener builds: it closes the menu and writes
 * that listener's texts[i] into its text view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareClickListener clickListener;
    final PopMenu menu;

    ShareItemClickListener(ShareClickListener clickListener, PopMenu menu){
        this.clickListener = clickListener;
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        menu.dismiss();
        clickListener.textView.setText(clickListener.texts[i]);
    }
}
