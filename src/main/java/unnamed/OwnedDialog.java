/*
 * Dialog that sets the showing flag of its owning ListSelectDialog to false, both when dismissed
 * and when stopped, before the normal Dialog behaviour runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

class OwnedDialog extends Dialog {
    final ListSelectDialog owner;

    OwnedDialog(ListSelectDialog owner, Context context, int theme) {
        super(context, theme);
        this.owner = owner;
    }

    @Override
    public void dismiss() {
        this.owner.showing = false;
        super.dismiss();
    }

    @Override
    protected void onStop() {
        this.owner.showing = false;
        super.onStop();
    }
}
