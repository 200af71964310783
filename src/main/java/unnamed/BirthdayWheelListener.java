/*
 * Any change on the year, month or day wheel makes the picker run updateDays, which rebuilds its
 * day wheel and recomputes its date text.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.control.wheel.WheelView;

class BirthdayWheelListener implements OnWheelChangedListener {
    final BirthdayPicker picker;

    BirthdayWheelListener(BirthdayPicker picker){
        this.picker = picker;
    }

    @Override
    public void onChanged(WheelView wv, int oldValue, int newValue) {
        picker.updateDays(picker.yearWheel, picker.monthWheel, picker.dayWheel);
    }
}
