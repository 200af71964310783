/*
 * A long-press stores the row's disease id, read from its tv_item_id text, on the fragment and
 * opens a confirm dialog to cancel the favourite; CancelFavoriteConfirmCallback handles
 * confirmation. Returning true consumes the long-press, so no item click follows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

class DiseaseItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DiseaseHandler handler;

    DiseaseItemLongClickListener(DiseaseHandler diseaseHandler) {
        handler = diseaseHandler;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        handler.fragment.selectedDiseaseId = ((TextView) view.findViewById(R.id.tv_item_id)).getText().toString();
        ConfirmDialogs.showConfirm(handler.fragment.activity, "是否取消收藏当前疾病信息?", "确定", "取消", new CancelFavoriteConfirmCallback(this));
        return true;
    }
}
