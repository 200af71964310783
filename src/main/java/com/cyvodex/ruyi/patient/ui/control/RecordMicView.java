/*
 * Shows the voice-recording microphone overlay. All three constructors inflate the same layout and
 * keep its volume ImageView, which setVolumeLevel switches between drawables for levels 0 to 6.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.patient.R;

public class RecordMicView extends RelativeLayout {
	
	private ImageView volumeImage;

	public RecordMicView(Context context) {
		super(context);
		initView();
	}
	
	public RecordMicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public RecordMicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		// Inflating with a null parent means the XML root's layout attributes are not applied;
		// addView gives it default layout params.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.veiw_chatting_record_mic, null, false);
		view.bringToFront();
		addView(view);
		volumeImage = (ImageView)view.findViewById(R.id.img_record_volume);
	}
	
	public ImageView getVolumeImage(){
		return volumeImage;
	}
	
	/**
	 * Levels outside 0 to 6 leave the current image unchanged.
	 */
	public void setVolumeLevel(int volumeLevel){
		switch(volumeLevel){
		case 0:
			volumeImage.setImageResource(R.drawable.volume_0);
			break;
		case 1:
			volumeImage.setImageResource(R.drawable.volume_1);
			break;
		case 2:
			volumeImage.setImageResource(R.drawable.volume_2);
			break;
		case 3:
			volumeImage.setImageResource(R.drawable.volume_3);
			break;
		case 4:
			volumeImage.setImageResource(R.drawable.volume_4);
			break;
		case 5:
			volumeImage.setImageResource(R.drawable.volume_5);
			break;
		case 6:
			volumeImage.setImageResource(R.drawable.volume_6);
			break;
		default:
			break;
		}
	}
	
	
}
