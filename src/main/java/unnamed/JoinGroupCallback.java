/*
 * Handles a group lookup response for JoinGroupChatActivity. parseResponse writes the group info
 * and the presence flag into the activity's fields. When the user is already in the group, it also
 * fills this callback's contact and group member lists. onSuccess then reads those fields to fill
 * the activity's views, store the member data and pick the join button label.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.factory.JoinGroupChatActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组信息查询后的 callback
 * 
 */
public class JoinGroupCallback extends HttpHelper.DefaultCallback
{
	String message;

	JSONObject result;

	TbContact contact;

	List<TbContactGroup> contactGroups;

	final JoinGroupChatActivity activity;

	public JoinGroupCallback(JoinGroupChatActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content)
	{
		return super.handleFailure(error, content);
	}

	@Override
	public void parseResponse(String response) throws JSONException
	{
		// Everything is skipped unless message equals "ok", ignoring case, which leaves groupInfo
		// unchanged for onSuccess.
		JSONObject json = new JSONObject(response);
		message = json.getString("message");
		if("ok".equalsIgnoreCase(message))
		{
			result = json.getJSONObject("result");

			activity.contactEx = GsonUtil.createDefaultGson().fromJson(
					result.optString("contactEx"), ContactEx.class);
			activity.groupInfo = activity.contactEx;

			// 自己是否在该群
			activity.presence = result.getBoolean("presence");

			if(activity.presence)
			{
				// 如果自己已经在该群
				contact = GsonUtil.createDefaultGson().fromJson(
						result.optString("contactEx"), TbContact.class);

				// 群信息处理
				contactGroups = GsonUtil.createDefaultGson().fromJson(
						result.optString("contactGroups"),
						new ContactGroupListType3().getType());

				// The same JSON is parsed a second time as ContactGroup so its account fields can
				// be copied into the TbContactGroup entries.
				List<ContactGroup> contactGroups2 = GsonUtil
						.createDefaultGson().fromJson(
								result.optString("contactGroups").toString(),
								new ContactGroupListToken(this).getType());

				// Pairs the two lists by index, which relies on both being parsed from the same
				// string. Every entry gets the same id, the contact's, and its accountId turned
				// into a string.
				for(int i = 0; i < contactGroups.size(); i++)
				{
					// 存入的contactType
					contactGroups.get(i).setContactType(
							contactGroups2.get(i).getAccountType());
					// 存入的id
					contactGroups.get(i).setId(contact.getId());
					// 存入的contactId
					contactGroups.get(i).setContactId(
							contactGroups2.get(i).getAccountId() + "");
				}
			}
		}
	}

	@Override
	public void onSuccess(String arg0)
	{
		if(activity.groupInfo != null)
		{
			PhotoPicker.displayOriginal(activity.bg, activity.groupInfo
					.getIconUrl());
			// 设置群聊名
			activity.tv_groupName.setText(activity.groupInfo.getRemark());

			activity.setTitleText(activity.groupInfo.getRemark());
			// An empty description is replaced by a string resource and written back into
			// groupInfo.
			if(TextUtils.isEmpty(activity.groupInfo.getDetail()))
			{
				activity.groupInfo.setDetail(activity.context.getResources()
						.getString(R.string.ChatActivity040));
			}
			// 设置群聊简介
			activity.tv_groupIntroduce.setText(activity.groupInfo.getDetail());
			// Member data is saved only when the user is already in the group and both parsed
			// values exist.
			if(activity.presence)
			{
				// 存储到contact
				if(this.contactGroups != null && this.contact != null)
				{
					ChatDatabase.saveContact(this.contact);
					ChatDatabase.saveContactGroups(this.contactGroups);
				}
				activity.tv_Join.setText("进入该群聊");
			}
			else
			{
				activity.tv_Join.setText("加入该群聊");
			}
			// 判断群是否已解散
			if(activity.groupInfo.getCnt() == 0)
			{
				activity.tv_groupNumber.setText("该群已解散");
				activity.isGroupStatus = false;
				activity.tv_Join.setText("我知道了");
			}
			else
			{
				activity.tv_groupNumber.setText("(共" + activity.groupInfo.getCnt()
						+ "人)");
			}
		}
	}
}
