/*
 * Lists the user's favourite diseases page by page from user_diseaseObtain.action in a
 * pull-to-refresh XListView. Requests go through DiseaseListCallback2, while DiseaseHandler builds
 * the SimpleAdapter from diseaseList and attaches the click and long-press listeners. pageNum and
 * pageSize are shared state: refresh resets to page 1, load-more advances one page, and both keep
 * 10 rows per page. Returning from a disease's detail screen with result data triggers a refresh.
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

public class DiseaseCollectionFragment extends BaseFragment implements
        XListView.ListRefreshListener {
    XListView diseaseListView;
    SimpleAdapter diseaseAdapter;
    /**
     * Each row maps section, name and id, matching the SimpleAdapter mapping in DiseaseHandler.
     * The item listeners read id back from the tv_item_id view.
     */
    List<Map<String, Object>> diseaseList = new ArrayList<>();
    Handler refreshHandler;
    LinearLayout emptyLayout;
    /**
     * Set by the long-press listener before the cancel dialog opens; the confirm callback posts it
     * as canceledDiseaseId.
     */
    String selectedDiseaseId;
    int pageNum = 1;
    int pageSize = 10;
    Boolean hasMore = true;
    /**
     * Must match the 200 that DiseaseItemClickListener passes to startActivityForResult.
     */
    private final int REQUEST_DETAIL = 200;

    @SuppressLint("HandlerLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // activity is an inherited field; here it is taken from FavoriteActivity.instance.
        activity = FavoriteActivity.instance;
        View view = null;

        if (container == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            view = inflater.inflate(R.layout.fragment_favorite_disease, null);
            diseaseListView = (XListView) view
                    .findViewById(R.id.lv_collection_chat);
            emptyLayout = (LinearLayout) view
                    .findViewById(R.id.favorite_layout);
            diseaseListView.setRefreshTime("刚刚");
            diseaseListView.setPullLoadEnable(true);

            refreshHandler = new DiseaseHandler(this);
            loadDiseases();
        }


        return view;
    }

    private void loadDiseases() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        HttpHelper.requestWithCallback(activity, "user_diseaseObtain.action", params, new DiseaseListCallback2(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is refreshed, even for REQUEST_DETAIL.
        if (data == null) {
            return;
        }
        // 根据上面发送过去的请求码来区别
        switch (requestCode) {
            case REQUEST_DETAIL:
                onRefresh();
                break;
        }
    }

    /**
     * Clears both pull indicators and stamps the current time. Both callers run it right after
     * sending the request.
     */
    private void updateListView() {
        diseaseListView.stopRefresh();
        diseaseListView.stopLoadMore();
        diseaseListView.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    public void onRefresh() {
        // Example: after loading pages 1 to 3, a pull-down sets pageNum back to 1 and re-enables
        // load-more, which DiseaseHandler turns off while the list is empty.
        pageNum = 1;
        pageSize = 10;
        loadDiseases();
        diseaseListView.setPullLoadEnable(true);
        updateListView();
    }

    @Override
    public void onLoadMore() {
        // pageNum advances before the request, so the first load-more asks for page 2.
        pageNum++;
        pageSize = 10;
        loadDiseases();
        updateListView();
    }
}
