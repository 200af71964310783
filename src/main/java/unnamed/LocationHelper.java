/*
 * Turns one Android location fix into a BDLocation, can add province and city by reverse
 * geocoding, keeps the result in the public location field and passes it to each registered
 * SmsCodeListener. requestLocation first tries the newest last-known fix of the enabled providers.
 * Only when there is none does it ask the best enabled provider for a single update, and both
 * paths end in report. report either hands the result on at once or geocodes on a new thread and
 * posts back to the main looper, so needAddress must be set before a fix arrives to take effect.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.location.BDLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位：向系统的 LocationManager 要一次位置（先用最近一次的已知位置，没有时等一次更新），
 * 需要地址时用 Geocoder 补上省、市，保存为最新位置，并转告登记的监听者。
 */
public class LocationHelper {
	private static final String TAG = LocationHelper.class.getSimpleName();

	/**
	 * 最新位置；还没有时为 null。
	 */
	public BDLocation location;
	private final Context context;
	/**
	 * addListener keeps this list free of duplicates, comparing with equals.
	 */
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

	public void removeListener(SmsCodeListener listener) {
		listeners.remove(listener);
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

	private final LocationListener updateListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location fix) {
			report(fix);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	/**
	 * 请求一次定位：各个可用来源中最新的已知位置，没有时向最合适的来源要一次更新。
	 */
	public void requestLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location newest = null;
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				// Keeps the fix with the largest getTime, and a tie keeps the provider seen first.
				// Example: a GPS fix at 1000 and a network fix at 2000 gives the network fix.
				if (last != null && (newest == null || last.getTime() > newest.getTime())) {
					newest = last;
				}
			}
			if (newest != null) {
				report(newest);
				return;
			}
			// An empty Criteria sets no requirement, and with enabledOnly true this returns null
			// when no provider is enabled.
			String provider = manager.getBestProvider(new Criteria(), true);
			if (provider == null) {
				Log.i(TAG, "no location provider is enabled");
				return;
			}
			manager.requestSingleUpdate(provider, updateListener, Looper.getMainLooper());
		} catch (SecurityException e) {
			// Without location permission nothing is reported and no listener is called.
			Log.w(TAG, "location not permitted", e);
		}
	}

	/**
	 * 把系统的位置转为 BDLocation；需要地址时在后台线程查出省、市，再回到主线程转告。
	 */
	private void report(Location fix) {
		final BDLocation result = new BDLocation();
		result.setLatitude(fix.getLatitude());
		result.setLongitude(fix.getLongitude());
		// With no address wanted, or no Geocoder backend on the device, listeners are called on
		// the caller's thread with latitude and longitude only.
		if (!needAddress || !Geocoder.isPresent()) {
			onReceiveLocation(result);
			return;
		}
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// getFromLocation blocks while it looks the address up, which is why it runs
					// off the main thread; one result is enough.
					List<Address> addresses = new Geocoder(context).getFromLocation(result.getLatitude(),
							result.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						result.setProvince(addresses.get(0).getAdminArea());
						result.setCity(addresses.get(0).getLocality());
					}
				} catch (IOException e) {
					Log.w(TAG, "no address for the location", e);
				}
				// Also posted after an empty or failed lookup, so the fix is still reported, just
				// without province and city.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onReceiveLocation(result);
					}
				});
			}
		}).start();
	}

	/**
	 * 定位服务报告位置时：保存并转告监听者。
	 */
	public void onReceiveLocation(BDLocation newLocation) {
		location = newLocation;
		// Iterating a copy lets a listener remove itself inside the callback without breaking the
		// loop.
		for (SmsCodeListener listener : new ArrayList<SmsCodeListener>(listeners)) {
			listener.onReceiveLocation(newLocation);
		}
	}
}
