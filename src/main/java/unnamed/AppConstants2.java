/*
 * Holds the application's shared codes as interface constants. Most flag and enum-like values are
 * the strings "0" and "1" or small numeric strings; the rest are message-type names, role names,
 * display texts and image paths. No code here reads or combines them, so any class can reference
 * them directly or by implementing the interface. The String and int fields are compile-time
 * constants, so their values are copied into each class that uses them, and a change only takes
 * effect once those classes are recompiled. The arrays and the Long fields are not inlined this
 * way.
 */
package unnamed;

/**
 * Some constants used in the application.
 *
 */

public interface AppConstants2 {
	/**
	 * Holds 31 ints, 0 through 30, so each index equals its own value. The array is final only as
	 * a reference, so any caller can overwrite an element and every other user then sees the
	 * changed value.
	 */
	public static final int[] NUMBER_LIST = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
			22, 23, 24, 25, 26, 27, 28, 29, 30};
	/**
	 * Ten one-character strings where index i holds the digit i, e.g. DIGIT_LIST[7] is "7". As
	 * with NUMBER_LIST, the elements themselves stay writable.
	 */
	public static final String[] DIGIT_LIST = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	/**
	 * YES, TRUE, SWITCH_ON, STATE_ON, MARK_ON and the other on-style flags below all share the
	 * string "1", and their off partners share "0". A comparison by value therefore cannot tell
	 * which of these constants produced a stored flag.
	 */
	public static final String YES = "1";
	public static final String NO = "0";
	/**
	 * The item type codes skip "7": ITEM_TYPE_6 is followed directly by ITEM_TYPE_8.
	 */
	public static final String ITEM_TYPE_1 = "1";
	public static final String ITEM_TYPE_2 = "2";
	public static final String ITEM_TYPE_3 = "3";
	public static final String ITEM_TYPE_4 = "4";
	public static final String ITEM_TYPE_5 = "5";
	public static final String ITEM_TYPE_6 = "6";
	public static final String ITEM_TYPE_8 = "8";
	public static final String SWITCH_OFF = "0";
	public static final String SWITCH_ON = "1";
	public static final String STATE_OFF = "0";
	public static final String STATE_ON = "1";
	public static final String MARK_OFF = "0";
	public static final String MARK_ON = "1";
	public static final String CHECK_OFF = "0";
	public static final String CHECK_ON = "1";
	public static final String OPTION_OFF = "0";
	public static final String OPTION_ON = "1";
	/**
	 * In each numbered group here and below (STEP, GRADE, RANK, SORT, PHASE, MODE, POSITION, CODE,
	 * PROGRESS, LEVEL, TIER, GROUP, SLOT, VARIANT, STAGE), the suffix maps to the same number as a
	 * string, e.g. STEP_3 is "3" and CODE_12 is "12".
	 */
	public static final String STEP_0 = "0";
	public static final String STEP_1 = "1";
	public static final String STEP_2 = "2";
	public static final String STEP_3 = "3";
	public static final String STEP_4 = "4";
	//医生是否执业状态
	public static final String enablePractice = "0";
	//医生是否认证状态
	public static final String authenticated = "1";
	//新闻中心消息不可删除
	public static final String unRemovable = "0";
	//新闻中心消息可删除
	public static final String removable = "1";
	/**
	 * These two are plain key names rather than "0"/"1" codes, and RESULT's text
	 * "exception_result" does not match the constant's name.
	 */
	public static final String userInfo = "userInfo";
	public static final String RESULT = "exception_result";
	public static final int PASSWORD_LENGTH = 10;
	public static final int USER_PASSWORD_LENGTH = 9;
	public static final String TRUE = "1";
	public static final String FALSE = "0";
	/**
	 * ONLINE is "0" and OFFLINE is "1", the reverse of TRUE/FALSE and ACTIVE/INACTIVE. Reading
	 * this pair with the true-style meaning of "1" would treat every online value as offline.
	 */
	public static final String ONLINE = "0";
	public static final String OFFLINE = "1";
	/**
	 * The device ids are ints, not strings, so they never compare equal to the string codes in
	 * this interface: "0".equals(0) is false.
	 */
	public static final int PHONE_ID = 0;
	public static final int PAD_ID = 1;
	
	/**
	 * Three distinct codes, "1" to "3". Their values repeat GRADE_1 to GRADE_3 and SORT_1 to
	 * SORT_3, so only the context of use tells them apart.
	 */
	public static final String DISTANCE = "1";
	public static final String REGISTER_TIME = "2";
	public static final String SCORE = "3";
	
	public static final String ACTIVE = "1";
	public static final String INACTIVE = "0";
	
	/**
	 * Seven SMS kinds numbered "1" to "7", with no gaps and no repeats.
	 */
	public static final String SMS_VERIFY_CODE = "1";
	public static final String SMS_REGISTER_NOTIFY_PATIENT = "2";
	public static final String SMS_REGISTER_NOTIFY_DOCTOR = "3";
	public static final String SMS_CONFIRM_CONTACT = "4";
	public static final String SMS_REJECT_CONTACT = "5";
	public static final String SMS_CASE_APPENDED_NOTIFICATION = "6";
	public static final String SMS_NEW_FORUM_REPLY = "7";
	
	//审核不通过的原因
	public static final String REJECT_PHOTO_NOT_SELF = "照片非本人";
	/**
	 * The rejection reasons are stored as literal display text, not codes, so any match against
	 * them depends on the exact characters.
	 */
	public static final String REJECT_WRONG_NAME = "姓名不对";
	public static final String REJECT_LICENSE_FAILED = "执照审核未通过";
	public static final String REJECT_WRONG_HOSPITAL = "医院信息不对";
	public static final String REJECT_WRONG_ADDRESS = "地址信息不对";
	public static final String REJECT_OTHER = "其他原因";
	public static final String REJECT_WRONG_SECTION_PHONE = "科室电话不对";
	
	// auth => 1：待审核；2：未通过；3：已通过
	public static final String AUTH_WAIT = "1";
	public static final String AUTH_FAILED = "2";
	public static final String AUTH_SUCCESS = "3";
	
	public static final String GRADE_1 = "1";
	public static final String GRADE_2 = "2";
	public static final String GRADE_3 = "3";
	
	public final static String PROVINCE_LOCATION = "0";
	public final static String DOCTOR_LOCATION = "1";
	public final static String PATIENT_LOCATION = "2";
	
	//行政模块用户角色
	public static final String ADMIN = "ADMIN";
	//管理员
	public static final String director = "director";
	//客服管理员
	public static final String customServicer = "customServicer";
	//运营管理员
	public static final String operation = "operation";
	//财务管理员
	public static final String finance = "finance";
	//销售管理员
	public static final String sell = "sell";
	//区域销售经理
	public static final String saleManager = "saleManager";
	//销售总监
	public static final String saleDirector = "saleDirector";
	
	//高端人
	public static final String GOD_CASE = "0";
	//普通人
	public static final String NORMAL_CASE = "1";
	
	public static final String RANK_1 = "1";
	public static final String RANK_2 = "2";
	public static final String RANK_3 = "3";
	public static final String RANK_4 = "4";
	public static final String RANK_5 = "5";
	public static final String RANK_6 = "6";
	public static final String RANK_7 = "7";
	public static final String RANK_8 = "8";
	public static final String RANK_9 = "9";
	
	/**
	 * ROLE_DOCTOR and ROLE_PATIENT hold the same strings as the doctor and patient message-type
	 * constants further down, so each pair is interchangeable by value.
	 */
	public static final String ROLE_DOCTOR = "doctor";
	public static final String ROLE_PATIENT = "patient";
	
	public static final String SORT_1 = "1";
	public static final String SORT_2 = "2";
	public static final String SORT_3 = "3";
	public static final String SORT_4 = "4";
	public static final String SORT_5 = "5";
	
	public static final String PHASE_0 = "0";
	public static final String PHASE_1 = "1";
	public static final String PHASE_2 = "2";
	public static final String PHASE_3 = "3";
	
	//科室
	public static final String section = "科室";
	//职称
	public static final String professionalName = "职称";
	
	//无格式化时时间的显示格式
	public static final String defaultTimeInterval = "1";
	//X分钟前,X小时前
	public static final String addUnitTimeInterval = "2";
	//X分钟前,X小时前,'今天'HH:mm,'昨天'HH:mm
	public static final String hourMinuteTimeInterval = "3";
	////X分钟前,X小时前,'今天'HH:mm,'昨天'HH:mm, MM-dd HH:mm
	public static final String monthTimeInterval = "4"; 	
	
	public static final String MODE_1 = "1";
	public static final String MODE_2 = "2";
	
	public static final String POSITION_0 = "0";
	public static final String POSITION_1 = "1";
	public static final String POSITION_2 = "2";
	public static final String POSITION_3 = "3";
	public static final String POSITION_4 = "4";
	public static final String POSITION_5 = "5";
	public static final String POSITION_6 = "6";
	
	/**
	 * CODE_1 to CODE_15 run without gaps. CODE_99 stands apart as the only value outside that
	 * range.
	 */
	public static final String CODE_1 = "1";
	public static final String CODE_2 = "2";
	public static final String CODE_3 = "3";
	public static final String CODE_4 = "4";
	public static final String CODE_5 = "5";
	public static final String CODE_6 = "6";
	public static final String CODE_7 = "7";
	public static final String CODE_8 = "8";
	public static final String CODE_9 = "9";
	public static final String CODE_10 = "10";
	public static final String CODE_11 = "11";
	public static final String CODE_12 = "12";
	public static final String CODE_13 = "13";
	public static final String CODE_14 = "14";
	public static final String CODE_15 = "15";
	public static final String CODE_99 = "99";
	
	public static final String TOGGLE_OFF = "0";
	public static final String TOGGLE_ON = "1";
	public static final String SELECT_OFF = "0";
	public static final String SELECT_ON = "1";
	
	public static final String PROGRESS_0 = "0";
	public static final String PROGRESS_1 = "1";
	public static final String PROGRESS_2 = "2";
	public static final String PROGRESS_3 = "3";
	
	public static final String LEVEL_1 = "1";
	public static final String LEVEL_2 = "2";
	public static final String LEVEL_3 = "3";
	public static final String LEVEL_4 = "4";
	public static final String LEVEL_5 = "5";
	public static final String LEVEL_6 = "6";
	
	public static final String TIER_1 = "1";
	public static final String TIER_2 = "2";
	public static final String TIER_3 = "3";
	public static final String TIER_4 = "4";
	
	public static final String GROUP_1 = "1";
	public static final String GROUP_2 = "2";
	public static final String GROUP_3 = "3";
	
	public static final String SLOT_0 = "0";
	public static final String SLOT_1 = "1";
	public static final String SLOT_2 = "2";
	public static final String SLOT_3 = "3";
	public static final String SLOT_4 = "4";
	public static final String SLOT_5 = "5";
	public static final String SLOT_6 = "6";
	public static final String SLOT_7 = "7";
	
	// 数据字典，性别
	public static final String GENDER_MALE = "1";
	/**
	 * Male and female are numeric-string codes, but GENDER_NOT_LIMITED is a display word. Code
	 * that stores gender must therefore handle a value that is not a digit.
	 */
	public static final String GENDER_FEMALE = "2";
	public static final String GENDER_NOT_LIMITED = "不限";
	
	// 数据字典无限制
	public static final String  NOT_LIMITED = "0";
	/**
	 * These use "0" for not limited and "1" for limited. Because GENDER_NOT_LIMITED above is text,
	 * the two "not limited" constants never compare equal.
	 */
	public static final String  LIMITED = "1";
	
	//设备消息类型
    public static final String popup = "popup";  //弹窗
    
    //医生消息类型
    public static final String doctor="doctor"; //医生
    public static final String patient="patient"; //患者
    
    //云通讯MessageType类型
    public static final String businessCard = "businessCard"; //个人名片
    /**
     * Like businessCard, each message-type name below has a value that spells its constant name
     * exactly, e.g. buySuccess is "buySuccess". Renaming a constant in the source leaves the value
     * that is sent or compared unchanged.
     */
    public static final String sendFriendRequest = "sendFriendRequest"; //发送好友请求
    public static final String acceptedFriendRequest = "acceptedFriendRequest"; //接受好友请求
    public static final String line = "line"; //行
    public static final String openInvitation = "openInvitation"; //打开邀请
    public static final String openPhoneConsult = "openPhoneConsult"; //开启电话咨询
    public static final String openSelfDoctor = "openSelfDoctor"; //开启自我诊断
    public static final String pending = "pending"; //待处理
    public static final String buySuccess = "buySuccess"; //购买成功
    public static final String buyPhoneSuccess = "buyPhoneSuccess"; //购买电话成功
    public static final String buySelfSuccess = "buySelfSuccess"; //购买自我诊断成功
    public static final String endSelfDoctor = "endSelfDoctor"; //结束自我诊断
    public static final String systemTextMsg = "systemTextMsg"; //系统推送消息
    public static final String addContact = "addContact"; //加好友
    public static final String addContactGroup = "addContactGroup"; //加群
    public static final String delContactGroup = "delContactGroup"; //删除群
    
    //客服手机号
    public static final String phoneNumber = "13000000000";
    
    //云通讯groupIconUrl
    public static final String groupIcon1 = "avatar/groupIconUrl1.png";
    /**
     * Group icons are relative paths under "avatar/", numbered 1 to 4, with no host and no leading
     * slash.
     */
    public static final String groupIcon2 = "avatar/groupIconUrl2.png";
    public static final String groupIcon3 = "avatar/groupIconUrl3.png";
    public static final String groupIcon4 = "avatar/groupIconUrl4.png";
    
    //群成员名字为空时用
    public static final String anonymousUser = "匿名用户";
    
    /**
     * AND holds the Chinese enumeration comma "、" and DOT holds the ASCII comma ",", not a period.
     * For example, joining two names with AND gives "A、B".
     */
    public static final String AND = "、";
    public static final String DOT = ",";
    
    public static final String Available = "1";
	
	//新闻
	public static final String newsTrend = "[新闻]";
	//等待医生回答
	public static final String waitingForDoctor = "等待医生回答";
	//新闻中心
	public static final String newsCenter = "新闻中心";
	//个人助理客服
	public static final String pharmacist = "私人助理小安";
	//导诊护士客服
	public static final String pharmacie = "导诊护士小安";
	
	public static final String VARIANT_1 = "1";
	public static final String VARIANT_2 = "2";
	
	public static final String STAGE_0 = "0";
	public static final String STAGE_1 = "1";
	public static final String STAGE_2 = "2";
	public static final String STAGE_3 = "3";
	
	/**
	 * VISIBLE, ALLOWED, OPEN and DEFAULT_ON are "1" and their opposites are "0", following the
	 * same pattern as YES/NO and Available.
	 */
	public static final String VISIBLE = "1";
	public static final String INVISIBLE = "0";
	public static final String ALLOWED = "1";
	public static final String FORBIDDEN = "0";
	public static final String OPEN = "1";
	public static final String CLOSED = "0";
	public static final String DEFAULT_ON = "1";
	
	//性别
	public static final String woman="女";
	/**
	 * man and woman are single display characters, separate from the numeric GENDER_MALE and
	 * GENDER_FEMALE codes, so one form cannot be compared with the other.
	 */
	public static final String man="男";
	
	public static final String BIT_OFF = "0";
	public static final String BIT_ON = "1";
    
    /**
     * Both are boxed Long objects holding -99 and are not compile-time constants. Compare them
     * with equals or after unboxing, because == on two Long objects checks object identity.
     */
    public static final Long defaultLongValue = -99L;
    public static final Long fallbackLongValue = -99L;
    
    public static final String ENTRY_OFF = "0";
    public static final String ENTRY_ON = "1";
    /**
     * ENTRY_NONE adds "-1" as a third state beside "0" and "1". A two-way check against ENTRY_ON
     * alone treats it the same as off.
     */
    public static final String ENTRY_NONE = "-1";
    
    //content
    public static final String avatarnewsContent="欢迎来到安康智能移动诊所，我们愿为您的健康提供最贴心的服务！";
    /**
     * This greeting and pharmacContent write the 9:00-23:00 service hours into the wording itself.
     * Changing the hours means editing each text, and nothing here enforces them.
     */
    public static final String pharmacistContent="您好，我是您的私人在线导诊护士小安，您有任何需要都可以随时叫我哦，我将全力为您服务，我服务您的时间是9:00-23:00，其他时间也可向我留言，我收到后会第一时间回复您。";
    public static final String pharmacieContent="欢迎加入安康医生，我们致力于为您提供高效、和谐的医患沟通平台！";
    public static final String pharmacContent="医生您好，我是您的在线私人助理小安，您有任何需要都可以随时叫我哦，我将全力为您服务，我服务您的时间是9:00-23:00，其他时间也可向我留言，我收到后会第一时间回复您。";
	
	//私人在线医生服务标识
	public static final String doctorServiceIcon = "";
    public static final String emptyTitle = "";
    public static final String emptyContent = "";
    public static final String emptyLabel = "";
    
    //新闻icon
    public static final String doctorAssistantIcon = "avatar/doctoroRu.png";//医生
    /**
     * Doctor and patient icons use separate paths, the patient ones under avatar/patient or with a
     * trailing 2 in the file name.
     */
    public static final String avatarnewsCenterPdoctor = "avatar/doctor/newsCenter.png";//医生
    public static final String patientAssistantIcon = "avatar/patientoRu2.png";//患者
    public static final String avatarnewsCenterPpatient = "avatar/patient/newsCenter2.png";//患者
    
    //Flag
    public static final String FLAG_FALSE = "0";
    /**
     * FLAG_TRUE and FLAG_FALSE repeat the "1"/"0" pair of TRUE and FALSE.
     */
    public static final String FLAG_TRUE  = "1";
}
