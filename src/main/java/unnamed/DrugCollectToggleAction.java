/*
 * Carries out the collect or uncollect choice from the menu that DrugCollectedCallback shows, and
 * reaches the listener through owner.owner.
 */
package unnamed;

class DrugCollectToggleAction extends MenuDialog.MenuListenerAdapter {
    final DrugCollectedCallback owner;
    /**
     * Collected flag captured when the menu was built. "1" makes the item cancel the collection;
     * any other value makes it add one.
     */
    final String collectedState;

    DrugCollectToggleAction(DrugCollectedCallback owner, String collectedState) {
        this.owner = owner;
        this.collectedState = collectedState;
    }

    @Override
    public void onFirstItemSelected() {
        // 收藏或取消收藏提示用户未注册
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.owner.context)) return;
        if ("1".equals(collectedState)) {
            // 取消
            owner.owner.cancelCollect();

        } else {
            // 收藏
            owner.owner.addCollect();
        }
    }
}
