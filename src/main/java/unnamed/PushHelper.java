/*
 * Adapts PushCallback to ReplyNotifier. register wraps each callback in one ReplyListener, keeps
 * the pair in a static map and adds the listener; unregister and clear remove them again. The map
 * is guarded by the class lock through the synchronized static methods. It keeps the wrapper so
 * that the same listener can be removed later.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息的接收登记：登记的 PushCallback 通过 ReplyNotifier 收到每条推送的开始、进行、结束和失败。
 */
public class PushHelper {

	public interface PushCallback {
		/** 推送处理完成；返回 true 表示已处理 */
		boolean onPushLoadEnd(ReplyEx replyEx);

		void onPushLoadStart(ReplyEx replyEx);

		void onPushLoading();

		void onPushLoadFailure(Throwable throwable);

		/** 当前是否在接收推送 */
		boolean isPushReceiver();
	}

	/**
	 * Keyed by callback, so registering the same callback twice adds only one listener; the values
	 * are the listeners ReplyNotifier holds.
	 */
	private static final Map<PushCallback, ReplyNotifier.ReplyListener> registered = new HashMap<PushCallback, ReplyNotifier.ReplyListener>();

	public static synchronized void register(final PushCallback callback) {
		if (registered.containsKey(callback)) {
			return;
		}
		ReplyNotifier.ReplyListener listener = new ReplyNotifier.ReplyListener() {
			// The reply from the latest onReply, handed to onPushLoadEnd when onMessage arrives;
			// it is null if onMessage comes first.
			private ReplyEx current;

			@Override
			public void onReply(ReplyEx reply) {
				current = reply;
				callback.onPushLoadStart(reply);
			}

			@Override
			public void onFinish() {
				callback.onPushLoading();
			}

			@Override
			public void onError(Throwable t) {
				callback.onPushLoadFailure(t);
			}

			@Override
			public boolean onMessage(JSONObject json) {
				// The JSON itself is not passed on; the callback's answer becomes the listener's
				// result.
				return callback.onPushLoadEnd(current);
			}

			@Override
			public boolean isCancelled() {
				// The notifier's cancel check is answered by the callback's isPushReceiver.
				return callback.isPushReceiver();
			}
		};
		registered.put(callback, listener);
		ReplyNotifier.addListener(listener);
	}

	public static synchronized void unregister(PushCallback callback) {
		// An unknown callback gives null and is ignored.
		ReplyNotifier.ReplyListener listener = registered.remove(callback);
		if (listener != null) {
			ReplyNotifier.removeListener(listener);
		}
	}

	/**
	 * 退出登录时取消所有登记。
	 */
	public static synchronized void clear() {
		// Every listener is removed from the notifier before the map is emptied, so none stays
		// added there after clear.
		for (ReplyNotifier.ReplyListener listener : registered.values()) {
			ReplyNotifier.removeListener(listener);
		}
		registered.clear();
	}
}
