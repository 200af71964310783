/*
 * Shows a timeline of disease course entries in one of two modes. In list mode, built from
 * DiseaseCourseItem objects, each row shows date, description, visit type, up to three thumbnails
 * and a grid of per-type image counts, and taps go to ItemActionListener. In summary mode, built
 * from image URLs plus a Bundle, getCount is fixed at 1 and the single row is filled from the
 * Bundle. Every getView call inflates a new row, so settings made on one row never carry over to
 * another. The inner ImageTypeAdapter fills the count grid and sends taps on a type to
 * ImageTypeClickListener with the type number and the course id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiseaseCourseAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    private DiseaseCourseViewHolder holder;
    private List<DiseaseCourseItem> courseItems;
    private List<String> imageUrls;
    private Bundle extras;
    /**
     * Chooses the mode. Only the second constructor can set it to true.
     */
    private boolean showSummary = false;
    private ItemActionListener actionListener = null;
    private ImageTypeClickListener imageClickListener = null;
    private ImageTypeAdapter gridAdapter;
    /**
     * Compared with the logged-in user's id to decide whether the per-type count grid is shown.
     */
    private Long selectedId;

    /**
     * List mode. imageUrls and extras stay null and showSummary stays false, so only the list
     * branch of getView runs.
     */
    public DiseaseCourseAdapter(Context cxt, List<DiseaseCourseItem> list) {
        this.context = cxt;
        this.courseItems = list;
    }

    /**
     * Summary mode. courseItems stays null, so with isShowSummary false, getCount would
     * dereference the null list.
     */
    public DiseaseCourseAdapter(Context cxt, List<String> iconUrls, Bundle extra, boolean isShowSummary) {
        this.context = cxt;
        this.imageUrls = iconUrls;
        this.extras = extra;
        this.showSummary = isShowSummary;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        // Summary mode always has exactly one row, whatever the number of images.
        return this.showSummary ? 1 : courseItems.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no item object in summary mode, so null is returned.
        return this.showSummary ? null : courseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh row is always inflated; recycled views are not reused
        if (true) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_basic_info_listview_item, null);
            // The holder field is replaced on every call and always belongs to the row just
            // inflated.
            holder = new DiseaseCourseViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.casehistory_adapter_listview_item);
            holder.circleView = (ImageView) convertView.findViewById(R.id.img_basicinfo_Circle);
            holder.dateView = (TextView) convertView.findViewById(R.id.text_basicinfo_date);
            holder.courseView = (TextView) convertView.findViewById(R.id.text_basicinfo_course);
            holder.typeView = (TextView) convertView.findViewById(R.id.text_basicinfo_type);
            holder.imageCountView = (TextView) convertView.findViewById(R.id.text_basicinfo_imageLength);
            holder.imageViews = new ImageView[]{
                    (ImageView) convertView.findViewById(R.id.disease_record_img_1),
                    (ImageView) convertView.findViewById(R.id.disease_record_img_2),
                    (ImageView) convertView.findViewById(R.id.disease_record_img_3)
            };
            holder.gridView = (BlankClickableGridView) convertView.findViewById(R.id.basicinfo_gridView);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.imageLayout);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.blow_content_layout);
        } else {
            convertView = null;
        }

        // The summary row takes its date, description and visit type from the Bundle keys "date",
        // "Description" and "type".
        if (showSummary) {
            holder.gridView.setVisibility(View.GONE);
            holder.dateView.setText(extras.getString("date"));
            if (!TextUtils.isEmpty(extras.getString("Description"))) {
                holder.courseView.setText(extras.getString("Description"));
            } else {
                holder.courseView.setText("没有更多描述");
            }
            holder.imageCountView.setVisibility(View.VISIBLE);
            holder.imageCountView.setText("共" + imageUrls.size() + "张图片");
            // Only types "1" and "2" restyle the row. Any other value keeps the layout's default
            // text, colors and icon.
            if ("1".equals(extras.getString("type"))) {
                holder.typeView.setText("首诊");
                holder.typeView.setTextColor(context.getResources().getColor(R.color.text_990000));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_990000));
                holder.circleView.setImageResource(R.drawable.type1_icon);
            } else if ("2".equals(extras.getString("type"))) {
                holder.typeView.setText("复诊");
                holder.typeView.setTextColor(context.getResources().getColor(R.color.text_ff6600));
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_ff6600));
                holder.circleView.setImageResource(R.drawable.type2_icon);
            }
            // At most three thumbnails are shown, and views beyond the URL count are hidden.
            // Visibility follows imageUrls, but each picture comes from ImageHolder.paths at
            // the same index.
            for (int iv = 0; iv < holder.imageViews.length; iv++) {
                if (imageUrls != null && imageUrls.size() > iv) {
                    holder.imageViews[iv].setVisibility(View.VISIBLE);
                    PhotoPicker.display(holder.imageViews[iv], ImageHolder.paths.get(iv));
                } else {
                    holder.imageViews[iv].setVisibility(View.GONE);
                }
            }

            if (holder.imageViews.length == 0) {
                holder.imageLayout.setVisibility(View.GONE);
            } else {
                holder.imageLayout.setVisibility(View.VISIBLE);
            }

            // Returns before the grid and the click wiring, so the summary row has no click or
            // long-click listeners.
            return convertView;
        }

        holder.gridView.setVisibility(View.VISIBLE);
        // May be null. The thumbnail loop below checks for that.
        List<String> diseaseCourseIconUrl = courseItems.get(position).getIconUrl();
        holder.dateView.setText(courseItems.get(position).getDate());
        if (!TextUtils.isEmpty(courseItems.get(position).getDesc())) {
            holder.courseView.setText(courseItems.get(position).getDesc());
        } else {
            holder.courseView.setText("暂无描述");
        }

        // Types "1" and "2" show the image total. Types "3" and "4" hide it, and "3" also hides
        // the bottom layout. No branch restores hidden views because each row is freshly inflated,
        // and a type outside 1 to 4 keeps the layout defaults.
        if ("1".equals(courseItems.get(position).getDiagnosisType())) {
            holder.imageCountView.setVisibility(View.VISIBLE);
            holder.imageCountView.setText("共" + courseItems.get(position).getCount() + "张图片");
            holder.typeView.setText("首诊");
            holder.typeView.setTextColor(context.getResources().getColor(R.color.text_990000));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.text_990000));
            holder.circleView.setImageResource(R.drawable.type1_icon);
        } else if ("2".equals(courseItems.get(position).getDiagnosisType())) {
            holder.imageCountView.setVisibility(View.VISIBLE);
            holder.imageCountView.setText("共" + courseItems.get(position).getCount() + "张图片");
            holder.typeView.setText("复诊");
            holder.typeView.setTextColor(context.getResources().getColor(R.color.text_ff6600));
            holder.dateView.setTextColor(context.getResources().getColor(R.color.text_ff6600));
            holder.circleView.setImageResource(R.drawable.type2_icon);
        } else if ("3".equals(courseItems.get(position).getDiagnosisType())) {
            holder.typeView.setText("图文咨询");
            holder.typeView.setTextColor(context.getResources().getColor(R.color.text_0377ff));
            holder.imageCountView.setVisibility(View.GONE);
            holder.circleView.setImageResource(R.drawable.type3_icon);
            holder.bottomLayout.setVisibility(View.GONE);
        } else if ("4".equals(courseItems.get(position).getDiagnosisType())) {
            holder.typeView.setText("电话咨询");
            holder.typeView.setTextColor(context.getResources().getColor(R.color.text_00c909));
            holder.imageCountView.setVisibility(View.GONE);
            holder.circleView.setImageResource(R.drawable.type4_icon);
        }
        // Shows the first three URLs at most. For example, with 2 URLs the third image view is
        // hidden.
        for (int iv = 0; iv < holder.imageViews.length; iv++) {
            if (diseaseCourseIconUrl != null && diseaseCourseIconUrl.size() > iv) {
                holder.imageViews[iv].setVisibility(View.VISIBLE);
                PhotoPicker.display(holder.imageViews[iv], diseaseCourseIconUrl.get(iv));
            } else {
                holder.imageViews[iv].setVisibility(View.GONE);
            }
        }

        // The five counts map to type indexes 0 to 4. The index is what ImageTypeAdapter turns
        // into a label.
        int[] imageCounts = new int[]{courseItems.get(position).getNum1(), courseItems.get(position).getNum2(),
                courseItems.get(position).getNum3(), courseItems.get(position).getNum4(), courseItems.get(position).getNum5()};
        ArrayList<Map<String, Object>> typeCountList = new ArrayList<>();
        Map<String, Object> tmp;
        // Zero counts are skipped. For example, with counts {0,3,0,0,1} the list holds {type 1,
        // num 3} and {type 4, num 1}, so the grid gets two cells.
        for (int i = 0; i < imageCounts.length; i++) {
            if (imageCounts[i] != 0) {
                tmp = new HashMap<>();
                tmp.put("type", i);
                tmp.put("num", imageCounts[i]);
                typeCountList.add(tmp);
            }
        }
        if (typeCountList.size() > 0) {
            // the per-type counts are only shown to the logged-in user who owns the record
            if (selectedId != null && selectedId.intValue() == AppConstants.getUser().getId().intValue()) {
                // A new grid adapter is made for each row. The field keeps only the most recently
                // built one.
                gridAdapter = new ImageTypeAdapter(typeCountList, position);
                holder.gridView.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();
            } else {
                holder.gridView.setVisibility(View.GONE);
            }
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

        // The position is kept in the tag so that the shared onClick and onLongClick handlers can
        // tell which row was tapped.
        holder.container.setTag(Integer.valueOf(position));
        holder.container.setOnClickListener(this);
        holder.container.setOnLongClickListener(this);
        return convertView;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setImageClickListener(ImageTypeClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * setActionListener must be called before rows are tapped, because actionListener is used
     * without a null check. The position is read back from the Integer tag.
     */
    @Override
    public void onClick(View v) {
        Integer position = Integer.valueOf(String.valueOf(v.getTag()));
        actionListener.onItemClick(position);
    }

    @Override
    public boolean onLongClick(View v) {
        Integer position = Integer.valueOf(String.valueOf(v.getTag()));
        actionListener.onItemLongClick(position);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    class DiseaseCourseViewHolder {
        public TextView dateView;
        public TextView courseView;
        public TextView typeView;
        public TextView imageCountView;
        public LinearLayout container;
        public LinearLayout imageLayout;
        public LinearLayout bottomLayout;
        public ImageView circleView;
        public ImageView[] imageViews;
        public BlankClickableGridView gridView;
    }

    /**
     * A non-static inner class: it reads the outer context, courseItems and imageClickListener.
     * position is the course row that owns this grid, separate from the cell position passed into
     * getView.
     */
    class ImageTypeAdapter extends BaseAdapter implements View.OnClickListener {
        public TextView labelView;
        private ArrayList<Map<String, Object>> items;
        private int position;

        public ImageTypeAdapter(ArrayList<Map<String, Object>> list, int p) {
            this.position = p;
            this.items = list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is inflated anew, and labelView always points to the last cell built.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_casehistory_gridview_item, null);
            labelView = (TextView) convertView.findViewById(R.id.gridviewadapter_text_ocrtype);
            // The map values were stored as boxed Integers and are unboxed here.
            int type = (int) items.get(position).get("type");
            int num = (int) items.get(position).get("num");
            // Each type index 0 to 4 picks a fixed label, with the count in brackets. Any other
            // index leaves the layout's default text.
            switch (type) {
                case 0:
                    labelView.setText("检查报告(" + num + ")");
                    break;
                case 1:
                    labelView.setText("资料(" + num + ")");
                    break;
                case 2:
                    labelView.setText("处方单(" + num + ")");
                    break;
                case 3:
                    labelView.setText("出院小结(" + num + ")");
                    break;
                case 4:
                    labelView.setText("影像检查(" + num + ")");
                    break;
            }
            labelView.setTag(Integer.valueOf(position));
            labelView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Only taps on the label view are handled.
            int id = v.getId();
            if (id == R.id.gridviewadapter_text_ocrtype) {
                Integer position = Integer.valueOf(String.valueOf(v.getTag()));
                // The stored index is zero-based but is sent one-based. For example, index 1 is
                // sent as "2". The course id comes from the owning row, not from the cell.
                int type = (int) items.get(position).get("type") + 1;
                // imageClickListener must have been set, because it is called without a null
                // check.
                imageClickListener.onImageTypeClick(String.valueOf(type), String.valueOf(courseItems.get(this.position).getDiseaseCourseId()), this.position);
            }
        }
    }

    /**
     * Receives the row position for taps and long presses on list-mode rows.
     */
    public interface ItemActionListener {
        void onItemLongClick(int position);

        void onItemClick(int position);
    }

    /**
     * Gets the one-based type number, the course id as text and the owning row position.
     */
    public interface ImageTypeClickListener {
        void onImageTypeClick(String ocr_type_id, String dcId, int position);
    }
}
