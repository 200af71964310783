/*
 * Inflates an input row with an edit field, a status icon and a name label, and attaches a
 * MarkDataPopup that offers matching entries. A CustTextWatcher goes on the field and a
 * CustCleanClickListener on the icon. The static refreshState entry point runs the private
 * refresh: it drops the picked entry once the text no longer equals its name, asks the popup to
 * search, then shows either the list or the failure icon and failText. The popup reports back
 * through setMarkList and setMarkData, and getMarkData returns the pick or an entry built from the
 * typed text.
 */
package com.cyvodex.ruyi.patient.ui.activitys.saildrug.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MarkData;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustCleanClickListener;
import unnamed.CustTextWatcher;
import unnamed.StringUtils;
import unnamed.MarkDataPopup;

public class CustTextView extends LinearLayout implements MarkDataPopup.Callback {

	/**
	 * Used by initViews, so replacing it through setContext after construction changes neither the
	 * inflated views nor the popup.
	 */
	private Context context;
	private ValueCallback listener;
	private int mode;
	private String hint;
	private String failText;
	/**
	 * Filled from attribute index 3 or by setShowCode; setShowType only logs and leaves it
	 * unchanged.
	 */
	private int showType = 0;
	/**
	 * readAttributes overwrites this with attribute index 2, which may be null; then no branch
	 * matches and the field keeps the layout's input type.
	 */
	private String inputType = "textPassword";
	private EditText editText;
	private MarkDataPopup helper;
	private List<MarkData> markList = new ArrayList<MarkData>();
	private MarkData markData;
	private TextView nameView;
	private ImageView cleanView;

	/**
	 * initViews must run first because readAttributes configures editText.
	 */
	public CustTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		readAttributes(attrs, 0);
	}

	public void setContext(Context mContext) {
		this.context = mContext;
		Log.e("hrl", "setContexst111 " + mContext);
	}

	public void setShowType(int showType) {
		Log.e("hrl", "custtextview setShowType " + showType);

	}

	/**
	 * Skips readAttributes, so hint and failText stay null and a failed search writes null into
	 * nameView.
	 */
	public CustTextView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		View root = LayoutInflater.from(context).inflate(R.layout.cust_textview_view, null);
		this.setOrientation(LinearLayout.HORIZONTAL);
		addView(root);
		helper = new MarkDataPopup(context);
		helper.setCallback(this);
		editText = (EditText) root.findViewById(R.id.cust_textview_view_edt1);
		cleanView = (ImageView) root.findViewById(R.id.cust_textview_view_clean);
		// Looked up on this rather than root; that works because root was already added.
		nameView = (TextView) findViewById(R.id.drug_donation_drug_name);
		editText.addTextChangedListener(new CustTextWatcher(this));

		cleanView.setOnClickListener(new CustCleanClickListener(this));
	}

	private void readAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustTextviewAttrs, defStyle, 0);
		hint = a.getString(0);
		failText = a.getString(1);
		// A missing hint is null, which passes this check, so setHint(null) runs.
		if (!"".equals(hint)) {
			editText.setHint(hint);
		}
		String digits = a.getString(4);
		if (digits != null && !"".equals(digits)) {
			editText.setKeyListener(DigitsKeyListener.getInstance(digits));
		}
		showType = a.getInt(3, 0);
		inputType = a.getString(2);
		if ("number".equals(inputType)) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if ("textPassword".equals(inputType)) {
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else if("numberDecimal".equals(inputType)){
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
		a.recycle();
	}

	public interface ValueCallback {
		void accept(String value);
	}

	/**
	 * Returns true only when an open popup was closed by this call.
	 */
	public boolean tryDismiss() {
		if (helper!=null&&helper.isShowing()) {
			helper.dismiss();
			return true;
		}
		return false;
	}

	/**
	 * An empty string gives substring(0, -1), which throws.
	 */
	public String dropLastChar(String str) {
		return str.substring(0, str.length() - 1);
	}

	/**
	 * Throws when len is negative or greater than the string's length.
	 */
	public String truncate(String str, int len) {
		return str.substring(0, len);
	}

	public void setShowCode(int showType) {
		this.showType = showType;
	}

	/**
	 * Case-insensitive and overlapping: "aaa" with "aa" matches at i=0 and i=1 and gives 2. A
	 * longer needle gives 0; an empty needle matches at every position, so "ab" gives 3.
	 */
	public int countOccurrences(String haystack, String needle) {
		int count = 0;
		for (int i = 0; i <= haystack.length() - needle.length(); i++) {
			String substring = haystack.substring(i, i + needle.length());

			if (substring.equalsIgnoreCase(needle)) {
				count++;
			}
		}
		return count;
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public Editable getText() {
		return editText.getText();
	}

	public String getContentText() {
		return editText.getText().toString();
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	public void setInputType(int type) {
		editText.setInputType(type);
	}

	public void setDigits(String digits) {
		editText.setKeyListener(DigitsKeyListener.getInstance(digits));
	}

	public void setListener(ValueCallback listener) {
		this.listener = listener;
	}

	@Override
	public void setMarkData(MarkData markData) {
		// Assigned before setText, so a refresh started by the text change finds the text equal to
		// the name and keeps the pick.
		this.markData = markData;
		editText.setText(markData.getName());
	}

	// Returns the picked entry, or one built from the typed text when nothing was picked
	public MarkData getMarkData(MarkData markData) {
		// Built from the typed text and kept until the text changes. Id -1 marks an entry that was
		// typed rather than picked.
		if(this.markData==null){
			this.markData = new MarkData();
			this.markData.setName(editText.getText().toString());
			this.markData.setId(-1);
		}
		return this.markData;
	}

	@Override
	public void setMarkList(List<MarkData> markList) {
		this.markList = markList;
	}

	/**
	 * Static wrapper so code outside this class can reach the private refreshState.
	 */
	public static void refreshState(CustTextView view, String str) {
		view.refreshState(str);
	}

	// Searches for the typed text and shows either the match list or the failure hint
	private void refreshState(String str) {
		// A pick named "Aspirin" edited to "Aspirin 1" is dropped, so getMarkData later builds an
		// entry with id -1.
		if (markData != null && !str.equals(markData.getName())) {
			markData = null;
		}
		if (!StringUtils.isEmpty(str)) {
			helper.search(str, false);
			// markList is read right after search, so whatever list the popup last passed to
			// setMarkList decides the branch.
			if (markList.size() > 0) {
				cleanView.setVisibility(View.VISIBLE);
				cleanView.setBackgroundResource(R.drawable.drug_donation_sucess);
				helper.notifyDataChanged();
				if (!helper.isShowing()) {
					helper.show(editText);
				}
			} else {
				cleanView.setVisibility(View.VISIBLE);
				cleanView.setBackgroundResource(R.drawable.drug_donation_fail);
				nameView.setVisibility(View.VISIBLE);
				nameView.setText(failText);
				helper.dismiss();
				markList.clear();
			}
		} else {
			// INVISIBLE keeps the icon's space in the row, while GONE removes the label from the
			// layout.
			markList.clear();
			cleanView.setVisibility(View.INVISIBLE);
			nameView.setVisibility(View.GONE);
			cleanView.setBackgroundResource(R.drawable.drug_donation_fail);
			helper.dismiss();
		}
	}
}
