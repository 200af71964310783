/*
 * Handles long presses and taps on rows of the basic-info course list, choosing by each row's
 * diagnosis type. A long press offers deletion through DeleteConfirmCallback, except for types "3"
 * and "4", which open the activity's add-result dialog instead. A tap opens a read-only chat for
 * type "3" and the course editor for every other type. All row data is read by position from the
 * activity's course list, reached through the load callback that created this listener.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

class DiseaseCourseOperationListener implements
        DiseaseCourseAdapter.ItemActionListener {
    final BasicInfoLoadCallback outer;

    DiseaseCourseOperationListener(BasicInfoLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemLongClick(int position) {
        // The delete prompt appears only for types other than "3" and "4". For example, type "2"
        // asks to delete, while type "4" goes to the else branch.
        if (!("3"
            .equals(CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity).get(position)
                .getDiagnosisType()) || "4"
            .equals(CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity).get(position)
                .getDiagnosisType()))) {
            String message = "确定要删除当前病程吗？";
            ConfirmDialogs.showConfirm(outer.activity, message, "确定", "取消",
                new DeleteConfirmCallback(DiseaseCourseOperationListener.this, position));
        } else {
            // The add-result dialog receives the row's course id and its position.
            CaseHistoryBasicInfoActivity.showAddResultDialogStatic(
                    outer.activity,
                CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity).get(position)
                    .getDiseaseCourseId(), position);
        }
    }

    @Override
    public void onItemClick(int position) {
        // While isOneNew is set, tapping a row does nothing.
        if (!CaseHistoryBasicInfoActivity.isOneNew(outer.activity)) {
            // A null payrecord or topic id becomes 0, so the branches below can test both as plain
            // numbers.
            long payrecordId = CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity).get(
                position).getPayrecordId() == null ? 0 : CaseHistoryBasicInfoActivity
                .getDiseaseCourseItems(outer.activity).get(position).getPayrecordId();
            long topicId = CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity).get(
                position).getTopicId() == null ? 0 : CaseHistoryBasicInfoActivity
                .getDiseaseCourseItems(outer.activity).get(position).getTopicId();
            Intent intent = new Intent(outer.activity, OnlyReadChatActivity.class);
            intent.putExtra("readOnly", true);
            if ("3"
                .equals(CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity).get(position)
                    .getDiagnosisType())) {
                // The payrecord id takes precedence over the topic id, and each is passed as a
                // string. When both are 0, no screen opens and a toast shows 网络连接错误，请稍后再试
                // ("network error, try again later").
                if (payrecordId != 0) {
                    intent.putExtra("payrecordId", CaseHistoryBasicInfoActivity.getDiseaseCourseItems(
                            outer.activity).get(position).getPayrecordId() + "");
                    intent.putExtra("caseHistoryType", true);
                    outer.activity.startActivity(intent);
                } else if (topicId != 0) {
                    intent.putExtra("topicId", topicId + "");
                    intent.putExtra("caseHistoryType", true);
                    outer.activity.startActivity(intent);
                } else {
                    outer.activity.showShortToast("网络连接错误，请稍后再试");
                }
            } else {
                // Non-chat types open the course editor in edit mode with the case history and the
                // isChat flag. It is started for a result with request code 888.
                Intent i = new Intent(outer.activity, DiseaseCourseActivity.class);
                i.putExtra("diseaseCourseId", CaseHistoryBasicInfoActivity.getDiseaseCourseItems(
                    outer.activity).get(position).getDiseaseCourseId()
                    + "");
                i.putExtra("caseHistory", CaseHistoryBasicInfoActivity.getCaseHistory(outer.activity))
                    .putExtra("isNew", false);
                i.putExtra("isChat", CaseHistoryBasicInfoActivity.isChat(outer.activity));
                outer.activity.startActivityForResult(i, 888);
            }
        }
    }
}
