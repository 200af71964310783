/*
 * TextView that rewrites any text it is given into a single vertical column.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewVertical extends TextView {

	public TextViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewVertical(Context context) {
		super(context);
	}

	// Puts every character on its own line.
	@Override
	public void setText(CharSequence text, BufferType type) {
		if("".equals(text) || null == text || 0 == text.length()){
			super.setText(text, type);
		}else{
			int len = text.length();
			StringBuffer sb = new StringBuffer();
			
			for(int i = 0 ; i < len; i++){
				// Each char is followed by a newline, so "ab" becomes "a\nb\n". A surrogate pair
				// is split across two lines, and spans are lost because the text is rebuilt from
				// toString.
				sb.append(  (String)(text.toString().subSequence(i, i+1)) + "\n" );
			}
			super.setText(sb, type);
		}
	}

}
