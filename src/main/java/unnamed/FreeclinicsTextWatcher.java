/*
 * Shows a hint row while the entered text has fewer than ten characters, giving how many more are
 * needed, and hides it otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeclinicsActivity;

public class FreeclinicsTextWatcher implements TextWatcher {

    final FreeclinicsActivity activity;

    public FreeclinicsTextWatcher(FreeclinicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The remaining count is 10 minus the length, and the row shows only for counts 1 to 9.
        // Empty text (count 10) and text of ten or more characters both hide it. For example, 3
        // characters show 7.
        int contentLength = 10 - charSequence.length();
        if (contentLength < 10 && contentLength >0) {
            FreeclinicsActivity.getLengthRow(activity).setVisibility(View.VISIBLE);
            FreeclinicsActivity.getLengthText(activity).setText("(至少还需要输入" + contentLength +"个字 )");
        } else {
            FreeclinicsActivity.getLengthRow(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
