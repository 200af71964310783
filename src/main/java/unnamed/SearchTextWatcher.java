/*
 * TextWatcher shared by five search screens; only afterTextChanged does work. It trims the text
 * and passes it to whichever screen field is set. The drug and label screens get the key through
 * their own static helpers, and the other three are handled here. The member chooser and the group
 * member search match through matches, which first tests a plain contains and then a pinyin
 * prefix; only the pinyin test ignores case.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.account.SearchLabelActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.DonateMedicineSearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ChatHistorySearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberSearchActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseContactGroupMemberActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索框的文字监听：每次输入后按当前文字重新筛选所在页面的列表。只有构造时传入的那个页面不为 null。
 */
public class SearchTextWatcher implements TextWatcher {
	/**
	 * afterTextChanged tests these in declaration order and acts on the first non-null one.
	 */
	private DonateMedicineSearchActivity medicineSearch;
	private SearchLabelActivity labelSearch;
	private ChatHistorySearchActivity historySearch;
	private ChooseContactGroupMemberActivity memberChooser;
	private ChatInfoMemberSearchActivity memberSearch;

	public SearchTextWatcher(DonateMedicineSearchActivity activity) {
		this.medicineSearch = activity;
	}

	public SearchTextWatcher(SearchLabelActivity activity) {
		this.labelSearch = activity;
	}

	public SearchTextWatcher(ChatHistorySearchActivity activity) {
		this.historySearch = activity;
	}

	public SearchTextWatcher(ChooseContactGroupMemberActivity activity) {
		this.memberChooser = activity;
	}

	public SearchTextWatcher(ChatInfoMemberSearchActivity activity) {
		this.memberSearch = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so a box holding only spaces counts as empty.
		String key = s.toString().trim();
		if (medicineSearch != null) {
			DonateMedicineSearchActivity.runSearch(medicineSearch, key);
		} else if (labelSearch != null) {
			// The search screen is opened without a label type, so labels of every type match.
			SearchLabelActivity.handleSearch(labelSearch, key, null);
		} else if (historySearch != null) {
			searchHistory(key);
		} else if (memberChooser != null) {
			filterMembersToChoose(key);
		} else if (memberSearch != null) {
			filterGroupMembers(key);
		}
	}

	/**
	 * Each keystroke restarts the local search from the first page. Clearing the box brings back
	 * the default hint.
	 */
	private void searchHistory(String key) {
		// Reset before the empty check, so clearing the box also makes the next search start at
		// page 1.
		ChatHistorySearchActivity.setPageNum(historySearch, 1);
		if (TextUtils.isEmpty(key)) {
			// Clearing and notifying keeps old results from staying behind the hint.
			ChatHistorySearchActivity.getContacts(historySearch).clear();
			ChatHistorySearchActivity.getDetailAdapter(historySearch).notifyDataSetChanged();
			ChatHistorySearchActivity.getNoResultLayout(historySearch).setVisibility(View.GONE);
			ChatHistorySearchActivity.getDefaultLayout(historySearch).setVisibility(View.VISIBLE);
		} else {
			// SearchHandler later reads the keyword back through getKeyword to show and highlight
			// it.
			ChatHistorySearchActivity.setKeyword(historySearch, key);
			historySearch.loadDataFromLocal(true);
		}
	}

	/**
	 * Refills the adapter's list with the members whose name or pinyin matches. An empty key
	 * shows every member again.
	 */
	@SuppressWarnings("unchecked")
	private void filterMembersToChoose(String key) {
		List<PhoneContact> shown = ChooseContactGroupMemberActivity.getContacts(memberChooser);
		List<PhoneContact> all = ChooseContactGroupMemberActivity.getSortedContacts(memberChooser);
		// The shown list is cleared and refilled in place rather than replaced.
		shown.clear();
		// With no sorted list yet, the chooser stays empty.
		if (all != null) {
			for (PhoneContact contact : all) {
				// An empty key keeps every contact, in the sorted order.
				if (TextUtils.isEmpty(key) || matches(contact.getName(), key)) {
					shown.add(contact);
				}
			}
		}
		ChooseContactGroupMemberActivity.getAdapter(memberChooser).notifyDataSetChanged();
	}

	/**
	 * Searches the doctor list and then the patient list. The matches become the screen's
	 * filtered list, which row clicks and deletions index.
	 */
	@SuppressWarnings("unchecked")
	private void filterGroupMembers(String key) {
		// A new list on every keystroke, so each search starts from an empty result.
		List<TbContactGroup> result = new ArrayList<TbContactGroup>();
		// An empty key leaves the result empty and hides the no-result text, unlike the chooser,
		// which then shows every contact.
		if (!TextUtils.isEmpty(key)) {
			// Doctors are added first, so a doctor and a patient who both match appear doctor
			// first.
			addMatches(result, ChatInfoMemberSearchActivity.getDoctorGroups(memberSearch), key);
			addMatches(result, ChatInfoMemberSearchActivity.getPatientGroups(memberSearch), key);
		}
		// The same list object is given to the screen and to setList.
		ChatInfoMemberSearchActivity.setFilteredList(memberSearch, result);
		ChatInfoMemberSearchActivity.getMemberAdapter(memberSearch).setList(result);
		ChatInfoMemberSearchActivity.getMemberAdapter(memberSearch).notifyDataSetChanged();
		// The no-result text shows only for a non-empty key with no matches.
		if (!TextUtils.isEmpty(key) && result.isEmpty()) {
			ChatInfoMemberSearchActivity.getNoResultText(memberSearch).setVisibility(View.VISIBLE);
		} else {
			ChatInfoMemberSearchActivity.getNoResultText(memberSearch).setVisibility(View.GONE);
		}
	}

	private static void addMatches(List<TbContactGroup> result, List<TbContactGroup> members, String key) {
		if (members != null) {
			for (TbContactGroup member : members) {
				if (matches(member.getName(), key)) {
					result.add(member);
				}
			}
		}
	}

	/**
	 * A name matches when it contains the key, or when its pinyin starts with the key (so "zh"
	 * finds 张三).
	 */
	private static boolean matches(String name, String key) {
		// Null or empty names never match.
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		// contains is case-sensitive.
		if (name.contains(key)) {
			return true;
		}
		// The pinyin is built again on each call, for every name that failed the contains test.
		String pinyin = CharacterParser.getInstance().getPinyin(name);
		// Both sides are lowercased with the default locale; a null pinyin is no match.
		return pinyin != null && pinyin.toLowerCase(Locale.getDefault()).startsWith(key.toLowerCase(Locale.getDefault()));
	}
}
