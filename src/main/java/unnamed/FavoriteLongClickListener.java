/*
 * On a long press, stores the row's id in the fragment's selectedId and asks for confirmation;
 * CancelFavoriteConfirm later reads that id to cancel the favorite.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoriteMedicineFragment fragment;

    FavoriteLongClickListener(FavoriteMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tv = (TextView) view.findViewById(R.id.tv_id);
        this.fragment.selectedId = tv.getText().toString();
        ConfirmDialogs.showConfirm(this.fragment.activity, "是否取消收藏当前药品信息?", "确定", "取消", new CancelFavoriteConfirm(this));
        // Returning true consumes the press, so the normal item click does not also fire.
        return true;
    }
}
