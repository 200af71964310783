/*
 * Click listener bound to one row's holder; each tap asks the adapter to toggle that row's detail
 * visibility and its expand or collapse icon.
 */
package unnamed;

import android.view.View;

class FamilyHealthToggleListener implements View.OnClickListener {
    final FamilyHealthAdapter adapter;
    final FamilyHealthAdapter.FamilyHealthViewHolder holder;

    FamilyHealthToggleListener(FamilyHealthAdapter adapter, FamilyHealthAdapter.FamilyHealthViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleDetail(this.holder.detail, this.holder.icon);
    }
}
