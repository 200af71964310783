/*
 * Reads the free-donation reply for DrugGetSuccessActivity and spreads it over the screen.
 * parseResponse only decodes into fields; onSuccess, which needs those fields, fills the
 * activity's donor list, count and label. The header is bound and attached only on the first load;
 * later loads refresh the donor adapter instead. Each page's messages are appended to the
 * activity's donation list, and paging stays on only after a full page.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.model.ex.MedicineDonationEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugGetSuccessActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 回应 patientMedicine_getFreeDonation（领取成功页）。result 带 donationList（前 3 位捐赠者）、donationCnt
 * （捐赠者总数）、contactExList（推荐群聊）、messageCnt（捐赠消息总数）和 messageList（这一页的捐赠消息，每页
 * 5 条）。第一次加载时填好列表头并加到消息列表上，之后只更新捐赠者；消息追加到页面的列表，满页时才能加载更多。
 */
public class FreeDonationCallback extends HttpHelper.DefaultCallback {
	final DrugGetSuccessActivity activity;
	/**
	 * Chooses between adding the header, which must happen once, and refreshing the donor adapter
	 * that the header holds.
	 */
	final boolean firstLoad;
	private String message;
	private String messageContent;
	private List<MedicineApplyEx> donors;
	private List<TbContact> contacts;
	private List<MedicineDonationEx> messages;
	private int donorCount;
	private int messageCount;

	public FreeDonationCallback(DrugGetSuccessActivity activity, boolean firstLoad) {
		super(activity);
		this.activity = activity;
		this.firstLoad = firstLoad;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
		JSONObject result = object.optJSONObject("result");
		// On a non-OK status or a missing result, the lists stay null and both counts stay 0;
		// onSuccess stops at the status check in the non-OK case.
		if (!"OK".equals(message) || result == null) {
			return;
		}
		// A missing key gives optString's "", which Gson reads as null, so any of the three lists
		// may be null here.
		donors = GsonUtil.createDefaultGson().fromJson(result.optString("donationList"),
				new TypeToken<ArrayList<MedicineApplyEx>>() {}.getType());
		contacts = GsonUtil.createDefaultGson().fromJson(result.optString("contactExList"),
				new TypeToken<ArrayList<TbContact>>() {}.getType());
		messages = GsonUtil.createDefaultGson().fromJson(result.optString("messageList"),
				new TypeToken<ArrayList<MedicineDonationEx>>() {}.getType());
		donorCount = result.optInt("donationCnt");
		messageCount = result.optInt("messageCnt");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		if (!"OK".equals(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		// Null lists become empty ones, so the activity and header binding always get a list.
		if (donors == null) {
			donors = new ArrayList<MedicineApplyEx>();
		}
		if (contacts == null) {
			contacts = new ArrayList<TbContact>();
		}
		DrugGetSuccessActivity.setApplyList(activity, donors);
		DrugGetSuccessActivity.setCount(activity, donorCount);
		// Example: a donationCnt of 12 shows "已有12人愿意捐赠"; a missing count shows 0.
		DrugGetSuccessActivity.getMemberCountView(activity).setText("已有" + donorCount + "人愿意捐赠");
		XListView listView = DrugGetSuccessActivity.getMessageListView(activity);
		// A later load with no donor adapter skips the donor refresh but still adds its messages.
		if (firstLoad) {
			DrugGetSuccessActivity.bindHeader(activity, activity.headerView, donors, contacts, donorCount, messageCount);
			listView.addHeaderView(activity.headerView);
		} else if (DrugGetSuccessActivity.getDonationAdapter(activity) != null) {
			DrugGetSuccessActivity.getDonationAdapter(activity).setData(donors);
			DrugGetSuccessActivity.getDonationAdapter(activity).notifyDataSetChanged();
		}
		// Only this page's size counts for paging, not the total in the activity's list.
		int count = messages == null ? 0 : messages.size();
		if (messages != null) {
			DrugGetSuccessActivity.getDonations(activity).addAll(messages);
		}
		ListAdapter adapter = listView.getAdapter();
		// Once a header is added, the ListView hands back a HeaderViewListAdapter, so the inner
		// adapter is taken out to notify it.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		((BaseAdapter) adapter).notifyDataSetChanged();
		// Example: a page of 5 messages leaves "load more" on; a page of 4, or none, turns it off.
		listView.setPullLoadEnable(count >= 5);
	}
}
