/*
 * Server address constants; the query and reply endpoint arrays each hold one URL built by
 * appending a path to apiUrl.
 */
package unnamed;

/**
 * Api地址
 * 
 */
public interface ApiUrls {
	/**
	 * string定义
	 */
	public static final String baseUrl = "http://w.m.taobao.com/";
	public static final String apiUrl = baseUrl + "api/";
	public static final String[] queryUrls = { apiUrl + "q?" };
	public static final String[] replyUrls = { apiUrl + "r?" };
}
