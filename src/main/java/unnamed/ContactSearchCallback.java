/*
 * Handles a contact search response: parseResponse turns the JSON into a contact list, and
 * onSuccess then shows that list through the adapter or an empty view with a highlighted not-found
 * message. onSuccess relies on parseResponse having filled results first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.control.MyScrollView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactSearchCallback extends HttpHelper.DefaultCallback {
	/**
	 * Stays null when the body is empty or message is not "OK", which onSuccess treats as no
	 * results.
	 */
	List<TbContact> results;
	private String keyword;
	private GroupHotChatAdapter adapter;
	private Context context;
	private MyScrollView resultList;
	private RelativeLayout emptyView;
	private TextView emptyText;

	public ContactSearchCallback(String keyword, GroupHotChatAdapter adapter, Context context, MyScrollView resultList, RelativeLayout emptyView, TextView emptyText) {
		this.keyword = keyword;
		this.adapter = adapter;
		this.context = context;
		this.resultList = resultList;
		this.emptyView = emptyView;
		this.emptyText = emptyText;
	}

	@Override
	public void parseResponse(String jsonStr) throws JSONException {
		if(!TextUtils.isEmpty(jsonStr)) {
			JSONObject object = new JSONObject(jsonStr);
			GsonUtil.createDateGson();

			if (adapter != null)
				adapter.setKeyword(keyword);

			// Only message "OK" is parsed; anything else calls UiMessages.dismissLoading and
			// toasts messageContent.
			if ("OK".equals(object.optString("message"))) {
				JSONObject resultObject = object.getJSONObject("result");
				// result.contact holds the contact array as a string, decoded with the type token.
				results = GsonUtil.createDefaultGson().fromJson(resultObject.optString("contact"), new ContactListTypeToken3(this).getType());
			} else {
				UiMessages.dismissLoading();
				Toast.makeText(context, object.optString("messageContent"), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onSuccess(String responseStr) {
		UiMessages.dismissLoading();
		// An empty list is handled like null and shows the not-found text.
		if (results == null || results.size() <= 0) {
			resultList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyText.setText(StringUtils.highlightKeyword("没找到“" + keyword + "”相关结果", keyword));
		} else {
			resultList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			adapter.setContacts(results);
			adapter.notifyDataSetChanged();
		}
	}
}
