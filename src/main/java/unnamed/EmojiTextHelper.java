/*
 * Turns bracketed emoji codes such as "[微笑]" into inline images for chat text. The name table maps
 * each code to a drawable resource name, which is looked up at run time. buildEmojiText and
 * setEmojiText scan a whole string and lay an ImageSpan over each known code. insertDrawable
 * inserts one image-backed code at the cursor of an editable view. Because the spans cover the
 * original code text, the underlying characters stay the bracketed codes, so reading the text back
 * yields the codes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextHelper {
    private static final String TAG = EmojiTextHelper.class.getSimpleName();

    /**
     * Matches a bracket pair around any run of CJK ideographs in the 一-龥 range or the letters N, O
     * and K, including an empty "[]". Case-insensitivity lets "[ok]" match, but the name table
     * only holds "[OK]", so the lowercase form is treated as unknown.
     */
    private static final Pattern emojiPattern = Pattern.compile("\\[[一-龥NOK]*\\]",
            Pattern.CASE_INSENSITIVE);
    /**
     * Size in dp used only by insertDrawable; scanned text sizes its icons from the text size
     * instead.
     */
    private static final int iconSizeDp = 25;

    
    /**
     * The insertion order of this LinkedHashMap is kept, so iterating it yields emoji_0 through
     * emoji_104 in sequence. It also acts as the whitelist: a matched code that is not a key here
     * is left as plain text.
     */
    public static final LinkedHashMap<String, String> emojiNameMap = new LinkedHashMap<String, String>() {
        {
            put("[微笑]", "emoji_0");
            put("[撇嘴]", "emoji_1");
            put("[色]", "emoji_2");
            put("[发呆]", "emoji_3");
            put("[得意]", "emoji_4");
            put("[流泪]", "emoji_5");
            put("[害羞]", "emoji_6");
            put("[闭嘴]", "emoji_7");
            put("[睡]", "emoji_8");
            put("[大哭]", "emoji_9");
            put("[尴尬]", "emoji_10");
            put("[发怒]", "emoji_11");
            put("[调皮]", "emoji_12");
            put("[呲牙]", "emoji_13");
            put("[惊讶]", "emoji_14");
            put("[难过]", "emoji_15");
            put("[酷]", "emoji_16");
            put("[冷汗]", "emoji_17");
            put("[抓狂]", "emoji_18");
            put("[吐]", "emoji_19");
            put("[偷笑]", "emoji_20");
            put("[愉快]", "emoji_21");
            put("[白眼]", "emoji_22");
            put("[傲慢]", "emoji_23");
            put("[饥饿]", "emoji_24");
            put("[困]", "emoji_25");
            put("[惊恐]", "emoji_26");
            put("[流汗]", "emoji_27");
            put("[憨笑]", "emoji_28");
            put("[悠闲]", "emoji_29");

            put("[奋斗]", "emoji_30");
            put("[咒骂]", "emoji_31");
            put("[疑问]", "emoji_32");
            put("[嘘]", "emoji_33");
            put("[晕]", "emoji_34");
            put("[疯了]", "emoji_35");
            put("[衰]", "emoji_36");
            put("[骷髅]", "emoji_37");
            put("[敲打]", "emoji_38");
            put("[再见]", "emoji_39");
            put("[擦汗]", "emoji_40");
            put("[抠鼻]", "emoji_41");
            put("[鼓掌]", "emoji_42");
            put("[糗大了]", "emoji_43");
            put("[坏笑]", "emoji_44");
            put("[左哼哼]", "emoji_45");
            put("[右哼哼]", "emoji_46");
            put("[哈欠]", "emoji_47");
            put("[鄙视]", "emoji_48");
            put("[委屈]", "emoji_49");
            put("[快哭了]", "emoji_50");
            put("[阴险]", "emoji_51");
            put("[亲亲]", "emoji_52");
            put("[吓]", "emoji_53");
            put("[可怜]", "emoji_54");

            put("[菜刀]", "emoji_55");
            put("[西瓜]", "emoji_56");
            put("[啤酒]", "emoji_57");
            put("[篮球]", "emoji_58");
            put("[乒乓]", "emoji_59");
            put("[咖啡]", "emoji_60");
            put("[饭]", "emoji_61");
            put("[猪头]", "emoji_62");
            put("[玫瑰]", "emoji_63");
            put("[凋谢]", "emoji_64");
            put("[嘴唇]", "emoji_65");
            put("[爱心]", "emoji_66");
            put("[心碎]", "emoji_67");
            put("[蛋糕]", "emoji_68");
            put("[闪电]", "emoji_69");
            put("[炸弹]", "emoji_70");
            put("[刀]", "emoji_71");
            put("[足球]", "emoji_72");
            put("[瓢虫]", "emoji_73");
            put("[便便]", "emoji_74");
            put("[月亮]", "emoji_75");
            put("[太阳]", "emoji_76");
            put("[礼物]", "emoji_77");
            put("[拥抱]", "emoji_78");

            put("[强]", "emoji_79");
            put("[弱]", "emoji_80");
            put("[握手]", "emoji_81");
            put("[胜利]", "emoji_82");
            put("[抱拳]", "emoji_83");
            put("[勾引]", "emoji_84");
            put("[拳头]", "emoji_85");
            put("[差劲]", "emoji_86");
            put("[爱你]", "emoji_87");
            put("[NO]", "emoji_88");
            put("[OK]", "emoji_89");
            put("[爱情]", "emoji_90");
            put("[飞吻]", "emoji_91");
            put("[跳跳]", "emoji_92");
            put("[发抖]", "emoji_93");
            put("[怄火]", "emoji_94");
            put("[转圈]", "emoji_95");
            put("[磕头]", "emoji_96");
            put("[回头]", "emoji_97");
            put("[跳绳]", "emoji_98");
            put("[挥手]", "emoji_99");
            put("[激动]", "emoji_100");
            put("[街舞]", "emoji_101");
            put("[献吻]", "emoji_102");
            put("[瑜伽]", "emoji_103");
            put("[太极]", "emoji_104");

        }
    };

    /**
     * 获取文字内容
     */
    public static String getViewText(TextView contentView) {
        // toString drops the spans, so emoji shown as images come back as their bracketed codes,
        // for example "hi[微笑]".
        String t = contentView.getText().toString();
        return t;
    }

    public static void setEmojiText(TextView contentView, String content) {
        Context ctx = contentView.getContext();
        // The view's text size in pixels sets the emoji size, so the images scale with the font.
        SpannableString spannableString = buildEmojiText(ctx, content, contentView.getTextSize());
        contentView.setText(spannableString);
    }

    /**
     * The whole of str is covered by one image span, so str should be the bracketed code whose
     * drawable is drawableName. That keeps the text readable back as the code.
     */
    public static void insertDrawable(final TextView textView, String str, String drawableName) {
        Resources res = textView.getContext().getResources();
        int resId = res.getIdentifier(drawableName, "drawable", textView.getContext()
                .getPackageName());
        // An id of 0 means no drawable with that name exists in this package, and nothing is
        // inserted.
        if (resId != 0) {
            android.graphics.drawable.Drawable d = res.getDrawable(resId);
            if (d == null)
                return;
            int iconSize = dpToPx(textView.getContext(), (float) iconSizeDp);
            // 25 dp at density 2.0 gives (int)(50 + 0.5) = 50 px square.
            d.setBounds(0, 0, iconSize, iconSize);
            ImageSpan imgSpan = new ImageSpan(d);
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(imgSpan, 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A selection start of 0 or below (including -1 when there is no selection) appends at
            // the end rather than inserting at position 0. This relies on getEditableText
            // returning the view's editable buffer.
            int index = textView.getSelectionStart();
            Editable edit_text = textView.getEditableText();
            if (index <= 0) {
                edit_text.append(spannableString);
            } else {
                edit_text.insert(index, spannableString);
            }
        }
    }

    public static int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 25 dp at density 1.5 is 37.5 +
        // 0.5 = 38 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Any exception from the scan is logged and the text is returned with whatever spans were
     * applied before the failure.
     */
    public static SpannableString buildEmojiText(Context ctx, String content, float textSize) {
        SpannableString builder = new SpannableString(content);
        int start = 0;
        try {
            applyEmojiSpans(ctx, builder, emojiPattern, start, textSize);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return builder;
    }

    /**
     * Each call builds a fresh matcher from index 0 and skips matches that begin before start. It
     * handles only the first match at or after start, then recurses from just past that match and
     * stops. So the recursion depth grows with the number of codes in the text.
     */
    private static void applyEmojiSpans(Context ctx, SpannableString builder, Pattern pattern,
            int start, float textSize) throws SecurityException, NoSuchFieldException,
            NumberFormatException, IllegalArgumentException, IllegalAccessException {
        int iconSize = dpToPx(ctx, 4.0f);
        // Icons are 4 dp larger than the font: at density 2.0 and a 30 px text size, 8 + 30 = 38
        // px square.
        iconSize = iconSize + ((int) textSize);
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            String emoji = matcher.group();

            int emojiStart = matcher.start();
            if (emojiStart < start) {
                continue;
            }
            // For an unknown code the scan restarts one character after start rather than after
            // the code. The unknown match is therefore met again until start moves past its
            // opening bracket, after which the next match is handled.
            if (!emojiNameMap.containsKey(emoji)) {// 表情从不包含
                if (start + 1 < builder.length()) {
                    applyEmojiSpans(ctx, builder, pattern, start + 1, textSize);
                }
                break;
            }
            int emojiResId = ctx.getResources().getIdentifier(emojiNameMap.get(emoji), "drawable",
                    ctx.getPackageName());
            // A known code whose drawable is missing from the package is skipped within the same
            // loop, and the next match is tried.
            if (emojiResId == 0) {
                continue;
            }
            Drawable emojiDrawable = ctx.getResources().getDrawable(emojiResId);
            int emojiEnd = emojiStart + emoji.length();
            if (emojiDrawable != null) {
                emojiDrawable.setBounds(0, 0, iconSize, iconSize);
                ImageSpan imgSpan = new ImageSpan(emojiDrawable);
                SpannableString spannableEmoji = new SpannableString(emoji);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code from
                // joining the image span.
                builder.setSpan(imgSpan, emojiStart, emojiEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 递归查找,为替换后面的内容
            if (emojiEnd < builder.length()) {
                // Nothing follows when the code ends the string, so recursion stops there.
                applyEmojiSpans(ctx, builder, pattern, emojiEnd, textSize);
            }
            break;
        }
    }

}
