/*
 * Orders group members by their sort letters, with "@" first, "#" last and the rest by
 * String.compareTo.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.ContactGroupSort;

import java.util.Comparator;

/**
 * 按拼音首字母排序群成员："@" 排最前，"#" 排最后，其余按字母。
 */
public class PinyinComparator implements Comparator<ContactGroupSort> {

	@Override
	public int compare(ContactGroupSort a, ContactGroupSort b) {
		// Equal letters, including two "@" or two "#", give 0 before the special cases are tried;
		// both letters must be non-null.
		if (a.getSortLetters().equals(b.getSortLetters())) {
			return 0;
		} else if (a.getSortLetters().equals("@") || b.getSortLetters().equals("#")) {
			return -1;
		} else if (a.getSortLetters().equals("#") || b.getSortLetters().equals("@")) {
			return 1;
		}
		return a.getSortLetters().compareTo(b.getSortLetters());
	}
}
