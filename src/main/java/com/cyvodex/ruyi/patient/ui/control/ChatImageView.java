/*
 * Sizes a chat image to a fixed height of one fifth of the screen height. It derives the width
 * from the bitmap's aspect ratio and clamps it, then installs LinearLayout params before handing
 * the bitmap to ImageView.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ChatImageView extends ImageView {
	private String className = getClass().getSimpleName();

	public ChatImageView(Context context) {
		super(context);
	}

	public ChatImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	

	@Override
	public void setImageBitmap(Bitmap bm) {

		WindowManager wm = (WindowManager) this.getContext().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// A null bitmap throws here, since nothing checks for null before reading its size.
		float h = bm.getHeight(), w = bm.getWidth();
		LinearLayout.LayoutParams ps;
		this.setAdjustViewBounds(true);
//		高度固定为屏幕高度的5分之1
		if (w > h) {
			this.setScaleType(ImageView.ScaleType.FIT_XY);
			// Scales the width by the same factor that brings the height to height/5. For example,
			// a 400x200 bitmap on a 1080x1920 screen gives 400/(200/384) = 768, which is capped to
			// 1080*23/36 = 690.
			w = w/(h/(height/5));
			if(w>(width*23/36)){
				w = width*23/36;
			}
		} else if (w == h) {
			this.setScaleType(ImageView.ScaleType.FIT_XY);
			w = height/5;
		} else {
			this.setScaleType(ImageView.ScaleType.FIT_XY);
			// Portrait images get a minimum width instead: on a 1080-wide screen, anything
			// narrower than 1080*2/15 = 144 is widened to 144.
			w = w/(h/(height/5));
			if(w<(width*2/15)){
				w = width*2/15;
			}
		}
		
		ps = new LinearLayout.LayoutParams((int)w, height/5);
		this.setLayoutParams(ps);
	
		super.setImageBitmap(bm);
	}

	
}
