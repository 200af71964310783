/*
 * Builds one exam row in code: a horizontal layout, weighted 2:2:1, of the item name, a decimal
 * input and the unit, bound to the Exam it was given. The input writes into that Exam on every
 * edit, so the caller reads new values from its own Exam objects. isModified compares them with
 * the value captured when the row was built.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Exam;

/**
 * 检查项一行: the item name, an input for its value (the reference range low-high as hint) and
 * the unit. What is typed goes straight into the exam's refValue; isModified tells whether it now
 * differs from the value the row started with.
 */
public class ExamItemView extends LinearLayout {

	private final Exam exam;
	private final String originalValue;

	public ExamItemView(Context context, Exam exam) {
		super(context);
		this.exam = exam;
		// A null refValue is captured as "", so a row that was blank and is still blank counts as
		// unmodified.
		this.originalValue = exam.getRefValue() == null ? "" : exam.getRefValue();
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		// Padding and minimum height are in dp scaled by density. For example, density 2.0 gives
		// 20px side padding, 10px top and bottom padding, and a 96px minimum height.
		int padding = (int) (10 * density);
		setPadding(padding, padding / 2, padding, padding / 2);
		setMinimumHeight((int) (48 * density));

		TextView itemText = new TextView(context);
		itemText.setText(exam.getItem());
		itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		itemText.setTextColor(0xFF333333);
		addView(itemText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));

		EditText valueEdit = new EditText(context);
		valueEdit.setSingleLine(true);
		valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		valueEdit.setText(originalValue);
		// The hint is set only when both bounds are present; for example, 3.9 and 6.1 give
		// 3.9-6.1.
		if (!TextUtils.isEmpty(exam.getLowValue()) && !TextUtils.isEmpty(exam.getHighValue())) {
			valueEdit.setHint(exam.getLowValue() + "-" + exam.getHighValue());
		}
		// The watcher is added after setText, so filling in the original value does not write back
		// into the exam.
		valueEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// only the text after the change is kept
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// see afterTextChanged
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed text is stored, so typing "5.6 " over an original "5.6" leaves the
				// value equal and isModified false.
				ExamItemView.this.exam.setRefValue(s.toString().trim());
			}
		});
		addView(valueEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));

		TextView unitText = new TextView(context);
		unitText.setText(exam.getUnit());
		unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		unitText.setTextColor(0xFF999999);
		unitText.setPadding(padding / 2, 0, 0, 0);
		addView(unitText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public boolean isModified() {
		String current = exam.getRefValue() == null ? "" : exam.getRefValue();
		return !originalValue.equals(current);
	}
}
