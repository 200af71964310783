/*
 * When a case history's avatar is tapped, records the tapped image view and case history id on the
 * fragment and logs them with the fragment's image path. It then starts photo picking through
 * takePhoto with true.
 */
package unnamed;

import android.util.Log;

import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

class PhotoPickCallback implements CaseHistoryAdapter.AvatarClickListener {
    final CaseHistoryFragment fragment;

    PhotoPickCallback(CaseHistoryFragment caseHistoryFragment) {
        fragment = caseHistoryFragment;
    }

    @Override
    public void onAvatarClick(CircleImageView circleImageView, String str) {
        String tag = CaseHistoryFragment.TAG;
        fragment.avatarView = circleImageView;
        fragment.caseHistoryId = str;
        Log.d(tag, "开始选照片:destFileName=" + fragment.imagePath + ",caseHistoryId=" + fragment.caseHistoryId);
        fragment.takePhoto(circleImageView, true);
    }
}
