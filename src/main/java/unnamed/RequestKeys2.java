/*
 * Central set of string keys and values for request and response fields, plus a few UI labels.
 * Every field is a public static final constant, so the compiler copies its value into each
 * caller; changing a value means rebuilding every class that uses it. Lookups match the string
 * value, not the constant name, and are case-sensitive.
 */
package unnamed;

public class RequestKeys2 {
	/**
	 * Values here are lower-case; they need not mirror the constant name, as PROMO_PRICE holds
	 * "promoprice" without the underscore.
	 */
	public static final String RID = "rid";
	public static final String APP_KEY = "app_key";
	public static final String SLOT_ID = "slot_id";
	public static final String DEVICE_ID = "device_id";
	public static final String DEVICE_MODEL = "device_model";
	public static final String OS = "os";
	public static final String LOCALE = "locale";
	public static final String TIMEZONE = "timezone";
	public static final String RESOLUTION = "resolution";
	public static final String ACCESS = "access";
	public static final String ACCESS_SUBTYPE = "access_subtype";
	public static final String CARRIER = "carrier";
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	public static final String GPST = "gpst";
	public static final String GPS_ACCURACY = "gps_accuracy";
	public static final String GPS_TYPE = "gps_type";
	public static final String BRAND = "brand";
	public static final String SID_EXPIRE = "sid_expire";
	public static final String EXPIRE = "expire";
	public static final String UTDID = "utdid";
	public static final String TABS = "tabs";
	public static final String TITLE = "title";
	public static final String URL_PARAMS = "url_params";
	public static final String PROMO_PRICE = "promoprice";
	public static final String AD_LOCATION = "ad_location";
	public static final String ANDROID = "android";
	public static final String KEYWORDS = "keywords";
	public static final String TAGS = "tags";
	public static final String AUTOFILL = "autofill";
	public static final String REQUIRE_DESC = "require_desc";

	public static final String MORE = "more";
	public static final String NEW_NUM = "new_num";
	public static final String DM = "dm";
	public static final String ON = "on";
	public static final String TM = "tm";
	public static final String LU = "lu";
	
	/**
	 * TITLE_ALT holds the same value as TITLE, so both constants read and write the one "title"
	 * key.
	 */
	public static final String TITLE_ALT = "title";
	public static final String AD_WORDS = "ad_words";
	public static final String DESCRIPTION = "description";
	public static final String PROMOTER = "promoter";
	public static final String PROMOTERS_1 = "promoters_1";
	public static final String CATEGORY = "category";
	public static final String SIZE = "size";
	public static final String CONTENT_TYPE = "content_type";
	public static final String PRICE = "price";
	public static final String PROVIDER = "provider";
	public static final String LANDING_TYPE = "landing_type";
	public static final String IMG = "img";
	public static final String DISPLAY_TYPE = "display_type";
	public static final String URL = "url";

	public static final String ICON = "icon";
	public static final String BID = "bid";
	public static final String PIC_RESOLUTION = "pic_resolution";

	public static final String ISMALL = "ismall";
	public static final String LANDING_SIZE = "landing_size";
	public static final String IS_POSTFREE = "is_postfree";
	public static final String SELL = "sell";

	public static final String RESOURCE_TYPE = "resource_type";
	public static final String RESOURCE_NAME = "resource_name";

	public static final String ACT_PAMS = "act_pams";
	public static final String PSID = "psid";
	public static final String MODULE = "module";
	public static final String CREDITS = "credits";
	public static final String LOCATION = "location";
	public static final String RESERVATION = "reservation";

	public static final String UID = "uid";
	public static final String MSG = "msg";
	public static final String REMAIN = "remain";
	public static final String COUNT = "count";
	public static final String LANDING_URL = "landing_url";

	/**
	 * MD holds upper-case "MD"; since keys are case-sensitive, it will not match a lower-case
	 * "md".
	 */
	public static final String MD = "MD";
	public static final String SECRET = "secret";
	
	/**
	 * TAB_IDS and TAB_ID drop the underscore from their values ("tabids", "tabid"), as does
	 * SPV_NUMS.
	 */
	public static final String TAB_IDS = "tabids";
	public static final String TAB_ID = "tabid";
	public static final String SPV_NUMS = "spvnums";
	public static final String CACHE = "cache";
	public static final String CPU = "cpu";
	public static final String TIME = "time";
	/**
	 * NULL_VALUE is the four-character text "null", not a null reference; it equals only a string
	 * with that content.
	 */
	public static final String NULL_VALUE = "null";
	
	public static final String PAGE_LEVEL = "page_level";
	public static final String CHANNEL = "channel";
	public static final String DISPLAY_STYLE = "display_style";
	public static final String PAGE_CONTENT_TYPE = "page_content_type";
	public static final String IDMD5 = "idmd5";
	
