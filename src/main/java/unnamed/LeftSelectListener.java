/*
 * Callback for the option text picked in PopWindowViewLeft.
 */
package unnamed;

/**
 * Told of the option picked in PopWindowViewLeft.
 */
public interface LeftSelectListener {
	void getValue(String showText);
}
