// Plain stand-in for Umeng's internal asynchronous request sender (obfuscated name u.upd.d): no network is reached, so nothing is sent and the callback is never called.
package u.upd;

public class d {

	/** Callback of an asynchronous request. */
	public interface a {
	}

	public void sendAsync(e request, a callback) {
		// no network: nothing to send
	}
}
