/*
 * On a successful cancel-favourite reply, reaches the disease fragment through the confirm
 * callback, listener and handler chain, shows a deletion toast and reloads the list from page one.
 */
package unnamed;

class CancelFavoriteResultCallback extends HttpHelper.DefaultCallback {
    final CancelFavoriteConfirmCallback confirmCallback;

    CancelFavoriteResultCallback(CancelFavoriteConfirmCallback cancelFavoriteConfirmCallback) {
        confirmCallback = cancelFavoriteConfirmCallback;
    }

    @Override
    public void onSuccess(String str) {
        confirmCallback.listener.handler.fragment.showToast("删除成功");
        confirmCallback.listener.handler.fragment.onRefresh();
    }
}
