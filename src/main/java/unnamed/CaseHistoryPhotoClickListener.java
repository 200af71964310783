/*
 * Photo button handler: unless the tourist prompt is shown, it clears ImageHolder and opens the
 * picker through takePhoto with cloudy false, the branch that does not bind photoView.
 */
package unnamed;

import android.view.View;

    class CaseHistoryPhotoClickListener implements View.OnClickListener {
        final CaseHistoryFragment owner;

        CaseHistoryPhotoClickListener(CaseHistoryFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (!ConfirmDialogs
                    .showTouristPromptIfNeeded(owner.activity3)) {
                ImageHolder.clear();
                // 增添病例
                owner.takePhoto(owner.photoView, false);
            }
        }
    }
