/*
 * Sends the cancel request after the user confirms the dialog raised by a long press, posting the
 * fragment's selectedId as canceledDrugId, with CancelFavoriteCallback to refresh the list
 * afterwards.
 */
package unnamed;

import com.lidroid.xutils.http.RequestParams;

class CancelFavoriteConfirm extends ConfirmDialogs.ConfirmCallbackAdapter {

    final FavoriteLongClickListener longClickListener;

    CancelFavoriteConfirm(FavoriteLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onConfirm() {
        // When the tourist prompt is shown (a true result), nothing is sent.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(this.longClickListener.fragment.activity)) {

            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("canceledDrugId", String.valueOf(this.longClickListener.fragment.selectedId));
            HttpHelper.requestWithCallback(this.longClickListener.fragment.activity, "user_drugCancel.action", requestParams, new CancelFavoriteCallback(this));
        }
    }
}
