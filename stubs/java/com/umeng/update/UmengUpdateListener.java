// Plain stand-in for Umeng update's UmengUpdateListener: told the outcome of an update check (status 0 update, 1 none, 2 no Wi-Fi, 3 timeout).
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int status, UpdateResponse response);
}
