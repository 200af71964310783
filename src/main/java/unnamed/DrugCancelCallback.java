/*
 * On a successful cancel reply, it reloads the favorite drug list from page one through the
 * fragment's onRefresh, reached through the confirm and its listener.
 */
package unnamed;

    class DrugCancelCallback extends HttpHelper.DefaultCallback {
            final DrugCancelConfirm confirm;

            DrugCancelCallback(DrugCancelConfirm confirm) {
                this.confirm = confirm;
            }

            @Override
            public void onSuccess(String content) {
                confirm.owner.owner.onRefresh();
            }
        }