	public static final String MC = "mc";
	public static final String DGINFO = "dginfo";
	public static final String IMGS = "imgs";
	public static final String START_TIME = "start_time";
	public static final String END_TIME = "end_time";
	public static final String DISPLAY_TIME = "display_time";
	public static final String TCOST = "tcost";
	public static final String REQ_IMGS = "req_imgs";
	public static final String REQ_DESC = "req_desc";
	/**
	 * PROMOTER_ALT duplicates PROMOTER's value "promoter".
	 */
	public static final String PROMOTER_ALT = "promoter";
	public static final String TS = "ts";
	/**
	 * RATIO_0_04 is the text "0.04", a String like its neighbours; it must be parsed before use as
	 * a number.
	 */
	public static final String RATIO_0_04 = "0.04";

	
	public static final String BROADCAST_ACTION_KEY = "boradcast_action_key";
	/**
	 * CODE_17 and CODE_18 are the only int constants in the class; every other field is a String.
	 */
	public static final int CODE_17 = 17;
	public static final int CODE_18 = 18;
	public static final String ANIM_IN = "anim_in";
	
	public static final String URL_IN_APP = "url_in_app";
	
	public static final String TEXT_SIZE = "text_size";
	public static final String TEXT_FONT = "text_font";
	public static final String TEXT_COLOR = "text_color";
	
	public static final String NEW = "new";
	public static final String TEMPLATE = "template";
	public static final String DEVICE_KEY = "device_key";

	public static final String OS_VERSION = "os_version";
	
	public static final String COUNTRY = "country";
	public static final String LANGUAGE = "language";

	public static final String DATE = "date";
	/**
	 * APP_PACKAGE_NAME, APP_VERSION_NAME and APP_VERSION_CODE are full snake_case keys, separate
	 * from the four-letter keys APNM to ADNM below.
	 */
	public static final String APP_PACKAGE_NAME = "app_package_name";
	public static final String APP_VERSION_NAME = "app_version_name";
	public static final String APP_VERSION_CODE = "app_version_code";
	
	
	public static final String APNM = "apnm";
	public static final String APVN = "apvn";
	public static final String APVC = "apvc";
	public static final String ADNM = "adnm";
	public static final String LAYOUT = "layout";
	public static final String ID_PARAM = "id";
	public static final String DRAWABLE = "drawable";
	public static final String ORIENTATION = "orientation";
	public static final String ACTION_TYPE = "action_type";
	public static final String ACTION_INDEX = "action_index";
	public static final String LAYOUT_TYPE = "layout_type";
	

	/**
	 * UNKNOWN starts with a capital letter, unlike the keys, and is matched exactly as "Unknown".
	 */
	public static final String UNKNOWN = "Unknown";

	/**
	 * This value is upper-case with an underscore, unlike the snake_case keys, and must be matched
	 * letter for letter.
	 */
	public static final String UMENG_APP_KEY_NAME = "UMENG_APPKEY";

	

	/**
	 * NETWORK_WIFI and NETWORK_2G_3G are readable text with mixed case, a hyphen and a slash
	 * rather than key-style strings.
	 */
	public static final String NETWORK_WIFI = "Wi-Fi";
	public static final String NETWORK_2G_3G = "2G/3G";

	/**
	 * The LABEL_ values hold Chinese UI text. LABEL_DEVELOPER and LABEL_NAME begin with a space,
	 * and LABEL_UPDATED_AT ends in padding spaces. Trimming them changes the spacing of any text
	 * they are joined to.
	 */
	public static final String LABEL_DEVELOPER=" 开发:";
	public static final String LABEL_NAME=" 名称:";
	public static final String LABEL_UPDATED_AT="更新于:     ";
	public static final String LABEL_DOWNLOAD="下载";
	
	public static final String STATUS = "status";
	public static final String PROMOTERS = "promoters";
	public static final String FILTER = "filter";
	public static final String SHOW_SIZE = "show_size";
	public static final String SID="sid";
	public static final String INTERVAL = "interval";
	public static final String PRELOAD = "preload";
	public static final String LANDING_IMAGE = "landing_image";
	public static final String NEW_IMG = "new_img";
	
	public static final String IMG_TYPE = "img_type";
	public static final String LANDING_TEXT = "landing_text";
	/**
	 * IS_PRELOAD ("ispreload") and IS_CACHE ("iscache") are distinct keys from PRELOAD and CACHE;
	 * they differ by the "is" prefix.
	 */
	public static final String IS_PRELOAD="ispreload";
	public static final String IS_CACHE = "iscache";
	
	/**
	 * The last three keys follow the snake_case style used for the device and app fields above.
	 */
	public static final String SDK_VERSION="sdk_version";
	public static final String SDK_CHANNEL = "sdk_channel";
	public static final String PROTOCOL_VERSION = "protocol_version";
	
	
	
}
