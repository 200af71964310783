/*
 * Orders contacts by their sort letters, putting "@" before every other value and "#" after every
 * other value, with all remaining strings in natural String order.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;

import java.util.Comparator;

public class PhoneContactComparator implements Comparator {


    public int compare(Object o1, Object o2) {
        PhoneContact a = (PhoneContact) o1;
        PhoneContact b = (PhoneContact) o2;
        return compareSortLetters(a, b);
    }


    public int compareSortLetters(PhoneContact a, PhoneContact b) {
        if (a.getSortLetters().equals(b.getSortLetters())) {
            return 0;
        } else if (a.getSortLetters().equals("@") || b.getSortLetters().equals("#")) {
            return -1;
        } else if (a.getSortLetters().equals("#") || b.getSortLetters().equals("@")) {
            return 1;
        } else {
            return a.getSortLetters().compareTo(b.getSortLetters());
        }
    }
}
