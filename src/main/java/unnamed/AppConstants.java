package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.model.User;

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
	public static final String BASE_URL = "https://webapp.service.example/";
	public static final String CLOUDY_URL = BASE_URL + "cloud/";
	public static final String FILE_URL = BASE_URL + "files/";
	public static final String UPLOAD_PATH = "files/upload/";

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

			if (!StringUtils.isEmpty((Object) doctorInfoStr)) {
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

			if (!StringUtils.isEmpty((Object) userInfoStr)) {
				currentUser = GsonUtil.createDefaultGson().fromJson(userInfoStr,
						User.class);
			} else {
				return null;
			}
		}

		return currentUser;
	}

	public static void setUser(User user) {
		currentUser = user;
		StorageUtils.putUserString("User",
				GsonUtil.createDefaultGson().toJson(user));
	}

	public static String[] items;
	private static String WEBAPP_LINK_PREFIX = "http://webapp.service.example:8003/l.jsp?app=2&url=";
	private static String WWW_LINK_PREFIX = "http://www.service.example/l.jsp?app=2&url=";

	/**
	 * Empty or null input gives "". Links that already carry the matching l.jsp prefix are kept as
	 * they are. Otherwise the debug branch URL-encodes the link, while the other branch appends it
	 * unencoded.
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
					resultLink = WWW_LINK_PREFIX + srcLink;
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
				|| (url.startsWith("https://webapp.service.example"));
	}

}
