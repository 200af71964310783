/*
 * Passes sendAsync straight to the superclass u.upd.d and adds no behaviour of its own.
 */
package unnamed;

public class AsyncSendRequestHandler extends u.upd.d{

	@Override
	public void sendAsync(u.upd.e httpMethod, u.upd.d.a callback) {

		super.sendAsync(httpMethod, callback);

	}
	
}
