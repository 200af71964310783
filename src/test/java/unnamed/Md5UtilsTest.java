/*
 * Checks that Md5Utils.md5 returns the lowercase hex MD5 digest and that both empty and null input
 * give an empty string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The password hash that login, registration and password change send to the server. */
public class Md5UtilsTest {

	@Test
	public void hashesAsLowercaseHexAndKeepsEmptyInput() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
		assertEquals("", Md5Utils.md5(""));
		assertEquals("", Md5Utils.md5(null));
	}
}
