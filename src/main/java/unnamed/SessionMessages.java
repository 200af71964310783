package unnamed;

/**
 * Some constants used in the application.
 *
 */
public interface SessionMessages {
	/**
	 * Same text as ErrorMessages.contactMemberNotExistMsg, while failedMsg here adds "!" compared
	 * with ErrorMessages.failedMsg.
	 */
	public static final String contactNotExistMsg = "联系人不存在!";
	public static final String failedMsg = "失败!";
	public static final String sessionDeleteFailedMsg = "会话删除失败";
}
