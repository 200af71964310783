/*
 * Turns push payloads into local chat database updates and user alerts. handlePush parses a
 * ReplyEx from the JSON, wraps it in a ReplyCallback and passes both to dispatchReply. By reply
 * type, dispatchReply stores the reply and refreshes the contact summary, stores a new friend,
 * drug or recommended group, or falls back to fetching the server cache through
 * ContactSyncCallback. The static syncing flag is set in handlePush and cleared by the callbacks,
 * so pushes that arrive mid-sync are dropped. Listeners, the unread counter and the single
 * notification with id 0 are static state shared with ReplyCallback.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.Contact;
import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.domain.TbRecommendedGroup;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 应答消息侦听器
 *
 */
public class ReplyNotifier {
    /**
     * Counts replies notified since the last cancelNotification; it is incremented before each
     * notification and shown in that notification's title.
     */
    public static int unreadCount = 0;
    /**
     * Set by handlePush and cleared by ReplyCallback, by ContactSyncCallback on a user mismatch,
     * and by requestCacheData when no user is signed in. While it is true, incoming pushes are
     * discarded, not queued.
     */
    static boolean syncing = false;//正在同步

    public static final int NO_TYPE = 0;

    /**
     * 应答消息侦听器
     *
     */
    public interface ReplyListener {

        /**
         * Called from ReplyCallback.onStart with the parsed reply, which may be null.
         */
        public void onReply(ReplyEx reply);

        /**
         * Called from ReplyCallback.onProgress.
         */
        public void onFinish();

        /**
         * Called from ReplyCallback.handleFailure with the request error.
         */
        public void onError(Throwable t);

        /**
         * Receives the raw push JSON; returning true while ChatActivity is on top stops
         * ReplyCallback from posting a notification.
         */
        public boolean onMessage(JSONObject json);

        public boolean isCancelled();

    }

    /**
     * Changed only by the synchronized addListener and removeListener; ReplyCallback iterates it
     * by index.
     */
    static List<ReplyListener> listeners = new ArrayList<ReplyListener>();

