/*
 * Confirms the area choice. It copies the province-city text shown on screen into the activity's
 * selected area. When that text is non-empty, it returns the text to the caller under the
 * "location" extra with result code 200 and closes the screen; otherwise it shows a short toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.AreaChooseActivity;

public class AreaConfirmListener implements View.OnClickListener {

    final AreaChooseActivity activity;

    public AreaConfirmListener(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AreaChooseActivity.setSelectedArea(activity, AreaChooseActivity.getOutputCityResult(activity).getText().toString());
        if (!AreaChooseActivity.getSelectedArea(activity).equals(null) && !AreaChooseActivity.getSelectedArea(activity).equals("")) {
            Intent intent = new Intent();
            intent.putExtra("location", AreaChooseActivity.getSelectedArea(activity));
            activity.setResult(200, intent);
            activity.finish();
        } else {
            activity.showShortToast("请先选择城市");
        }
    }

}
