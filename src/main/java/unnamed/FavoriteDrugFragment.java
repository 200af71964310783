/*
 * Shows the user's favorite drugs in a paged XListView that supports pull-to-refresh and
 * pull-to-load-more. loadDrugs posts pageNum and pageSize, and DrugListLoadCallback fills
 * drugList, updates the adapter and the empty layout, and turns loading more on or off. onRefresh
 * goes back to page 1 and onLoadMore moves to the next page. Tapping an item opens its purchase
 * page, and a long press offers to cancel the favorite.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.model.ex.UserMedicineEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.FavoriteActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteDrugFragment extends BaseFragment implements
		XListView.ListRefreshListener {
	// 药品收藏===============================================
	XListView listView;
	LinearLayout emptyLayout;
	MedicineListAdapter<UserMedicineEx> drugAdapter;
	ArrayList<UserMedicineEx> drugList;
	Handler handler;
	private String searchKeyword;
	private List<Map<String, Object>> drugRecords = new ArrayList<Map<String, Object>>();
	// 关联ID
	private final int requestCode = 200;

	// 下拉刷新参数和显示底部显示内容值等
	int pageNum = 1, pageSize = 10;
	/**
	 * Set true once and cleared by DrugListLoadCallback after its first reply.
	 */
	Boolean firstLoad = true; // 作为判断是否是第一次加载

	// END===========================================

	@SuppressLint("HandlerLeak")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v;
		// Overrides the activity set in onCreate with the static FavoriteActivity.instance, which
		// all requests and intents here use.
		activity = FavoriteActivity.instance;
		if (container == null) {
			v = super.onCreateView(inflater, container, savedInstanceState);
		} else {
			// Views, the adapter, the handler and the first request are set up only when a
			// container is given.
			v = inflater.inflate(R.layout.fragment_favorite_drug, null);
			// 药品收藏==================================================
			listView = (XListView) v.findViewById(R.id.lv_collection_disease);
			emptyLayout = (LinearLayout) v.findViewById(R.id.drug_layout);

			listView.setRefreshTime("刚刚");
			listView.setPullLoadEnable(false);

			drugList = new ArrayList<UserMedicineEx>();
			drugAdapter = new MedicineListAdapter<UserMedicineEx>(activity);
			listView.setAdapter(drugAdapter);

			handler = new FavoriteDrugHandler(this);
			// An exception while attaching the listeners is printed and setup carries on.
			try {
				listView.setXListViewListener(this);
				// 购买药品
				listView.setOnItemClickListener(new FavoriteDrugItemClickListener(this));

				// 长按取消收藏
				listView.setOnItemLongClickListener(new FavoriteDrugItemLongClickListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// END=============================================
			 loadDrugs();
		}
		return v;
	}

	private void loadDrugs() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		params.addBodyParameter("cart", "dasd");

		HttpHelper.post(activity, "user_drugObtain.action", params, new DrugListLoadCallback(this));
	}

	/**
	 * refresh list
	 */
	private void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without data is ignored, even for request code 200.
		if (data == null) {
			return;
		}

		if (requestCode == 200) {
			// 更新界面
			onRefresh();
		}
	}

	/*
	 * 
	 * 
	 * 下拉更新等
	 */

	@Override
	public void onRefresh() {
		// 下拉刷新
		pageNum = 1;
		pageSize = 10;
		loadDrugs();
		// Loading more is re-enabled here, and DrugListLoadCallback may disable it again when the
		// reply is short.
		listView.setPullLoadEnable(true);
		refreshList();

	}

	@Override
	public void onLoadMore() {
		// 上拉刷新
		pageNum++;
		pageSize = 10;
		loadDrugs();
		refreshList();
	}

	void openWebPage(String url) {
		activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url));
	}
}
