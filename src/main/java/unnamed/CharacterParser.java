/*
 * Lazily created singleton around one ICU transliterator that turns Han characters into Latin and
 * then strips accents to ASCII; getPinyin also removes spaces and lowercases the result.
 */
package unnamed;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（用于按首字母排序）：汉字转成不带声调的小写拼音，其他字符原样保留。
 */
public class CharacterParser {
	private static CharacterParser instance;
	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	private CharacterParser() {
	}

	public static CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/**
	 * 如“张三”为 "zhangsan"；null 为 ""。
	 */
	public String getPinyin(String text) {
		if (text == null) {
			return "";
		}
		return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.getDefault());
	}
}
