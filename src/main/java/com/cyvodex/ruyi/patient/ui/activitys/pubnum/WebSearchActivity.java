/*
 * Offers a product search over the shop's web pages. Each edit of the search box posts the trimmed
 * text to the goods-list endpoint, and the returned product names replace the web view with a
 * list. Picking a name puts it in the box, hides the list and loads the shop search page with that
 * name as key. Links the web view would follow open in MyShopingWebViewActivity instead. onResume
 * resets the screen to an empty box and the plain search page.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.WebDrugEx;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.MyShopWebView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.RequestCallBackEx;

public class WebSearchActivity extends PublicActivity implements MyShopWebView.OnScrollChangedListener{

	private TableRow backRow;
	private EditText searchEdit;
	public MyShopWebView shopWebView;
	private String searchPage = "search.html";
	private List<String> keywords = new ArrayList<String>();
	private ArrayAdapter<String> resultAdapter;
	private ListView resultList;
	private List<WebDrugEx> drugs;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pubnum_websearch);

		searchEdit = (EditText) findViewById(R.id.search_edittext);
		backRow = (TableRow) findViewById(R.id.search_title_bar_back);
		emptyText = (TextView)findViewById(R.id.websearch_notext);
		backRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		searchEdit.addTextChangedListener(textWatcher);

		resultList = (ListView) findViewById(R.id.websearch_listview);
		resultList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The watcher is detached while the chosen name is set, so no new search is sent.
				searchEdit.removeTextChangedListener(textWatcher);
				searchEdit.setText(resultAdapter.getItem(position));
				searchEdit.addTextChangedListener(textWatcher);
				searchEdit.setSelection(resultAdapter.getItem(position).length());// 将光标移至文字末尾
				resultList.setVisibility(View.GONE);
				shopWebView.setVisibility(View.VISIBLE);
				shopWebView.loadUrl(AppConstants.SHOP_URL+searchPage+"?key=" + resultAdapter.getItem(position));
			}
		});

		shopWebView = (MyShopWebView) findViewById(R.id.websearch_webView);
		shopWebView.setWebViewClient(new SearchWebViewClient());
		WebSettings webSettings = shopWebView.getSettings();
		String userAgent = webSettings.getUserAgentString();
		// The user agent keeps the web view's own string and adds a space, ruyiPatient/ and the
		// app's version name.
		webSettings.setUserAgentString(userAgent
				+ " ruyiPatient/" + AppUtils.getPackageInfo(this).versionName);
		webSettings.setAllowFileAccess(true);
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired one,
		// and goes to the network only when none does.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// Below API 19 the database path is set explicitly
		if(Build.VERSION.SDK_INT<19){
			webSettings.setDatabasePath("/data/data/" + shopWebView.getContext().getPackageName()
					+ "/databases/");
		}
		webSettings.setAppCacheEnabled(true);// 启用缓存
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Setting "" runs afterTextChanged with empty text, which shows the hint and hides the
		// list before the search page is reloaded.
		searchEdit.setText("");

		resultList.setVisibility(View.GONE);
		shopWebView.setVisibility(View.VISIBLE);
		shopWebView.loadUrl(AppConstants.SHOP_URL+searchPage);
		searchEdit.requestFocus();
	}

	@Override
	public void onScrollChanged1(int l, int t, int oldl, int oldt) {
	}

	class SearchWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent(WebSearchActivity.this,
					MyShopingWebViewActivity.class);
			// isShare is true for shop home and goods pages, e.g. a URL containing /goods-12 or
			// /home.html; any other link opens without it.
			intent.putExtra("isShare", url.contains("/home.html")
					|| url.contains("/goods-"));
			intent.putExtra("url", url);
			startActivity(intent);
			// Returning true stops this web view from navigating, so it keeps showing the search
			// page.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable editable) {
			// Whitespace-only text counts as empty: "  " shows the hint and the web view and sends
			// no request, while any other text sends one request per edit.
			String text = searchEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				emptyText.setVisibility(View.GONE);
				search(text);
			} else {
				emptyText.setVisibility(View.VISIBLE);
				resultList.setVisibility(View.GONE);
				shopWebView.setVisibility(View.VISIBLE);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

	private void search(String word) {

		RequestParams params = new RequestParams();
		params.addBodyParameter("keyword", word);

		HttpHelper.showLoading = false;
		HttpHelper.post(this,
				"api/b2b2c/goodsCat!getGoodsListJson.do", params,
				new RequestCallBackEx<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo, String result) {

						String drugString;
						try {
							JSONObject json = new JSONObject(responseInfo.result);

							// keywords is cleared and refilled on each answer and a new adapter is
							// built around it, so the last answer to arrive decides the list, even
							// one for an older query.
							keywords.clear();

							drugString = json.getString("data");

							drugs = GsonUtil.createDefaultGson().fromJson(drugString,
									new TypeToken<List<WebDrugEx>>() {
									}.getType());
							if (drugs.size() > 0) {
								for (WebDrugEx d : drugs) {
									keywords.add(d.getName());
								}
							}
							resultAdapter = new ArrayAdapter<String>(
									WebSearchActivity.this, R.layout.search_listview_item,
									keywords);
							resultList.setAdapter(resultAdapter);

							// The list replaces the web view even when no products came back,
							// which leaves an empty list on screen.
							resultList.setVisibility(View.VISIBLE);
							shopWebView.setVisibility(View.GONE);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, true);

	}

}
