/*
 * Bound to one row position, so the id sent is read from adapter.histories at tap time; nothing
 * happens when the adapter has no AvatarClickListener set.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

/**
 * A tap on the avatar of one row of CaseHistoryAdapter: passes the view and the row's case-history
 * id to the adapter's AvatarClickListener.
 */
class CaseHistoryAvatarClickListener implements View.OnClickListener {
    final CaseHistoryAdapter adapter;
    final int position;

    CaseHistoryAvatarClickListener(CaseHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.avatarClickListener != null) {
            // The view is cast to CircleImageView, so this listener must only be set on that
            // avatar view.
            adapter.avatarClickListener.onAvatarClick((CircleImageView) v,
                    String.valueOf(adapter.histories.get(position).getId()));
        }
    }
}
