/*
 * Parses the whole reply as a list of inspection items and, in onSuccess, shows them in the
 * inspection_item_lv list with a click listener that opens an item's details. onSuccess hands the
 * parsed list to the adapter, so parseResponse has to run first.
 */
package unnamed;

import android.widget.ListView;

import com.cyvodex.ruyi.model.ex.InspectionItem;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AnalyzeCaseListActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;

/**
 * 查询检验项
 * 
 */
public class AnalyzeCaseListCallback extends HttpHelper.DefaultCallback {

	public AnalyzeCaseListCallback(AnalyzeCaseListActivity analyzecaselistactivity) {
		activity = analyzecaselistactivity;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		Gson gson = GsonUtil.createDefaultGson();
		inspectionItems = (List<InspectionItem>) gson.fromJson(result,
				new InspectionItemTypeToken(this).getType());
	}

	@Override
	public void onSuccess(String arg0) {

		AnalyzeCaseListActivity.setAdapter(activity, new InspectionItemAdapter(
				activity, inspectionItems));
		// The ListView is looked up and stored on the activity before the adapter and click
		// listener are attached to it.
		AnalyzeCaseListActivity.setListView(activity, (ListView) activity
				.findViewById(R.id.inspection_item_lv));
		AnalyzeCaseListActivity.getListView(activity).setAdapter(AnalyzeCaseListActivity.getAdapter(activity));
		AnalyzeCaseListActivity.getListView(activity).setOnItemClickListener(
				new InspectionItemClickListener(this));
	}

	/**
	 * Package-visible so InspectionItemClickListener can start activities from it.
	 */
	final AnalyzeCaseListActivity activity;
	List<InspectionItem> inspectionItems;
}
