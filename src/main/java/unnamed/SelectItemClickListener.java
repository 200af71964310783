/*
 * Handles a click on one cell of ImageGridAdapter's picker grid, with selection limited by a cap.
 * The cap compares the count in ImageHolder.paths plus adapter.index against adapter.maxCount.
 * Below the cap a click toggles the cell. At or above it, a click can only deselect, and trying to
 * select a new cell sends message 0 to adapter.handler instead.
 */
package unnamed;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;

/**
 * Toggles selection of one grid cell and keeps item.isSelected, adapter.index,
 * adapter.selectedImages, the listener and the cell's icon in step.
 */
class SelectItemClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    /**
     * Index into adapter.items, used to read this cell's image path.
     */
    final int position;
    final ImageItem item;
    final ImageGridAdapter.ViewHolder holder;

    SelectItemClickListener(ImageGridAdapter adapter, int position,
                            ImageItem item, ImageGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Worked example: with maxCount 9, three paths in ImageHolder and index 5, the total is 8 < 9,
     * so the toggle runs. Selecting raises index to 6. The next click on an unselected cell then
     * meets 9 >= 9 and only sends the handler message.
     */
    @Override
    public void onClick(View view) {
        // 选择
        String thisPath = adapter.items.get(position).imagePath;
        // 判断一共选择的照片的个数
        if (ImageHolder.paths.size() + adapter.index < adapter.maxCount) {
            // 如果是没有选择,就点击之后,就是选择
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                holder.selectedIcon
                        .setImageResource(R.drawable.icon_data_select);
                holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
                // index counts the selections made in this grid, and the listener receives the new
                // count after every change.
                adapter.index++;
                if (adapter.selectionListener != null) {
                    adapter.selectionListener
                            .onSelectionChanged(adapter.index);
                }
                // selectedImages uses the path as both key and value, so it holds one entry per
                // path.
                adapter.selectedImages.put(thisPath, thisPath);

            } else if (!item.isSelected) {
                holder.selectedIcon.setImageResource(-1);
                holder.label.setBackgroundColor(Color.TRANSPARENT);
                adapter.index--;
                if (adapter.selectionListener != null) {
                    adapter.selectionListener
                            .onSelectionChanged(adapter.index);
                }
                adapter.selectedImages.remove(thisPath);
            }
        } else if ((ImageHolder.paths.size() + adapter.index) >= adapter.maxCount) {// 多余允许选择的个数。
            // At the cap a selected cell can still be deselected, using the same steps as the
            // ordinary deselect branch, which brings the total back under the cap.
            if (item.isSelected) {
                item.isSelected = item.isSelected ? false : true;
                holder.selectedIcon.setImageResource(-1);
                holder.label.setBackgroundColor(Color.TRANSPARENT);
                adapter.index--;
                if (adapter.selectionListener != null) {
                    adapter.selectionListener
                            .onSelectionChanged(adapter.index);
                }
                adapter.selectedImages.remove(thisPath);
            } else {
                // Sent instead of selecting; no selection state changes in this case.
                Message message = Message.obtain(adapter.handler, 0);
                message.sendToTarget();
            }
        }
    }
}
