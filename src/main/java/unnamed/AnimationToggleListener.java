/*
 * One-method callback that a preview page calls when it is tapped.
 */
package unnamed;

/**
 * Told of a tap on a preview page, to slide the title and bottom bars in or out.
 */
public interface AnimationToggleListener {
	void showAnimotion();
}
