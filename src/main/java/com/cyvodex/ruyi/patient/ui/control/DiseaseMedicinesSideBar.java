/*
 * A vertical A–Z plus # index bar. onDraw splits the height into equal rows, one letter per row,
 * and dispatchTouchEvent maps the touch y to a row. Each time the finger enters a new row, the
 * code stores the row, notifies the listener with that letter, shows it in the optional hint view
 * and redraws. On release it clears the selection, makes the background transparent and hides the
 * hint.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

public class DiseaseMedicinesSideBar extends View {

	/**
	 * Shared by all instances; the number of rows and the index math both follow its length.
	 */
	public static String[] LETTERS = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
	/**
	 * -1 means no letter is selected; in that case onDraw leaves the background alone.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();
	private TextView hintView;
	private OnLetterTouchListener listener;
	
	public DiseaseMedicinesSideBar(Context context) {
		super(context);
	}
	
	public DiseaseMedicinesSideBar(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DiseaseMedicinesSideBar(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setHintView(TextView hintView) {
		this.hintView = hintView;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selectedIndex != -1) {
			setBackgroundResource(R.color.bg_item_onclick);
		}
		int height = getHeight();
		int width = getWidth();
		// Integer division. For example, height 540 over 27 letters gives 20 per row, and any
		// remainder pixels at the bottom stay empty.
		int singleHeight = height / LETTERS.length;
		
		for (int i=0; i<LETTERS.length; i++){
			
			paint.setColor(Color.WHITE);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20f);
			
			if (i == selectedIndex){
				paint.setColor(getResources().getColor(R.color.sidebar_bg_color));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// Baseline sits at the bottom of row i: with 20-pixel rows, "A" at 20 and "B" at 40.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// Reset clears color and fake bold so the next letter starts again from the settings
			// applied at the loop top.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = selectedIndex;
		final OnLetterTouchListener listener = this.listener;
		// With height 540, y = 100 gives (100/540)*27 = 5, so "F". A drag slightly above the top
		// truncates toward zero and still gives 0, while values of 27 or more are rejected below.
		final int c = (int)((y/getHeight())*LETTERS.length);
		
		switch (action){
			case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			selectedIndex = -1;
			invalidate();
			if (hintView != null){
				hintView.setVisibility(View.INVISIBLE);
			}
			break;
			
			default:
			// ACTION_DOWN and moves both land here. Staying within one row fires nothing new.
			if (oldChoose != c){
				if (c>=0 && c<LETTERS.length){
					if (listener!=null){
						listener.onLetterChanged(LETTERS[c]);
					}
					if (hintView!=null){
						 hintView.setText(LETTERS[c]);
						 hintView.setVisibility(View.VISIBLE);
					}					
					
					selectedIndex = c;
					invalidate();
				}
			}
			break;
		}
		// Consumes every event, so onTouchEvent and click handling never run for this view.
		return true;
	}

	public void setOnLetterTouchListener(OnLetterTouchListener listener) {
		this.listener = listener;
	}
	
	public interface OnLetterTouchListener{
		void onLetterChanged(String letter);
	}
}
