/*
 * Handles the server reply to creating a group chat or adding members to one. parseResponse stores
 * the message, the group ContactEx and the member list, and onSuccess works only from those
 * fields. On "OK", ChatDatabase saves the group as a type "3" contact and each member as a
 * TbContactGroup row. An existing group then finishes the activity with a result; a new group
 * opens ChatInfoActivity for its topic.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupChatCallback extends HttpHelper.DefaultCallback {
    /**
     * Filled only by parseResponse and only when the message is "OK"; onSuccess reads them.
     */
    ContactEx contactEx;
    List<ContactGroup> contactGroups;
    String message;

    final AddGroupChatActivity activity;

    public CreateGroupChatCallback(AddGroupChatActivity aThis) {
        super();
        this.activity = aThis;
    }

    @Override
    public void parseResponse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        message = json.optString("message");
        // "ERR" only shows a toast. Any message other than "ERR" or "OK" leaves the fields unset,
        // and onSuccess then does nothing.
        if ("ERR".equalsIgnoreCase(message)) {    //报错
            UiMessages.showShortToast(activity, "发起群聊失败，请稍后再试。");
        } else {
            if ("OK".equalsIgnoreCase(message)) {
                AddGroupChatActivity.setModified(activity, true);
                // getString throws JSONException when "contact" or "contactGroups" is missing, so
                // an "OK" reply must carry both.
                contactEx = GsonUtil.createDefaultGson().fromJson(json.getString("contact"), ContactEx.class);
                contactGroups = GsonUtil.createDefaultGson().fromJson(json.getString("contactGroups"), new ContactGroupListTypeToken3(this).getType());
            }

        }
    }

    @Override
    public void onSuccess(String body) {
        if ("OK".equalsIgnoreCase(message)) {
            // Without a parsed contact the group contact is not saved, but the member rows below
            // are still written.
            if (contactEx != null) {
                TbContact tbContact = new TbContact();
                tbContact.setId(String.valueOf(contactEx.getId()));
                tbContact.setType("3");
                tbContact.setName(contactEx.getRemark());
                tbContact.setIconUrl(contactEx.getIconUrl());
                tbContact.setDontDisturb(contactEx.getDontDisturb());
                tbContact.setLastTopicId(String.valueOf(contactEx.getTopicId()));
                tbContact.setLastContent(contactEx.getLastContent());
                tbContact.setLastPostTime(DateUtils.format(contactEx.getLastPostTime(), "yyyy-MM-dd HH:mm:ss Z"));
                tbContact.setLastMessageSent("1");
                tbContact.setUnreadMessageCnt(String.valueOf(contactEx.getUnreadMessageCnt()));
                ContactGroup contactGroup = null;
                // The current user's own membership is the entry whose account id equals the user
                // id and whose account type is "2". Its chat-list and contact-list flags are
                // copied; without a match, both default to "1".
                for (ContactGroup group : contactGroups) {
                    if (AppConstants.getUser().getId().toString().equals("" + group.getAccountId()) && "2".equals(group.getAccountType())) {
                        contactGroup = group;
                        break;
                    }
                }
                if (contactGroup != null) {
                    tbContact.setShowInChatList(contactGroup.getShowInChatList());
                    tbContact.setShowInContactList(contactGroup.getShowInContactList());
                } else {
                    tbContact.setShowInChatList("1");
                    tbContact.setShowInContactList("1");
                }
                ChatDatabase.saveContact(tbContact);
            }

            List<TbContactGroup> tbContactGroups = new ArrayList<TbContactGroup>();
            for (ContactGroup cg : contactGroups) {
                TbContactGroup tbContactGroup = new TbContactGroup();
                tbContactGroup.setContactId(String.valueOf(cg.getAccountId()));
                tbContactGroup.setContactType(cg.getAccountType());
                tbContactGroup.setCreator(cg.getCreator());
                tbContactGroup.setDelFlag(cg.getDelFlag());
                tbContactGroup.setHospital(cg.getHospital());
                tbContactGroup.setIconUrl(cg.getIconUrl());
                // Each row uses the member's account id as its contact id and the group's contact
                // id as its own id.
                tbContactGroup.setId(String.valueOf(cg.getContactId()));
                tbContactGroup.setName(cg.getName());
                tbContactGroup.setProfession(cg.getProfession());
                tbContactGroups.add(tbContactGroup);
            }
            ChatDatabase.saveContactGroups(tbContactGroups);

            if (!TextUtils.isEmpty(AddGroupChatActivity.getGroupId(activity))) {
                AddGroupChatActivity.setModified(activity, true);
                AddGroupChatActivity.finishWithResult(activity);
                activity.finish();
            } else {
                // A new group opens ChatInfoActivity with its topic id and a BACK_TO_HOME flag,
                // and waits for a result under REQUEST_CODE_GROUP_ICON.
                Intent intent = new Intent(activity, ChatInfoActivity.class);
                intent.putExtra("topicId", String.valueOf(contactEx.getTopicId()));
                intent.putExtra("BACK_TO_HOME", "true");
                activity.startActivityForResult(intent, ChatInfoActivity.REQUEST_CODE_GROUP_ICON);
            }
        }
    }
}
