/*
 * Offers a copy menu when a chat text bubble is long-pressed, handing the bubble's text to
 * CopyTextCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

class ChatContentLongClickListener implements View.OnLongClickListener {
	final ChatAdapter owner;

	ChatContentLongClickListener(final ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		String content = ((TextView) v.findViewById(R.id.tv_chatcontent))
				.getText().toString();
		// An empty bubble shows no menu.
		if (!TextUtils.isEmpty(content)) {
			MenuDialog.showThreeItemMenu(owner.context, "请选择", "复制", "", "",
					new CopyTextCallback(this, content));
		}
		// Returning false leaves the long-press unconsumed.
		return false;
	}
}
