/*
 * Callback interface between a password field and its visibility switch.
 */
package unnamed;

/**
 * Link from a password field to its show/hide switch (ui.control.PassWordSwitcher, which
 * implements it). The field reports whether its clear icon is shown, which is while it has focus
 * and holds text, so the switch can show or hide its eye icon along with it.
 */
public interface PasswordToggleListener {

	/**
	 * true when the clear icon appears, false when it goes, so the switch shows its eye icon along
	 * with it.
	 */
	void onClearVisibilityChanged(boolean visible);
}
