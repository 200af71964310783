/*
 * Collects the user-facing error texts for login, registration and general failures as string
 * constants for callers to return or show. Several pairs cover the same case with different
 * wording, such as the two unregistered-phone texts and the two expired-code texts, so the members
 * of a pair never compare equal. Limits such as attempt counts or code lifetimes appear only as
 * wording, and nothing here enforces them.
 */
package unnamed;

/**
 * Some constants used in the application.
 * 
 */
public interface ErrorMessages {

	// login
	public static final String phoneNotRegisteredMsg = "该手机号尚未注册";
	public static final String accountLockedMsg = "您的账号已被锁定，您不能登录，请与系统管理员联系。";
	public static final String passwordAttemptsExceededMsg = "密码输错超过五次,请半小时后重试";
	/**
	 * passwordWrongMsg and remainingAttemptsMsg are two halves of one sentence, with the count
	 * placed between them. Joining them around 3 yields "密码错误,您还有3次尝试机会".
	 */
	public static final String passwordWrongMsg = "密码错误,您还有";
	public static final String remainingAttemptsMsg = "次尝试机会";

	// register
	public static final String phoneAlreadyRegisteredMsg = "当前手机号已经注册";
	public static final String registerFailedMsg = "注册失败请稍后再试";
	public static final String verifyCodeWrongMsg = "验证码不正确";
	/**
	 * The ten-minute lifetime exists only in this text, so any change to the actual code lifetime
	 * has to be copied here by hand.
	 */
	public static final String verifyCodeExpiredMsg = "验证码已失效，有效期为10分钟";
	public static final String completeProfileMsg = "请完善资料";
	public static final String thirdPartyBoundMsg = "该手机号绑定三方登录账户不可修改密码";        
	public static final String questionAnsweredMsg = "该问题已被其他医生回答";
	public static final String thirdPartyAccountMsg = "该手机号已绑定第三方账户，请用第三方账户登录";
	public static final String thirdPartyBoundMsg2 = "该手机号已绑定第三方账户";

	// common
	public static final String processingMsg = "正在处理中，返回再试试";
	public static final String paramErrorMsg = "参数错误!";
	public static final String notLoggedInMsg = "当前用户没有登录!";
	public static final String contactNotFoundMsg = "没有找到要删除的联系人!";
	public static final String doctorNotExistMsg = "医生不存在!";
	public static final String patientNotExistMsg = "患者不存在!";
	/**
	 * Same text as SessionMessages.contactNotExistMsg, so the two are interchangeable by value.
	 */
	public static final String contactMemberNotExistMsg = "联系人不存在!";
	public static final String alreadyFriendsMsg = "你们已是好友!";
	public static final String addFriendFirstMsg = "哎呀，不好意思啦，消息未能发出，你需要先加为好友哦";
	public static final String removedFromGroupMsg = "你已被移出该群，不能发送消息";
	public static final String deleteFailedMsg = "删除失败";
	public static final String networkErrorMsg = "网络异常";
	public static final String phoneNotRegisteredMsg2 = "该手机号没有注册！";
	public static final String verifyCodeErrorMsg = "验证码错误！";
	public static final String changePasswordFailedMsg = "修改密码失败！";
	public static final String sendCodeLimitMsg = "一分钟内不能多次发送验证码！";
	public static final String verifyCodeExpiredMsg2 = "验证码已失效！";
	public static final String failedMsg = "失败";
	public static final String caseDeletedMsg = "该病历已被删除！";
	public static final String groupDissolvedMsg = "群已解散";
	public static final String caseExistsMsg = "该患者的病历已存在！";
	public static final String versionStoppedMsg = "当前版本已停止使用，请更新至最新版本！";
	public static final String versionUpdateMsg = "我们发行了新版本，推荐使用最新版本！";
	public static final String joinedGroupMsg = "你已加入该群！";
	public static final String orderEndedMsg = "当前订单已结束！";
	public static final String restrictedContentMsg = "发送内容包含被限制的信息！";
	public static final String notGroupMemberMsg = "你不属于该群或对方联系人，不能发送消息";

}
