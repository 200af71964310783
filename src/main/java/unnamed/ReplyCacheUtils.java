/*
 * Holds one static list shared by every caller. cache adds without duplicates, reset drops old or
 * all entries, and save writes a copy of the list without clearing it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 当前会话显示中的消息，离开界面时（save）写入本地数据库。只在主线程使用。
 */
public class ReplyCacheUtils {
	static final List<TbReply> replies = new ArrayList<TbReply>();

	public static void cache(TbReply reply) {
		// contains relies on TbReply.equals to judge duplicates, and scans the whole list on each
		// call.
		if (!replies.contains(reply)) {
			replies.add(reply);
		}
	}

	public static void cacheAll(List<TbReply> list) {
		for (TbReply reply : list) {
			cache(reply);
		}
	}

	/**
	 * 丢掉 before 之前发出的消息；before 为 null 时全部丢掉。
	 */
	public static void reset(Date before) {
		if (before == null) {
			replies.clear();
			return;
		}
		for (Iterator<TbReply> it = replies.iterator(); it.hasNext();) {
			// Replies whose post time can't be parsed stay in the list.
			Date postTime = DateUtils.parseDate(it.next().getPostTime());
			if (postTime != null && postTime.before(before)) {
				it.remove();
			}
		}
	}

	public static void save() {
		// A copy is passed, so the database gets a fixed snapshot even if the list changes
		// afterwards.
		ChatDatabase.saveReplies(new ArrayList<TbReply>(replies));
	}
}
