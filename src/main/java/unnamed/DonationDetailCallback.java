/*
 * parseResponse stores the message and, on OK with a result, the three parsed lists and the seeker
 * count. onSuccess then fills either DonationDetailActivity or HelpSeekerActivity, whichever the
 * constructor received. Missing applies and contacts become empty lists before use, and missing
 * messages are skipped.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.community.DonationDetailActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.HelpSeekerActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 回应 patientMedicine_getMyDonationDetail。result 带 applyList（求助者，按 pageNumApply/pageSizeApply
 * 分页）、applyCnt（求助者总数）、contactExList（推荐群聊）和 messageList（求助消息，按 pageNum/pageSize
 * 分页；applyListOnly=1 时不带）。
 * <ul>
 * <li>详情页：求助消息进主列表（第一页替换），求助者、群聊和人数进列表头；第一次加载时把列表头加到列表上，
 * 之后刷新第一页时重填列表头。</li>
 * <li>求助者页：求助者进列表，第一页替换，之后追加。</li>
 * </ul>
 */
public class DonationDetailCallback extends HttpHelper.DefaultCallback {
	private DonationDetailActivity detailActivity;
	private HelpSeekerActivity seekerActivity;
	/**
	 * True only for the detail screen's first request. It decides whether the header view is added
	 * or only refilled.
	 */
	private boolean firstLoad;
	private String message;
	private String messageContent;
	private List<MedicineApplyEx> applies;
	private List<MedicineApplyEx> messages;
	private List<TbContact> contacts;
	/**
	 * 0 when applyCnt is missing or not a number, because optInt returns its default.
	 */
	private int applyCount;

	public DonationDetailCallback(DonationDetailActivity activity, boolean firstLoad) {
		super(activity);
		this.detailActivity = activity;
		this.firstLoad = firstLoad;
	}

	public DonationDetailCallback(HelpSeekerActivity activity) {
		super(activity);
		this.seekerActivity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		message = object.optString("message");
		messageContent = object.optString("messageContent");
		JSONObject result = object.optJSONObject("result");
		// A non-OK reply or a missing result leaves all lists null and applyCount at 0.
		if (!"OK".equals(message) || result == null) {
			return;
		}
		applies = GsonUtil.createDefaultGson().fromJson(result.optString("applyList"),
				new TypeToken<ArrayList<MedicineApplyEx>>() {}.getType());
		messages = GsonUtil.createDefaultGson().fromJson(result.optString("messageList"),
				new TypeToken<ArrayList<MedicineApplyEx>>() {}.getType());
		contacts = GsonUtil.createDefaultGson().fromJson(result.optString("contactExList"),
				new TypeToken<ArrayList<TbContact>>() {}.getType());
		applyCount = result.optInt("applyCnt");
	}

	@Override
	public void onSuccess(String response) {
		// A non-OK reply changes nothing on either screen, not even on page 1.
		if (!"OK".equals(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				UiMessages.showShortToast(context, messageContent);
			}
			return;
		}
		if (applies == null) {
			applies = new ArrayList<MedicineApplyEx>();
		}
		if (contacts == null) {
			contacts = new ArrayList<TbContact>();
		}
		if (detailActivity != null) {
			showDetail();
		} else {
			showSeekers();
		}
	}

	@SuppressWarnings("unchecked")
	private void showDetail() {
		// The page-1 clear happens even when messages is null, so an OK reply without messageList
		// empties the list.
		if (DonationDetailActivity.getPageNum(detailActivity) == 1) {
			DonationDetailActivity.getApplies(detailActivity).clear();
		}
		if (messages != null) {
			DonationDetailActivity.getApplies(detailActivity).addAll(messages);
		}
		DonationDetailActivity.setSeekerCount(detailActivity, applyCount);
		// These fields are replaced on every reply, later pages included.
		detailActivity.applyList = applies;
		detailActivity.contactList = contacts;
		// The header is added only once. Later page-1 loads refill the attached header, and later
		// pages leave it as it is.
		if (firstLoad) {
			detailActivity.initHeaderView(DonationDetailActivity.getHeaderView(detailActivity), applies, contacts, applyCount);
			// The header is filled before it is attached to the list.
			DonationDetailActivity.getListView(detailActivity).addHeaderView(DonationDetailActivity.getHeaderView(detailActivity));
		} else if (DonationDetailActivity.getPageNum(detailActivity) == 1) {
			detailActivity.initHeaderView(DonationDetailActivity.getHeaderView(detailActivity), applies, contacts, applyCount);
		}
		DonationDetailActivity.getListAdapter(detailActivity).notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	private void showSeekers() {
		if (HelpSeekerActivity.getPageNumber(seekerActivity) == 1) {
			HelpSeekerActivity.getApplyList(seekerActivity).clear();
		}
		// applies is never null here, because onSuccess replaced a missing one.
		HelpSeekerActivity.getApplyList(seekerActivity).addAll(applies);
		HelpSeekerActivity.getAdapter(seekerActivity).notifyDataSetChanged();
	}
}
