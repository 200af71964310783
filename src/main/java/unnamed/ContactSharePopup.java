/*
 * Builds a full-width popup from control_share_doctor_confirmdialog and fills its tip text from
 * the name and a shortened target. Both buttons share one click handler. Every click dismisses the
 * popup first. Only the OK button then calls the ContactSelectListener, which hands the contact
 * back to the calling screen and closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;

/**
 * Bottom popup that confirms sending a doctor's card: "确定发送name的名片到:" and the chat it goes
 * to. OK dismisses it and tells the listener; cancel only dismisses it. The contact argument is
 * not shown here (callers pass null).
 */
public class ContactSharePopup extends PopupWindow implements View.OnClickListener {
	private final ContactSelectListener listener;
	private final Button okButton;

	public ContactSharePopup(Context context, PhoneContact contact, String name, String shareTarget,
			ContactSelectListener listener) {
		// The last argument makes the popup focusable, so it receives key events such as back. The
		// layout is inflated with no parent, so the popup's size comes from the two values passed
		// here.
		super(LayoutInflater.from(context).inflate(R.layout.control_share_doctor_confirmdialog, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.listener = listener;
		View layout = getContentView();
		TextView tips = (TextView) layout.findViewById(R.id.shareconfirmdialog_tips);
		// The target goes through StringUtils.ellipsize with limit 18 and suffix "...", so a long
		// chat name stays short on the tip line.
		String target = StringUtils.ellipsize(shareTarget, 18, "...");
		// With a name, the tip names the doctor and the target gets its own row. Without a name,
		// the target is appended to the tip and that row is hidden.
		if (!TextUtils.isEmpty(name)) {
			tips.setText("确定发送" + name + "的名片到:");
			((TextView) layout.findViewById(R.id.shareconfirmdialog_share_target)).setText(target);
		} else {
			tips.setText("确定发送给:" + target);
			((LinearLayout) layout.findViewById(R.id.shareconfirmdialog_share_content)).setVisibility(View.GONE);
		}
		okButton = (Button) layout.findViewById(R.id.dialog_confirm_ok);
		Button cancelButton = (Button) layout.findViewById(R.id.dialog_confirm_cancel);
		okButton.setText("确定");
		cancelButton.setText("取消");
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// A background lets touches outside the popup and the back key close it.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// The click is matched by view identity, which is why okButton is kept as a field. Any
		// other view, such as cancel, only dismisses.
		if (v == okButton) {
			listener.onConfirm();
		}
	}
}
