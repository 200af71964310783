/*
 * Builds the view for one voice chat message. createView inflates a right-side layout for the
 * current user's own replies and a left-side layout for everyone else's, then wires the voice item
 * to play the reply's voice URL. The contact is always resolved from the reply through
 * ReplyMessageHelper.resolveContact.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

public class VoiceMessageView implements View.OnClickListener {

	private VoiceHolder holder;
	private Context context;
	TbContact contact;
	private ReplyEx reply;

	public VoiceMessageView(Context ctx, ReplyEx reply, TbContact contact) {
		context = ctx;
		this.reply = reply;
		this.contact = ReplyMessageHelper.resolveContact(reply);
		holder = new VoiceHolder();
	}

	public View createView() {
		View convertView = null;
		// Same test as ReplyMessageHelper.isSentByMe: the reply's userId must equal the logged-in
		// user's id.
		if (isSelfMessage(reply)) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_msg_right_voice, null, false);
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_msg_left_voice, null, false);
		}

		holder.voiceItem = (LinearLayout) convertView
				.findViewById(R.id.rl_voice_item);
		// Playback is handled by a dedicated listener holding the reply's voice URL, not by this
		// class's onClick.
		holder.voiceItem.setOnClickListener(new AudioPlayClickListener(context, reply.getVoiceUrl()));

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * 是否自己发出的消息
	 */
	private boolean isSelfMessage(ReplyEx reply) {
		return reply != null && reply.getUserId() != null
				&& reply.getUserId().equals(AppConstants.getUser().getId());
	}

	class VoiceHolder {
		public LinearLayout voiceItem;
	}

}
