/*
 * Classifies chat replies by their msgType string and works out display text and the contact
 * behind each reply. Contacts found through ChatDatabase are kept in the shared static
 * contactCache, so later lookups for the same key skip the database. formatDisplayContent rewrites
 * group-event messages using the member list carried in the reply's extra field. parseLastContent
 * and parseUrlContent decide whether a link in a message needs a preview fetch; stored OutLink
 * flags record earlier results, and LinkParseResultHandler reports them back.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReplyMessageHelper {
    public static final int TYPE_DOCTOR = 0;
	public static final int TYPE_PATIENT = 1;
	public static final int TYPE_LINE = 2;
	public static final int TYPE_BUY_SUCCESS = 3;
	public static final int TYPE_SEND_FRIEND_REQUEST = 4;
	public static final int TYPE_ACCEPTED_FRIEND_REQUEST = 5;
	public static final int TYPE_BUY_PHONE_SUCCESS = 6;
	public static final int TYPE_BUY_SELF_SUCCESS = 7;
	
	public static final int TYPE_PENDING = 8;
	public static final int TYPE_END_SELF_DOCTOR = 9;
	public static final int TYPE_END_PHONE = 10;
	
	public static final int TYPE_CREATE_CASE_HISTORY_INVITATION = 11;
	public static final int TYPE_OTHER = 12;// 没有处理的类型
	public static final int TYPE_BUSINESS_CARD = 13;
	public static final int TYPE_RESERVED_14 = 14;
	public static final int TYPE_RESERVED_15 = 15;
	public static final int TYPE_RESERVED_16 = 16;
	
	public static final int TYPE_URL_PARSE = 19;
	public static final int TYPE_SYSTEM_TEXT = 20;
	public static final int TYPE_RESERVED_21 = 21;
	public static final int TYPE_RESERVED_22 = 22;
	public static final int TYPE_RESERVED_23 = 23;
	public static final int TYPE_RESERVED_24 = 24;
	
	public static final int TYPE_UNKNOWN = -1;
	
	/**
	 * Keys take one of three forms: "topicId", "topicId-officialId" or "userType-userId".
	 * resolveContact may store null values here, so containsKey being true does not mean a contact
	 * is present.
	 */
	public static HashMap<String, TbContact> contactCache = new HashMap<String, TbContact>();
	public static int toMessageType(ReplyEx reply){
		// Group events such as "addContact" or "groupMessage" keep this TYPE_OTHER default. Any
		// other unmatched msgType, null included, becomes TYPE_UNKNOWN.
		int type = TYPE_OTHER;
		String msgType = reply.getMsgType();
		if("doctor".equals(msgType)){
			type = TYPE_DOCTOR;
		} else if("patient".equals(msgType)||"patient_unPay".equals(msgType)||"patient_sendFail".equals(msgType)||"patient_invite".equals(msgType)){
			type = TYPE_PATIENT;
		} else if("line".equals(msgType)){
			type = TYPE_LINE;
		} else if ("buySuccess".equals(msgType)) {
			type = TYPE_BUY_SUCCESS;
		} else if ("buyPhoneSuccess".equals(msgType)) {
			type = TYPE_BUY_PHONE_SUCCESS;//购买电话成功消息
		} else if ("buySelfSuccess".equals(msgType)) {
			type = TYPE_BUY_SELF_SUCCESS;//购买自建问题包消息
		} else if ("sendFriendRequest".equals(msgType)) {//添加好友请求
			type = TYPE_SEND_FRIEND_REQUEST;
		} else if ("acceptedFriendRequest".equals(msgType)) {//接受好友请求
			type = TYPE_ACCEPTED_FRIEND_REQUEST;
		} else if ("pending".equals(msgType)) {//主题挂起
			type = TYPE_PENDING;
		} else if ("endSelfDoctor".equals(msgType)) {
			type = TYPE_END_SELF_DOCTOR;//自建问题包问答结束
		} else if ("endPhone".equals(msgType)) {
			type = TYPE_END_PHONE;//电话咨询结束
		} else if ("createCaseHistoryInvitation".equals(msgType)){
			type = TYPE_CREATE_CASE_HISTORY_INVITATION;//新建病例邀请患者
		}else if ("addContact".equals(msgType) || "addContactGroup".equals(msgType) || 
				"delContactGroup".equals(msgType) || "modifyContactGroup".equals(msgType) ||"groupMessage".equals(msgType)) {
			//群聊消息
		}else if("businessCard".equals(msgType)){
			type = TYPE_BUSINESS_CARD;
		}else if("urlPareseContent".equals(msgType)){
			type = TYPE_URL_PARSE;
		}else if("systemTextMsg".equals(msgType)){
			type = TYPE_SYSTEM_TEXT;
		} else {// 其他情况
			type = TYPE_UNKNOWN;
		}
		return type;
	}
	

	public static View createMessageView(Context ctx, ReplyEx reply, String msgType){
		int type = toMessageType(reply);
		if(type == TYPE_BUSINESS_CARD){//名片消息
			
		}
		return null;
	}
	
	/**
	 * The extra field holds comma-separated "type-id" pairs. For "2-5,1-9,2-7", the first group
	 * found names the sender and the rest give joiners "B,C". A pair without "-" throws, is caught
	 * and is skipped. A pair with no matching group is dropped, so the next found group moves into
	 * the sender slot.
	 */
	public static String formatDisplayContent(ReplyEx reply){
		String str = reply.getContent();
		String msgType = reply.getMsgType();
		String qunMsgFormat = reply.getExtraItem1();
		
		if(TextUtils.isEmpty(str)){
			str = "";
		}else{
			List<TbContactGroup> contactGroups = new ArrayList<TbContactGroup>();
			if(!TextUtils.isEmpty(qunMsgFormat)){
				String[] qunMsgs = qunMsgFormat.split(",");
				if(qunMsgs.length>=1){
					for(String qunMsg :qunMsgs){
						try{
							String[] cg = qunMsg.split("-");
							String contactId = cg[1];
							String contactType = cg[0];
							TbContactGroup contactg = ChatDatabase.findGroupByContact(contactId, contactType);
							if(contactg !=null){
								contactGroups.add(contactg);
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
				
			}
			// The text is rewritten only when the current user has a nickname and at least one
			// group member was found. Otherwise the raw content is returned, or "" when it is
			// empty.
			if(!TextUtils.isEmpty(AppConstants.getUser().getNickname())){
				String senderName = "";
				String joinerName = "";
				if(contactGroups.size() >=1){
					for(int i = 0;i<contactGroups.size();i++){
						TbContactGroup contactGroup = contactGroups.get(i);
						// The current user is recognised by contact type "2" and a matching id,
						// and is shown as "您". Members without a name are shown as "匿名".
						if(AppConstants.getUser().getId().toString().equals(contactGroup.getContactId())&&
							"2".equals(contactGroup.getContactType())){
							contactGroup.setName("您");
						}
						if(i == 0){
							senderName = TextUtils.isEmpty(contactGroup.getName())?"匿名":contactGroup.getName();
						}else{
							if(1 == i){
								joinerName = TextUtils.isEmpty(contactGroup.getName())?"匿名":contactGroup.getName();
							}else{
								joinerName += "," +(TextUtils.isEmpty(contactGroup.getName())?"匿名":contactGroup.getName());
							}
						}
					}
					if("groupMessage".equals(msgType)){
						try{
							// The text between the first and second occurrence of the rename
							// phrase is kept as the new name, with the resolved sender placed in
							// front.
							String[] qunContent = str.split("将群聊名称改为");
							if(qunContent.length >1){
								str = senderName +"将群聊名称改为" +qunContent[1];
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}else if("addContact".equals(msgType)){
						str = senderName + "邀请" +joinerName+"加入群聊";
					}else if("addContactGroup".equals(msgType)){
						str = senderName + "邀请" +joinerName+"加入群聊";
					}else if("delContactGroup".equals(msgType)){
						str = senderName + "将" +joinerName+"移出了群聊";
					}else if("modifyContactGroup".equals(msgType)){
						
					}
				}
				
				
			}
		}
		return str;
	}
	
	/**
	 * Assumes a non-null reply, because findContactByTopic returns null only for a null reply and
	 * getType is then called on it. For a topic contact of type "3", the reply's own sender
	 * replaces it. The sender is a type "2" user when userId is set, otherwise a type "1" doctor.
	 */
	public static TbContact resolveContact(ReplyEx reply){
        TbContact contact = findContactByTopic(reply);
        if ("3".equals(contact.getType())) {
            TbContact userContact = null;
            String userId = null;
            String userType = null;
            if (reply.getUserId() != null && !TextUtils.isEmpty(reply.getUserId() + "")) {
                userId = reply.getUserId() + "";
                userType = "2";
            } else {
                userId = reply.getDoctorId() + "";
                userType = "1";
            }
            if (contactCache.containsKey(userType + "-" + userId)) {
                userContact = contactCache.get(userType + "-" + userId);
            } else {
                userContact = ChatDatabase.findContactByTypeAndId(userType, userId);
                if (userContact == null) {
                    // When the contact table has no entry, the sender is looked up through group
                    // membership. The result, even null, is cached, so a miss is not looked up
                    // again.
                    userContact = ChatDatabase.contactFromGroup(userId, userType);
                }

                contactCache.put(userType + "-" + userId, userContact);
                if (userContact == null) {
                    System.out.println(userContact);
                }
            }
            contact = userContact;
        }
        return contact;
    }
	
	public static TbContact findContactByTopic(ReplyEx reply){
		TbContact contact = null;
        if(reply !=null){
        	// Replies with an officialId are cached per topic and official account together.
        	// Others are cached by topic id alone.
        	if(!TextUtils.isEmpty(reply.getOfficialId())){
        		if (contactCache.containsKey(reply.getTopicId() + "-" + reply.getOfficialId())) {
                    contact = contactCache.get(reply.getTopicId() + "-" + reply.getOfficialId());
                    return contact;
                }
        	}else{
        		if (contactCache.containsKey(String.valueOf(reply.getTopicId()))) {
                    contact = contactCache.get(String.valueOf(reply.getTopicId()));
                    return contact;
                }
        	}
	        // Topic "-2" is the only case that passes the officialId to the lookup.
	        if ("-1".equals(String.valueOf(reply.getTopicId()))) {
	            contact = ChatDatabase.findContactForTopic("-1", null);
	        } else if ("-2".equals(String.valueOf(reply.getTopicId()))) {
	            contact = ChatDatabase.findContactForTopic("-2", reply.getOfficialId());
	        } else {
	            contact = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()), null);
	        }
	        if (contact == null) {
	            // An empty TbContact stands in when nothing is found, so callers and the cache
	            // always get a non-null object for a non-null reply.
	            contact = new TbContact();
	
	        }
	        if(!TextUtils.isEmpty(reply.getOfficialId())){
	        	contactCache.put(reply.getTopicId() + "-" + reply.getOfficialId(), contact);
	        }else{
	        	contactCache.put(String.valueOf(reply.getTopicId()), contact);
	        }
        }
        return contact;
	}
	
	/**
     * 是否自己发出的消息
     */
    public static boolean isSentByMe(ReplyEx reply) {
    	// Relies on equals between the reply's userId and the logged-in user's id, so both must be
    	// of the same boxed type to match.
    	return reply !=null && reply.getUserId() !=null && reply.getUserId().equals(AppConstants.getUser().getId());
    }
	
	/**
	 * The contact's last topic id must be numeric past the early return, or Long.parseLong throws.
	 * The synthetic reply gets a time-based id so that parseUrlContent's non-null id check passes.
	 */
	public static void parseLastContent(TbContact contact,ParseResultListener listener){
		String topicId = contact.getLastTopicId();
		if("null".equals(topicId) || TextUtils.isEmpty(topicId) || "-1".equals(topicId)){
			return;
		}
		ReplyEx reply = new ReplyEx();
		
		reply.setId(System.currentTimeMillis());
		reply.setTopicId(Long.parseLong(contact.getLastTopicId()));
		String addr = null;
		String content = contact.getLastContent();
		if(!TextUtils.isEmpty(content)){
			if(content.contains(":http://")){
				addr = content.substring(content.indexOf(":http://") + 1);
			}
			if(TextUtils.isEmpty(addr) && content.contains(":https://")){
				addr = content.substring(content.indexOf(":https://") + 1);
			}
			if(TextUtils.isEmpty(addr)){
				addr = content;
			}
		}
		reply.setContent(addr);
		parseUrlContent(reply, listener);
	}
	
	public static void parseUrlContent(ReplyEx reply,ParseResultListener listener){
		// Only replies already typed as parsed links, or whose content is a valid URL, are
		// considered.
		if(reply !=null && ("urlPareseContent".equals(reply.getMsgType()) || LinkPreviewParser.isValidUrl(reply.getContent()))){
			
			OutLink outLink = ChatDatabase.getOutLink(reply.getContent());
			// A stored success reports onParsed at once and starts no fetch.
			if(outLink!=null && "1".equals(outLink.getFlag())){
				reply.setMsgType("urlPareseContent");
				if(listener !=null){
					listener.onParsed();
				}
			}
			
			// A fetch starts only when there is no record or the record has flag "2". Any other
			// stored flag leaves the reply alone and notifies no one.
			if(outLink ==null ||"2".equals(outLink.getFlag())){
				if(reply.getId() !=null){
					LinkPreviewParser.fetchLinkPreview(reply.getContent(), new LinkParseResultHandler(reply,listener));
				}
			}
		}
	}
	
	public interface ParseResultListener{
		public void onParsed();
		public void onUnparsed();
	}
	
}
