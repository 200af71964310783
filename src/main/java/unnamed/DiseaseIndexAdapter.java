/*
 * Lists the disease-index search results as rows. Each row shows the patient's gender, age and
 * question next to the answering doctor's name, profession, hospital and reply. The row views are
 * cached in a DiseaseViewHolder on each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.DiseaseIndexChatItem;
import com.cyvodex.ruyi.patient.R;

import java.util.List;

public class DiseaseIndexAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount and getView call it directly.
     */
    private List<DiseaseIndexChatItem> items;

    public DiseaseIndexAdapter(Context context, List<DiseaseIndexChatItem> searchResult) {
        this.context = context;
        this.items = searchResult;
    }

    public class DiseaseViewHolder {
        public ImageView avatar;
        public TextView gender;
        public TextView age;
        public TextView question;
        public TextView doctorName;
        public TextView section;
        public TextView hospital;
        public TextView answer;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the chat adapters, this returns the real item, so callers can read the clicked
        // result.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is filled only for a new row. For a recycled row it is replaced by the one
        // on the row's tag.
        DiseaseViewHolder holder = new DiseaseViewHolder();
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_disease_index, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_casehistory_item_avatar);
            holder.gender = (TextView) convertView.findViewById(R.id.index_item_gender);
            holder.age = (TextView) convertView.findViewById(R.id.index_item_age);
            holder.question = (TextView) convertView.findViewById(R.id.index_item_question);
            holder.doctorName = (TextView) convertView.findViewById(R.id.index_item_name);
            holder.section = (TextView) convertView.findViewById(R.id.index_item_section);
            holder.hospital = (TextView) convertView.findViewById(R.id.index_item_hospital);
            holder.answer = (TextView) convertView.findViewById(R.id.index_item_answer);
            convertView.setTag(holder);
        }else {
            holder = (DiseaseViewHolder) convertView.getTag();
        }

        // Each field is set on every bind, so a recycled row shows the current result only.
        PhotoPicker.display(holder.avatar, items.get(position).getIconUrl());
        holder.gender.setText(items.get(position).getGender());
        // The age is turned into text, because setText with an int would look it up as a string
        // resource id.
        holder.age.setText(String.valueOf(items.get(position).getAge()));
        holder.doctorName.setText(items.get(position).getDoctorName());
        holder.section.setText(items.get(position).getProfession());
        holder.hospital.setText(items.get(position).getHospital());
        // The doctor's reply goes into the answer view and the patient's text into the question
        // view.
        holder.answer.setText(items.get(position).getDoctorReply());
        holder.question.setText(items.get(position).getPatientReply());

        return convertView;
    }
}
