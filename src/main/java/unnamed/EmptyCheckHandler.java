/*
 * Reacts to message code 123 from FavoriteMedicineCallback by turning off pull-to-load when the
 * favorite list holds no items.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class EmptyCheckHandler extends Handler {

    final FavoriteMedicineFragment fragment;

    EmptyCheckHandler(FavoriteMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 123 && this.fragment.items.size() == 0) {
            this.fragment.listView.setPullLoadEnable(false);
        }

    }
}
