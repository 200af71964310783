/*
 * Tracks @-mentions of group members in a bound EditText by covering each mention with an
 * AtGroupChatMember span. onTextChanged flags a lone "@" typed at the start or after a blank
 * character. launchMemberPicker then opens the member chooser for a result, and
 * handleActivityResult passes the chosen ContactGroup to insertMemberSpan, which writes the name
 * after the "@" and spans both. Backspace at the end of a mention removes the whole mention, and
 * refreshSpanUsability keeps a span usable only while its text still matches the name.
 * getAtMemberIds collects the usable spans, and one shared instance holds all state, so bind must
 * run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.domain.AtGroupChatMember;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseContactGroupMemberActivity;

/**
 * Implements OnKeyListener so that bind can register this same instance to handle the delete key.
 */
public class AtMentionHelper implements View.OnKeyListener
{
	/**
	 * Null until bind runs; insertMemberSpan, insertAtMention and isAtSymbolInserted read it
	 * without a null check.
	 */
	private EditText editText;

	/**
	 * Defaults to false, and while it is false onTextChanged leaves atTriggered at its last value.
	 */
	private boolean atEnabled;

	/**
	 * Set by onTextChanged, then consumed and cleared by launchMemberPicker, so one typed "@"
	 * opens the picker at most once.
	 */
	private boolean atTriggered;

	public void setAtEnabled(boolean atEnabled)
	{
		this.atEnabled = atEnabled;
	}

	/**
	 * Selection start captured at insertion time and reused as the start of the new span.
	 */
	private int cursorPosition;

	private static final PublicActivity publicActivity = null;

	private AtMentionHelper()
	{
	}

	/**
	 * The holder class is loaded only on the first call, and class initialisation creates exactly
	 * one shared instance.
	 */
	public static AtMentionHelper getInstance()
	{
		return AtMentionHelper.HelperHolder.instance;
	}

	static class HelperHolder
	{
		private static AtMentionHelper instance = new AtMentionHelper();

		private HelperHolder()
		{
		}
	}

	/**
	 * Rebinding replaces both the field and the key listener, so spans in a previously bound
	 * EditText are no longer read.
	 */
	public void bind(EditText editText)
	{
		this.editText = editText;

		this.editText.setOnKeyListener(this);
	}

