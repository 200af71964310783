/*
 * Handles the title bar's right button: it starts adding a case history unless
 * showTouristPromptIfNeeded returns true.
 */
package unnamed;

import android.view.View;

    class CaseHistoryAddClickListener implements View.OnClickListener {
        final CaseHistoryFragment owner;

        CaseHistoryAddClickListener(CaseHistoryFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (!ConfirmDialogs
                    .showTouristPromptIfNeeded(owner.activity3)) {
                owner.addCaseHistory();
            }
        }
    }
