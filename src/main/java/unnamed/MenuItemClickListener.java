/*
 * Handles a row tap in a menu built by PopClickListener: it closes the menu and writes texts[i]
 * into the text view, so row positions must line up with the texts array.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final PopClickListener clickListener;
    final PopMenu menu;

    MenuItemClickListener(PopClickListener clickListener, PopMenu menu){
        this.clickListener = clickListener;
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        menu.dismiss();
        clickListener.textView.setText(clickListener.texts[i]);
    }
}
