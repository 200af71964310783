/*
 * Passes a confirmed leave to the chat-info screen's ordinary group-delete path, giving it the
 * chat's current group. Only the confirm button is overridden here.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

/**
 * 删除并退出群聊的确认回调。退出就是把自己从群成员中删除：ChatInfoContactCallback 收到结果后
 * 发现删除的是自己，于是返回 REQUEST_CODE_CHAT_ICON 并关闭页面。
 */
public class ExitGroupCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final ChatInfoActivity activity;

    public ExitGroupCallback(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Leaving is done by deleting the current group through the same call used for removing
        // members.
        this.activity.onGroupDelete(ChatInfoActivity.getCurrentGroup(this.activity));
    }
}
