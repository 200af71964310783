/*
 * Searches for nearby places of one of two kinds and shows them in a list. The SearchType extra
 * picks the keyword, which also completes the title. If the application's locationHelper already
 * holds a location, the search runs at once. Otherwise this activity registers as a location
 * listener, starts the helper and schedules message 1 on NearListHandler after 30 seconds, and
 * onReceiveLocation later runs the search. Results go to NearPoiSearchListener, and static getters
 * expose the list view and the search center outside the class.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.NearListHandler;
import unnamed.NearPoiSearchListener;
import unnamed.UiMessages;
import unnamed.SmsCodeListener;

public class NearListViewActivity extends PublicActivity implements SmsCodeListener {
    /**
     * Intent extra key. A missing extra counts as SEARCH_TYPE_DEFAULT, and any value other than 1
     * selects the alternate keyword.
     */
    public static final String SEARCH_TYPE_KEY = "SearchType";

    public static final int SEARCH_TYPE_DEFAULT = 1;

    public static final int SEARCH_TYPE_ALTERNATE = 2;

    private ListView nearbyList;

    private LatLng currentLocation;

    private final String className = getClass().getSimpleName();

    /**
     * poi检索类
     */
    private PoiSearch poiSearch = null;
    /**
     * Guards searchNearbyPlaces so that later location updates do not start a second search.
     */
    private boolean needSearch = true;
    private String keyword = null;

    /**
     * Handles message 0, sent at the start of onCreate, and the delayed message 1 used as the
     * location timeout.
     */
    Handler handler = new NearListHandler(this);

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_nearlistview);

        // Message 0 is only queued, so the handler processes it after onCreate returns.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

        if (this.getIntent()
                .getIntExtra(SEARCH_TYPE_KEY, SEARCH_TYPE_DEFAULT) == SEARCH_TYPE_DEFAULT) {
            keyword = getString(R.string.NearListViewActivity005);
        } else {
            keyword = getString(R.string.NearListViewActivity006);
        }

        // 标题栏
        setTitleText(getResources().getString(
                R.string.NearListViewActivity001)
                + keyword);

        // 获取画面部品
        nearbyList = (ListView) findViewById(R.id.lv_nearby);
        // 初始化搜索模块，注册事件监听
        poiSearch = PoiSearch.newInstance();
        // poiResultListener is a field initializer, so it already exists here even though it is
        // declared further down.
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);

        // 已有定位结果时直接检索，否则先发起定位
        if (MyApplication.getInstance().locationHelper.location != null) {
            searchNearbyPlaces();
        } else {
            // Any exception from registering or starting location is printed; the activity then
            // stays open with no search started.
            try {
                showShortToast("正在定位中,请稍后重新点击.");
                MyApplication.getInstance()
                        .locationHelper.addListener(this);
                MyApplication.getInstance()
                        .locationHelper.start();


                // 30秒后发送超时消息
                handler.sendMessageDelayed(handler.obtainMessage(1), 30000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the nearby search at most once. It reads locationHelper.location, so it must be called
     * only after that is non-null. It asks for 30 results per page within a 10000 m radius,
     * starting at page 1.
     */
    private void searchNearbyPlaces() {
        if (needSearch) {
            // 获取定位点坐标
            currentLocation = new LatLng(MyApplication
                    .getInstance()
                    .locationHelper.location.getLatitude(),
                    MyApplication
                            .getInstance()
                            .locationHelper.location.getLongitude());
            // 设置附近检索配置
            PoiNearbySearchOption option = new PoiNearbySearchOption();
            option.pageCapacity(30);// 每页容量
            option.location(currentLocation);// 设置定位点坐标
            option.radius(10000);// 设置检索半径
            option.keyword(keyword);// 设置检索关键字
            option.pageNum(1);
            // 发起搜索请求
            poiSearch.searchNearby(option);
            needSearch = false;
        }
    }

    /**
     * 按键响应监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also dismisses the shared loading dialog. Every key press, back or not, then
        // finishes the activity and is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 对话框和返回键的监听事件
            UiMessages.dismissLoading();
        }

        this.finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the application-wide locationHelper keeps later location updates from
        // reaching this finished activity.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        MyApplication.getInstance().locationHelper.removeListener(this);

        super.onDestroy();
    }

    /**
     * poi检索结果监听器
     */
    private OnGetPoiSearchResultListener poiResultListener = new NearPoiSearchListener(this);

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The callback argument is not used; the helper's stored location is read instead. Because
        // needSearch is already false after the first search, later fixes only dismiss the loading
        // dialog.
        if (MyApplication.getInstance().locationHelper.location != null) {
            searchNearbyPlaces();
            // 关闭加载对话框
            UiMessages.dismissLoading();

        }
    }

    /**
     * Static getters that expose the search center and the list view outside the activity;
     * currentLocation stays null until the search has run.
     */
    public static LatLng getCurrentLocation(NearListViewActivity nearListViewActivity) {
        return nearListViewActivity.currentLocation;
    }

    public static ListView getNearbyList(NearListViewActivity nearListViewActivity) {
        return nearListViewActivity.nearbyList;
    }
}
