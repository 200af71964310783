package unnamed;

/**
 * Some constants used in the application.
 *
 */
public interface LoginMessages {

	/**
	 * The Chinese string is exactly what the user sees.
	 */
	public static final String settingSuccessMsg = "设置成功!";
	public static final String versionLoginAllowedMsg = "当前版本可以登录!";

}
