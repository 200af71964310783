/*
 * Runs when the delete confirmation is accepted and deletes the long-pressed item unless the
 * tourist prompt is shown; deleteCaseHistory swaps the -1L id for the id at position whenever
 * position is not -1.
 */
package unnamed;

    class CaseHistoryDeleteConfirm extends ConfirmDialogs.ConfirmCallbackAdapter {
        final CaseHistoryItemLongClickListener owner;
        final int position;

        CaseHistoryDeleteConfirm(CaseHistoryItemLongClickListener owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onConfirm() {
            if (!ConfirmDialogs
                    .showTouristPromptIfNeeded(owner.owner.activity3)) {
                owner.owner.deleteCaseHistory(position, -1L);
            }
        }
    }
