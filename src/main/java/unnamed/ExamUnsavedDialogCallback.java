/*
 * Connects the exam screen's unsaved-changes dialog to the activity.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.ExamActivity;

/**
 * The unsaved-values prompt of the exam screen: "保存" saves, "退出" leaves without saving.
 */
public class ExamUnsavedDialogCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final ExamActivity activity;

    public ExamUnsavedDialogCallback(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The screen closes only after ExamSaveCallback gets an OK reply; otherwise it stays open
        // and shows the server's message.
        ExamActivity.saveExam(activity);
    }

    @Override
    public void onCancel() {
        // Leaves without setting a result, hiding the keyboard before finish.
        activity.hideSoftInput();
        activity.finish();
    }
}
