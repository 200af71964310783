/*
 * Text watcher that holds a FloatClock reference; its before-change, on-change and after-change
 * callbacks all have empty bodies, so edits to the watched text trigger no action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.control.FloatClock;

public class FloatClockTextWatcher implements TextWatcher {
    final FloatClock clock;

    public FloatClockTextWatcher(FloatClock clock) {
        this.clock = clock;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
