/*
 * Opens the family health page for the tapped list entry. The clicked position indexes the
 * activity's categories array, and the chosen entry is passed as the "category" extra. The list
 * order must therefore match the array order, and a position past the array's end throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.self.FamilyHealthActivity;
import com.cyvodex.ruyi.patient.ui.activitys.self.FamilyHealthPageActivity;

public class FamilyHealthItemClickListener implements AdapterView.OnItemClickListener {

    final FamilyHealthActivity activity;

    public FamilyHealthItemClickListener(FamilyHealthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, FamilyHealthPageActivity.class);
        intent.putExtra("category", FamilyHealthActivity.getCategories(activity)[position]);
        activity.startActivity(intent);
    }

}
