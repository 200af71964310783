/*
 * Static helpers that read and write the app's local SQLite database through one xUtils DbUtils
 * handle, opened on first use: drug and label lookups, per-user settings, contacts and group
 * members, chat replies, new-friend requests and reply attachments. Contact, reply, new-friend and
 * product-drug data are scoped to the signed-in user through a loginId column taken from
 * AppConstants.getUser(). Save methods build a pkey string from loginId, type and id, so
 * saveOrUpdate overwrites the earlier row instead of adding a second one. Saving or reading
 * replies also updates the owning contact's chat-list summary (last topic, time, content, unread
 * count) through findContactForTopic and saveContact. Rows from hand-written SQL become entities
 * by serialising each DbModel's column map to JSON with Gson and parsing it back, which is why
 * several queries alias columns onto unrelated field names. Database failures are caught and
 * returned as false, null or an empty list rather than thrown.
 */
package unnamed;

import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.CodeNameEx;
import com.cyvodex.ruyi.patient.domain.Images;
import com.cyvodex.ruyi.patient.domain.NewMarkData;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.domain.TbDrug;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.domain.TbPhoneContact;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.domain.TbRecommendedGroup;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.domain.TbSetting;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatDatabase{
    /**
     * Schema version this code expects; migrateDb compares it with the DB_VERSION setting stored
     * under loginId "-1".
     */
    private static final int dbVersion = 1;
	/**
	 * Shared handle created by getDb on first use; migrateDb may close it and set it to null so
	 * that the next getDb call opens a fresh one.
	 */
	private static DbUtils db;
	private static final String logTag = ChatDatabase.class.getSimpleName();

	/**
	 * Opens the database file in AssetsDatabaseHelper's directory on the first call and returns
	 * the same handle afterwards. Transactions are allowed so batch writes such as saveOrUpdateAll
	 * can run in one, and SQL debug logging is turned on only against the debug server.
	 */
	private static DbUtils getDb(){
        if (db == null) {
        	db = DbUtils.create(MyApplication.getInstance(), AssetsDatabaseHelper.getDbDir(), AssetsDatabaseHelper.DB_NAME);
			db.configAllowTransaction(true);
			if (AppConstants.isDebugServer()) {
				db.configDebug(true);
			}
        }
		return db;
	}

	/**
	 * Reads the stored schema version, treating a missing or non-numeric value as 1. Only when
	 * dbVersion is higher does it record dbVersion and close the open handle. Both switch labels
	 * lead to the same branch, so every older version gets the same treatment. Errors are logged,
	 * not thrown.
	 */
	public static void migrateDb() {
    	try{
			String dbVerSetStr = getSettingValue("-1", "DB_VERSION");
			int dbVerSet = 1;
			if(!TextUtils.isEmpty(dbVerSetStr) && TextUtils.isDigitsOnly(dbVerSetStr)){
				dbVerSet = Integer.valueOf(dbVerSetStr);
			}
			if(dbVersion > dbVerSet){
				switch(dbVerSet) {
    				case 1:			
					default:
						saveSetting("-1", "DB_VERSION", String.valueOf(dbVersion));
						// Closing and clearing the static handle makes the next getDb call reopen
						// the file.
						if(db != null){
							db.close();
							db = null;
						}
				        break;
				}
			}
    	}catch(Exception e){
    		Log.e(logTag, e.getMessage(), e);
    	}
	}
    
    @SuppressWarnings("unchecked")
	public static List<String> searchDrugNames(String keyword, int pageIndex, int pageSize){
    	List<String> results = null;
    	try{
    		// Doubling each single quote keeps the keyword inside the SQL string literal, e.g.
    		// O'Neil becomes O''Neil. The % signs on both sides turn it into a contains match.
    		String key = keyword.replaceAll("'", "''");
        	key = "%" + key + "%";
    		// pageIndex counts from 1: page 3 of size 20 gives offset 40, which is rows 41 to 60.
    		// Names are distinct, so a drug with several specs appears once.
    		String sql = "select distinct commonName from drug where commonName like '" + key + "' or shortName like '"
    				+ key + "' limit " + pageSize + " offset " + (pageIndex - 1) * pageSize;
        	List<DbModel> dbModels = getDb().findDbModelAll(new SqlInfo(sql));
    		if (dbModels == null) {
    			results = new ArrayList<String>();
    		}
			else {
				results = new ArrayList<String>(dbModels.size());
				for(DbModel model : dbModels){
					results.add(model.getString("commonName"));
				}
				// Sorting happens after limit and offset, so it orders names within this page
				// only, not across pages.
				Collections.sort(results, new ChineseStringComparator());
			}			    		
    	}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
    		results = new ArrayList<String>();
		}
    	return results;
    }
    
	/**
	 * Drugs of the local drug list whose common or short name contains keyword, one per common
	 * name (its first id), in name order, at most limit of them.
	 */
	public static List<Medicine> searchMedicines(String keyword, int limit){
		List<Medicine> results = new ArrayList<Medicine>();
		// The pattern is bound as a query parameter, so quotes in keyword need no escaping here,
		// unlike in searchDrugNames.
		String like = "%" + keyword + "%";
		try {
			List<DbModel> dbModels = getDb().findDbModelAll(new SqlInfo(
					"select min(id) as id, commonName from drug where commonName like ? or shortName like ?"
							+ " group by commonName order by commonName limit ?",
					like, like, limit));
			if (dbModels != null) {
				for (DbModel model : dbModels) {
					Medicine medicine = new Medicine();
					// min(id) in the query picks one id per common name. It is read as a string
					// and parsed, so a non-numeric id throws, and the catch returns the medicines
					// added up to that point.
					medicine.setId(Long.valueOf(model.getString("id")));
					medicine.setShowName(model.getString("commonName"));
					results.add(medicine);
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Departments to pick labels under: the distinct sections of the local mark table, in the
	 * order their first label appears.
	 */
	public static List<CodeNameEx> getDepartmentList(){
		List<CodeNameEx> results = new ArrayList<CodeNameEx>();
		try {
			// Grouping by section with min(id) keeps one row per department, and ordering by that
			// first id keeps departments in table order rather than alphabetical order.
			List<DbModel> dbModels = getDb().findDbModelAll(new SqlInfo(
					"select section, min(id) as firstId from mark where section is not null and section <> ''"
							+ " group by section order by firstId"));
			if (dbModels != null) {
				for (DbModel model : dbModels) {
					CodeNameEx department = new CodeNameEx();
					department.setName(model.getString("section"));
					results.add(department);
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Labels of one department, ordered by id so the labels of a sub-section stay together.
	 */
	public static List<NewMarkData> getMarksBySection(String section){
		// An empty section runs no query and gives an empty list.
		if (TextUtils.isEmpty(section)) {
			return new ArrayList<NewMarkData>();
		}
		return findMarks(new SqlInfo("select id, mark, refType, subSection from mark where section = ? order by id",
				section));
	}

	/**
	 * Labels whose name contains keyword; a non-empty refType keeps only labels of that kind.
	 */
	public static List<NewMarkData> searchMarks(String keyword, String refType){
		String like = "%" + keyword + "%";
		// Both variants bind the pattern and refType as parameters; without refType every kind of
		// label is searched.
		if (TextUtils.isEmpty(refType)) {
			return findMarks(new SqlInfo("select id, mark, refType, subSection from mark where mark like ? order by id",
					like));
		}
		return findMarks(new SqlInfo(
				"select id, mark, refType, subSection from mark where mark like ? and refType = ? order by id",
				like, refType));
	}

	/**
	 * Shared runner for the mark queries above. Each query must select id, mark, refType and
	 * subSection, the columns read back here. A query failure leaves the list empty.
	 */
	private static List<NewMarkData> findMarks(SqlInfo sqlInfo){
		List<NewMarkData> results = new ArrayList<NewMarkData>();
		try {
			List<DbModel> dbModels = getDb().findDbModelAll(sqlInfo);
			if (dbModels != null) {
				for (DbModel model : dbModels) {
					NewMarkData mark = new NewMarkData();
					mark.setId(model.getString("id"));
					mark.setMark(model.getString("mark"));
					mark.setRefType(model.getString("refType"));
					mark.setSubSection(model.getString("subSection"));
					results.add(mark);
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return results;
	}

    public static List<String> findDrugSpecs(String drugName){
    	List<String> results = null;
    	try {
    		// Each matching drug row adds its spec, so the list has one entry per row and may
    		// repeat a spec.
    		Selector selector = Selector.from(TbDrug.class).where("commonName", "=", drugName);
            List<TbDrug> tmpResults = getDb().findAll(selector);
    		if (tmpResults == null) {
    			results = new ArrayList<String>();
    		}
			else {
				results = new ArrayList<String>(tmpResults.size());
				for(TbDrug item : tmpResults){
					results.add(item.getSpec());
				}				
			}
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
    		results = new ArrayList<String>();
		}
    	return results;
    }
    
    
    /**
     * Newest postTime among the topic's replies, as stored text; an empty string on failure.
     */
    public static String getLatestReplyTime(String topicId){
    	String latestTime = "";
		try {
			String sqlStr = "SELECT MAX(postTime) AS maxPostTime FROM reply where ";
			// An empty or "-1" topic means the topic-less conversation, whose replies are stored
			// with a null topicId.
			if (!TextUtils.isEmpty(topicId) && !TextUtils.equals("-1", topicId)) {
				sqlStr += " topicId = '" + topicId + "'";
			} else {
				sqlStr += " topicId IS NULL ";
			}
			List<DbModel> replyList = getDb().findDbModelAll(new SqlInfo(sqlStr));
			if (replyList == null) {
				latestTime = "";
			} else {
				// The aggregate query yields a single row, so only the first model is read.
				for(DbModel model: replyList){
					latestTime = model.getString("maxPostTime");
					break;
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			latestTime = "";
		}
    	return latestTime;
    }

    
    /**
     * The signed-in user's settings are filed under their user id. Values under "-1" are app-wide,
     * such as DB_VERSION.
     */
    public static String getCurrentUserSetting(String code){
    	return getSettingValue(String.valueOf(AppConstants.getUser().getId()), code);
    }
    
    public static String getSettingValue(String loginId, String code){
    	String settingMsg = null;
    	try{
            Selector selector = Selector.from(TbSetting.class)
            		.where("loginId", "=", loginId)
            		.and("code", "=", code);
        	// findFirst gives null when the loginId and code pair has no row. The stored value is
        	// kept in the name field.
        	TbSetting results = getDb().findFirst(selector);
    		settingMsg = results == null ? null : results.getName();		
    	}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
    		settingMsg = null;
    	}
    	return settingMsg;
    }

    
    public static boolean saveCurrentUserSetting(String code, String name){
    	boolean result = false;
    	try{
    		result = saveSetting(String.valueOf(AppConstants.getUser().getId()), code, name);
    	}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
    		result = false;
    	}
    	return result;
    }
    
    public static boolean saveSetting(String loginId, String code, String name){
    	boolean result = false;
    	try{
    		TbSetting record = new TbSetting();
       		record.setCode(code);
    		record.setLoginId(loginId);
    		record.setName(name);
         	// The pkey joins loginId and code with '+', e.g. "-1+DB_VERSION", so saving the same
         	// pair again overwrites the earlier value.
         	record.setPkey(record.getLoginId() + "+" + record.getCode());
    		getDb().saveOrUpdate(record);
    		result = true;
    	}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
    	}
    	return result;
    }
        
    public static boolean saveContact(TbContact contact){
    	boolean result = false;
    	try{
    		// The contact is assigned to the signed-in user, replacing any loginId it came with.
    		contact.setLoginId(String.valueOf(AppConstants.getUser().getId()));
    		// The key is loginId-type-id: user 12 and a type "2" contact 345 give "12-2-345". The
    		// same id under another type is a separate row.
    		contact.setPkey(contact.getLoginId() + "-" + contact.getType() + "-" + contact.getId());
    		getDb().saveOrUpdate(contact);
    		result = true;
    	}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
    	}
    	return result;
    }
    
    public static boolean saveContacts(List<TbContact> contactList){
    	boolean result = false;
    	try{
    		// Nothing to save counts as success.
    		if (contactList == null || contactList.size() == 0) {
				return true;
			}
    		for (TbContact tbContact : contactList) {
    			tbContact.setLoginId(String.valueOf(AppConstants.getUser().getId()));
				tbContact.setPkey(tbContact.getLoginId() + "-" + tbContact.getType() + "-" + tbContact.getId());
				// Type "2" contacts without a name get a fixed placeholder name before saving.
				if (TextUtils.isEmpty(tbContact.getName()) && "2".equals(tbContact.getType())) {
					tbContact.setName("匿名患者");
				}
				// Each contact is posted to a new ContactUpdateHandler on the main looper, so it
				// is handled on the UI thread while this method continues. The batch write below
				// runs once all messages are queued, not once they are handled.
				ContactUpdateHandler handler = new ContactUpdateHandler(MyApplication.getInstance().getMainLooper());
				Message msg = handler.obtainMessage();
				msg.obj = tbContact;
				handler.sendMessage(msg);
			}
    		// One call writes the whole list, with the loginId and pkey set above.
    		getDb().saveOrUpdateAll(contactList);
    		result = true;    		
    	}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
    	}
    	return result;
    }
    
    /**
     * Finds the contact by topic, narrowed by contactId when one is given, then zeroes its unread
     * count and saves it. A missing contact counts as success.
     */
    public static boolean markContactRead(String topicId, String contactId){
    	boolean result = false;
    	TbContact contact = findContactForTopic(topicId, contactId);
    	if(contact != null){
    		contact.setUnreadMessageCnt("0");
    		result = saveContact(contact);
    	}else{
    		result = true;
    	}
    	return result;
    }
    
    /**
     * One page of the signed-in user's chat-list contacts that have a post time, newest first,
     * with pageIndex counting from 1. The chat-list queries below add one filter each to this same
     * shape.
     */
    public static List<TbContact> getChatListContacts(int pageIndex, int pageSize){
    	List<TbContact> result = null;
    	try{
    		Selector selector = Selector.from(TbContact.class)
    				.where("loginId", "=", AppConstants.getUser().getId())
					.expr(" AND lastPostTime is not null")
					.and("showInChatList", "=", "1")
    				.orderBy("lastPostTime", true)
    				.offset((pageIndex - 1) * pageSize)
    				.limit(pageSize);
        	result = getDb().findAll(selector);
        	if(result == null){
        		result = new ArrayList<TbContact>();
        	}else{
				// The page is re-sorted in memory with ContactTimeComparator, which also moves
				// empty post times to the end.
				Collections.sort(result, new ContactTimeComparator());
			}
    	}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
    		result = new ArrayList<TbContact>();
    	}
    	return result;
    }

	/**
	 * Chat-list page limited to contacts whose orderStatus is "1".
	 */
	public static List<TbContact> getChatListContactsByOrderStatus(int pageIndex, int pageSize){
		List<TbContact> result = null;
		try{
			Selector selector = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.expr(" AND lastPostTime is not null")
					.and("showInChatList", "=", "1")
					.and("orderStatus ", "=", "1")
					.orderBy("lastPostTime", true)
					.offset((pageIndex - 1) * pageSize)
					.limit(pageSize);
			result = getDb().findAll(selector);
			if(result == null){
				result = new ArrayList<TbContact>();
			}else{
				Collections.sort(result, new ContactTimeComparator());
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbContact>();
		}
		return result;
	}

	/**
	 * Chat-list page limited to paid orders: payOrderFlag "1" and orderStatus greater than "0".
	 */
	public static List<TbContact> getPaidChatListContacts(int pageIndex, int pageSize){
		List<TbContact> result = null;
		try{
			Selector selector = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.expr(" AND lastPostTime is not null")
					.and("showInChatList", "=", "1")
					.and("payOrderFlag", "=", "1")
					.and("orderStatus ", ">", "0")
					.orderBy("lastPostTime", true)
					.offset((pageIndex - 1) * pageSize)
					.limit(pageSize);
			result = getDb().findAll(selector);
			if(result == null){
				result = new ArrayList<TbContact>();
			}else{
				Collections.sort(result, new ContactTimeComparator());
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbContact>();
		}
		return result;
	}

	/**
	 * Chat-list page limited to type "3" contacts, the group contacts that getContactList joins
	 * against contactGroup.
	 */
	public static List<TbContact> getGroupChatListContacts(int pageIndex, int pageSize){
		List<TbContact> result = null;
		try{
			Selector selector = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.expr(" AND lastPostTime is not null")
					.and("showInChatList", "=", "1")
					.and("type", "=", "3")
					.orderBy("lastPostTime", true)
					.offset((pageIndex - 1) * pageSize)
					.limit(pageSize);
			result = getDb().findAll(selector);
			if(result == null){
				result = new ArrayList<TbContact>();
			}else{
				Collections.sort(result, new ContactTimeComparator());
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbContact>();
		}
		return result;
	}

	/**
	 * 得到所有聊天列表
     */
	/**
	 * One page of chat-list contacts to forward to, newest first. The chat the message comes from
	 * is left out: the group groupId, or the contact of topicId. An empty value leaves nothing
	 * out.
	 */
	public static List<TbContact> queryForwardContacts(String groupId, String topicId, int pageIndex, int pageSize){
		return searchForwardContacts(groupId, topicId, null, pageIndex, pageSize);
	}

	/**
	 * Same as queryForwardContacts, limited to names that contain key (when key is not empty).
	 */
	public static List<TbContact> searchForwardContacts(String groupId, String topicId, String key, int pageIndex, int pageSize){
		List<TbContact> result = null;
		try{
			Selector selector = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.expr(" AND lastPostTime is not null")
					.and("showInChatList", "=", "1");
			// Each exclusion or name filter is added only when its value is non-empty, so null
			// arguments widen the result instead of matching nothing.
			if (!TextUtils.isEmpty(groupId)) {
				selector = selector.and("id", "<>", groupId);
			}
			if (!TextUtils.isEmpty(topicId)) {
				selector = selector.and("lastTopicId", "<>", topicId);
			}
			if (!TextUtils.isEmpty(key)) {
				selector = selector.and("name", "like", "%" + key + "%");
			}
			selector = selector.orderBy("lastPostTime", true)
					.offset((pageIndex - 1) * pageSize)
					.limit(pageSize);
			result = getDb().findAll(selector);
			if(result == null){
				result = new ArrayList<TbContact>();
			}else{
				Collections.sort(result, new ContactTimeComparator());
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbContact>();
		}
		return result;
	}

	/**
	 * Same filters as getChatListContacts but without paging: every chat-list contact of the
	 * signed-in user.
	 */
	public static List<TbContact> getAllChatListContacts(){
		List<TbContact> result = null;
		try{
			Selector selector = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.expr(" AND lastPostTime is not null")
					.and("showInChatList", "=", "1")
					.orderBy("lastPostTime", true);
			result = getDb().findAll(selector);
			if(result == null){
				result = new ArrayList<TbContact>();
			}else{
				Collections.sort(result, new ContactTimeComparator());
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbContact>();
		}
		return result;
	}
    
    /**
     * Finds the contact that owns topicId, first in the database and then in
     * ReplyMessageHelper.contactCache. An empty lastPostTime is filled with the current time on
     * the returned object only. It reaches the database when a caller such as saveReply or
     * getReplies saves the contact.
     */
    public static TbContact findContactForTopic(String topicId, String officialId){
    	TbContact result = queryContactByTopic(topicId, officialId);
    	if (result == null) {
			// query from disk failed, let's try from memory cache.
			result =  ReplyMessageHelper.contactCache.get(topicId);
		}    	
    	if(result != null && TextUtils.isEmpty(result.getLastPostTime())){
    		result.setLastPostTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z"));
    	}
    	return result;
    }
    
    /**
     * Matches on lastTopicId for the signed-in user, narrowed by contact id when officialId is
     * given. If every match is of type "4", the result stays null and findContactForTopic falls
     * back to the cache.
     */
    private static TbContact queryContactByTopic(String topicId, String officialId){
		TbContact result = null;
    	try {
			Selector sel = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.and("lastTopicId", "=", topicId);
			if(!TextUtils.isEmpty(officialId)){
				sel = sel.and("id", "=", officialId);
			}
			List<TbContact> exResults = getDb().findAll(sel);
			if (exResults != null) {
				if (exResults.size() > 1) {
					// several matches: take the first one that is not of type 4
					for(TbContact item : exResults){
						if(!"4".equals(item.getType())){
							result = item;
							break;
						}
					}
				}
				else if (exResults.size() == 1) {
					result = exResults.get(0);
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = null;
		}
    	return result;
    }
    
    /**
     * Looks the contact up by id alone, across types; if several types share the id, findFirst
     * returns one of them. A missing lastPostTime is filled with the current time, as in
     * findContactForTopic.
     */
    public static TbContact getContactById(String contactId){
    	TbContact result = null;
    	try {
			Selector sel = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.and("id", "=", contactId);
			result = getDb().findFirst(sel);
			if(result != null && TextUtils.isEmpty(result.getLastPostTime())){
	    		result.setLastPostTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z"));
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    /**
     * Exact lookup by type and id for the signed-in user; null when the contact is absent or the
     * query fails.
     */
    public static TbContact getContactByTypeAndId(String contactType, String contactId){
    	TbContact result = null;
    	try {
			Selector sel = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.and("type", "=", contactType)
					.and("id", "=", contactId);
			result = getDb().findFirst(sel);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = null;
		}
    	return result;
    }
    
    /**
     * Same query as getContactByTypeAndId; hideContactInChat and deleteTopicReplies call this one.
     */
    public static TbContact findContactByTypeAndId(String contactType, String contactId){
    	TbContact result = null;
    	try {
			Selector sel = Selector.from(TbContact.class)
					.where("loginId", "=", AppConstants.getUser().getId())
					.and("type", "=", contactType)
					.and("id", "=", contactId);
			result = getDb().findFirst(sel);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = null;
		}
    	return result;
    }
    
    @SuppressWarnings("unchecked")
	public static List<TbContact> getContactList(String type){
    	List<TbContact> result = null;
    	try {
    		// Non-group types read the contact table directly; type "3" needs the join below to
    		// count members.
    		if(!"3".equals(type)){
				Selector sel = Selector.from(TbContact.class)
						.where("loginId", "=", AppConstants.getUser().getId())
						.and("showInContactList", "=", "1");
				// An empty type lists every contact-list contact except groups.
				if(!TextUtils.isEmpty(type)) {
					sel = sel.and("type", "=", type);
				} else {
					sel = sel.and("type", "<>", "3");
				}										
				result = getDb().findAll(sel);				
			}
    		else{    
    			// The left join keeps groups that have no member rows, giving them cnt 0. Grouping
    			// by c.id gives one row per group, whose count covers every contactGroup row of
    			// that group whatever its delFlag.
    			String sql = "SELECT "
    					+ " c.addStatus,c.detail,c.dontDisturb,c.dontDisturb,c.groupType,c.hospital,c.id,c.iconUrl,c.imageTextPrice,\nc.imageTextServicePurchased,c.imageTextServiceOpen,c.lastContent,c.lastMessageSent,c.lastPostTime,c.lastReadTime,\nc.lastTopicId,c.lastReadTime,c.loginId,c.name,c.officialFlag,c.orderStatus,c.payOrderFlag,c.pkey,c.profession,c.showInChatList,\nc.showInContactList,c.type,c.unreadMessageCnt\n,count(cg.contactId) AS cnt "
    					+ " FROM contact c LEFT OUTER "
    					+ " JOIN contactGroup cg  on  cg.id = c.id WHERE c.type = 3 AND loginId = " + AppConstants.getUser().getId() + " GROUP BY\n\tc.id";
    			List<DbModel> dmList = getDb().findDbModelAll(new SqlInfo(sql));
    			if (dmList != null) {
    				result = new ArrayList<TbContact>();
					for(DbModel item : dmList){												
						// Each row's column map passes through JSON into TbContact, so every
						// column fills the TbContact field of the same name.
						result.add(GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(item.getDataMap()), TbContact.class));
					}
				}
    		}
    		if(result == null){
    			result = new ArrayList<TbContact>();
        	}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbContact>();
		}
    	return result;
    }
    
    /**
     * Hides the contact from both the chat list and the contact list without deleting it or its
     * replies.
     */
    public static void hideContactInChat(String contactId, String type, String topicId){
    	try {
			TbContact contact = findContactByTypeAndId(type, contactId);
			if(contact != null){
				contact.setShowInChatList("0");
				contact.setShowInContactList("0");
				getDb().saveOrUpdate(contact);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    }
    
    /**
     * A null group counts as success. Its key is id-contactId-contactType.
     */
    public static boolean saveContactGroup(TbContactGroup contactGroup){
    	boolean result = false;
    	try {
    		if (contactGroup != null ) {
        		contactGroup.setPkey(contactGroup.getId() + "-" + contactGroup.getContactId() + "-" + contactGroup.getContactType());
        		getDb().saveOrUpdate(contactGroup);
    		}
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    /**
     * Deletion here is a flag, not a row removal. Each group row gets delFlag "1" and its usual
     * id-contactId-contactType key, so saveOrUpdateAll overwrites the stored rows.
     * getContactGroups then skips these rows, and removeDeletedContacts reads the flag.
     */
    public static boolean deleteContactGroups(List<TbContactGroup> contactGroups){
    	boolean result = false;
    	try {
    		if(contactGroups == null || contactGroups.size() == 0){
    			return true;
    		}
    		for (TbContactGroup tbContactGroup : contactGroups) {
    			tbContactGroup.setDelFlag("1");
    			tbContactGroup.setPkey(tbContactGroup.getId() + "-" + tbContactGroup.getContactId() + "-" + tbContactGroup.getContactType());
			}
    		getDb().saveOrUpdateAll(contactGroups);
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    public static boolean saveContactGroups(List<TbContactGroup> contactGroups){
    	boolean result = false;
    	try {
    		if (contactGroups == null || contactGroups.size() == 0) {
				return true;
			}
    		for (TbContactGroup tbContactGroup : contactGroups) {
    			// Rebuilding the key for every row lets saveOrUpdateAll replace rows already
    			// stored for the same group, member and type.
    			tbContactGroup.setPkey(tbContactGroup.getId() + "-" + tbContactGroup.getContactId() + "-" + tbContactGroup.getContactType());
			}
    		getDb().saveOrUpdateAll(contactGroups);
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    /**
     * Removes contacts from the caller's list in place. A contact is removed when the signed-in
     * user's own type "2" membership row in that contact's group is flagged deleted.
     * findContactGroup receives the user id as contactId and the contact's id as the group id.
     * Nothing is written to the database.
     */
    public static void removeDeletedContacts(List<TbContact> orignalContactList){
    	List<TbContact> deletedContacts = null;
    	if (orignalContactList == null) {
			return;
		}
    	TbContactGroup contactGroup = null;
    	try {
    		for (TbContact contact : orignalContactList) {
    			contactGroup = findContactGroup("" + AppConstants.getUser().getId(), "2", contact.getId());
                if (contactGroup!=null && "1".equals(contactGroup.getDelFlag())) {
                	if (deletedContacts == null) {
                		deletedContacts = new ArrayList<TbContact>();
					}
                	deletedContacts.add(contact);
				}
    		}
    		if (deletedContacts != null) {
    			// removeAll on the caller's list depends on TbContact equality to find the
    			// collected contacts.
    			boolean isOk = orignalContactList.removeAll(deletedContacts);
    			System.out.println(isOk);
			}
    	    			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Returns one member's row (contactId and contactType) in group groupId, deleted or not.
     */
    public static TbContactGroup findContactGroup(String contactId, String contactType, String groupId){
    	TbContactGroup result = null;
    	try {
			Selector sel = Selector.from(TbContactGroup.class)
					.where("contactId", "=", contactId)
					.and("contactType", "=", contactType)
					.and("id", "=", groupId);
			result = getDb().findFirst(sel);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = null;
		}
    	return result;
    }
    
    /**
     * Current members of a group; rows flagged deleted by deleteContactGroups are skipped.
     */
    public static List<TbContactGroup> getContactGroups(String groupId){
    	List<TbContactGroup> result = null;
    	try {
			Selector sel = Selector.from(TbContactGroup.class)
					.where("id", "=", groupId)
					.and("delFlag", "=", "0");
			result = getDb().findAll(sel);
			if(result == null){
				result = new ArrayList<TbContactGroup>();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbContactGroup>();
		}
    	return result;
    }
    
    /**
     * Builds a display-only TbContact for a group member from the first membership row found in
     * any group, copying its name, icon, profession and hospital. saveReply uses it to name the
     * sender of a group message.
     */
    public static TbContact contactFromGroup(String contactId, String contactType){
    	TbContact result = null;
    	try {
			Selector sel = Selector.from(TbContactGroup.class)
					.where("contactId", "=", contactId)
					.and("contactType", "=", contactType);
			TbContactGroup group = getDb().findFirst(sel);
			if(group == null){
				result = null;
			}else{
				result = new TbContact();
				result.setId(contactId);
				result.setType(contactType);
				result.setName(group.getName());
				result.setIconUrl(group.getIconUrl());
				result.setProfession(group.getProfession());
				result.setHospital(group.getHospital());
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = null;
		}
    	return result;
    }
    
    /**
     * Same lookup as contactFromGroup, returning the raw membership row.
     */
    public static TbContactGroup findGroupByContact(String contactId, String contactType){
    	TbContactGroup result = null;
    	try {
			Selector sel = Selector.from(TbContactGroup.class)
					.where("contactId", "=", contactId)
					.and("contactType", "=", contactType);
			result	= getDb().findFirst(sel);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = null;
		}
    	return result;
    }
    
    /**
     * Stamps every reply with the signed-in user, sentStatus "1" and the loginId-id key, then
     * writes them all in one call. Unlike saveReply, this does not touch contact summaries.
     */
    public static boolean saveReplies(List<TbReply> replyList){
    	boolean result = false;
    	try {
    		for(TbReply reply :	replyList){
    			reply.setLoginId(AppConstants.getUser().getId().toString());
    			reply.setSentStatus("1");
    			reply.setPkey(reply.getLoginId() + "-" + reply.getId());
    		}
    		if (replyList == null || replyList.size() == 0) {
				return true;
			}
    		getDb().saveOrUpdateAll(replyList);
    		result = true;
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    /**
     * Saves one reply, then refreshes the summary of the contact that owns its topic: last topic,
     * post time, sent flag and last content.
     */
    public static boolean saveReply(TbReply reply){
    	boolean result = false;
    	try {
			// Only a reply with a positive id is marked sent ("1"); other replies keep their
			// status.
			if(reply.getId() != null && reply.getId() > 0){
				reply.setSentStatus("1");
			}
			reply.setLoginId(AppConstants.getUser().getId().toString());
			reply.setPkey(reply.getLoginId() + "-" + reply.getId());
	    	getDb().saveOrUpdate(reply);
			
			
			TbContact contact = findContactForTopic(String.valueOf(reply.getTopicId()), reply.getOfficialId());
			
			if (contact != null) {
				contact.setLastTopicId(String.valueOf(reply.getTopicId()));
				// A reply without a post time gets the current time, in the same format used
				// elsewhere for lastPostTime, which keeps the string ordering of
				// ContactTimeComparator consistent.
				contact.setLastPostTime(reply.getPostTime() == null ? DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z") : reply.getPostTime());
				contact.setLastMessageSent("1");				
				String newContactMsg = reply.getContent();
				// For group contacts (type "3") the summary text is prefixed with the sender: a
				// fixed self label for the signed-in user, or the member's name for anyone else.
				// When both ids are set, the user id lookup replaces the doctor id lookup.
				if("3".equals(contact.getType())){
					String doctorId = reply.getDoctorId();
					String userId = reply.getUserId();
					TbContact replyContact = null;
					if(doctorId != null){
						replyContact = contactFromGroup(doctorId.toString(), "1");
					}
					if(userId != null){
						replyContact = contactFromGroup(userId.toString(), "2");
					}
					if(replyContact != null){
						if(AppConstants.getUser().getId().toString().equals(userId)){
							newContactMsg = "我:" + newContactMsg;
						}else{
							newContactMsg = (TextUtils.isEmpty(replyContact.getName()) ? "匿名":replyContact.getName() + ":") + newContactMsg;
						}
					}
				}
				contact.setLastContent(newContactMsg);
				result = saveContact(contact);
			}
			result = true;
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
     
    /**
     * Loads one page of a conversation, newest first from the database, and returns it in
     * chronological order. The arguments pick the query: "-1" for the topic-less chat, any other
     * topic id for that topic, or, with no topic, the replies of payrecordId that have a topic.
     * Loading a page also marks the topic's contact as read and may show it in the chat list.
     */
    public static List<TbReply> getReplies(String topicId, String payrecordId, int pageIndex, int pageSize) {
    	List<TbReply> result = null;
    	List<TbReply> tempResult = null;
    	try {
			if (!StringUtils.isEmpty(topicId)) {
				if ("-1".equals(topicId)) {
					tempResult = getDb().findAll(
							Selector.from(TbReply.class)
									.expr("topicId = '-1' AND loginId = '" + AppConstants.getUser().getId() + "'")
									.orderBy("postTime", true).limit(pageSize).offset((pageIndex - 1) * pageSize));
				} else {
					tempResult = getDb().findAll(
							Selector.from(TbReply.class)
									.where("topicId", "=", topicId)
									.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
									.orderBy("postTime", true).limit(pageSize).offset((pageIndex - 1) * pageSize));
				}
			} else {
				if (!StringUtils.isEmpty(payrecordId)) {
					tempResult = getDb().findAll(
							Selector.from(TbReply.class)
									.where("payrecordId", "=", payrecordId)
									.expr("and topicId IS NOT NULL")
									.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
									.orderBy("postTime", true).limit(pageSize).offset((pageIndex - 1) * pageSize));
				}
			}
    		if(tempResult == null){
    			result = new ArrayList<TbReply>();
    		}
    		else{
    			result = new ArrayList<TbReply>(tempResult.size());
    			boolean hasPaymentItem = false;
    			boolean isPrivateTopic = false;
    			// Walking backwards reverses the newest-first page: page 2 of size 20 holds the
    			// 21st to 40th newest replies and returns them oldest first.
    			for(int i = tempResult.size() - 1; i >= 0; i--){
    				result.add(tempResult.get(i));
    				// The flag becomes true as soon as one reply on the page has no payrecordId.
    				if(!hasPaymentItem && tempResult.get(i).getPayrecordId() == null ){
    					hasPaymentItem = true;
    				}
    			}
    			
    			// tempResult.get(0) is the newest reply, and its officialId narrows the contact
    			// lookup. An empty page throws here, and the catch returns an empty list.
    			TbContact contact = findContactForTopic(topicId, tempResult.get(0).getOfficialId());
    			isPrivateTopic = contact != null && "2".equals(contact.getType());
    			if(contact != null){
    				contact.setUnreadMessageCnt("0");
        			// A private contact (type "2") is put back in the chat list only when every
        			// reply on the page has a payrecordId. Other contacts are always put back.
        			if(!(hasPaymentItem && isPrivateTopic)){
            			contact.setShowInChatList("1");
            		}           
    				saveContact(contact);  
    			}
    		}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbReply>();
		}
    	return result;
    }

	/**
	 * Replies of a topic's most recent paid session. The newest reply that has a payrecordId fixes
	 * the session, then every reply of that payrecordId in the topic is returned oldest first.
	 * Only a real topic with an empty payrecordId argument is searched; any other input gives an
	 * empty list.
	 */
	public static List<TbReply> getPaidReplies(String topicId, String payrecordId) {
		List<TbReply> result = null;
		List<TbReply> tempResult = null;
		try {
			if (!StringUtils.isEmpty(topicId) && !"-1".equals(topicId) && TextUtils.isEmpty(payrecordId)) {
				tempResult = getDb().findAll(Selector.from(TbReply.class).where("topicId", "=", topicId).and("loginId", "=", String.valueOf(AppConstants.getUser().getId())).expr("AND payrecordId IS NOT NULL").orderBy("postTime", true).limit(1).offset(0));
			}
			if(tempResult == null || tempResult.size() == 0){
				result = new ArrayList<TbReply>();
			}
			else{
				tempResult = getDb().findAll(Selector.from(TbReply.class).where("topicId", "=",topicId).and("loginId", "=", String.valueOf(AppConstants.getUser().getId())).and("payrecordId", "=", tempResult.get(0).getPayrecordId().toString()).orderBy("postTime", true));
				result = new ArrayList<TbReply>(tempResult.size());
				for(int i = tempResult.size() - 1; i >= 0; i--){
					result.add(tempResult.get(i));
				}
			}

		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbReply>();
		}
		return result;
	}

	/**
	 * 获取发送失败信息
	 * @param topicId 话题id
     */
	public static List<ReplyEx> getFailedReplies(String topicId) {
		List<ReplyEx> result;
		List<TbReply> tempResult = null;
		try {
			if (!StringUtils.isEmpty(topicId)) {
				// A failed send is a reply whose msgSendStatus is set and is not 1, listed oldest
				// first. The ORDER BY sits inside the expression because it closes the where
				// clause.
				Selector sel = Selector.from(TbReply.class)
						.where("topicId", "=", topicId)
						.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
						.expr("and msgSendStatus NOTNULL AND  msgSendStatus<>1 ORDER BY postTime ASC");
				tempResult = getDb().findAll(sel);
			}

			if (tempResult != null && tempResult.size() > 0){
				// The JSON round trip copies each TbReply into a ReplyEx field by field.
				result = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(tempResult), new ReplyExListTypeToken().getType());
			}else {
				result = new ArrayList<ReplyEx>();
			}

		}catch (Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<ReplyEx>();
		}
		return result;
	}

	/**
	 * Replies of a topic after postTime that mention the signed-in user. Appending ',' to
	 * atAccount lets the pattern require a comma after the id. For user 12, the pattern %2-12,%
	 * matches "2-12,1-5," but not "2-123,". Returns null on failure.
	 */
	public static List<TbReply> getAtRepliesAfter(String topicId, String postTime) {
    	List<TbReply> result = null;
    	try {
			result = getDb().findAll(Selector.from(TbReply.class).where("topicId", "=", topicId).and("postTime", ">", postTime).expr("AND atAccount || ',' LIKE '%2-" + AppConstants.getUser().getId() + ",%'"));   
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return result;
    }

    public static List<TbReply> getRepliesFromId(String topicId, String replyId, int pageIndex, int pageSize) {
    	List<TbReply> result;
    	List<DbModel> tempResult;
        
    	try {
    		// For the topic-less chat ("-1"), a row's topicId may be null or "-1", and rows are
    		// limited to doctorId equal to the user. The topic is then not a bound argument, which
    		// is why two SqlInfo shapes follow.
    		String sql = "-1".equals(topicId) ?  "SELECT * FROM reply WHERE (topicId IS NULL  OR topicId = '-1') AND doctorId = '" + AppConstants.getUser().getId() + "'" : "SELECT * FROM reply WHERE topicId = ?";
    		
    		sql +=" AND loginId = '" + AppConstants.getUser().getId() + "'";
    		// Page 1 returns every reply whose id is at least replyId, with no ordering clause or
    		// limit. Later pages return pageSize replies with ids below replyId, newest first,
    		// after skipping (pageIndex - 1) * pageSize of them.
    		if (pageIndex == 1) {
    		   sql += " AND id >= ?";	
			}else{
				sql += " AND id < ? ORDER BY postTime DESC LIMIT " + pageSize + " OFFSET " + (pageIndex - 1) * pageSize;
			}
			SqlInfo sqlInfo = "-1".equals(topicId)
					? new SqlInfo(sql, String.valueOf(replyId))
					: new SqlInfo(sql, String.valueOf(topicId), String.valueOf(replyId));
			tempResult = getDb().findDbModelAll(sqlInfo);
    		
    		if(tempResult == null){
    			result = new ArrayList<TbReply>();
    	   }
    	   else{
    	    	result = new ArrayList<TbReply>();
				for(DbModel item : tempResult){
					// Each row's column map becomes a TbReply through the JSON round trip.
					result.add(GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(item.getDataMap()), TbReply.class));
				}

    	   }
    	}catch (DbException e) {
			e.printStackTrace();
			result = new ArrayList<TbReply>();
		}
    	catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbReply>();
    	}
		return result;
    }

	public static ArrayList<Images> getTopicImages(String topicId){
		ArrayList<Images> result;
		List<DbModel> tempResult;
		try {
			// Only images whose picUrl starts with "topic/" count as topic images. Their columns
			// map onto Images fields through the JSON round trip below.
			String sql = "SELECT id, picUrl,topicId,officialId FROM reply WHERE topicId = ?";
			sql += " AND picUrl IS NOT NULL AND picUrl LIKE";
			sql += "'topic/%'";
			try {
				tempResult = getDb().findDbModelAll(new SqlInfo(sql, String.valueOf(topicId)));

				if(tempResult == null){
					result = new ArrayList<Images>();
				}
				else{
					result = new ArrayList<Images>();
					for(DbModel item : tempResult){
						result.add(GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(item.getDataMap()), Images.class));
					}

				}
			}catch (DbException e) {
				e.printStackTrace();
				result = new ArrayList<Images>();
			}

		}catch (Exception e){
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<Images>();
		}
		return result;
	}
	
	/**
	 * Hides the contact from the chat list and deletes the user's replies in topicId. For type
	 * "8", only replies whose officialId is this contact are removed, so other senders' replies in
	 * the same topic remain.
	 */
	public static void deleteTopicReplies(String contactId, String type, String topicId){		
		try {
			TbContact contact = findContactByTypeAndId(type, contactId);
			if(contact != null){
				contact.setShowInChatList("0");
				getDb().saveOrUpdate(contact);
			}
			if("8".equals(type)){
				getDb().delete(TbReply.class, 
						WhereBuilder.b("topicId", "=", topicId)
						.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
						.and("officialId", "=", contactId));
			}else{
				getDb().delete(TbReply.class, 
						WhereBuilder.b("topicId", "=", topicId)
						.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
						);
			}
			
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	/**
	 * Deletes the reply only when it belongs to both topicId and the signed-in user.
	 */
	public static void deleteReply(String id, String topicId){
		try {			
			getDb().delete(TbReply.class, 
					WhereBuilder.b("id", "=", id)
					.and("topicId", "=", topicId)
					.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
					);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	/**
	 * Moves a conversation to a new topic id by rewriting replies with the old topicId and
	 * contacts whose lastTopicId is the old id. Only the named column is updated, so the otherwise
	 * empty entities change nothing else. Rows of every login are rewritten, not only the current
	 * one.
	 */
	public static void updateTopicId(String oldTopicId, Long newTopicId){
		try {
			
			TbReply reply = new TbReply();
			reply.setTopicId(newTopicId);
			getDb().update(reply, WhereBuilder.b("topicId", "=", oldTopicId), "topicId");
		
			TbContact contact = new TbContact();
			contact.setLastTopicId(String.valueOf(newTopicId));
			getDb().update(contact, WhereBuilder.b("lastTopicId", "=", oldTopicId), "lastTopicId");
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	public static boolean saveNewFriend(TbNewFriend tbnNewFriend){
		boolean result = false;
		try {			
			tbnNewFriend.setLoginId(String.valueOf(AppConstants.getUser().getId()));
			// The key is loginId-id-type, e.g. "12-345-1"; this order differs from contacts, which
			// put the type before the id.
			tbnNewFriend.setPkey(tbnNewFriend.getLoginId() + "-" + tbnNewFriend.getId() + "-" + tbnNewFriend.getType());
			getDb().saveOrUpdate(tbnNewFriend);
			result = true;
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return result;
	}
	
	/**
	 * Batch form of saveNewFriend; a null or empty list succeeds without writing.
	 */
	public static boolean saveNewFriends(List<TbNewFriend> nfList){
		boolean result = false;
    	try {
    		if (nfList == null || nfList.size() == 0) {
				return true;
			}
    		for (TbNewFriend newFriend : nfList) {
    			newFriend.setLoginId(String.valueOf(AppConstants.getUser().getId()));
				newFriend.setPkey(newFriend.getLoginId() + "-" + newFriend.getId() + "-" + newFriend.getType());
			}
    		getDb().saveOrUpdateAll(nfList);
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
	}
	
	/**
	 * Saves the request as read, rebuilding the same key as saveNewFriend so that the stored row
	 * is replaced.
	 */
	public static boolean markNewFriendRead(TbNewFriend tbnNewFriend){
		boolean result = false;
		try {			
			tbnNewFriend.setLoginId(String.valueOf(AppConstants.getUser().getId()));
			tbnNewFriend.setReadStatus("1");
			tbnNewFriend.setPkey(tbnNewFriend.getLoginId() + "-" + tbnNewFriend.getId() + "-" + tbnNewFriend.getType());
			getDb().saveOrUpdate(tbnNewFriend);
			result = true;
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return result;
	}
	
	/**
	 * Every request of the signed-in user, newest invitation first.
	 */
	public static List<TbNewFriend> getNewFriends(){
    	List<TbNewFriend> result = null;
    	try {
			Selector sel = Selector.from(TbNewFriend.class)
					.where("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
					.orderBy("invitationTime", true);
			result = getDb().findAll(sel);
			if(result == null){
				result = new ArrayList<TbNewFriend>();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbNewFriend>();
		}
    	return result;
    }
	
	/**
	 * Unread requests only (readStatus "0"), newest first; markNewFriendRead and
	 * markAllNewFriendsRead set the status to "1".
	 */
	public static List<TbNewFriend> getUnreadNewFriends(){
    	List<TbNewFriend> result = null;
    	try {
			Selector sel = Selector.from(TbNewFriend.class)
					.where("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
					.and("readStatus", "=", "0")
					.orderBy("invitationTime", true);
			result = getDb().findAll(sel);
			if(result == null){
				result = new ArrayList<TbNewFriend>();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbNewFriend>();
		}
    	return result;
    }

     /**
      * Deletes the request whose id is currentUserId, for the signed-in user only.
      */
     public static void deleteNewFriend(String currentUserId){
     	try {
             getDb().delete(TbNewFriend.class,
                     WhereBuilder.b("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
                             .and("id", "=", currentUserId));
         } catch (Exception e) {
             e.printStackTrace();
         }
     }

     /**
      * The request whose id is currentUserId for the signed-in user, or null.
      */
     public static TbNewFriend getNewFriend(String currentUserId){
    	 TbNewFriend result = null;
    	 Selector sel = Selector.from(TbNewFriend.class)
			 .where("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
			 .and("id", "=", currentUserId);
    	 try {
			result = getDb().findFirst(sel);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	 return result;
     }
	
	/**
	 * Sets readStatus "1" on every request of the signed-in user; only that column is written.
	 */
	public static void markAllNewFriendsRead(){
		try {
			TbNewFriend nf = new TbNewFriend();
			nf.setReadStatus("1");
			getDb().update(nf, 
					WhereBuilder.b("loginId","=", String.valueOf(AppConstants.getUser().getId())), 
					"readStatus");
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	/**
	 * Counts requests with readStatus "0". COUNT always yields one row, so a result of 0 means
	 * none.
	 */
	public static int getUnreadNewFriendCount(){
		int result = 0;
		try {
			String sql = "SELECT COUNT(*) AS unreadCnt FROM newfriend WHERE loginId =  '" + AppConstants.getUser().getId() + "' and readStatus='0'";
			DbModel model = getDb().findDbModelFirst(new SqlInfo(sql));
			if(model != null ){
				result = model.getInt("unreadCnt");
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return result;
	}

	public static int getUnreadMessageCount(){
		int result = 0;
		try {
			// unreadMessageCnt is stored as text. The cast turns it into an integer, with
			// non-numeric text counting as 0, and IFNULL gives 0 when no row matches. Counts "3",
			// "0" and "5" add up to 8. Only contacts shown in the chat list are counted.
			String sql = "SELECT IFNULL(SUM(CAST(unreadMessageCnt AS unsigned int)),0) AS unreadCnt FROM contact WHERE loginId =  '" + AppConstants.getUser().getId() + "' and showInChatList='1'";
			DbModel model = getDb().findDbModelFirst(new SqlInfo(sql));
			if(model != null ){
				result = model.getInt("unreadCnt");
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return result;
	}

	public static List<TbContact> searchContacts(String keyword, int pageIndex, int pageSize){
    	List<TbContact> results = null;
    	try {
    		//用户可以输入关键字“~!@#$%^&*()_+{}:”><?`-=[]\;',./！~@·%……&*（）——+{}：”《》？-=【】、；；‘，。、”，因此在组成sql时，需要把英文引号"'"改为双引号"''"
    		String k = keyword == null ? "" : keyword.trim().replaceAll("'", "''");
     		// Contacts whose name contains the keyword, excluding groups, highest id first, one
     		// page at a time; a null keyword matches every name.
     		results =  getDb().findAll(
    				Selector.from(TbContact.class)
    				.expr("name like '%" + k + "%' AND type <> '3' AND loginId = '" + AppConstants.getUser().getId() + "'AND showInContactList = '1'")
    				.orderBy("id", true).limit(pageSize).offset((pageIndex - 1) * pageSize));
    	} catch (DbException e) {
			Log.e(logTag, e.getMessage(), e);
			results = null;
		}
    	return results == null ? new ArrayList<TbContact>() : results;
    }

	@SuppressWarnings("unchecked")
	public static List<TbContact> searchContactsWithGroups(String keyword, int pageIndex, int pageSize){
		List<TbContact> results = null;
		try {
    		//用户可以输入关键字“~!@#$%^&*()_+{}:”><?`-=[]\;',./！~@·%……&*（）——+{}：”《》？-=【】、；；‘，。、”，因此在组成sql时，需要把英文引号"'"改为双引号"''"
    		String k = keyword == null ? "" : keyword.trim().replaceAll("'", "''");

			// Groups, joined through contactGroup, whose own name or any member's name contains
			// the keyword. Fields are reused: profession holds the group's member count and
			// hospital the comma-joined matching member names.
			String sql="select t.pkey, t.id, t1.coun as profession ,t1.pesonName as hospital ,t.name,t.iconUrl,t.lastTopicId from contact t join ("+
					"  select c.id , (SELECT group_concat(e.name,',') from (select  d.name from contactGroup d  where d.id=c.id and d.name like '%" + k + "%' GROUP BY d.name) e) "+
					" as pesonName , \t(select count(f.id) from contactGroup f  where c.id = f.id and c.loginId='"+ AppConstants.getUser().getId()  +"'" +
					"  GROUP BY f.id) as coun  from contact c " +
					" JOIN contactGroup cg on c.id = cg.id "+
					" where  ( cg.name like '%" + k + "%' or c.name like '%" + k + "%' ) and  c.loginId='"+ AppConstants.getUser().getId()  +"'"+
					"  GROUP BY cg.id  ) t1 on t.id=t1.id  and t.loginId='"+ AppConstants.getUser().getId()  +"'";

			List<DbModel> dmList = getDb().findDbModelAll(new SqlInfo(sql));
			if (dmList == null) {
				results = new ArrayList<TbContact>();
			} else {
				results = new ArrayList<TbContact>();

				for (DbModel item : dmList) {
					results.add(GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(item.getDataMap()), TbContact.class));
				}
			}
		} catch (DbException e) {
			Log.e(logTag, e.getMessage(), e);
			results = new ArrayList<TbContact>();
		}
		return results;
	}
    
    @SuppressWarnings("unchecked")
	public static List<TbContact> searchChatContents(String keyword, int pageIndex, int pageSize){
    	List<TbContact> results = null;
    	try {
    		String k = keyword == null ? "" : keyword.trim().replaceAll("'", "''");
			// One row per contact whose current topic has replies containing the keyword, for
			// types 1 to 3. Fields are reused: hospital holds the topicId, profession the number
			// of matching replies, and lastPostTime and lastContent come from one of those
			// replies. A null contact name becomes a fixed placeholder.
			String sql="SELECT  t1.pkey, t2.id,t1.type, t2.topicId as hospital,t2.postTime as lastPostTime, ifnull(t1.name, '匿名患者') AS 'name',count(t2.id) AS 'profession',t1.iconUrl, t2.content as lastContent "
					+"FROM contact t1 JOIN reply t2  ON t1.lastTopicId = t2.topicId and t1.loginId= t2.loginId and t1.loginId='"+AppConstants.getUser().getId() +"'  "
					+"WHERE t2.content LIKE '%" + k + "%' and t1.type IN ('1','2','3')and t2.postTime is not null"+
					"   GROUP BY t1.id, t1.type ";
    		List<DbModel> dmList = getDb().findDbModelAll(new SqlInfo(sql));
    		if (dmList == null) {
    			results = new ArrayList<TbContact>();
    		} else {
    			results = new ArrayList<TbContact>();    			
    			for(DbModel item: dmList) {
					TbContact c = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(item.getDataMap()), TbContact.class);
					// Rows with one fixed contact name are left out of the results.
					if(!"私人助理小如".equalsIgnoreCase(c.getName()))
						results.add(c);

				}
    		}
    	} catch (DbException e) {
			Log.e(logTag, e.getMessage(), e);
			results = new ArrayList<TbContact>();
		}
    	return results;
	}
    
    @SuppressWarnings("unchecked")
	public static List<TbContact> searchReplyContacts(String keyword, int pageIndex, int pageSize){
    	List<TbContact> results = null;
    	try {
    		String k = keyword == null ? "" : keyword.trim().replaceAll("'", "''");
    		// Like searchChatContents but without grouping: one row per matching reply, with the
    		// topic id in topicId.
    		String sql = "SELECT t1.pkey, t1.id,t1.type, t2.topicId,ifnull(t1.name, '匿名患者') AS 'name', t1.iconUrl, t2.content as lastContent " +
					" FROM contact t1 JOIN reply t2 ON t1.lastTopicId = t2.topicId and t1.loginId= t2.loginId and t1.loginId='"+AppConstants.getUser().getId() +"'  "+
					"WHERE t2.content LIKE '%" + k + "%' and t1.type IN ('1','2','3')";
    		List<DbModel> dmList = getDb().findDbModelAll(new SqlInfo(sql));
    		if (dmList == null) {
    			results = new ArrayList<TbContact>();
    		} else {
    			results = new ArrayList<TbContact>();
    			for(DbModel item: dmList) {
					results.add(GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(item.getDataMap()), TbContact.class));
    			}
    		}
    	} catch (DbException e) {
			Log.e(logTag, e.getMessage(), e);
			results = new ArrayList<TbContact>();
		}
    	return results;
	}

	/**
	 * In-topic search, one page: the current user's replies of topicId whose content contains
	 * keyword, newest first, as rows shaped like searchTopicReplies, plus the topic as lastTopicId
	 * and the reply id as addStatus, which the search screen opens the history with. searchType
	 * and contactId come from the search screen; the topic alone selects the chat here.
	 */
	@SuppressWarnings("unchecked")
	public static List<TbContact> searchContacts(String topicId, String keyword, int pageIndex, int pageSize,
			int searchType, String contactId) {
		List<TbContact> results = new ArrayList<TbContact>();
		String sql = "select id, content as lastContent, postTime as lastPostTime, topicId as hospital,"
				+ " topicId as lastTopicId, id as addStatus from reply"
				+ " where topicId = ? and content LIKE ? and loginId = ? order by postTime desc limit ? offset ?";
		try {
			List<DbModel> dmList = getDb().findDbModelAll(new SqlInfo(sql, String.valueOf(topicId),
					"%" + (keyword == null ? "" : keyword.trim()) + "%", String.valueOf(AppConstants.getUser().getId()),
					String.valueOf(pageSize), String.valueOf((pageIndex - 1) * pageSize)));
			if (dmList != null) {
				for (DbModel item : dmList) {
					results.add(GsonUtil.createDefaultGson().fromJson(
							GsonUtil.createDefaultGson().toJson(item.getDataMap()), TbContact.class));
				}
			}
		} catch (DbException e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * One page of the current user's replies of topicId whose content contains keyword ("" for
	 * all). Page 1 holds the newest pageSize replies; each page is in chronological order.
	 */
	public static List<TbReply> queryTopicReplies(String topicId, String keyword, int pageIndex, int pageSize) {
		List<TbReply> result = null;
		try {
			result = getDb().findAll(Selector.from(TbReply.class)
					.where("topicId", "=", topicId)
					.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
					.and("content", "LIKE", "%" + (keyword == null ? "" : keyword) + "%")
					.orderBy("postTime", true).limit(pageSize).offset((pageIndex - 1) * pageSize));
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		if (result == null) {
			return new ArrayList<TbReply>();
		}
		Collections.reverse(result);
		return result;
	}

	/**
	 * The history page around replyId: page pageIndex counted from the newest reply of the topic
	 * (mode -1), as queryTopicReplies.
	 */
	public static List<TbReply> queryReplies(String topicId, String replyId, int mode, int pageIndex, int pageSize) {
		return queryTopicReplies(topicId, "", pageIndex, pageSize);
	}

	/**
	 * "before-after": how many replies of the topic were posted before replyId, and how many from
	 * replyId on (replyId included).
	 */
	public static String getReplyRange(String topicId, String replyId) {
		String loginId = String.valueOf(AppConstants.getUser().getId());
		String sql = "select (select count(*) from reply where topicId = ? and loginId = ? and postTime < r.postTime) as beforeCnt,"
				+ " (select count(*) from reply where topicId = ? and loginId = ? and postTime >= r.postTime) as afterCnt"
				+ " from reply r where r.id = ? and r.loginId = ?";
		try {
			DbModel model = getDb().findDbModelFirst(new SqlInfo(sql, topicId, loginId, topicId, loginId, replyId, loginId));
			if (model != null) {
				// E.g. 50 replies with the target the 11th oldest give "10-40". Replies with the
				// same postTime count as after. With no matching reply the result is "0-0".
				return model.getInt("beforeCnt") + "-" + model.getInt("afterCnt");
			}
		} catch (DbException e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return "0-0";
	}

	@SuppressWarnings("unchecked")
	public static List<TbContact> searchTopicReplies(String keyword, String topicID){
		List<TbContact> results = null;
		// Unpaged, unordered form of the in-topic search: id, lastContent, lastPostTime and
		// hospital (the topic id) for each matching reply of the signed-in user.
		String sql="select id, content as lastContent ,postTime as lastPostTime,topicId as hospital  from reply where topicId=? and "+" content LIKE '%" + (keyword == null ? "" : keyword.trim().replaceAll("'", "''")) + "%' and loginId='"+AppConstants.getUser().getId() +"' ";
    	try {
    		List<DbModel> dmList = getDb().findDbModelAll(new SqlInfo(sql, String.valueOf(topicID)));
    		if (dmList == null) {
    			results = new ArrayList<TbContact>();
    		} else {
    			results = new ArrayList<TbContact>();
    			for(DbModel item: dmList) {
					results.add(GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(item.getDataMap()), TbContact.class));
				}
			}
    	} catch (DbException e) {
			e.printStackTrace();
			results = new ArrayList<TbContact>();
		}
    	return results;
	}
    
    /**
     * Reads the column straight from a cursor. If several rows share the id, the last row read
     * wins; no row gives null.
     */
    public static String getLastTopicId(String contactId){
    	String result = null;
    	String sql = "SELECT lastTopicId from contact WHERE id = ?";
    	try {
			Cursor c = getDb().execQuery(new SqlInfo(sql, String.valueOf(contactId)));
			while(c.moveToNext()){
				result = c.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}    	
    	return result;
    }

    /**
     * The current user's newest outpatient message (msgType "outpatientMsg"), or null when there is
     * none or the query fails.
     */
    public static TbReply getOutpatientReply(){
    	try {
    		return getDb().findFirst(Selector.from(TbReply.class)
    				.where("msgType", "=", "outpatientMsg")
    				.and("loginId", "=", String.valueOf(AppConstants.getUser().getId()))
    				.orderBy("postTime", true));
    	} catch (Exception e) {
    		Log.e(logTag, e.getMessage(), e);
    		return null;
    	}
    }
    
    public static List<TbNews> getNewsByReply(String replyId){
    	List<TbNews> result = null;
    	try {
			// Articles attached to one reply, in ascending orderIndex, the position that
			// saveNewsList keys them by.
			Selector sel = Selector.from(TbNews.class).where("replyId", "=", replyId).orderBy("orderIndex");
			result = getDb().findAll(sel);
			if(result == null){
				result = new ArrayList<TbNews>();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			result = new ArrayList<TbNews>();
		}
    	return result;
    }
    
    public static boolean saveNewsList(List<TbNews> newsList){
    	boolean result = false;
    	try {
    		if (newsList == null || newsList.size() == 0) {
				return true;
			}
    		for (TbNews tbnews : newsList) {
    			// A missing index defaults to 1, and the key is replyId-orderIndex, e.g. "88-1".
    			// Two unindexed items of one reply therefore share a key, and the later one
    			// overwrites the earlier.
    			if(tbnews.getOrderIndex() == null){
    				tbnews.setOrderIndex(1);
    			}
    			tbnews.setPkey(tbnews.getReplyId() + "-" + tbnews.getOrderIndex());
    		}
    		getDb().saveOrUpdateAll(newsList);
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    public static boolean saveProductDrugs(List<TbProductDrug> drugList){
    	boolean result = false;
    	try {
    		if (drugList == null || drugList.size() == 0) {
				return true;
			}
    		for (TbProductDrug tbProductDrug : drugList) {
    			tbProductDrug.setLoginId(AppConstants.getUser().getId().toString());
				// The key is loginId-id-replyId, so the same drug attached to two replies is
				// stored twice.
				tbProductDrug.setPkey(tbProductDrug.getLoginId() + "-" + tbProductDrug.getId() + "-" + tbProductDrug.getReplyId());
			}    		
    		getDb().saveOrUpdateAll(drugList);
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
        
    /**
     * A null drug is skipped and still reports success.
     */
    public static boolean saveProductDrug(TbProductDrug productDrug){
    	boolean result = false;
    	try {
    		if (productDrug != null) {
    			productDrug.setLoginId(AppConstants.getUser().getId().toString());
				productDrug.setPkey(productDrug.getLoginId() + "-" + productDrug.getId() + "-" + productDrug.getReplyId());
				getDb().saveOrUpdate(productDrug);
    		}    		
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    /**
     * Returns null, not an empty list, for an empty replyId or a failed query.
     */
    public static List<TbProductDrug> getProductDrugsByReply(String replyId){
    	List<TbProductDrug> results = null;
    	try {
    		if(!TextUtils.isEmpty(replyId)){
    			results = getDb().findAll(Selector.from(TbProductDrug.class).where("replyId", "=", replyId).and("loginId", "=", String.valueOf(AppConstants.getUser().getId())));
    		}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return results;
    }
    
    /**
     * A null group does nothing and still reports success; no pkey is built here, unlike in the
     * other save methods.
     */
    public static boolean saveRecommendedGroup(TbRecommendedGroup recommendedGroup){
    	boolean result = false;
    	try {
    		if (recommendedGroup != null) {
    			recommendedGroup.setLoginId(AppConstants.getUser().getId().toString());
    			getDb().saveOrUpdate(recommendedGroup);
    		}    		
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    /**
     * Batch form; each group gets the signed-in user's loginId.
     */
    public static boolean saveRecommendedGroups(List<TbRecommendedGroup> groups){
       	boolean result = false;
    	try {
    		if (groups == null || groups.size() == 0) {
				return true;
			}    		
    		for (TbRecommendedGroup tbProductDrug : groups) {
    			tbProductDrug.setLoginId(AppConstants.getUser().getId().toString());
			}    		
    		getDb().saveOrUpdateAll(groups);
    		result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return result;
    }
    
    /**
     * Same null-on-empty rule as getProductDrugsByReply.
     */
    public static List<TbRecommendedGroup> getRecommendedGroupsByReply(String replyId){
    	List<TbRecommendedGroup> results = null;
    	try {
    		if(!TextUtils.isEmpty(replyId)){
    			results = getDb().findAll(Selector.from(TbRecommendedGroup.class).where("replyId", "=", replyId).and("loginId", "=", String.valueOf(AppConstants.getUser().getId())));
    		}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
    	return results;
    }

	/**
	 * A link without an address is not saved and returns false.
	 */
	public static boolean saveOutLink(OutLink outLinkEntity){
		boolean result = false;
		try {
			if(!TextUtils.isEmpty(outLinkEntity.getAddress())){
				outLinkEntity.setLoginId(AppConstants.getUser().getId().toString());
				getDb().saveOrUpdate(outLinkEntity);
				result = true;
			}
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Looks the link up by address alone, across users.
	 */
	public static OutLink getOutLink(String address){
		OutLink result = null;

		try{
			if(!TextUtils.isEmpty(address)){
				Selector sel = Selector.from(OutLink.class).where("address", "=", address);
				result = getDb().findFirst(sel);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return result;
	}


	/**
	 * Saved as given; phone contacts get no loginId or key here.
	 */
	public static boolean savePhoneContact(TbPhoneContact phoneContact){
		boolean result = false;
		try {
			getDb().saveOrUpdate(phoneContact);
			result = true;
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Unlike savePhoneContact, this logs nothing on failure and just returns false.
	 */
	public static boolean savePhoneContacts(List<TbPhoneContact> contactList){
		boolean result = false;
		try {
			getDb().saveOrUpdateAll(contactList);
			result = true;
		}catch (Exception e) {

		}
		return result;
	}

	/**
	 * Only phone contacts with addStatus 6 match, the same value getAddedPhoneContacts filters on;
	 * null when none match or the query fails.
	 */
	public static TbPhoneContact findPhoneContactByNumber(String number){
		TbPhoneContact contact = null;
		try{
			Selector selections = Selector.from(TbPhoneContact.class)
					.where("phoneNumber", "=", number).and("addStatus", "=", 6);
			contact = getDb().findFirst(selections);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return contact;
	}

	/**
	 * Returns null, not an empty list, when the query fails.
	 */
	public static List<TbPhoneContact> getAddedPhoneContacts(){
		List<TbPhoneContact> contacts = null;
		try{
			Selector selections = Selector.from(TbPhoneContact.class)
					.where("addStatus", "=", "6");
			contacts = getDb().findAll(selections);

		}catch(DbException ex){
			ex.printStackTrace();
		}
		return contacts;
	}

	/**
	 * Every stored phone contact across users; null when the query fails.
	 */
	public static List<TbPhoneContact> getAllPhoneContacts(){
		List<TbPhoneContact> contacts = null;
		try{
			Selector selections = Selector.from(TbPhoneContact.class);
			contacts = getDb().findAll(selections);

		}catch(DbException ex){
			ex.printStackTrace();
		}
		return contacts;
	}

    /**
     * Orders contacts newest first by comparing lastPostTime strings. The order is chronological
     * only while every time uses the fixed-width format this class writes. Contacts with an empty
     * time sort after those with one.
     */
    public static class ContactTimeComparator implements Comparator{
		@Override
		public int compare(Object obj0, Object obj1){
			TbContact contact0 = (TbContact)obj0;
			TbContact contact1 = (TbContact)obj1;
			return compareByLastPostTime(contact0, contact1);
		}
		
		public int compareByLastPostTime(TbContact contact0, TbContact contact1) {
			if(TextUtils.isEmpty(contact0.getLastPostTime())){
				return 1;
			}
			if(TextUtils.isEmpty(contact1.getLastPostTime())){
				return -1;
			}
			
			// Flipping the sign turns ascending string order into newest first.
			return contact0.getLastPostTime().compareTo(contact1.getLastPostTime()) * -1;
		}
	}
        
    /**
     * Sorts strings with a Collator for Locale.CHINESE instead of plain char order, fetching a new
     * Collator for every comparison.
     */
    static class ChineseStringComparator implements Comparator {
		private ChineseStringComparator() {}

		@Override
		public int compare(Object obj0, Object obj1){
			String s1 = (String)obj0;
			String s2 = (String)obj1;
			return compareChinese(s1, s2);
		}
		
		public int compareChinese(String s1, String s2) {
			Collator cmp = Collator.getInstance(Locale.CHINESE);
			return cmp.compare(s1, s2);
		}
	}

}
