/*
 * Lists exam entries, each row showing item name, reference value and unit, plus an action icon.
 * Rows are recycled through an ExamViewHolder saved as the view's tag. Each bind gives the icon a
 * fresh ExamIconClickListener, which reads this adapter's context to show a toast.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Exam;
import com.cyvodex.ruyi.patient.R;

import java.util.List;

public class ExamAdapter extends BaseAdapter {
    /**
     * Package-visible because ExamIconClickListener reads it to show its toast.
     */
    Context context;
    private List<Exam> exams;

    public ExamAdapter(Context cxt, List<Exam> list) {
        this.context = cxt;
        this.exams = list;
    }

    @Override
    public int getCount() {
        return exams.size();
    }

    @Override
    public Object getItem(int position) {
        return exams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamViewHolder holder;
        // A new row and holder are created only when there is no view to recycle. Otherwise the
        // holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_casehistory_analyze_case_details_item, null);
            holder = new ExamViewHolder();
            holder.itemText = (TextView) convertView.findViewById(R.id.inspection_one_tv);
            holder.refValueText = (TextView) convertView.findViewById(R.id.inspection_two_tv);
            holder.unitText = (TextView) convertView.findViewById(R.id.inspection_three_tv);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.inspection_four_iv);
            convertView.setTag(holder);
        } else {
            holder = (ExamViewHolder) convertView.getTag();
        }

        Exam exam = exams.get(position);
        holder.itemText.setText(exam.getItem());
        holder.refValueText.setText(exam.getRefValue());
        holder.unitText.setText(exam.getUnit());
        // A new listener is attached on every bind. It holds only the adapter, not the position,
        // so every icon acts the same way.
        holder.actionIcon.setOnClickListener(new ExamIconClickListener(this));

        return convertView;
    }

    class ExamViewHolder {
        public TextView itemText;
        public TextView refValueText;
        public TextView unitText;
        public ImageView actionIcon;
    }
}
