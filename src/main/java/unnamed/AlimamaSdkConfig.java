/*
 * Keeps an SDK's version strings, package name, tag and switches as public non-final statics that
 * any code may reassign.
 */
package unnamed;

public class AlimamaSdkConfig {

	public static String referrer = "None";
	public static String appVersion = "1.0.20141209_update";
	public static String sdkVersion = "5.3.20140702";

	public static String customTag = null;

	public static String packageName = "com.alimama.mobile.csdk";

	public static boolean trackingEnabled = true;
	
	public static boolean logEnabled = true;

}
