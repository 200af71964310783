/*
 * Called by RightOptionClickListener once for each pick.
 */
package unnamed;

/**
 * Told of the option picked in PopWindowViewRight: the value to submit and the label shown.
 */
public interface RightSelectListener {
	void getValue(String value, String showText);
}
