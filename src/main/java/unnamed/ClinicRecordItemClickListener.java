/*
 * Opens a read-only chat for a tapped payment record in the clinic screen's list. The record id is
 * not looked up from the adapter by position; it is read back from the text of the row view's
 * payrecord_id_tv.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

public class ClinicRecordItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorClinicInformationActivity activity;

    public ClinicRecordItemClickListener(DoctorClinicInformationActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View recordIdTV = view.findViewById(R.id.payrecord_id_tv);

        // A row without that view, or with empty text in it, opens nothing.
        if (recordIdTV != null) {
            CharSequence sequence = ((TextView) recordIdTV).getText();
            if (!TextUtils.isEmpty(sequence)) {
                // The record id goes out as a string, and TYPE_KEY is set to the string "1".
                activity.startActivity(new Intent(
                        activity.context,
                        OnlyReadChatActivity.class).putExtra(
                        "payrecordId", sequence.toString()).putExtra(
                        OnlyReadChatActivity.TYPE_KEY,
                        "1"));
            }
        }
    }
}
