/*
 * On a long press of a chat bubble, reads the text of its tv_chatcontent child. If that text is
 * non-empty, shows a menu whose first item copies it through CopyMenuCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

class ChatContentLongClickListener2 implements android.view.View.OnLongClickListener {

	final ChatMessageAdapter owner;

	ChatContentLongClickListener2(final ChatMessageAdapter chatmessageadapter) {
		super();
		owner = chatmessageadapter;
	}

	@Override
	public boolean onLongClick(View view) {
		String text = ((TextView) view.findViewById(R.id.tv_chatcontent))
				.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			MenuDialog.showThreeItemMenu(owner.context, "请选择", "复制", "", "",
					new CopyMenuCallback(this, text));
		}
		// Returning false reports the long press as not consumed.
		return false;
	}

}
