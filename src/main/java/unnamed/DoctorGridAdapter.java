/*
 * Shows a list of doctors as grid cells with a round icon, name and section. A new cell is
 * inflated, and its child views are cached in a holder stored as the view's tag. A reused cell
 * gets its holder back from the tag, so each call only rebinds data. The doctor list is kept by
 * reference, so later changes to it show after a refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;

public class DoctorGridAdapter extends BaseAdapter {

    Context context;
    ArrayList<Doctor> doctors;

    public DoctorGridAdapter(Context context, ArrayList<Doctor> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int idx) {
        return doctors.get(idx);
    }

    @Override
    public long getItemId(int idx) {
        // The position serves as the id, so ids follow the list order rather than the doctors.
        return idx;
    }

    @Override
    public View getView(int idx, View v, ViewGroup parent) {
        DoctorViewHolder holder;
        if (v == null) {
            v = View.inflate(context, R.layout.fragment_mobileclinics_recomenddoctor_list_item, null);
            holder = new DoctorViewHolder();
            holder.icon = (CircleImageView) v.findViewById(R.id.recomenddoctor_icron);
            // The icon side is 11/72 of the screen width, set once at inflate time. For example, a
            // 720-pixel screen gives 11*720/72 = 110 pixels. Multiplying before dividing avoids
            // losing precision in integer division.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(11 * screenWidth / 72, 11 * screenWidth / 72);
            holder.icon.setLayoutParams(mParams);
            holder.name = (TextView) v.findViewById(R.id.recomenddoctor_name);
            holder.department = (TextView) v.findViewById(R.id.recomenddoctor_department);
            v.setTag(holder);
        } else {
            holder = (DoctorViewHolder) v.getTag();
        }

        // Data is bound on every call, including reused cells, so a recycled cell never keeps the
        // previous doctor's data.
        PhotoPicker.display(holder.icon, doctors.get(idx).getIconUrl());
        holder.name.setText(doctors.get(idx).getName());
        holder.department.setText(doctors.get(idx).getSection());

        return v;
    }

    /**
     * Caches the cell's child views so that findViewById runs only when a cell is first inflated.
     */
    class DoctorViewHolder {
        CircleImageView icon;
        TextView name;
        TextView department;
    }
}
