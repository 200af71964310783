/*
 * Handler whose messages carry a search outcome in what: 0 for found, 1 for none. For the chat
 * history search it hides the default layout. It then either fills the detail adapter with the
 * contacts and the keyword, or shows the no-result text with the keyword highlighted. For the
 * member search it points the adapter at the filtered list or shows the no-result text. Other what
 * values change nothing, except that the history screen's default layout is still hidden.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ChatHistorySearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberSearchActivity;

import java.util.List;

/**
 * Shows the outcome of a search on the UI thread: message 0 means results were found, 1 means
 * none. Only the screen passed to the constructor is non-null.
 */
public class SearchHandler extends Handler {
	final ChatHistorySearchActivity historySearch;
	final ChatInfoMemberSearchActivity memberSearch;

	/**
	 * With no looper argument, messages run on the thread that creates the handler, which must
	 * have a looper.
	 */
	public SearchHandler(ChatHistorySearchActivity activity) {
		super();
		this.historySearch = activity;
		this.memberSearch = null;
	}

	public SearchHandler(ChatInfoMemberSearchActivity activity) {
		super();
		this.historySearch = null;
		this.memberSearch = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (historySearch != null) {
			// Read once so both branches use the same text; getKeyword must not return null here.
			String keyword = ChatHistorySearchActivity.getKeyword(historySearch).toString();
			// Hidden for every message, so any answer replaces the default hint.
			ChatHistorySearchActivity.getDefaultLayout(historySearch).setVisibility(View.GONE);
			if (msg.what == 0) {
				ChatHistorySearchActivity.getNoResultLayout(historySearch).setVisibility(View.GONE);
				// The adapter receives the contacts together with the current keyword.
				ChatHistorySearchActivity.getDetailAdapter(historySearch).setContactsWithKeyword(ChatHistorySearchActivity.getContacts(historySearch), keyword);
				ChatHistorySearchActivity.getDetailAdapter(historySearch).notifyDataSetChanged();
			} else if (msg.what == 1) {
				ChatHistorySearchActivity.getNoResultLayout(historySearch).setVisibility(View.VISIBLE);
				// The sentence embeds the keyword, and highlightKeyword is given the same keyword
				// to mark inside it.
				ChatHistorySearchActivity.getNoResultText(historySearch).setText(StringUtils.highlightKeyword("没找到“" + keyword + "”相关结果", keyword));
			}
		} else if (memberSearch != null) {
			// The results are the screen's filtered list, which row clicks and deletions index.
			if (msg.what == 0) {
				// Points the adapter at the current filtered list before refreshing it.
				ChatInfoMemberSearchActivity.getMemberAdapter(memberSearch).setList((List<TbContactGroup>) ChatInfoMemberSearchActivity.getFilteredList(memberSearch));
				ChatInfoMemberSearchActivity.getMemberAdapter(memberSearch).notifyDataSetChanged();
				// Hidden on success so a no-result text left from an earlier search goes away.
				ChatInfoMemberSearchActivity.getNoResultText(memberSearch).setVisibility(View.GONE);
			} else if (msg.what == 1) {
				ChatInfoMemberSearchActivity.getNoResultText(memberSearch).setVisibility(View.VISIBLE);
			}
		}
	}
}
