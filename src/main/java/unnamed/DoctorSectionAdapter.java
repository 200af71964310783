/*
 * List adapter for a left-hand column of sections. Each section is a map holding a "leftSections"
 * label and a "checked" Boolean. Checked rows get the bg_color background and a label that cannot
 * be clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DoctorSectionAdapter extends BaseAdapter{

    private Activity activity;
    private ArrayList<HashMap<String,Object>> sections;

    public DoctorSectionAdapter(Activity activity,ArrayList<HashMap<String,Object>> arrayList){
        this.activity=activity;
        this.sections=arrayList;
        // Null or empty input is replaced with a new empty list, so getCount returns 0 instead of
        // failing.
        if(this.sections == null || this.sections.size() == 0){
            this.sections=new ArrayList<HashMap<String,Object>>();
        }
    }

    @Override
    public int getCount() {
        return this.sections.size();
    }

    @Override
    public Object getItem(int i) {
        return this.sections.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A fresh view is inflated on every call, so an unchecked row never keeps a checked row's
        // background.
        View convertView = inflater.inflate(R.layout.view_choose_doctor_left_section, null);

        TextView leftSection = (TextView) convertView.findViewById(R.id.section_left_tv);
        leftSection.setText((String)sections.get(i).get("leftSections"));
        // A map without a "checked" entry throws NullPointerException when the value is unboxed.
        Boolean checked = ((Boolean)sections.get(i).get("checked")).booleanValue();
        if(checked){
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.bg_color));
            leftSection.setClickable(false);
        }
        return convertView;
    }
}
