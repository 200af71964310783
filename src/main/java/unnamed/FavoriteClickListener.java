/*
 * Opens the medicine page for a tapped favorite, passing its id and an in-collection marker, and
 * uses request code 200 so the fragment reloads when a result with data comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;

class FavoriteClickListener implements AdapterView.OnItemClickListener {
    final FavoriteMedicineFragment fragment;

    FavoriteClickListener(FavoriteMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this.fragment.activity, CommonMedicinesPageActivity.class);
        // The id comes from the row's tv_id text, which the adapter fills from the row's "id" key.
        TextView tv = (TextView) view.findViewById(R.id.tv_id);
        String temp = tv.getText().toString();
        i.putExtra("id", temp);
        i.putExtra("inCollection", "yes");
        this.fragment.startActivityForResult(i, 200);
    }
}
