/*
 * A long press picks the drug at position - 1, skipping the header, and asks whether to cancel it
 * as a favorite; DrugCancelConfirm carries the drug and posts the cancel.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.UserMedicineEx;

    class FavoriteDrugItemLongClickListener implements
            AdapterView.OnItemLongClickListener {
        final FavoriteDrugFragment owner;

        FavoriteDrugItemLongClickListener(FavoriteDrugFragment owner) {
            this.owner = owner;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            final UserMedicineEx drug = owner.drugList.get(position - 1);
            ConfirmDialogs.ConfirmCallbackAdapter confirm = new DrugCancelConfirm(this, drug);
            ConfirmDialogs.showConfirm(owner.activity,

                    "是否取消收藏当前药品信息?", "确定", "取消", confirm);
            // Returning true consumes the long press, so the purchase-page click does not also
            // fire.
            return true;
        }
    }
