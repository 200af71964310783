/*
 * Buy-button click handler: reads the row position from the view's tag and opens the purchase
 * page, unless ConfirmDialogs.showTouristPromptIfNeeded returns true.
 */
package unnamed;

import android.view.View;

class MedicineBuyClickListener implements View.OnClickListener {
    final MedicineListAdapter owner;

    MedicineBuyClickListener(MedicineListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            owner.openPurchasePage((Integer) v.getTag());
        }
    }
}
