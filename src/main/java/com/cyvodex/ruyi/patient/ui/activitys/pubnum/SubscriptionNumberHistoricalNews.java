/*
 * Lists the past messages of a subscription account. onCreate reads the official id, the contact
 * type and the serialized contact from the intent. fetchNews then posts the page number and page
 * size, turns each returned JSON item into a TbNews and stores the list in newsCache under the
 * official id. After every answer the EmptyCallback runs refreshList, which stops the list's
 * refresh and load-more indicators and stamps the current time. pageNum starts at 1 and only
 * onLoadMore advances it.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.ChatAdapter;
import unnamed.RequestCallBackEx;

public class SubscriptionNumberHistoricalNews extends PublicActivity implements
		XListView.ListRefreshListener {
	private XListView listView;
	private String officialId;
	private TbContact contact;
	private ChatAdapter adapter;
	private int pageNum = 1;
	private int pageSize = 10;
	private List<TbReply> replies = new ArrayList<TbReply>();
	private Map<String, List<TbNews>> newsCache = new HashMap<String, List<TbNews>>();
	private String contactType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_subscriptionnumberhistoricalnews);
		setTitle("查看历史消息");

		listView = (XListView) findViewById(R.id.subNumberNews_listView);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setRefreshTime(getResources().getString(
				R.string.xlistview_header_hint_time));
		listView.setXListViewListener(this);

		officialId = getIntent().getStringExtra("officialId");
		contactType = getIntent().getStringExtra("contactType");
		contact = (TbContact) getIntent().getSerializableExtra("mContact");

		// With no officialId no request is made and the list stays as it was.
		if (!TextUtils.isEmpty(officialId)) {
			loadNews();
		}
	}

	private void loadNews() {
		fetchNews(officialId, new EmptyCallback() {

			@Override
			public void onEmpty() {
				refreshList();
			}
		});
	}

	private void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Each call asks for the next page of pageSize items, so the first call requests page 2
		// and the second page 3; refreshList runs now and again when that answer arrives.
		pageNum++;
		loadNews();
		refreshList();
	}

	public interface EmptyCallback {
		void onEmpty();
	}

	private void fetchNews(final String officialId, final EmptyCallback callback) {
		if (TextUtils.isEmpty(officialId)) {
			callback.onEmpty();
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("officialId", officialId);
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		HttpHelper.post(SubscriptionNumberHistoricalNews.this,
				"patient_getOfficialNews.action", params,
				new RequestCallBackEx<String>() {
					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo, String result) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getBoolean("isSuccess")) {
								String data = jsonObject.getString("data");
								JSONArray jsonArray = new JSONArray(data);
								List<TbNews> nList = new ArrayList<TbNews>();
								for (int i = 0; i < jsonArray.length(); i++) {
									final TbNews news = new TbNews();
									jsonObject = jsonArray.getJSONObject(i);
									news.setId(jsonObject.getString("topicId"));
									news.setType(jsonObject.getString("kind"));
									news.setDoctorId(jsonObject
											.getString("contactId"));
									news.setDoctorName(jsonObject
											.getString("contactName"));
									news.setTitle(jsonObject.getString("title"));
									// The author comes from the contact passed in the intent, not
									// from the JSON item.
									news.setAuthor(contact.getName());
									news.setDetail(jsonObject.getString("token"));
									news.setPictureUrl(jsonObject
											.getString("iconUrl"));
									news.setLastUpdateTime(jsonObject
											.getString("lastUpdateTime"));
									news.setIsOutVault(jsonObject
											.getString("isSafe"));
									// The pinned and collection flags are fixed at "0" for every
									// history item.
									news.setIsTop("0");
									news.setCollectionStatus("0");

									nList.add(news);
								}
								// Each page replaces the list stored earlier for that official id
								// rather than adding to it.
								newsCache.put(officialId, nList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Runs after every answer that reaches onSuccess, including a false
						// isSuccess or a parse error, so the indicators stop whatever the server
						// returned.
						callback.onEmpty();
					}
				});
	}

	public void onAvatarIconClicked(View view) {
	}

}
