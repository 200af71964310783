/*
 * Reloads the favorite-medicine list from page one once the server accepts a cancel request sent
 * by CancelFavoriteConfirm.
 */
package unnamed;

class CancelFavoriteCallback extends HttpHelper.DefaultCallback {

    final CancelFavoriteConfirm confirmListener;

    CancelFavoriteCallback(CancelFavoriteConfirm confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(String data) {
        this.confirmListener.longClickListener.fragment.onRefresh();
    }
}
