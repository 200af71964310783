/*
 * Handles the reply to one paged search-detail request for a single result category. parseResponse
 * decodes the result object into one list field per category plus the split keyword list, or shows
 * the server's messageContent as a toast when message is not OK. onSuccess then reads those
 * fields, merges the list chosen by type into the activity's shared search result, and refreshes
 * the current adapter. The fields are the only hand-off between the two callbacks, and the page
 * number and keyword list are state shared with the activity.
 */
package unnamed;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.RuYiReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchDetailsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDetailsResponseHandler extends HttpHelper.DefaultCallback {

	//数据集
	ArrayList<Disease> diseases = new ArrayList<Disease>();
	ArrayList<Symptom> symptoms = new ArrayList<Symptom>();
	ArrayList<Medicine> medicines = new ArrayList<Medicine>();
	ArrayList<RuYiReply> replys = new ArrayList<RuYiReply>();
	ArrayList<ContactEx> doctorContacts = new ArrayList<ContactEx>();
	ArrayList<ContactEx> patientContacts = new ArrayList<ContactEx>();
	ArrayList<ContactEx> publicContacts = new ArrayList<ContactEx>();
    ArrayList<ContactEx> groupChatContacts = new ArrayList<ContactEx>();
    private ArrayList<String> splitList = new ArrayList<>();
	final SearchDetailsActivity detailsActivity;
	/**
	 * Selects what onSuccess merges: 1 diseases, 2 symptoms, 3 medicines, 4 replies, 5 to 8
	 * contact lists; any other value merges nothing but still refreshes the adapter.
	 */
	final int type;
	
	public SearchDetailsResponseHandler(SearchDetailsActivity detailsActivity,int type) {
		this.detailsActivity = detailsActivity;
		this.type = type;
	}

	@Override
	public void parseResponse(String responseBody) throws JSONException {
		JSONObject jsonObject = new JSONObject(responseBody);
		Gson gson = GsonUtil.createDateGson();
        if ("OK".equals(jsonObject.optString("message"))) {
        	JSONObject result = jsonObject.getJSONObject("result");
        	// optJSONArray yields null for a missing key, String.valueOf turns that into the text
        	// null, and Gson decodes that text to a null list, so any of these fields can become
        	// null.
        	diseases = gson.fromJson(String.valueOf(result.optJSONArray("diseases")), new DiseaseListTypeToken3(this).getType());
        	symptoms = gson.fromJson(String.valueOf(result.optJSONArray("symptoms")), new SymptomListTypeToken3(this).getType());
			publicContacts = gson.fromJson(String.valueOf(result.optJSONArray("contact")), new ContactListTypeToken4(this).getType());
            // Decodes the same contact array a second time, so publicContacts and
            // groupChatContacts hold equal items in separate list instances.
            groupChatContacts = gson.fromJson(String.valueOf(result.optJSONArray("contact")),new GroupChatListTypeToken(this).getType());
            medicines = gson.fromJson(String.valueOf(result.optJSONArray("medicines")), new MedicineListTypeToken3(this).getType());
        	replys = gson.fromJson(String.valueOf(result.optJSONArray("replys")), new ReplyListTypeToken2(this).getType());
            splitList = gson.fromJson(String.valueOf(result.optJSONArray("splitList")), new SplitListTypeToken2(this).getType());
        }
        else {
        	// On a non-OK reply the fields keep their earlier contents, which are empty lists for
        	// a fresh handler.
        	detailsActivity.showShortToast(jsonObject.optString("messageContent"));
        }
	}

	@Override
	public void onSuccess(String responseBody) {
		// Page 1 starts a new result set, so items merged from earlier pages are dropped; later
		// pages only append.
		if (SearchDetailsActivity.getPageNum(detailsActivity) == 1) {
			SearchDetailsActivity.getSearchResult(detailsActivity).clear();
		}

        //如果分词结果为空，则加入分词结果
        if (splitList != null && SearchDetailsActivity.getKeywordList(detailsActivity).size() == 0) {
            SearchDetailsActivity.getKeywordList(detailsActivity).addAll(splitList);
        }
        // For example, type 3 on page 1 clears the result, appends the decoded medicines and
        // passes that same list to callUpdateListState.
        switch (type) {
			case 1:
				SearchDetailsActivity.getSearchResult(detailsActivity).diseases.addAll(diseases);
				SearchDetailsActivity.callUpdateListState(detailsActivity,diseases);
				break;
			case 2:
				SearchDetailsActivity.getSearchResult(detailsActivity).symptoms.addAll(symptoms);
                SearchDetailsActivity.callUpdateListState(detailsActivity,symptoms);
				break;
			case 3:
				SearchDetailsActivity.getSearchResult(detailsActivity).medicines.addAll(medicines);
                SearchDetailsActivity.callUpdateListState(detailsActivity,medicines);
				break;
			case 4:
				SearchDetailsActivity.getSearchResult(detailsActivity).replys.addAll(replys);
                SearchDetailsActivity.callUpdateListState(detailsActivity,replys);
				break;
			// Types 5, 6 and 7 all read publicContacts, the decoded contact array, and differ only
			// in which result list they fill.
			case 5:
				SearchDetailsActivity.getSearchResult(detailsActivity).doctors.addAll(publicContacts);
                SearchDetailsActivity.callUpdateListState(detailsActivity,publicContacts);
				break;
			case 6:
				SearchDetailsActivity.getSearchResult(detailsActivity).patients.addAll(publicContacts);
                SearchDetailsActivity.callUpdateListState(detailsActivity,publicContacts);
				break;
			case 7:
				SearchDetailsActivity.getSearchResult(detailsActivity).publicContactList.addAll(publicContacts);
                SearchDetailsActivity.callUpdateListState(detailsActivity,publicContacts);
				break;
            case 8:
                SearchDetailsActivity.getSearchResult(detailsActivity).mGroupChatList.addAll(groupChatContacts);
                SearchDetailsActivity.callUpdateListState(detailsActivity,groupChatContacts);
                break;
			default:
				break;
		}


		// Runs after the merge for every type, unknown ones included, so the adapter redraws from
		// the updated lists.
		SearchDetailsActivity.getCurrentAdapter(detailsActivity).notifyItemsChanged();
	}

}
