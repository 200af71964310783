/*
 * Callback interface for wheel controls, given the wheel and the old and new current item.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.control.wheel.WheelView;

/**
 * Told by WheelView (addChangingListener) each time its current item changes.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
