/*
 * Turns a POI search result into the nearby list. For each POI it computes the kilometre distance
 * from the activity's current location and builds a NearItem with the name, distance text, phone
 * and location. It then sorts the items by distance and installs a NearListAdapter and an item
 * click listener on the list. A null or not-found result shows a toast instead, and the loading
 * dialog is dismissed on both paths.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.NearItem;
import com.cyvodex.ruyi.patient.ui.activitys.self.NearListViewActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearPoiSearchListener implements OnGetPoiSearchResultListener {
	final NearListViewActivity activity;

	public NearPoiSearchListener(NearListViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Detail results are not used by this listener.
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult detailResult) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Only a null result or RESULT_NOT_FOUND takes the toast path; other error codes go on to
		// build the list.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			activity.showShortToast(R.string.MSGE0017);
			UiMessages.dismissLoading();
		} else {
			List<NearItem> nearList = new ArrayList<NearItem>();
			// Any exception while building items is printed and stops the loop, and the items
			// built so far are still sorted and shown.
			try {
				List<PoiInfo> allPoi = result.getAllPoi();
				for (PoiInfo poi : allPoi) {
					String distance = distanceKm(
							NearListViewActivity.getCurrentLocation(activity),
							poi.location);
					// The sort key is parsed back from the formatted text, so it carries two
					// decimals; e.g. "1.23" gives 1.23f.
					float sort = Float.parseFloat(distance);
					NearItem nearItem = new NearItem();
					nearItem.setName(poi.name);
					nearItem.setDistance(distance
							+ activity.getString(R.string.NearListViewActivity007));
					nearItem.setPhonenum(poi.phoneNum);
					nearItem.setSort(sort);
					nearItem.setGeoPoint(poi.location);
					nearList.add(nearItem);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The list is sorted before the adapter and click listener receive it, so click
			// positions index the sorted order.
			sortByDistance(nearList);
			NearListAdapter adapter = new NearListAdapter(activity, nearList);
			NearListViewActivity.getNearbyList(activity).setAdapter(adapter);
			NearListViewActivity.getNearbyList(activity)
					.setOnItemClickListener(
							new NearItemClickListener(this, nearList));

			UiMessages.dismissLoading();
		}
	}

	private String distanceKm(LatLng cur, LatLng poi) {
		// Divides by 1000 for kilometres, then "0.00" rounds to two decimals; e.g. 1234.5 gives
		// 1.2345 and then "1.23".
		double distance = DistanceUtil.getDistance(cur, poi) / 1000;
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(distance);
	}

	private void sortByDistance(List<NearItem> nearList) {
		Collections.sort(nearList, new NearItemSortComparator(this));
	}
}