    //添加应答侦听器
    public static synchronized void addListener(ReplyListener listener) {
        // Duplicates are ignored, so a listener is called once per event however often it
        // registers.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    //移除应答侦听器
    public static synchronized void removeListener(ReplyListener listener) {
        listeners.remove(listener);
    }

    /**
     * 处理推送数据
     */
    public static synchronized void handlePush(Context context, JSONObject json) {
        // The check and the set happen under the class lock, so only one push starts a sync at a
        // time; a push that arrives while syncing is true is lost.
        if (syncing)
            return;
        syncing = true;

        ReplyEx pushMsg = null;

        if (json != null) {
            // optString yields an empty string for a missing key, and Gson maps empty input to
            // null, so pushMsg stays null without a reply key.
            String replyEx = json.optString("reply");
            pushMsg = GsonUtil.createDefaultGson().fromJson(replyEx, ReplyEx.class);
            String topicTitleName = json.optString("titleName");

            // A push with no reply key but a commentType is itself treated as the reply, so its
            // top-level fields are parsed as a ReplyEx.
            if(TextUtils.isEmpty(replyEx) && !TextUtils.isEmpty(json.optString("commentType"))){
                replyEx = json.toString();
            }
            if (!TextUtils.isEmpty(replyEx)) {
                pushMsg = GsonUtil.createDefaultGson().fromJson(replyEx, ReplyEx.class);
                // A separate titleName key overrides the parsed reply's title when present.
                if(pushMsg != null && !TextUtils.isEmpty(topicTitleName))
                    pushMsg.setTitleName(topicTitleName);
            }
        }
        // A null pushMsg, from a null json or a payload with no reply content, makes dispatchReply
        // request a full cache sync instead.
        ReplyCallback callback = new ReplyCallback(pushMsg,json);
        dispatchReply(context, callback, pushMsg);
    }

    //获取堆栈顶部的Activity名称
    static String getTopActivityName() {
        // getRunningTasks(1) lists only the most recent task; ReplyCallback compares its top
        // activity's class name with ChatActivity.
        ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        String TopActivityName = info.topActivity.getClassName();
        return TopActivityName;
    }

    //分配应答
    private static void dispatchReply(Context context, HttpHelper.DefaultCallback callback,
                                      ReplyEx reply) {
        // Without a parsed reply there is nothing to apply locally, so the whole contact cache is
        // fetched from the server.
        if (reply == null) {
            requestCacheData(context, callback);
        } else {
            if(reply.getType() == 1||reply.getType() == 4){
                String topicId = reply.getTopicId() == null ? null : String.valueOf(reply.getTopicId());
                // A Gson round trip copies the reply into a TbReply by matching JSON field names.
                // It is saved before any group or contact change.
                TbReply replyEntity = GsonUtil.createDefaultGson().fromJson(
                        GsonUtil.createDefaultGson().toJson(reply), TbReply.class);
                ChatDatabase.saveReply(replyEntity);
                // Group removal, addition and update each act only when msgType matches.
                // syncContact then adjusts visibility and summary before the contact is looked up
                // again below.
                deleteContactGroups(reply);
                addContactGroups(reply);
                updateContactGroups(reply);
                syncContact(reply,context);
                TbContact contact = ChatDatabase.findContactForTopic(topicId, reply.getOfficialId());

                TbContact user = null ;
                // For a type "3" contact the sender is resolved from group rows: doctorId with
                // type "1", then userId with type "2". The userId result wins when both ids are
                // set.
                if(contact != null && "3".equals(contact.getType())){
                    Long patientId = reply.getDoctorId();
                    Long userId= reply.getUserId();
                    if(patientId != null){
                        user = ChatDatabase.contactFromGroup(patientId.toString(), "1");
                    }
                    if(userId != null){
                        user = ChatDatabase.contactFromGroup(userId.toString(), "2");
                    }
                }
                // A missing contact, a group addition, or a type "3" contact whose sender is
                // unknown can't be shown from local data, so the server cache is requested. This
                // branch also guarantees that user is non-null in the type "3" prefix line below.
                if (contact == null ||
                        "addContactGroup".equals(reply.getMsgType()) ||
                        (user == null && "3".equals(contact.getType()))) {
                    requestCacheData(context, callback);
                } else {
                    contact.setLastTopicId(topicId);
                    contact.setLastMessageSent("1");
                    // Comment types 0, 2 and 3 show "[新闻]" plus extraItem1, and type 1 shows
                    // "[图片]". Any other type shows "新闻" alone when extraItem1 is empty.
                    if (!TextUtils.isEmpty(reply.getCommentType())) {
                        if ("0".equals(reply.getCommentType())) {// 新闻
                            contact.setLastContent("[新闻]"+reply.getExtraItem1());
                        } else if ("1".equals(reply.getCommentType())) {// 图片
                            contact.setLastContent("[图片]");
                        } else if ("2".equals(reply.getCommentType())) {// 新闻
                            contact.setLastContent("[新闻]"+reply.getExtraItem1());
                        } else if ("3".equals(reply.getCommentType())) {// 新闻
                            contact.setLastContent("[新闻]"+reply.getExtraItem1());
                        } else {
                            if (TextUtils.isEmpty(reply.getExtraItem1())) {
                                contact.setLastContent("新闻");
                            } else {
                                contact.setLastContent("[新闻]"+reply.getExtraItem1());
                            }
                        }
                        // For comment replies, the stored reply is saved again tagged with the
                        // signed-in user's id.
                        if(AppConstants.getUser() != null){
                            replyEntity.setUserId(String.valueOf(AppConstants.getUser().getId()));
                            ChatDatabase.saveReply(replyEntity);
                        }
                    } else {
                        contact.setLastContent(reply.getContent());
                    }
                    // Stored as text with a zone offset; a missing post time falls back to the
                    // current time.
                    if(reply.getPostTime() != null){
                        contact.setLastPostTime(DateUtils.format(reply.getPostTime(), "yyyy-MM-dd HH:mm:ss Z"));
                    } else {
                        contact.setLastPostTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z"));
                    }
                    // The count is kept as a string and empty means zero, so "" becomes "1" and
                    // "4" becomes "5".
                    String unreadMessageCnt = contact.getUnreadMessageCnt();
                    if (TextUtils.isEmpty(unreadMessageCnt)){
                        unreadMessageCnt = "0";
                    }
                    long unreadCount = Long.valueOf(unreadMessageCnt) + 1;
                    contact.setUnreadMessageCnt(String.valueOf(unreadCount));
                    if(reply.getContact() != null && "3".equals(contact.getType())){
                        Contact _contact = reply.getContact();
                        contact.setName(_contact.getRemark());
                        contact.setIconUrl(_contact.getIconUrl());
                    }
                    if ("3".equals(contact.getType())) {
                        // Group previews are prefixed with the sender's name, so a sender named A
                        // gives "A:[图片]", or "匿名" when the name is empty.
                        contact.setLastContent((TextUtils.isEmpty(user.getName())?"匿名":user.getName())+":"+contact.getLastContent());
                    }
                    ChatDatabase.saveContact(contact);
                    // The null argument makes ReplyCallback.onSuccess treat this as a local-only
                    // update that may get a notification.
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            } else {
                // 更新消息提醒
                if(reply.getType() == 2){
                    // Type 2 stores the new friend and alerts at once with vibration or ringtone
                    // instead of a notification.
                    TbNewFriend newFriends = GsonUtil.createDefaultGson().fromJson(
                            GsonUtil.createDefaultGson().toJson(reply.getNewFriend()), TbNewFriend.class);
                    ChatDatabase.saveNewFriend(newFriends);
                    Vibrator vibrator = (Vibrator)MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone rRingtone = RingtoneManager.getRingtone(context, notification);
                    String currentUserSetting = ChatDatabase.getCurrentUserSetting("disturb");
                    AudioManager audioManager = (AudioManager)MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                    // Silent mode never alerts. Vibrate mode vibrates for one second only when the
                    // disturb setting is "3". Normal mode does nothing for "0", plays the ringtone
                    // for "1", vibrates for "2", and does both for anything else, including a
                    // missing setting.
                    switch (audioManager.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            if("3".equals(currentUserSetting)){
                                vibrator.vibrate(1000);
                            }
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            if("0".equals(currentUserSetting)){
                            } else if("1".equals(currentUserSetting)){
                                rRingtone.play();
                            } else if("2".equals(currentUserSetting)){
                                vibrator.vibrate(1000);
                            } else {
                                vibrator.vibrate(1000);
                                rRingtone.play();
                            }
                            break;
                    }
                    if(MyApplication.getInstance().getMessageHandler()!=null){
                        List<TbNewFriend> newFriendses = ChatDatabase.getUnreadNewFriends();
                        // The unread new-friend count travels as the message's what code; for
                        // example, 3 unread rows send message 3.
                        MyApplication.getInstance().getMessageHandler().sendEmptyMessage(newFriendses.size());
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else if (reply.getType() == 3) {
                    TbProductDrug drug = GsonUtil.createDefaultGson().fromJson(
                            GsonUtil.createDefaultGson().toJson(reply.getDrug()), TbProductDrug.class);
                    ChatDatabase.saveProductDrug(drug);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else if (reply.getType() == 5) {
                    TbRecommendedGroup recommendedGroup = GsonUtil.createDefaultGson().fromJson(
                            GsonUtil.createDefaultGson().toJson(reply.getGroup()), TbRecommendedGroup.class);
                    ChatDatabase.saveRecommendedGroup(recommendedGroup);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        }
    }

    private static void syncContact(ReplyEx reply,Context context) {
        // A deleted contact in the payload is converted to TbContact and stored through
        // saveContact, like any other contact update.
        if(reply.getDelContact() != null){
            String delContact = GsonUtil.createDefaultGson().toJson(reply.getDelContact());
            TbContact delContact1= GsonUtil.createDefaultGson().fromJson(
                    GsonUtil.createDefaultGson().toJson(reply.getDelContact()), TbContact.class);
            ChatDatabase.saveContact(GsonUtil.createDefaultGson().fromJson(
                    GsonUtil.createDefaultGson().toJson(reply.getDelContact()), TbContact.class));
        }
        if(reply.getType() == 1) {
            // Any exception here is swallowed. A null topic id becomes "null" and fails parsing,
            // and a missing contact fails on setShowInChatList; either way no data changes.
            try {
                String topicId1 = String.valueOf(reply.getTopicId());
                // Zero or negative topic ids are skipped.
                if(TextUtils.isEmpty(topicId1) || Long.parseLong(topicId1) <= 0){
                }else{
                    TbContact contact = ChatDatabase.findContactForTopic(topicId1, reply.getOfficialId());
                    contact.setShowInChatList("1");
                    ChatDatabase.saveContact(contact);
                }
            } catch (Exception e){
            }
        }
        if(reply.getContact() != null){
            ContactEx _contact = reply.getContact();
            TbContact contact = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()),reply.getOfficialId());
            if (contact != null){
                // Each contact type refreshes a different set of fields. Types "3" and "1" take
                // name and icon from the payload but keep the stored values when the payload's are
                // blank.
                if("3".equals(contact.getType())){
                    contact.setName(TextUtils.isEmpty(_contact.getRemark())?contact.getName():_contact.getRemark());
                    contact.setIconUrl(TextUtils.isEmpty(_contact.getIconUrl())?contact.getIconUrl():_contact.getIconUrl());
                    contact.setLastContent(reply.getContent());
                    if(AppConstants.getUser() != null) contact.setLoginId(AppConstants.getUser().getId().toString());
                    contact.setLastMessageSent("1");
                    if(reply.getContactGroups() != null){
                        // Each entry overwrites both flags, so the last group entry decides. The
                        // contact is hidden only when that entry is the signed-in user's own
                        // account type "2" row with delFlag "1".
                        for(int i = 0; i < reply.getContactGroups().size(); i++) {
                            if("1".equals(reply.getContactGroups().get(i).getDelFlag())
                                    && AppConstants.getUser() != null
                                    && String.valueOf(AppConstants.getUser().getId()).equals(
                                    String.valueOf(reply.getContactGroups().get(i).getAccountId()))
                                    && "2".equals(reply.getContactGroups().get(i).getAccountType())) {
                                contact.setShowInChatList("0");
                                contact.setShowInContactList("0");
                            } else {
                                contact.setShowInChatList("1");
                                contact.setShowInContactList("1");
                            }
                        }
                    } else {
                        contact.setShowInChatList("1");
                        contact.setShowInContactList("1");
                    }
                    contact.setLastPostTime(DateUtils.format(reply.getPostTime() != null ? reply.getPostTime() : new Date(), "yyyy-MM-dd HH:mm:ss Z"));
                    contact.setLastTopicId(String.valueOf(reply.getTopicId()));
                    ChatDatabase.saveContact(contact);
                } else if("2".equals(contact.getType())){
                    contact.setLastContent(reply.getContent());
                    if(AppConstants.getUser() != null) contact.setLoginId(AppConstants.getUser().getId().toString());
                    contact.setLastMessageSent("1");
                    contact.setShowInChatList("1");
                    contact.setShowInContactList("1");
                    contact.setLastPostTime(DateUtils.format(reply.getPostTime() != null ? reply.getPostTime() : new Date(), "yyyy-MM-dd HH:mm:ss Z"));
                    contact.setLastTopicId(String.valueOf(reply.getTopicId()));
                    // Type "2" defaults a blank order status to "0", whereas type "1" copies the
                    // payload's order status as is.
                    contact.setOrderStatus(TextUtils.isEmpty(_contact.getOrderStatus())?"0":_contact.getOrderStatus());
                    contact.setPayOrderFlag(_contact.getPayOrderFlag());
                    ChatDatabase.saveContact(contact);
                } else if("1".equals(contact.getType())){
                    contact.setName(TextUtils.isEmpty(_contact.getRemark())?contact.getName():_contact.getRemark());
                    contact.setIconUrl(TextUtils.isEmpty(_contact.getIconUrl())?contact.getIconUrl():_contact.getIconUrl());
                    contact.setLastContent(reply.getContent());
                    if(AppConstants.getUser() != null) contact.setLoginId(AppConstants.getUser().getId().toString());
                    contact.setLastMessageSent("1");
                    contact.setShowInChatList("1");
                    contact.setOrderStatus(_contact.getOrderStatus());
                    contact.setPayOrderFlag(_contact.getPayOrderFlag());
                    contact.setShowInContactList("1");
                    contact.setLastPostTime(DateUtils.format(reply.getPostTime() != null ? reply.getPostTime() : new Date(), "yyyy-MM-dd HH:mm:ss Z"));
                    contact.setLastTopicId(String.valueOf(reply.getTopicId()));
                    ChatDatabase.saveContact(contact);
                } else if("4".equals(contact.getType())){
                    // A type "4" contact is replaced outright by the payload contact converted to
                    // TbContact, not merged.
                    String contact1 = GsonUtil.createDefaultGson().toJson(reply.getContact());
                    ChatDatabase.saveContact(GsonUtil.createDefaultGson().fromJson(contact1, TbContact.class));
                }
            }
        } else {
            // Without contact data, a hidden chat entry is only shown again, and it is saved only
            // when that flag changes.
            TbContact contact = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()),reply.getOfficialId());
            if (contact != null){
                if("0".equals(contact.getShowInChatList())){
                    contact.setShowInChatList("1");
                    ChatDatabase.saveContact(contact);
                }
            }
        }
    }

    private static void updateContactGroups(ReplyEx reply) {
        // Converts each payload group into a TbContactGroup that carries the contact's id, with
        // contact type and id taken from the group's account fields, and saves them as one list.
        // It acts only when msgType is "modifyContactGroup", the list is non-empty and the topic's
        // contact exists.
        if ("modifyContactGroup".equals(reply.getMsgType())) {
            List<ContactGroup> contactGroups = reply.getContactGroups();
            if (contactGroups != null && contactGroups.size() != 0) {
                TbContact contact = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()), reply.getOfficialId());
                if (contact != null) {
                    List<TbContactGroup> tbContactGroups = new ArrayList<TbContactGroup>();
                    for (ContactGroup contactGroup : contactGroups) {
                        TbContactGroup tcg = GsonUtil.createDefaultGson().fromJson(
                                GsonUtil.createDefaultGson().toJson(contactGroup), TbContactGroup.class);
                        tcg.setId(contact.getId());
                        tcg.setContactType(contactGroup.getAccountType());
                        tcg.setContactId(String.valueOf(contactGroup.getAccountId()));
                        tbContactGroups.add(tcg);
                    }
                    ChatDatabase.saveContactGroups(tbContactGroups);
                }
            }
        }
    }

    private static void addContactGroups(ReplyEx reply) {
        // Uses the same conversion as updateContactGroups, triggered by "addContactGroup". For
        // this msgType dispatchReply still fetches the server cache afterwards.
        if ("addContactGroup".equals(reply.getMsgType())) {
            List<ContactGroup> contactGroups = reply.getContactGroups();
            if (contactGroups != null && contactGroups.size() != 0) {
                TbContact contact = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()), reply.getOfficialId());
                if (contact != null) {
                    List<TbContactGroup> tbContactGroups = new ArrayList<TbContactGroup>();
                    for (ContactGroup contactGroup : contactGroups) {
                        TbContactGroup tcg = GsonUtil.createDefaultGson().fromJson(
                                GsonUtil.createDefaultGson().toJson(contactGroup), TbContactGroup.class);
                        tcg.setId(contact.getId());
                        tcg.setContactType(contactGroup.getAccountType());
                        tcg.setContactId(String.valueOf(contactGroup.getAccountId()));
                        tbContactGroups.add(tcg);
                    }
                    ChatDatabase.saveContactGroups(tbContactGroups);
                }
            }
        }
    }

    private static void deleteContactGroups(ReplyEx reply) {
        // Uses the same conversion, but the rows go to deleteContactGroups when msgType is
        // "delContactGroup".
        if ("delContactGroup".equals(reply.getMsgType())) {
            List<ContactGroup> contactGroups = reply.getContactGroups();
            if (contactGroups != null && contactGroups.size() != 0) {
                TbContact contact = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()), reply.getOfficialId());
                if (contact != null) {
                    List<TbContactGroup> tbContactGroups = new ArrayList<TbContactGroup>();
                    for (ContactGroup contactGroup : contactGroups) {
                        TbContactGroup tcg = GsonUtil.createDefaultGson().fromJson(
                                GsonUtil.createDefaultGson().toJson(contactGroup), TbContactGroup.class);
                        tcg.setId(contact.getId());
                        tcg.setContactType(contactGroup.getAccountType());
                        tcg.setContactId(String.valueOf(contactGroup.getAccountId()));
                        tbContactGroups.add(tcg);
                    }
                    ChatDatabase.deleteContactGroups(tbContactGroups);
                }
            }
        }
    }

    //向服务器请求缓存数据
    private static void requestCacheData(final Context context, HttpHelper.DefaultCallback localCallback) {
        // No sync can run without a signed-in user, so the lock is released here to let later
        // pushes proceed.
        if (AppConstants.getUser() == null || AppConstants.getUser().getId() == null) {
            syncing = false;
            return;
        }
        String lastUpdateTime = ChatDatabase.getCurrentUserSetting("lastUpdateTime");
        RequestParams params = new RequestParams();
        params.addBodyParameter("lastUpdateTime", lastUpdateTime);
        // These static HttpHelper flags are set just before the request so this background call
        // runs without a loading indicator and with the longer timeout.
        HttpHelper.showLoading = false;
        HttpHelper.longTimeout = true;
        // The callback is bound to the current user's id, so responses arriving after a user
        // change are dropped; localCallback receives the results.
        HttpHelper.requestWithCallback(context, "patientContact_getCacheDataV25.action",
                params, new ContactSyncCallback(AppConstants.getUser().getId(), localCallback));
    }

    public static void showNotification(ReplyEx reply) {
        // Returns early only when no user is signed in and the reply has a positive id.
        if (AppConstants.getUser() == null
                && reply.getId() != null
                && reply.getId() > 0)
            return;

        // Incremented before building, so the title counts this message; the third unread reply
        // shows "(3条新消息)".
        unreadCount++;

        MyApplication context = MyApplication.getInstance();
        long when = System.currentTimeMillis();

        String ticker = "您有一条新消息";

        Notification notification = new Notification(R.drawable.loding, ticker,
                when);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The topic id is concatenated into text, so a null id searches with "null".
        TbContact tbContact = ChatDatabase.findContactForTopic(
                "" + reply.getTopicId(), reply.getOfficialId());
        boolean dontDisturb = false;
        if (tbContact != null && "1".equals(tbContact.getDontDisturb())) {
            dontDisturb = true;
        }
        applyNotificationSound(notification, dontDisturb);

        notification.contentView = null;
        // Topic and doctor ids are stored on the application object as text, so a null id is
        // stored as "null".
        context.setPendingData(String.valueOf(reply.getTopicId()));
        context.setPendingType(String.valueOf(reply.getDoctorId()));
        Intent intent = new Intent(context, AppstartAnimationActivity.class);
        intent.putExtra("jumpType", 1);
        intent.putExtra("contactId", reply.getOfficialId());
        // Unboxes the topic id. A negative id with msgType "doctor" adds xiaoRuId "-1"; a
        // non-negative or missing id passes the reply type instead.
        if (reply.getTopicId() != null && reply.getTopicId() < 0) {
            if("doctor".equals(reply.getMsgType())){
                intent.putExtra("xiaoRuId", "-1");
            }
        } else {
            intent.putExtra(ChatActivity.TYPE_EXTRA, "" + reply.getType());
        }
        // Concatenation turns a null user id into "null" rather than failing.
        intent.putExtra(ChatActivity.PATIENT_ID_EXTRA, "" + reply.getUserId());
        if(reply.getContact() != null &&reply.getContact().getRemark() != null){
            intent.putExtra("titleName",reply.getContact().getRemark());
        } else {
            intent.putExtra("titleName",reply.getTitleName());
        }

        resetAppState();

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a tap
        // opens with this reply's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String contentTitle = reply.getReplyName();
        String contenText = null;
        if(StringUtils.isEmpty(reply.getCommentType())){
            contenText = reply.getContent();
        } else {
            if ("0".equals(reply.getCommentType())) {// 新闻
                contenText = reply.getExtraItem1();
            } else if ("1".equals(reply.getCommentType())) {// 图片
                contenText = "[图片]";
            } else if ("2".equals(reply.getCommentType())) {// 新闻
                contenText = reply.getExtraItem1();
            } else if ("3".equals(reply.getCommentType())) {// 新闻
                contenText = reply.getExtraItem1();
            } else {
                // Unknown comment types replace the sender name with the fixed assistant title.
                contentTitle="私人助理小如";
                contenText = reply.getContent();
            }
        }
        if(TextUtils.isEmpty(contenText)){
            contenText = "消息提醒";
        }
        // Notification id 0 means each new notification replaces the previous one, with the
        // running count in its title.
        notification.setLatestEventInfo(MyApplication.getInstance(), contentTitle+" ("+unreadCount+"条新消息)",
                contenText, contentIntent);
        context.getNotificationManager().notify(0, notification);
    }

    public static void cancelNotification() {
        // Cancels and resets only when something was counted.
        if (unreadCount > 0) {
            MyApplication.getInstance().getNotificationManager().cancel(0);
            unreadCount = 0;
        }
    }

    private static void resetAppState() {
        // The in-background result is stored as the foreground flag, and initialized is forced
        // true before the app is opened from the notification.
        boolean isfromBackground = AppHelper.isInBackground();
        MyApplication myApp = MyApplication.getInstance();
        myApp.setInitialized(true);
        myApp.setForeground(isfromBackground);
    }

    private static void applyNotificationSound(
            final Notification notification, boolean dontDisturb) {
        String currentUserSetting = ChatDatabase.getCurrentUserSetting("disturb");
        // The contact's don't-disturb flag or a disturb setting of "0" mutes sound and vibration
        // whatever the ringer mode.
        if (dontDisturb || "0".equals(currentUserSetting)) {
            notification.sound = null;
            notification.vibrate = null;
            return;
        }
        final AudioManager audioManager = (AudioManager) MyApplication
                .getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Ringer mode then narrows the alert. Silent mutes everything and vibrate keeps only the
        // default vibration. Normal gives sound only for "1", vibration only for "2", both
        // otherwise, and turns on the lights.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                notification.sound = null;
                notification.vibrate = null;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                notification.sound = null;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                if("0".equals(currentUserSetting)){
                    notification.sound = null;
                    notification.vibrate = null;
                } else if("1".equals(currentUserSetting)){
                    notification.vibrate = null;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                } else if("2".equals(currentUserSetting)){
                    notification.sound = null;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                } else {
                    notification.defaults |= Notification.DEFAULT_SOUND
                            | Notification.DEFAULT_VIBRATE;
                }
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                break;
        }
    }

}
