/*
 * Called once a page of history has loaded. On the first call it builds a ChatAdapter from the
 * activity's replies, news map and contact and attaches it to the news list. Every call then
 * redraws the adapter.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SubscriptionNumberHistoricalNews;

public class NewsLoadListener implements SubscriptionNumberHistoricalNews.NewsLoadCallback {

	private SubscriptionNumberHistoricalNews mNews;

	public NewsLoadListener(SubscriptionNumberHistoricalNews news) {
		mNews = news;
	}

	@Override
	public void onLoaded() {

		if (SubscriptionNumberHistoricalNews.getAdapter(mNews) == null) {
			SubscriptionNumberHistoricalNews.setAdapter(mNews, new ChatAdapter(mNews, null, null, SubscriptionNumberHistoricalNews.getReplies(mNews), SubscriptionNumberHistoricalNews.getNewsMap(mNews),
					SubscriptionNumberHistoricalNews.getContact(mNews)));
			SubscriptionNumberHistoricalNews.getNewsList(mNews).setAdapter(SubscriptionNumberHistoricalNews.getAdapter(mNews));

		}
		SubscriptionNumberHistoricalNews.getAdapter(mNews).notifyDataSetChanged();
	}
}
