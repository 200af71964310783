/*
 * On confirmation it ends the session through logout and then calls onResume, so the tab goes
 * through its refresh again right away.
 */
package unnamed;

class LogoutConfirmCallback extends ConfirmDialogs.ConfirmCallbackAdapter{
	final AccountFragment fragment;

	LogoutConfirmCallback(AccountFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onConfirm() {
		fragment.logout();
		fragment.onResume();
	}
}
