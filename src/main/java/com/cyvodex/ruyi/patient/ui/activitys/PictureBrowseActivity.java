/*
 * Full-screen picture viewer. It loads the image from the "bigImgUrl" extra into a zoomable
 * PhotoView and reports loading through loadHandler. If the "reply" extra's picture URL starts
 * with "CF:", it adds a long-click listener built from the contact and reply extras. A tap
 * listener is always attached.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

import uk.co.senab.photoview.PhotoView;

import unnamed.PhotoPicker;
import unnamed.PictureBrowseCallback;
import unnamed.PhotoTapListener;
import unnamed.PrescriptionLongClickListener;

public class PictureBrowseActivity extends PublicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browse);
        PhotoView mPhotoView = (PhotoView) findViewById(R.id.pennants_image_iv);
        Intent intent = getIntent();
        String bigimgurl = intent.getStringExtra("bigImgUrl");
        if (bigimgurl != null) {
            // loadHandler is a field initialised when the object is built, so it exists before
            // onCreate passes it here.
            PhotoPicker.displayOriginal(mPhotoView, intent.getStringExtra("bigImgUrl"),loadHandler);
        }
        if (getIntent().getSerializableExtra("reply")!=null) {
            ReplyEx reply = (ReplyEx)getIntent().getSerializableExtra("reply");
            // Only replies whose picture URL has the "CF:" prefix get the long-click action; other
            // replies get none.
            if (reply.getPicUrl()!=null&&reply.getPicUrl().startsWith("CF:")) {
                mPhotoView.setOnLongClickListener(new PrescriptionLongClickListener
                        ((TbContact)getIntent().getSerializableExtra("contact"), this, (ReplyEx)getIntent().getSerializableExtra("reply")));
            }
        }

        mPhotoView.setOnPhotoTapListener(new PhotoTapListener(this));
    }

    /**
     * Its callback gets the activity, so load results are handled on the looper of the thread that
     * builds this activity.
     */
    Handler loadHandler = new Handler(new PictureBrowseCallback(this));



}
