/*
 * Forwards the confirmed text unchanged to ChatInfoActivity.invokeRename; cancelling keeps the
 * adapter's default behaviour.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

/**
 * 修改群聊名称的输入框回调。
 */
public class RenameDialogCallback extends InputDialogs.InputCallbackAdapter {
    final ChatInfoActivity activity;

    public RenameDialogCallback(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String input) {
        ChatInfoActivity.invokeRename(this.activity, input);
    }
}
