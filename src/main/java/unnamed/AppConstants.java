package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.UserEx;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AppConstants {

	// 数据类型
	// 文本
	public static final int TYPE_TEXT = 1;
	// 图片
	public static final int TYPE_IMAGE = 2;
	// 语音
	public static final int TYPE_VOICE = 3;
	// 文件
	public static final int TYPE_FILE = 9;
	// 系统通知
	public static final int TYPE_SYSTEM = 10;

	public static final int STATE_NONE = 0; // 正常消息
	public static final int STATE_SENDING = 1; // 正在发送
	public static final int STATE_SENT = 2; // 已发到服务器
	public static final int STATE_FAILED = 3; // 发送失败
	public static final int STATE_READ = 4; // 对方已经读取
	public static final int STATE_DELETED = 5; // 消息已经删除
	public static final int STATE_RECALLED = 6; // 消息收回
	public static final int STATE_ARCHIVED = 9; // 保存话题

	public static final String SOURCE_WEIBO_USER = "微博用户";
	public static final String SOURCE_QQ_USER = "QQ用户";
	public static final String SOURCE_WECHAT_USER = "微信用户";

	/**
	 * FILE_URL plus a relative path is the remote fallback in AudioPlayer.
	 */
	public static final String BASE_URL = System.getProperty("server.url", "https://webapp.service.example/");
	public static final String CLOUDY_URL = BASE_URL + "cloud/";
	public static final String FILE_URL = BASE_URL + "files/";
	public static final String UPLOAD_PATH = "files/upload/";
	/**
	 * 商城网页的根地址；商城接口（HttpHelper.post 的 toShop）也在其下。
	 */
	public static final String SHOP_URL = BASE_URL + "shop/";
	/**
	 * 商城网页要求关闭页面时载入的地址。
	 */
	public static final String SHOP_EXIT_URL = SHOP_URL + "exit.html";
	/**
	 * 头像等图片的根地址，后接图片的相对路径。
	 */
	public static final String IMAGE_URL = System.getProperty("server.url", "https://webapp.example/") + "RuyiFile/";

	/**
	 * Ends with a slash; callers append relative paths directly, such as "topic/" or a message
	 * file path.
	 */
	public static final String STORAGE_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.cyvodex.ruyi.patient/ruyi/";

	public static final String PUSH_SET_KEY = "pushset";
	public static final String USER_INFO_KEY = "userInfo";

	public static final int DEFAULT_SIZE = 10;

	private static User currentUser;
	private static Doctor currentDoctor;

	public static List<Praise> praiseList = new ArrayList<Praise>();

	public static final String ACCEPTED_FRIEND_REQUEST_ACTION = "acceptedFriendRequest";

	public static boolean loginFlag = false;
	public static boolean syncFlag = false;
	/**
	 * 用户手动检查更新时为 true。
	 */
	public static boolean isManualUpdate = false;

	/**
	 * Both literals are equal, so this always returns false and callers take their non-debug
	 * branches.
	 */
	public static boolean isDebugServer() {
		return !"https://webapp.service.example/".equals("https://webapp.service.example/");
	}

	/**
	 * Reads the stored JSON once and caches the result. While nothing is stored it returns null
	 * without caching, so a later store is picked up.
	 */
	public static Doctor getDoctor() {
		if (currentDoctor == null) {
			String doctorInfoStr = StorageUtils
					.getUserString("Doctor");

			if (!StringUtils.isEmpty(doctorInfoStr)) {
				currentDoctor = GsonUtil.createDefaultGson().fromJson(
						doctorInfoStr, Doctor.class);
			} else {
				return null;
			}

		}
		return currentDoctor;
	}

	/**
	 * Updates the cache and stores the object as JSON under "Doctor", which getDoctor reads when
	 * the cache is empty.
	 */
	public static void setDoctor(Doctor doctor) {
		currentDoctor = doctor;
		StorageUtils.putUserString("Doctor",
				GsonUtil.createDefaultGson().toJson(doctor));
	}

	/**
	 * Same caching rule as getDoctor, under the key "User".
	 */
	public static User getUser() {
		if (currentUser == null) {
			String userInfoStr = StorageUtils
					.getUserString("User");

			if (!StringUtils.isEmpty(userInfoStr)) {
				currentUser = GsonUtil.createDefaultGson().fromJson(userInfoStr,
						User.class);
			} else {
				return null;
			}
		}

		return currentUser;
	}

	/**
	 * The same user as getUser, as a UserEx. A plain User is converted once and the converted
	 * object replaces the cached one.
	 */
	public static UserEx getCurrentUser() {
		User user = getUser();
		if (user != null && !(user instanceof UserEx)) {
			Gson gson = GsonUtil.createDefaultGson();
			currentUser = gson.fromJson(gson.toJson(user), UserEx.class);
		}
		return (UserEx) currentUser;
	}

	public static void setUser(User user) {
		currentUser = user;
		StorageUtils.putUserString("User",
				GsonUtil.createDefaultGson().toJson(user));
	}

	/**
	 * BASE_URL without its trailing slash, for paths that start with "/".
	 */
	public static String getServerUrl() {
		return BASE_URL.replaceAll("/+$", "");
	}

	/**
	 * The shop entrance page that signs the current user in and then opens page (a page name such
	 * as "orderList", or a URL). With encode the page is URL-encoded here; otherwise the caller
	 * passes it already encoded.
	 */
	public static String buildUrl(String page, boolean encode) {
		User user = getUser();
		String url = SHOP_URL + "entrance.html?";
		if (user != null) {
			url += "accountId=" + user.getId() + "&";
		}
		return url + "page=" + (encode ? URLEncoder.encode(page) : page);
	}

	public static String getDisclaimerUrl() {
		return CLOUDY_URL + "disclaimer.html";
	}

	/**
	 * Share page of a donation; type "1" for the donor, "2" for the helper.
	 */
	public static String getShareUrl(String type, String donationId) {
		return CLOUDY_URL + "donation_share.jsp?type=" + type + "&donationId=" + donationId;
	}

	/**
	 * Invitation link of a group chat: scanning it (MainActivity) joins the group through its
	 * "type" and "groupId" parameters.
	 */
	public static String qrContent(String userId, String groupId) {
		return CLOUDY_URL + "download.jsp?type=" + ChatMessageSender.TYPE_GROUP_CHAT + "&groupId=" + groupId
				+ "&uid=" + userId;
	}

	public static String[] items;
	private static String WEBAPP_LINK_PREFIX = "http://webapp.service.example:8003/l.jsp?app=2&url=";
	private static String WWW_LINK_PREFIX = "http://www.service.example/l.jsp?app=2&url=";

	/**
	 * Empty or null input gives "". Links that already carry the matching l.jsp prefix are kept as
	 * they are. Otherwise both branches URL-encode the link before appending it.
	 */
	public static String wrapLink(String srcLink) {
		String resultLink = srcLink;

		if (TextUtils.isEmpty(srcLink)) {
			resultLink = "";
		} else {
			if (isDebugServer()) {
				if (!srcLink.startsWith("http://webapp.service.example:8003/l.jsp?")) {
					resultLink = WEBAPP_LINK_PREFIX + URLEncoder.encode(srcLink);
				}
			} else {
				if (!srcLink.startsWith("http://www.service.example/l.jsp?")) {
					resultLink = WWW_LINK_PREFIX + URLEncoder.encode(srcLink);
				}
			}
		}

		return resultLink;
	}

	/**
	 * A null url throws, since startsWith is called on it.
	 */
	public static boolean isWebLink(String url) {
		if (isDebugServer()) {
			return url.startsWith("http://webapp.service.example")
					|| url.startsWith("http://192.168.100.");
		}

		return (url.startsWith("http://www.service.example"))
				|| (url.startsWith("https://webapp.service.example")) || url.startsWith(BASE_URL);
	}

}
