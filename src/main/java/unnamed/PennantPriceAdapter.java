/*
 * List-selection dialog for choosing a pennant option on the pennant screen. The chosen text is
 * shown in the content field, and the activity's pennantIndex is updated before showPennant
 * displays that option.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;

import java.util.List;

public class PennantPriceAdapter extends ListSelectDialog {

    final MyPennantsActivity activity;

    public PennantPriceAdapter(MyPennantsActivity activity, Context context,
                               String title, List<String> items) {
        super(context, title, items);
        this.activity = activity;
    }

    @Override
    public void onItemSelected(CodeName t, String value, int position) {
        ((TextView) activity.findViewById(R.id.pennants_content_tv)).setText(value);
        // pennantIndex is 1-based: picking the first item (position 0) stores 1.
        // SendPennantConfirmCallback later sends this value as the pennant id.
        activity.pennantIndex = position + 1;
        MyPennantsActivity.showPennant(activity, activity.pennantIndex);
    }
}
