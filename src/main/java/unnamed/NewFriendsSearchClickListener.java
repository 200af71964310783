/*
 * Opens SearchActivity from the new friends screen when its view is tapped; the new friends
 * activity is not finished, so it remains underneath the search screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.contract.NewFriendsActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;

public class NewFriendsSearchClickListener implements View.OnClickListener {
    final NewFriendsActivity activity;

    public NewFriendsSearchClickListener(NewFriendsActivity newFriendsActivity) {
        this.activity = newFriendsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
    }
}
