/*
 * Makes Enter in the login form act like the login button. On Enter key-up it calls the activity's
 * onClick with the login button and reports the key as consumed. Enter key-down and all other keys
 * return false and are passed on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

public class LoginKeyListener implements View.OnKeyListener {
	
    final LoginActivity activity;
    
    

    public LoginKeyListener(LoginActivity activity) {
		this.activity = activity;
	}



	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
    	boolean value = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.onClick(LoginActivity.getLoginButton(activity));
            value = true;
        }
        return value ;
    }
}
