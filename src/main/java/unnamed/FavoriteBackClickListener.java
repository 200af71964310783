/*
 * Click handler that closes the favorites screen by calling finish, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.FavoriteActivity;

public class FavoriteBackClickListener implements View.OnClickListener{

	final FavoriteActivity activity;
	
	
	
	public FavoriteBackClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
