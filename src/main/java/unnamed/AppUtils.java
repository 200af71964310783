/*
 * Static helpers for the app: stretching a ListView to its full content height so it can sit
 * inside a scrolling parent, reading manifest meta-data and package info, producing a device
 * identifier, sending analytics events except against the debug server, and reading the screen
 * size. getMetaDataString, getDeviceUuid and the two window-size getters go through
 * MyApplication.getInstance(), so they need the application object to exist; getPackageInfo and
 * trackEvent use the Context passed in. getDeviceUuid keeps state across calls through
 * StorageUtils under the key "UUID".
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.util.UUID;

/**
 * 应用程序工具
 */
public class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the current layout height is left
        // unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Every row is built fresh (no recycled view) only to be measured, so the cost grows
            // with the item count; measure(0, 0) passes unspecified specs, so each row reports its
            // natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // The cast requires the ListView's parent to be a LinearLayout; other layout params throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 =
        // 304; max(0, ...) keeps an empty adapter at 0 instead of a negative divider total.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 从manifest中读取meta-data
     */
    public static String getMetaDataString(String metaDataKey) {
        // Stays null when the package manager, application info, meta-data bundle or key is
        // missing, or when the package lookup throws.
        String result = null;
        try {
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(MyApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        result = applicationInfo.metaData.getString(metaDataKey);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    public static String getDeviceUuid() {
        final String key = "UUID";
        // A stored value wins, so once a random id has been saved every later call returns it
        // unchanged.
        String result = StorageUtils.getUserString(key);
        // A device id equal to this all-zero string is handled the same as having no device id.
        final String invalidDeviceId = "000000000000000";
        if (TextUtils.isEmpty(result)) {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId) || invalidDeviceId.equals(deviceId)) {
                // Fallback id is a random UUID with its dashes removed, giving 32 hex characters;
                // it is saved so later calls return the same value.
                result = UUID.randomUUID().toString().replaceAll("-", "");
                StorageUtils.putUserString(key, result);
            } else {
                // A real device id is returned without being stored, so later calls query the
                // telephony service again.
                result = deviceId;
            }
        }
        return result;
    }

    /**
     * 统计事件（调试服务器下不上报）
     *
     * @param id 事件ID
     */
    public static void trackEvent(Context context, String id) {
        // Events are only reported when AppConstants does not report the debug server.
        if (!AppConstants.isDebugServer()) {
            MobclickAgent.onEvent(context, id);
        }
    }

    /**
     * 本应用的包信息（版本名等）；取不到时为 null。
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests the basic package info with no extra sections.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.e(AppUtils.class.getSimpleName(), e.getMessage(), e);
            return null;
        }
    }

    public static int getWindowWidth() {
        // Sizes are in pixels, taken from the application resources' current display metrics.
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
