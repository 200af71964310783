/*
 * Handles the server reply after a change to a contact group's members. parseResponse runs first:
 * on "OK" in any case it parses the updated contact and member list and marks the info screen
 * modified; otherwise it shows "messageContent" as a toast. onSuccess converts each ContactGroup
 * member into a TbContactGroup row, saves the rows, then rebuilds and saves the group's own
 * TbContact. Finally it either closes the screen with a result or refreshes the member grids,
 * depending on whether the group this callback was built for is still the screen's current group.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人及群组成员更新回调
 */
public class ChatInfoContactCallback extends HttpHelper.DefaultCallback {
    final ChatInfoActivity activity;
    /**
     * The group the request was sent for; onSuccess compares it with the screen's current group.
     */
    final TbContactGroup group;
    String message;
    /**
     * Filled only on an OK reply, and onSuccess reads it only under the same OK test.
     */
    List<ContactGroup> contactGroups;
    ContactEx contactEx;

    public ChatInfoContactCallback(ChatInfoActivity activity, TbContactGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        this.message = json.optString("message");
        //请求成功
        if("OK".equalsIgnoreCase(this.message)) {
            // Here "contact" and "contactGroups" are top-level JSON strings, not nested under
            // "result". getString throws JSONException if either one is missing.
            this.contactEx = GsonUtil.createDefaultGson().fromJson(json.getString("contact"), ContactEx.class);
            // Set before the member list is parsed, so a failure parsing "contactGroups" still
            // leaves the screen marked modified.
            ChatInfoActivity.setModified(this.activity, true);
            this.contactGroups = GsonUtil.createDefaultGson().fromJson(json.getString("contactGroups"), (new ContactGroupListTypeToken2(ChatInfoContactCallback.this)).getType());
        } else if(!TextUtils.isEmpty(json.optString("messageContent"))) {
            this.activity.showShortToast(json.optString("messageContent"));
        }
    }

    @Override
    public void onSuccess(String body) {
        if("OK".equalsIgnoreCase(this.message)) {
            List<TbContactGroup> list = new ArrayList();
            Iterator iterator = this.contactGroups.iterator();

            while(iterator.hasNext()) {
                ContactGroup contactGroup = (ContactGroup)iterator.next();
                TbContactGroup tb = new TbContactGroup();
                // Numeric ids become strings by appending "", so account id 42 becomes "42". The
                // member's account id fills the row's contactId, and the member's contact id fills
                // the row's id.
                tb.setContactId(contactGroup.getAccountId() + "");
                tb.setContactType(contactGroup.getAccountType());
                tb.setCreator(contactGroup.getCreator());
                tb.setDelFlag(contactGroup.getDelFlag());
                tb.setHospital(contactGroup.getHospital());
                tb.setIconUrl(contactGroup.getIconUrl());
                tb.setId(contactGroup.getContactId() + "");
                tb.setName(contactGroup.getName());
                tb.setProfession(contactGroup.getProfession());
                list.add(tb);
            }

            ChatDatabase.saveContactGroups(list);
            TbContact contact = new TbContact();
            contact.setId(this.contactEx.getId() + "");
            // "3" is the contact type that ChatInfoTypeCallback tests when it decides whether to
            // mark the screen modified.
            contact.setType("3");
            // The stored contact takes its display name from the server's remark field.
            contact.setName(this.contactEx.getRemark());
            contact.setIconUrl(this.contactEx.getIconUrl());
            contact.setDontDisturb(this.contactEx.getDontDisturb());
            contact.setLastTopicId(this.contactEx.getLastTopicId() + "");
            contact.setLastContent(this.contactEx.getLastContent());
            // Same "yyyy-MM-dd HH:mm:ss Z" pattern that ForwardRepliesCallback uses for last post
            // times.
            contact.setLastPostTime(DateUtils.format(this.contactEx.getLastPostTime(), "yyyy-MM-dd HH:mm:ss Z"));
            contact.setLastMessageSent("1");
            contact.setUnreadMessageCnt(this.contactEx.getUnreadMessageCnt() + "");
            contact.setShowInChatList(this.contactEx.getShowInChatList());
            contact.setShowInContactList(this.contactEx.getShowInContactList());
            ChatDatabase.saveContact(contact);
            // TextUtils.equals treats two null ids as equal. The activity's result code is
            // REQUEST_CODE_CHAT_ICON.
            if(TextUtils.equals(this.group.getContactId(), ChatInfoActivity.getCurrentGroup(this.activity).getContactId())) {
                this.activity.setResult(ChatInfoActivity.REQUEST_CODE_CHAT_ICON);
                this.activity.finish();
            } else {
                ChatInfoActivity.triggerRefreshMembers(this.activity);
            }
        }

    }
}
