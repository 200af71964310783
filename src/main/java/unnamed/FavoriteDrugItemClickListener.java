package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap opens the purchase web page for the drug, unless the tourist prompt is shown.
 */
class FavoriteDrugItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteDrugFragment owner;

    FavoriteDrugItemClickListener(FavoriteDrugFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ConfirmDialogs
                .showTouristPromptIfNeeded(owner.activity)) {
            // 跳转到网页
            String url = System.getProperty("server.url", "https://webapp.shop.example/") + "cloud/"
                    + "partner_purchase.action?partnerId="
                    + owner.drugList.get(position - 1)
                    .getPartner_id()
                    + "&itemId="
                    + owner.drugList.get(position - 1)
                    .getPid()
                    + "&userId="
                    + owner.drugList.get(position - 1)
                    .getUserId();
            owner.openWebPage(url);
        }
    }
}