	public void onBeforeTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	/**
	 * Each text change overwrites atTriggered, so any later edit before launchMemberPicker clears
	 * a pending "@".
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if(atEnabled)
		{
			atTriggered = this.isAtSymbolInserted(s, start, count);
		}
	}

	public final static int REQUEST_CODE_CONTACT_GROUP = 111;

	/**
	 * context is cast to Activity, so it must be one; handleActivityResult only reacts to
	 * REQUEST_CODE_CONTACT_GROUP, so that value is the one to pass as requestCode.
	 */
	public void launchMemberPicker(Editable s, Context context, int requestCode, String id)
	{
		this.refreshSpanUsability();

		if(atTriggered)
		{
			// 显示群成员选择器
			Intent intent = new Intent(context, ChooseContactGroupMemberActivity.class);
			intent.putExtra("groupId", id);
			((Activity) context).startActivityForResult(intent,
					requestCode);
		}

		// Cleared whether or not the picker opened, so the next launch needs a fresh "@".
		this.atTriggered = false;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
		case REQUEST_CODE_CONTACT_GROUP:

			// RESULT_OK is a static constant, so reading it through the null field does not
			// dereference the field.
			if(resultCode == publicActivity.RESULT_OK && data != null)
			{
				AtMentionHelper.this.insertMemberSpan((ContactGroup) data
						.getSerializableExtra("contactgroup"));
			}
			break;
		}
	}

	public void insertMemberSpan(ContactGroup contactGroup)
	{
		if(contactGroup != null)
		{
			// 记录光标位置
			cursorPosition = editText.getSelectionStart();

				AtGroupChatMember member = new AtGroupChatMember(contactGroup);

				// Both branches end the name with a space, so the spanned text always ends with a
				// separator.
				if(TextUtils.isEmpty(member.getName()))
				{
					member.setName("匿名患者 ");
				}
				else
				{
					member.setName(member.getName() + " ");
				}

				// 插入昵称
				editText.getText().insert(cursorPosition, member.getName());
				// 设置span
				SpannableString ss = new SpannableString(editText.getText());
				// 把刚才输入的@这个字符串 设置为不可用
				this.setSpanUsableAt(editText.getText(), cursorPosition, false);

				// At position 0 there is no typed "@" to step back over; the span then starts at 0
				// and reaches one character past the name.
				if(cursorPosition - 1 >= 0)
				{
					cursorPosition = cursorPosition - 1;
				}

				ss.setSpan(member, cursorPosition, (cursorPosition
						+ member.getName().length() + "@".length()),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Replacing the whole text puts the new span in place, and the selection then
				// moves to the very end, not just after the name.
				editText.setText(ss);
				editText.setSelection(ss.length());
		}
	}

	// 关于群聊的@
	public void insertAtMention(ContactGroup contactGroup)
	{
		if(contactGroup != null)
		{
			// 记录光标位置
			cursorPosition = editText.getSelectionStart();

				AtGroupChatMember member = new AtGroupChatMember(contactGroup);

				if(TextUtils.isEmpty(member.getName()))
				{
					member.setName("匿名患者 ");
				}
				else
				{
					member.setName(member.getName() + " ");
				}

				// 插入@符号和昵称
				editText.getText().insert(cursorPosition,"@"+member.getName());
				// 设置span
				SpannableString ss = new SpannableString(editText.getText());
				// 把刚才输入的@这个字符串 设置为不可用
				this.setSpanUsableAt(editText.getText(), cursorPosition + "@".length(), false);

				ss.setSpan(member, cursorPosition , (cursorPosition
						+ member.getName().length() + "@".length()),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				editText.setText(ss);
				editText.setSelection(ss.length());
		}
	}

	/**
	 * With isUsable true, setSpanUsableAt changes nothing and only reports whether pos lies within
	 * any span, counting both ends.
	 */
	private boolean isInsideSpan(Editable s, int pos)
	{
		return this.setSpanUsableAt(s, pos, true);
	}

	/**
	 * Only ever marks spans unusable, and it stops at the first span whose inclusive range
	 * contains pos.
	 */
	private boolean setSpanUsableAt(Editable s, int pos, boolean isUsable)
	{
		boolean any = false;

		AtGroupChatMember[] spans = s.getSpans(0, s.length(),
				AtGroupChatMember.class);

		for(int i = 0; i < spans.length; i++)
		{
			int spanStart = s.getSpanStart(spans[i]);
			int spanEnd = s.getSpanEnd(spans[i]);

			if(pos >= spanStart && pos <= spanEnd)
			{
				any = true;
				if(!isUsable)
				{
					spans[i].setUsable(isUsable);
				}

				break;
			}
		}

		return any;
	}

	/**
	 * Only single-character insertions count. A cursor at 1 means the "@" is the first character.
	 * Further along, the character before must be blank: with "a @" typed at 2 the result is true,
	 * and with "a@" it is false.
	 */
	private boolean isAtSymbolInserted(CharSequence s, int start, int count)
	{
		boolean flag = false;

		if(count == 1)
		{
			int cursorIdx = editText.getSelectionStart();

			String input = String.valueOf(s.subSequence(start, start + 1));

			if(cursorIdx == 1)
			{
				// 如果只有一个字符，且该字符是@，则要设置一个标志
				if("@".equals(input))
				{
					flag = true;
				}
			}
			else if(cursorIdx > 1)
			{// 根据@符号之前的字符决定是否触发插入@昵称
				String beforeAtSymbol = s.toString().substring(start - 1, start);

				if("@".equals(input) && !StringUtils.isNotBlank(beforeAtSymbol))
				{
					flag = true;
				}
			}
		}

		return flag;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		boolean flag = false;

		switch(keyCode)
		{
		case KeyEvent.KEYCODE_DEL:

			if(event.getAction() == KeyEvent.ACTION_DOWN)
			{
				EditText et = (EditText) v;
				Editable s = et.getText();
				int cursorIdx = et.getSelectionStart();

				AtGroupChatMember[] spans = s.getSpans(0, s.length(),
						AtGroupChatMember.class);

				for(int i = 0; i < spans.length; i++)
				{
					int spanStart = s.getSpanStart(spans[i]);
					int spanEnd = s.getSpanEnd(spans[i]);

					// Returning true consumes the key, so the default single-character delete does
					// not also run after the whole mention is removed.
					if(cursorIdx == spanEnd && spans[i].isUsable())
					{
						flag = true;

						spans[i].setUsable(false);

						s.delete(spanStart, spanEnd);

						s.removeSpan(spans[i]);

						break;
					}

					// A backspace strictly inside a mention breaks it, so later it counts as plain
					// text and is no longer removed as a unit.
					if(cursorIdx > spanStart && cursorIdx < spanEnd)
					{
						spans[i].setUsable(false);
					}
				}
			}

			break;
		}

		return flag;
	}

	private void refreshSpanUsability()
	{
		if(editText == null)
		{
			return;
		}

		Editable s = editText.getText();

		AtGroupChatMember[] spans = s.getSpans(0, s.length(),
				AtGroupChatMember.class);

		for(int i = 0; i < spans.length; i++)
		{
			int spanStart = s.getSpanStart(spans[i]);
			int spanEnd = s.getSpanEnd(spans[i]);

			CharSequence subSequence = s.subSequence(spanStart + 1, spanEnd);

			if(subSequence.toString().equals(spans[i].getName()))
			{
				spans[i].setUsable(true);
			}
			else
			{
				spans[i].setUsable(false);
			}
		}
	}

	/**
	 * Returns null before bind and an empty string when no span is usable. Otherwise it joins
	 * type-id pairs in getSpans order, e.g. "1-5,2-9".
	 */
	public String getAtMemberIds()
	{
		if(editText == null)
		{
			return null;
		}

		String ids = "";

		Editable s = editText.getText();

		AtGroupChatMember[] spans = s.getSpans(0, s.length(),
				AtGroupChatMember.class);

		for(int i = 0; i < spans.length; i++)
		{
			if(spans[i].isUsable())
			{
				if(ids.length() == 0)
				{
					ids += spans[i].getType() + "-" + spans[i].getId();
				}
				else
				{
					ids += "," + spans[i].getType() + "-" + spans[i].getId();
				}
			}
		}

		return ids;
	}
}
