/*
 * Shows the user's favorite medicines as a paged pull-to-refresh list. onCreateView builds the
 * list and adapter, wires the click listeners and loads page one. onRefresh and onLoadMore change
 * pageNum and reload, and FavoriteMedicineCallback fills items and updates the views. The
 * listeners in this package share state through its package-private fields, such as selectedId for
 * cancelling and the handler for the empty check.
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
import android.widget.SimpleAdapter;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.FavoriteActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteMedicineFragment extends BaseFragment implements XListView.ListRefreshListener {

    SimpleAdapter adapter;
    /**
     * Backing rows for the SimpleAdapter; each map's "name" and "id" values feed tv_drug_name and
     * tv_id, in that order.
     */
    List<Map<String, Object>> items = new ArrayList<>();
    LinearLayout emptyLayout;
    Handler handler;
    private final int requestCode = 200;
    XListView listView;
    String selectedId;
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Starts true so that the first completed load sends the empty-check message once.
     */
    Boolean needsEmptyCheck = true;

    @Override
    @SuppressLint({"HandlerLeak"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = FavoriteActivity.instance;
        View view;
        // With no container, the base view is returned, and no list, listeners or load are set up.
        if (container == null) {
            view = super.onCreateView(inflater, container,
                    savedInstanceState);
        } else {
            view = inflater.inflate(R.layout.fragment_favorite_drug, null);
            listView = (XListView) view.findViewById(R.id.lv_collection_disease);
            emptyLayout = (LinearLayout) view.findViewById(R.id.drug_layout);
            listView.setRefreshTime("刚刚");
            listView.setPullLoadEnable(true);
            adapter = new SimpleAdapter(activity, items, R.layout.view_collection_drugs_list_item,
                    new String[] {
                            "name", "id"
                    }, new int[] {
                            R.id.tv_drug_name, R.id.tv_id
                    }
            );
            listView.setAdapter(this.adapter);
            handler = new EmptyCheckHandler(this);
            try {
                listView.setXListViewListener(this);
                listView.setOnItemClickListener(new FavoriteClickListener(this));
                listView.setOnItemLongClickListener(new FavoriteLongClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadFavorites();
        }
        return view;
    }


    private void loadFavorites() {
        RequestParams params = new RequestParams();
        // pageNum and pageSize travel as text body fields, and a fresh callback is made for each
        // request.
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        HttpHelper.requestWithCallback(activity, "user_drugObtain.action", params, new FavoriteMedicineCallback(this));
    }

    final void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with data for request code 200, the code FavoriteClickListener uses,
        // triggers a reload.
        if (data != null && requestCode == this.requestCode) {
            onRefresh();
        }

    }

    @Override
    public void onRefresh() {
        // Restarting at page one makes the callback replace the items instead of appending to
        // them.
        this.pageNum = 1;
        this.pageSize = 10;
        loadFavorites();
        listView.setPullLoadEnable(true);
        finishLoading();
    }

    @Override
    public void onLoadMore() {
        // Each call moves one page on: starting from 1, two load-more pulls request page 3.
        this.pageNum++;
        this.pageSize = 10;
        loadFavorites();
        finishLoading();
    }
}
