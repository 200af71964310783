/*
 * A single-method callback that receives BDLocation results; each implementer decides what to do
 * with each one.
 */
package unnamed;

import com.baidu.location.BDLocation;

/**
 * Listener of the location service: LocationHelper passes each new location to the listeners
 * registered with addListener (NearListViewActivity waits on it for its nearby search).
 */
public interface SmsCodeListener {
	void onReceiveLocation(BDLocation location);
}
