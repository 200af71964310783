/*
 * Binds schedule time strings into the grid's text cells, using the last two characters as a flag.
 * ".0" makes the cell unclickable with black text on a transparent background. ".1" makes it
 * clickable with dark text on the background colour. Other suffixes leave the styling unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneActivity;

public class BuyPhoneTimeViewBinder implements SimpleAdapter.ViewBinder {

    final BuyPhoneActivity activity;

    public BuyPhoneTimeViewBinder(BuyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if ((view instanceof TextView) && (!StringUtils.isEmpty(data))) {
            String temp = (String) data;
            String mydata = temp.substring(temp.length() - 2);

            if (mydata.equals(".0")) {
                ((TextView) view).setClickable(false);
                ((TextView) view).setTextColor(activity.getResources().getColor(R.color.black));
                view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            } else if (mydata.equals(".1")) {
                ((TextView) view).setClickable(true);
                ((TextView) view).setTextColor(activity.getResources().getColor(R.color.bg_color_dark));
                view.setBackgroundColor(activity.getResources().getColor(R.color.bg_color));
            }

            // Only strings longer than five characters lose their last two characters. So
            // "09:00.1" shows "09:00", while a bare "09:00" is shown whole.
            if (temp.length() > 5) {
                temp = temp.substring(0, temp.length() - 2);
            }
            ((TextView) view).setText(temp);
            return true;
        }
        // Returning false for non-text views or empty data lets SimpleAdapter bind them itself.
        return false;
    }


}
