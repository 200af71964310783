/*
 * Makes a tap anywhere on a contact row's check area flip that row's toggle button, which then
 * fires any checked-change listener attached to it.
 */
package unnamed;

import android.view.View;

class CheckRowClickListener implements View.OnClickListener {
    final PhoneContactAdapter outer;
    final PhoneContactAdapter.ContactViewHolder holder;

    CheckRowClickListener(PhoneContactAdapter phoneContactAdapter, PhoneContactAdapter.ContactViewHolder contactViewHolder) {
        outer = phoneContactAdapter;
        holder = contactViewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.checkView.toggle();
    }
}
