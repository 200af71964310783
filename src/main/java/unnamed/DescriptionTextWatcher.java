/*
 * On each text change, recomputes how many characters are still missing and shows or hides
 * ApplyOutpatientServiceActivity's length hint with that count.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;

/**
 * Shows how many more characters the appointment's description needs before it reaches the
 * minimum of 10. validateInput treats a visible hint as a too short description.
 */
public class DescriptionTextWatcher implements TextWatcher {

    final ApplyOutpatientServiceActivity activity;

    public DescriptionTextWatcher(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visible only for lengths 1 to 9: empty text and 10 or more characters hide it.
        int remaining = 10 - s.length();
        TextView hint = ApplyOutpatientServiceActivity.lengthHintTextOf(activity);
        // Example: 4 characters give remaining 6, and the hint shows 6. 12 characters give -2, and
        // the hint is hidden.
        if (remaining < 10 && remaining > 0) {
            hint.setVisibility(View.VISIBLE);
            hint.setText("(至少还需要输入" + remaining + "个字 )");
        } else {
            hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
