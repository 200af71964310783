/*
 * Search listener that returns the picked drug to the calling form and closes the search screen.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.patient.domain.TbMedicine;
import com.cyvodex.ruyi.patient.ui.activitys.community.DonateMedicineSearchActivity;

/**
 * A drug picked from the search drop-down goes back to the form as a TbMedicine (id and name)
 * under "selectMedicinie", with result code 102, the code the donation and free-drug forms wait
 * for.
 */
public class MedicineSearchListener implements MedicineSearchAdapter.SearchListener {
	final DonateMedicineSearchActivity activity;

	public MedicineSearchListener(DonateMedicineSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMedicineSelected(int position) {
		// position indexes the activity's medicine list, which must line up row for row with the
		// adapter.
		Medicine medicine = (Medicine) DonateMedicineSearchActivity.getMedicines(activity).get(position);
		TbMedicine selected = new TbMedicine();
		// The id is stored as text, and the show name goes into remark.
		selected.setId(String.valueOf(medicine.getId()));
		selected.setRemark(medicine.getShowName());
		// The drop-down is closed and the keyboard hidden before the result is set and the screen
		// finishes.
		DonateMedicineSearchActivity.getSearchAdapter(activity).dismiss();
		activity.hideSoftInput();
		activity.setResult(102, new Intent().putExtra("selectMedicinie", selected));
		activity.finish();
	}
}
