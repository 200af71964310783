/*
 * Asks for confirmation on a long press of a case-history row, then asks the activity to delete
 * that row. The position is captured by the dialog callback, which is why the parameter is final.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CaseHistoryDataActivity activity;

    public ItemLongClickListener(CaseHistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        ConfirmDialogs.showConfirm(activity, "确定要删除当前资料吗？", "确定", "取消",
                new ConfirmDialogs.ConfirmCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        // When showTouristPromptIfNeeded returns true nothing is deleted; the
                        // deletion request runs only when it returns false.
                        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
                            // With a real position the id is read from the list.
                            CaseHistoryDataActivity.requestDelete(activity, position, -1L);
                        }
                    }
                });
        // Consumes the press, so no item click follows it.
        return true;
    }
}
