/*
 * Turns update-check results from the Umeng update agent into a toast on the account fragment.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AccountUpdateListener implements UmengUpdateListener {
	final AccountFragment fragment;

	AccountUpdateListener(AccountFragment f){
		this.fragment=f;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Status 3 always shows the message; status 1 shows it only when AppConstants.loginFlag is
		// set, which the update row's click does before forcing a check.
		switch (updateStatus) {
			case 1:
				if (AppConstants.loginFlag)
					this.fragment.showToast(R.string.AccountFragment009);
				break;
			case 3:
				this.fragment.showToast(R.string.AccountFragment009);
				break;
		}
	}
}
