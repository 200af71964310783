/*
 * Runs the contact-cache sync request for one user and wraps an optional downstream callback. Each
 * lifecycle hook records a state in ReplyListFragment.connectionState and then forwards to the
 * wrapped callback. The progress, parse and success hooks first check that the signed-in user's id
 * still equals replyId; if it doesn't, they clear ReplyNotifier.syncing and stop. On success the
 * raw data goes to a ContactSyncThread along with a SyncHandler, which routes results back to the
 * wrapped callback.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;

import java.util.List;

import org.json.JSONException;

final class ContactSyncCallback extends HttpHelper.DefaultCallback {

    List<TbReply> replies;
    List<TbContactGroup> contactGroups;
    List<TbContact> contacts;
    List<TbNewFriend> newFriends;
    String cacheKey;

    /**
     * May be null. Every forward here checks it, and SyncHandler reads it directly.
     */
    final HttpHelper.DefaultCallback callback;

    ContactSyncCallback(Long id, HttpHelper.DefaultCallback callback) {
        super(id);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        //加载中
        ReplyListFragment.connectionState = 1;
        if (callback != null)
            callback.onStart();
    }


    @Override
    public void onProgress(long totalSize, long currentSize, boolean isUploading) {
        //服务器连接中
        ReplyListFragment.connectionState = 2;
        // If the user signed out or switched since the request started, progress is dropped and
        // the sync lock is released so a later push can sync again.
        if (AppConstants.getUser() == null
                || AppConstants.getUser().getId().longValue() != replyId) {
            ReplyNotifier.syncing = false;
            return;
        }
        if (callback != null)
            callback.onProgress(totalSize, currentSize, isUploading);
    }

    @Override
    public boolean handleFailure(Throwable error, String msg) {
        // Base handling runs first and its result is returned; the wrapped callback's own result
        // is ignored.
        boolean isHandled = super.handleFailure(error, msg);
        ReplyListFragment.connectionState = 3;
        if (callback != null)
            callback.handleFailure(error, msg);
        return isHandled;
    }

    @Override
    public void parseResponse(String rawJsonData) throws JSONException {
        if (AppConstants.getUser() == null
                || AppConstants.getUser().getId().longValue() != replyId) {
            ReplyNotifier.syncing = false;
            return;
        }
        if (TextUtils.isEmpty(rawJsonData))
            return;
    }

    /**
     * 同步之后的处理
     *
     * @param syncData 同步时服务器端返回的数据
     */
    @Override
    public void onSuccess(final String syncData) {
        if (AppConstants.getUser() == null
                || AppConstants.getUser().getId().longValue() != replyId) {
            ReplyNotifier.syncing = false;
            return;
        }
        ReplyListFragment.connectionState = 3;
        // Handler() binds to the Looper of the thread that runs onSuccess, so the handler's
        // messages are dispatched back on that thread.
        final SyncHandler handler = new SyncHandler(this);
        new ContactSyncThread(this, syncData, handler).start();
    }

}
