/*
 * Back-button handler for the chat info screen. If the launching intent has a non-empty
 * "BACK_TO_HOME" extra, it returns to the home screen and clears the activity stack down to the
 * main activity. Otherwise it finishes the screen, and when the screen reports changes it first
 * returns the edited name and contact as the result.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

/**
 * 信息页面监听类
 */
public class ChatInfoBackClickListener implements View.OnClickListener{
    final ChatInfoActivity activity;

    public ChatInfoBackClickListener(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(this.activity.getIntent().getStringExtra("BACK_TO_HOME"))) {
            this.activity.finishToHome();
            MyApplication.getInstance().clearToMainActivity();
        } else {
            if(ChatInfoActivity.isModified(this.activity)) {
                Intent  intent = new Intent();
                intent.putExtra("name", ChatInfoActivity.getNameView(this.activity).getText());
                intent.putExtra("contact", ChatInfoActivity.getContact(this.activity));
                // -1 is Activity.RESULT_OK; the caller receives the "name" and "contact" extras
                // only when the screen was modified.
                this.activity.setResult(-1, intent);
                // Static flag that makes the chat screen reload after this screen closes.
                ChatActivity.needRefresh = true;
            }
            this.activity.finish();
        }
    }
}
