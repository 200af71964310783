/*
 * Names the keys of request parameters and response fields as string constants, so every class
 * that reads or writes them spells each key the same way. The values are exact wire names and do
 * not always follow the constant's name.
 */
package unnamed;

/**
 * Some constants used in the application.
 *
 */
public interface RequestKeys {
	public static final String phoneNumberKey="phoneNumber";
	
	public static final String randomCodeKey="randomCode";
	public static final String newPwdKey="newPwd";

	// 高端人
	public static final String godCasesKey = "godCases";
	// 常规人
	public static final String clinicalPathsKey = "clinicalPaths";
	public static final String imagesKey = "images";

	// 医生
	public static final String doctorsKey = "doctors";
	// 疾病
	public static final String diseasesKey = "diseases";
	// 症状
	public static final String symptomsKey = "symptoms";
	// 药方
	public static final String medicinesKey = "medicines";

	/**
	 * The wire key is spelled "replys" and must be used exactly as written here.
	 */
	public static final String repliesKey = "replys";
	public static final String splitListKey = "splitList";
	public static final String replySplitListKey = "replySplitList";

	public static final String contactKey = "contact";
	public static final String userKey = "user";

	public static final String newsKey = "news";
	
	public static final String searchKeyKey = "searchKey";
	public static final String showDoctorKey = "showDoctor";
	
	public static final String pageSizeKey = "pageSize";
	public static final String pageNumKey = "pageNum";
	public static final String cityKey = "city";
	public static final String sectionKey = "section";
	public static final String subSectionKey = "subSection";
	public static final String orderTypeKey = "orderType";
	public static final String latKey = "lat";
	public static final String lngKey = "lng";
	public static final String onlyFamousKey = "onlyFamous";
	public static final String onlyFreeKey = "onlyFree";
	
	// 区分获取医生或者获取用户
	public static final String doctorTypeKey = "doctor";
	/**
	 * userTypeKey has the same value as userKey, and doctorTypeKey the same as ROLE_DOCTOR in
	 * AppConstants2, so an equality check cannot tell which constant was used.
	 */
	public static final String userTypeKey = "user";
	
	// type
	public static final String typeKey = "type";
}
