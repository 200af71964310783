/*
 * Declares a read-only view of device, app and environment facts: OS level and version, hardware
 * identity, screen metrics, network and charging state, installed packages, manifest entries and
 * permissions. clearCache is the only action. Only the contract is given here, so what each method
 * returns when the data is unavailable is left to the implementation.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;

public interface DeviceInfoProvider {

    int getApiLevel();

    String getOsVersion();

    String[] getPackageNames();

    Location getLocation();

    String getDeviceModel();

    String getBrand();

    float scaleDp(float dp);

    boolean isRunningInBackground();

    boolean canHandleIntent(Intent intent);

    boolean isActivityExported(Class<?> activityClass);

    boolean hasFeature(String featureName);

    boolean isEmulator();

    boolean isActivityRegistered(Class<?> activityClass);

    boolean hasSystemFeature(String featureName);

    /**
     * Looks up manifest data by activity class. Whether an unregistered class yields null or an
     * exception is up to the implementation.
     */
    ActivityInfo getActivityInfo(Class<?> activityClass);

    boolean isNetworkAvailable();

    boolean hasPermission(String permissionName);

    String getMetaData(String key);

    boolean isWifiConnected();

    boolean isServiceRunning(Class<?> serviceClass);

    boolean isCharging();

    boolean isPackageInstalled(String packageName);

    String getManufacturer();

    String getResourceString(String resourceName);

    String getProductName();

    String getSerialNumber();

    String getMacAddress();

    String getCpuModel();

    void clearCache();

    boolean isDebuggable();

    String getNetworkType();

    String getCarrier();

    String getLanguage();

    String getCountry();

    String getTimeZone();

    String getAppName();

    String getImei();

    String getDeviceId();

    float getScreenDensity();

    int getScreenWidth();

    int getScreenHeight();

    int getDensityDpi();

    int getCoreCount();

    int getVersionCode();
}
