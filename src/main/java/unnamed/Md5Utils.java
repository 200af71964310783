/*
 * Turns a string into the lowercase hexadecimal MD5 digest of its bytes in the platform's default
 * charset, 32 characters long.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5(String s) {
		// Null or empty input gives an empty string, not a digest.
		if (s == null || s.length() == 0)
			return "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(s.getBytes());
			return new String(toHex(digest));
		} catch (NoSuchAlgorithmException e) {
			// Without an MD5 provider the input comes back unhashed.
			return s;
		}
	}

	private static char[] toHex(byte[] data) {
		final int nbytes = data.length;
		final char[] out = new char[nbytes << 1];

		for (int i = 0, j = 0; i < nbytes; i++) {
			// High nibble first: byte 0xA3 gives 'a' then '3'; masking before the shift keeps
			// negative bytes in range 0 to 15.
			out[j++] = HEX_CHARS[(0xF0 & data[i]) >>> 4];
			out[j++] = HEX_CHARS[0x0F & data[i]];
		}

		return out;
	}

}
