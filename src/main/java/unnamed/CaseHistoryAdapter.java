/*
 * Shows one row per case history record: patient name, gender, age, first visit date, result,
 * description, three counts and an avatar. getView reuses rows through a view holder stored as the
 * row's tag. Empty text fields fall back to a placeholder or an empty string. Each bind attaches a
 * fresh avatar click listener that carries the row position and this adapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;

public class CaseHistoryAdapter extends BaseAdapter {
    ArrayList<CaseHistoryEx> histories;
    AvatarClickListener avatarClickListener = null;
    /**
     * A single shared field that getView overwrites on every call, so it only refers to the row
     * currently being bound.
     */
    CaseHistoryViewHolder holder;
    private Context context;

    public CaseHistoryAdapter(Context cxt, ArrayList<CaseHistoryEx> list) {
        context = cxt;
        histories = list;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call, but for a recycled row it is replaced at once by
        // the holder saved in the view's tag.
        holder = new CaseHistoryViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_casehistory_item, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_casehistory_item_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_name);
            holder.genderView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_gender);
            holder.ageView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_age);
            holder.createTimeView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_createtime);
            holder.diseaseView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_disease);
            holder.descView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_desc);
            holder.imageCountView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_images);
            holder.courseCountView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_course);
            holder.identificationCountView = (TextView) convertView.findViewById(R.id.txt_casehistory_item_distinguish);
            convertView.setTag(holder);
        } else {
            holder = (CaseHistoryViewHolder) convertView.getTag();
        }
        // Every field is set on every bind, even to an empty string, so text left over from a
        // recycled row never shows. An empty name shows a fixed placeholder instead.
        if (!StringUtils.isEmpty(histories.get(position).getName())) {
            holder.nameView.setText(histories.get(position).getName());
        } else {
            holder.nameView.setText("匿名");
        }
        if (!StringUtils.isEmpty(histories.get(position).getGender())) {
            holder.genderView.setText(histories.get(position).getGender());
        } else {
            holder.genderView.setText("");
        }
        // The age is worked out from the birthday string by DateUtils.getAge, and a suffix is
        // appended.
        if (!StringUtils.isEmpty(histories.get(position).getBirthday())) {
            holder.ageView.setText(String.valueOf(DateUtils.getAge(histories.get(position).getBirthday()))
                    + "岁");
        } else {
            holder.ageView.setText("");
        }
        if (!StringUtils.isEmpty(histories.get(position).getFirstDate())) {
            holder.createTimeView.setText(DateUtils.formatDate(histories.get(position).getFirstDate()));
        } else {
            // With no first date, only the fixed label text is shown.
            holder.createTimeView.setText("就诊：");
        }

        if (!StringUtils.isEmpty(histories.get(position).getResult())) {
            holder.diseaseView.setText("" + histories.get(position).getResult());
        } else {
            holder.diseaseView.setText("");
        }
        if (!StringUtils.isEmpty(histories.get(position).getDescription())) {
            holder.descView.setText("" + histories.get(position).getDescription());
        } else {
            holder.descView.setText("");
        }
        // Adding an empty string turns each count into text before it is set.
        holder.imageCountView.setText(histories.get(position).getImageNum() + "");
        holder.courseCountView.setText(histories.get(position).getCourseNum() + "");
        holder.identificationCountView.setText(histories.get(position).getIdentificationNum() + "");
        // When there is no icon URL, a fixed string built from a number is passed to PhotoPicker
        // in place of a URL.
        if (TextUtils.isEmpty(histories.get(position).getIconUrl())) {
            PhotoPicker.display(holder.avatarView, 1215 + "");
        } else {
            PhotoPicker.display(holder.avatarView, histories.get(position).getIconUrl());
        }

        // A new listener is made on every bind, so a recycled avatar reports its current position
        // and not the one it was first created for.
        holder.avatarView.setOnClickListener(new CaseHistoryAvatarClickListener(this, position));
        return convertView;
    }

    /**
     * Stored in a package-visible field. The avatar listener created in getView receives this
     * adapter.
     */
    public void setAvatarClickListener(AvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

    public interface AvatarClickListener {
        void onAvatarClick(CircleImageView avatarView, String url);
    }

    class CaseHistoryViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView genderView;
        public TextView ageView;
        public TextView diseaseView;
        public TextView descView;
        public TextView createTimeView;
        public TextView imageCountView;
        public TextView courseCountView;
        public TextView identificationCountView;
    }
}
