/*
 * Runs when the user confirms removing a favorite drug. Unless the tourist prompt is shown, it
 * posts the drug's partner id and pid to the cancel action, and DrugCancelCallback refreshes the
 * list on success.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.UserMedicineEx;
import com.lidroid.xutils.http.RequestParams;

    class DrugCancelConfirm extends ConfirmDialogs.ConfirmCallbackAdapter {
        final FavoriteDrugItemLongClickListener owner;
        final UserMedicineEx drug;

        DrugCancelConfirm(FavoriteDrugItemLongClickListener owner, UserMedicineEx drug) {
            this.owner = owner;
            this.drug = drug;
        }

        @Override
        public void onConfirm() {
            if (!ConfirmDialogs
                    .showTouristPromptIfNeeded(owner.owner.activity)) {
                RequestParams params = new RequestParams();
                // Joined to an empty string, so a null id is sent as the text "null".
                params.addBodyParameter("partnerId", "" + drug.getPartner_id());        //partner_id
                params.addBodyParameter("pid", "" + drug.getPid());
                HttpHelper.post(owner.owner.activity, "user_drugCancel.action", params, new DrugCancelCallback(this));
            }
        }

    }
