package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位：保存定位服务报告的最新位置，并转告登记的监听者。本机没有定位服务（百度定位为替身），
 * 请求定位只记日志，location 保持为 null。
 */
public class LocationHelper {
	private static final String TAG = LocationHelper.class.getSimpleName();

	/**
	 * 最新位置；还没有时为 null。
	 */
	public BDLocation location;
	private final Context context;
	private final List<SmsCodeListener> listeners = new ArrayList<SmsCodeListener>();
	private boolean needAddress;

	public LocationHelper(Context context) {
		this.context = context;
	}

	public void addListener(SmsCodeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 定位结果是否要带省、市。
	 */
	public void setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void start() {
		requestLocation();
	}

	/**
	 * 请求一次定位。
	 */
	public void requestLocation() {
		Log.i(TAG, "no location service in " + context.getPackageName() + " (address " + needAddress
				+ "), location stays " + location);
	}

	/**
	 * 定位服务报告位置时：保存并转告监听者。
	 */
	public void onReceiveLocation(BDLocation newLocation) {
		location = newLocation;
		for (SmsCodeListener listener : new ArrayList<SmsCodeListener>(listeners)) {
			listener.onReceiveLocation(newLocation);
		}
	}
}
