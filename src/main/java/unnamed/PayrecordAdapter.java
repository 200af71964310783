/*
 * Shows one notice row per payment record, telling the user that a finished consultation can be
 * added to a new disease course. Recycled views are reused without a holder, so the text view is
 * looked up on every bind. Service type "2" picks the phone-consultation message, and any other
 * value picks the text consultation one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Payrecord;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;

public class PayrecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Payrecord> records;
    /**
     * A single shared field, reassigned on every getView call.
     */
    private TextView textView;

    public PayrecordAdapter(Context cxt, ArrayList<Payrecord> payrecords) {
        this.context = cxt;
        this.records = payrecords;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_casehistoryinformationlist_item, null);
        }
        textView = (TextView) convertView.findViewById(R.id.view_casehistory_information);
        // The string comparison is written as a constant first, so a null service type takes the
        // else branch instead of throwing.
        if ("2".equals(records.get(position).getServiceType())) {
            textView.setText("您有一条已完成的电话咨询,建议把它加入新病程");
        } else {
            textView.setText("您有一条已完成的图文咨询,建议把它加入新病程");
        }
        return convertView;
    }
}
