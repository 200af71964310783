/*
 * Applies the server's answer to a subscription action to the contact held by the details
 * activity, then saves that contact. On an OK message, mode 0 with addStatus "0" unsubscribes: the
 * contact is hidden from the chat list, its replies under topic "-2" are deleted, and
 * clearActivitiesExcept is called with an intent carrying the main-screen fragment flag "1". Mode
 * 1 stores the mute toggle as dontDisturb. Every other combination subscribes: the contact is
 * shown in the chat list, its icon and welcome text are copied from the result, the welcome
 * message is saved to shared preferences and the chat is opened. A non-OK message only shows its
 * text, if there is any.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;
import com.google.gson.Gson;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅号 回调
 *
 */
public class SubscriptionResponseHandler extends HttpHelper.DefaultCallback {
	SubscriptionNumberDetailsActivity activity;
	int mode;
	String addStatus;

	public SubscriptionResponseHandler(SubscriptionNumberDetailsActivity activity, int mode, String addStatus) {
		this.activity = activity;
		this.mode = mode;
		this.addStatus = addStatus;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		String message = jsonObject.optString("message");
		if ("OK".equalsIgnoreCase(message)) {
			// addStatus must not be null here, since equals is called on it. Mode 0 with any other
			// status falls through to the subscribe branch.
			if (mode == 0 && addStatus.equals("0")) {
				TbContact contact = SubscriptionNumberDetailsActivity.getContact(activity);
				contact.setAddStatus(addStatus);
				contact.setShowInChatList("0");
				ChatDatabase.deleteTopicReplies(SubscriptionNumberDetailsActivity.getContactId(activity), SubscriptionNumberDetailsActivity.getContactType(activity), "-2");
				Intent intent = new Intent().putExtra(MainActivity.goFragmentFlagKey, "1");
				MyApplication.getInstance().clearActivitiesExcept(intent);
			} else if (mode == 1) {

				// The value is inverted: a checked toggle stores "0", an unchecked one stores "1".
				SubscriptionNumberDetailsActivity.getContact(activity).setDontDisturb(SubscriptionNumberDetailsActivity.getMuteToggle(activity).isChecked() ? "0" : "1");

			} else {

				SubscriptionNumberDetailsActivity.getContact(activity).setAddStatus(addStatus);
				SubscriptionNumberDetailsActivity.getContact(activity).setShowInChatList("1");
				// A missing result skips the icon, welcome and preference steps, but the chat is
				// still opened.
				JSONObject jsonObject1 = GsonUtil.parseJsonField(jsonObject, "result");
				if (jsonObject1 != null) {
					String welcomeString = jsonObject1.optString("welcomeString");
					Gson gson = GsonUtil.createDefaultGson();
					TbContact newContact = gson.fromJson(jsonObject1.toString(), TbContact.class);
					if (newContact != null) {
						SubscriptionNumberDetailsActivity.getContact(activity).setIconUrl(newContact.getIconUrl());
					}
					if (!TextUtils.isEmpty(welcomeString)) {

						Date date = new Date();
						SubscriptionNumberDetailsActivity.getContact(activity).setLastContent(welcomeString);
						SubscriptionNumberDetailsActivity.getContact(activity).setLastPostTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss Z"));
						/** 保存首次欢迎语到sp中 */
						try {
							ReplyEx reply = new ReplyEx();
							reply.setId(-1888L);
							reply.setMsgType("patient");
							reply.setContent(welcomeString);
							reply.setOfficialId(SubscriptionNumberDetailsActivity.getContact(activity).getId());
							reply.setPostTime(date);
							// parseLong throws on a null or non-numeric last topic id. The catch
							// below then skips saving the welcome reply, and the chat still opens.
							reply.setTopicId(Long.parseLong(SubscriptionNumberDetailsActivity.getContact(activity).getLastTopicId()));
							SharedPreferences sp = activity.getSharedPreferences("officailId", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.putString(
									"contactId_" + SubscriptionNumberDetailsActivity.getContact(activity).getId() + "_type_"
											+ SubscriptionNumberDetailsActivity.getContact(activity).getType(), GsonUtil.createDefaultGson().toJson(reply));
							editor.commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				Intent i = new Intent(activity, ChatActivity.class);
				i.putExtra("contactId", SubscriptionNumberDetailsActivity.getContact(activity).getId());
				i.putExtra("topicId", SubscriptionNumberDetailsActivity.getContact(activity).getLastTopicId());
				i.putExtra("addStatus", SubscriptionNumberDetailsActivity.getContact(activity).getAddStatus());
				activity.startActivity(i);
			}
			// Runs for every OK branch, after the contact has been changed above.
			ChatDatabase.saveContact(SubscriptionNumberDetailsActivity.getContact(activity));
		} else if (!TextUtils.isEmpty(jsonObject.optString("messageContent")))
			activity.showShortToast(jsonObject.optString("messageContent"));
	}

}
