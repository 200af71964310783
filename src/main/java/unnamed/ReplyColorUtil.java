/*
 * True only when a user is logged in with an id whose string equals the reply's userId; with no
 * user, or a null id, it is false.
 */
package unnamed;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.domain.TbReply;

/**
 * 消息里链接的颜色：当前用户自己发的消息（彩色气泡）用白色。
 */
public class ReplyColorUtil {

	public static boolean useWhiteText(TbReply reply) {
		User user = AppConstants.getUser();
		return user != null && user.getId() != null && String.valueOf(user.getId()).equals(reply.getUserId());
	}
}
