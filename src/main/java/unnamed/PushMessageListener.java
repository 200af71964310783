/*
 * A one-method callback that receives each push message as a string.
 */
package unnamed;

/**
 * Told of each push message while registered with MyPushMessageReceiver.
 */
public interface PushMessageListener {
	void onMessage(String message);
}
