/*
 * Builds the extra recommendation area under a chat reply and masks phone numbers in text.
 * showExtraViews looks up the reply's recommended groups and product drugs in ChatDatabase by
 * reply id. It appends one margin-padded ListView for each set that has rows to the row's extra
 * layout, and hides that layout when neither set has rows. maskPhoneNumbers stands apart and
 * rewrites 11-digit runs that start with 1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.domain.TbRecommendedGroup;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageUtils {

	/**
	 * 加载所谓的推荐栏
	 * 
	 * @param reply
	 * @param convertView
	 * @param ctx
	 */
	public static void showExtraViews(ReplyEx reply, View convertView,
			Context ctx) {
		LinearLayout chatExtraLayout = (LinearLayout) convertView
				.findViewById(R.id.chat_extra_layout_ll);
		boolean drugShowes = showRecommendedGroups(reply, chatExtraLayout, ctx);
		// showProductDrugs sits on the left of the || so it runs even when groups were already
		// shown; with the operands swapped, the drug list would be skipped whenever groups exist.
		drugShowes = showProductDrugs(reply, chatExtraLayout, ctx) || drugShowes;
		// The layout is hidden only when both lookups came back null or empty; a missing (null)
		// layout is left alone.
		if (!drugShowes)
			if (chatExtraLayout != null)
				chatExtraLayout.setVisibility(View.GONE);

	}

	/**
	 * Returns true only when the layout exists and the reply id has at least one stored drug; the
	 * id becomes the string key by appending "".
	 */
	private synchronized static boolean showProductDrugs(ReplyEx reply,
			LinearLayout chatExtraLayout, Context ctx) {
		boolean drugShowes = false;
		if (chatExtraLayout != null) {
			List<TbProductDrug> productDrugs = ChatDatabase
					.getProductDrugsByReply(reply.getId() + "");
			if (productDrugs != null)
				if (productDrugs.size() > 0) {
					drugShowes = true;
					chatExtraLayout.setVisibility(View.VISIBLE);

					ListView drugListView = new ListView(ctx);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = DensityUtil.dpToPx(ctx, 12.0F);
					params.rightMargin = DensityUtil.dpToPx(ctx, 12.0F);

					drugListView.setDivider(null);
					drugListView.setLayoutParams(params);
					chatExtraLayout.addView(drugListView);
					ChatDrugAdapter chatRecommendedDrugAdapter = new ChatDrugAdapter(
							productDrugs, ctx, reply);
					drugListView.setAdapter(chatRecommendedDrugAdapter);
					AppUtils.setListViewHeight(drugListView);
				}
		}
		return drugShowes;
	}

	/**
	 * Same flow as the drug list, but backed by recommended groups and
	 * ChatRecommendedGroupAdapter; it runs first, so its list sits above the drug list inside the
	 * layout.
	 */
	private static boolean showRecommendedGroups(ReplyEx reply,
			LinearLayout chatExtraLayout, Context ctx) {
		boolean DecommendedGroupsShow = false;
		if (chatExtraLayout != null)
			{
			List<TbRecommendedGroup> recommendedGroups
 = ChatDatabase
					.getRecommendedGroupsByReply(reply.getId() + "");
			if (recommendedGroups!= null)
				if (recommendedGroups.size() > 0) {
					DecommendedGroupsShow = true;
					chatExtraLayout.setVisibility(View.VISIBLE);

					ListView drugListView = new ListView(ctx);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = DensityUtil.dpToPx(ctx, 12.0F);
					params.rightMargin = DensityUtil.dpToPx(ctx, 12.0F);

					drugListView.setDivider(null);
					drugListView.setLayoutParams(params);
					chatExtraLayout.addView(drugListView);
					ChatRecommendedGroupAdapter chatRecommendedDrugAdapter = new ChatRecommendedGroupAdapter(
							recommendedGroups
				, ctx, reply);
					drugListView.setAdapter(chatRecommendedDrugAdapter);
					AppUtils.setListViewHeight(drugListView);
				}
		}
		return DecommendedGroupsShow;
	}

	/**
	 * Null or empty input comes back unchanged. Each match keeps its first three and last two
	 * digits with six stars between, so "12345678901" becomes "123******01" and the length stays
	 * 11.
	 */
	public static String maskPhoneNumbers(String memo) {

		String mask = "******";
		if (!TextUtils.isEmpty(memo)) {
			StringBuffer buffer = new StringBuffer();

			Pattern pattern = Pattern.compile("(1[0-9]{10})");// 以1开头的11位数字
			Matcher matcher = pattern.matcher(memo);

			// The matcher keeps scanning the original text while memo is rewritten, so indexOf
			// looks the digits up again in the current memo to find where to cut.
			while (matcher.find()) {
				String group = matcher.group(1);
				if (group.length() == 11) {
					mask = "******";
					String masked = memo.substring(memo.indexOf(matcher.group(1)),
							memo.indexOf(matcher.group(1)) + 3)
							+ mask
							+ memo.substring(
									memo.indexOf(matcher.group(1)) + 9,
									memo.indexOf(matcher.group(1)) + 11);
					memo = memo.replaceFirst(matcher.group(1), masked);

				}

			}
		}
		return memo;
	}
}
