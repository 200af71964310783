/*
 * Handles the combined search reply for the search result screen. parseResponse decodes each
 * category of the result object into fields, or shows messageContent as a toast on a non-OK reply.
 * onSuccess sorts the decoded contacts by type and replaces missing lists with empty ones. It then
 * either shows a no-result message or builds a fresh SearchResultDomain, stores it in the
 * activity, and passes it with the split words and the keyword to the search view.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.RuYiReply;
import com.cyvodex.ruyi.patient.domain.SearchResultDomain;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchResultActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求回调
 * 
 */
public class SearchResultResponseHandler extends HttpHelper.DefaultCallback {
	
	final SearchResultActivity activity;
    ArrayList<Disease> diseases;
    ArrayList<Symptom> symptoms;
    ArrayList<Medicine> medicines;
    ArrayList<RuYiReply> replys;
    ArrayList<ContactEx> contacts;
    ArrayList<String> splitList;
    /**
     * This is the only list created up front; onSuccess refills it instead of replacing it.
     */
    ArrayList<ContactEx> groupChats = new ArrayList<>();
    
    public SearchResultResponseHandler(SearchResultActivity activity) {
    	this.activity = activity;
    }
	
	@Override
    public void parseResponse(String responseBody) throws JSONException {
        JSONObject jsonObject = new JSONObject(responseBody);
        Gson gson = GsonUtil.createDateGson();
        if ("OK".equals(jsonObject.optString("message"))) {
        	JSONObject result = jsonObject.getJSONObject("result");
        	// A missing array becomes the text null, which Gson decodes to null, so any of these
        	// fields can be null; onSuccess replaces that with an empty list for diseases,
        	// symptoms, medicines and replies only.
        	diseases = gson.fromJson(String.valueOf(result.optJSONArray("diseases")), new SearchResultDiseaseTypeToken(this).getType());
            symptoms = gson.fromJson(String.valueOf(result.optJSONArray("symptoms")), new SearchResultSymptomTypeToken(this).getType());
            contacts = gson.fromJson(String.valueOf(result.optJSONArray("contact")), new SearchResultContactTypeToken(this).getType());
            medicines = gson.fromJson(String.valueOf(result.optJSONArray("medicines")), new SearchResultMedicineTypeToken(this).getType());
            splitList = gson.fromJson(String.valueOf(result.optJSONArray("splitList")), new SearchResultSplitTypeToken(this).getType());  //分词
            replys = gson.fromJson(String.valueOf(result.optJSONArray("replys")), new SearchResultReplyTypeToken(this).getType());
        }
        else {
        	activity.showShortToast(jsonObject.optString("messageContent"));
        }
    }
    
    @Override
    public void onSuccess(String responseBody) {
    	ArrayList<ContactEx> doctorList = new ArrayList<ContactEx>();    //医生
        ArrayList<ContactEx> patientList = new ArrayList<ContactEx>();   //患者
        ArrayList<ContactEx> publicList = new ArrayList<ContactEx>();    //公众号

        // Type 1 goes to doctors, 2 to patients, 8 to public accounts and 3 to group chats, and
        // any other type joins no list. groupChats is cleared only here, so when contacts is null
        // it keeps whatever an earlier reply put in it.
        if (contacts != null) {
        	groupChats.clear();
            for (ContactEx contactEx : contacts) {
            	if ("1".equals(contactEx.getType())) {
            		//医生
                    doctorList.add(contactEx);
            	}
            	else if ("2".equals(contactEx.getType())) {
            		//病友
                    patientList.add(contactEx);
            	}
            	else if ("8".equals(contactEx.getType())) {
            		//公众号
                    publicList.add(contactEx);
            	}
            	else if ("3".equals(contactEx.getType())) {
            		//群聊
            		groupChats.add(contactEx);
            	}
            }
        }

        //如果数据为空，则创建数据
        if (diseases == null) {
            // These empty lists let the checks and the addAll calls below run without any null
            // handling for these four categories.
            diseases = new ArrayList<Disease>();
        }

        if (symptoms == null) {
            symptoms = new ArrayList<Symptom>();
        }

        if (medicines == null) {
            medicines = new ArrayList<Medicine>();
        }

        if (replys == null) {
            replys = new ArrayList<RuYiReply>();
        }
        
        //如果全部数据为空，则显示无结果
        if (!SearchResultActivity.hasItems(activity, contacts)
        		&& !SearchResultActivity.hasItems(activity, diseases)
                && !SearchResultActivity.hasItems(activity, symptoms)
                && !SearchResultActivity.hasItems(activity, medicines)
                && !SearchResultActivity.hasItems(activity, replys)
                && !SearchResultActivity.hasItems(activity, publicList)
                && !SearchResultActivity.hasItems(activity, groupChats)
                ) {
        	// The whole contacts list is checked, not only the sorted lists, so a reply whose
        	// contacts all have unknown types still counts as having results and takes the other
        	// branch.
        	SearchResultActivity.getScrollView(activity).setVisibility(View.GONE);
        	SearchResultActivity.getNoResultLayout(activity).setVisibility(View.VISIBLE);
        	SearchResultActivity.getNoResultText(activity).setText(StringUtils.highlightKeyword("没找到“" + SearchResultActivity.getKeyword(activity) + "”相关结果", SearchResultActivity.getKeyword(activity)));
        }
        else {
	        //如果数据不为空，则创建数据集
        	SearchResultActivity.setResult(activity, new SearchResultDomain());

			// Diseases, symptoms, medicines, replies and doctors get new lists here; patients,
			// public accounts and group chats are appended to whatever lists the new
			// SearchResultDomain already holds.
			SearchResultActivity.getResult(activity).diseases = new ArrayList<Disease>();
			SearchResultActivity.getResult(activity).symptoms = new ArrayList<Symptom>();
			SearchResultActivity.getResult(activity).medicines = new ArrayList<Medicine>();
			SearchResultActivity.getResult(activity).replys = new ArrayList<RuYiReply>();
			SearchResultActivity.getResult(activity).doctors = new ArrayList<ContactEx>();

			// addAll copies the items into the domain's own lists, so later changes to the
			// handler's lists do not show in the result.
			SearchResultActivity.getResult(activity).diseases.addAll(diseases);
			SearchResultActivity.getResult(activity).symptoms.addAll(symptoms);
			SearchResultActivity.getResult(activity).medicines.addAll(medicines);
			SearchResultActivity.getResult(activity).replys.addAll(replys);
			SearchResultActivity.getResult(activity).doctors.addAll(doctorList);
			SearchResultActivity.getResult(activity).patients.addAll(patientList);
			SearchResultActivity.getResult(activity).publicContactList.addAll(publicList);
        	SearchResultActivity.getResult(activity).mGroupChatList.addAll(groupChats);
        	
        	SearchResultActivity.getScrollView(activity).setVisibility(View.VISIBLE);
        	SearchResultActivity.getNoResultLayout(activity).setVisibility(View.GONE);
        	
			// splitList is passed as decoded, which is null when the reply had no splitList array.
			SearchResultActivity.getSearchView(activity).showSearchResults(SearchResultActivity.getResult(activity),splitList,SearchResultActivity.getKeyword(activity));
        }
    }
}
