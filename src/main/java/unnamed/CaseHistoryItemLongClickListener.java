/*
 * A long press asks for confirmation before deleting the item; CaseHistoryDeleteConfirm carries
 * the position and performs the delete.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

    class CaseHistoryItemLongClickListener implements
            AdapterView.OnItemLongClickListener {
        final CaseHistoryFragment owner;

        CaseHistoryItemLongClickListener(CaseHistoryFragment owner) {
            this.owner = owner;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            ConfirmDialogs.ConfirmCallbackAdapter confirm = new CaseHistoryDeleteConfirm(this, position);
            ConfirmDialogs.showConfirm(owner.activity3,
                    "确定要删除当前资料吗？", "确定", "取消", confirm);
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        }
    }
