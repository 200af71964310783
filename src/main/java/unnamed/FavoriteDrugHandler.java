package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Receives message 123 from DrugListLoadCallback after the first load and turns loading more off
 * when drugList is empty; other messages are ignored.
 */
class FavoriteDrugHandler extends Handler {
    final FavoriteDrugFragment owner;

    FavoriteDrugHandler(FavoriteDrugFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 123) {
            if (owner.drugList.size() == 0) {
                owner.listView.setPullLoadEnable(false);
                return;
            }
        }
    }
}
