/*
 * Handles the confirm button of the cancel-favourite dialog. Unless the tourist prompt is shown,
 * it posts the long-pressed disease's id to user_diseaseCancel.action and passes the reply to
 * CancelFavoriteResultCallback.
 */
package unnamed;

import com.lidroid.xutils.http.RequestParams;

class CancelFavoriteConfirmCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final DiseaseItemLongClickListener listener;

    CancelFavoriteConfirmCallback(DiseaseItemLongClickListener diseaseItemLongClickListener) {
        listener = diseaseItemLongClickListener;
    }

    @Override
    public void onConfirm() {
        // The request is skipped whenever showTouristPromptIfNeeded returns true.
        // selectedDiseaseId was stored by the long-press listener before the dialog opened.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(listener.handler.fragment.activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("canceledDiseaseId", listener.handler.fragment.selectedDiseaseId);
            HttpHelper.requestWithCallback(listener.handler.fragment.activity, "user_diseaseCancel.action", requestParams, new CancelFavoriteResultCallback(this));
        }
    }
}
