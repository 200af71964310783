/*
 * Switch listener that saves the do-not-disturb setting to the server and records it locally under
 * the topic id.
 */
package unnamed;

import android.widget.CompoundButton;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 免打扰开关变化：提交到服务器，并在本地按话题记下状态。
 */
public class MuteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ChatInfoActivity activity;

    public MuteCheckedListener(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The server save runs first. The local map then stores DontDisturb as "1" for on and "0"
        // for off.
        ChatInfoActivity.invokeSaveDontDisturb(this.activity);
        Map<String, String> map = new HashMap<String, String>();
        map.put("topicId", ChatInfoActivity.getTopicId(this.activity));
        map.put("DontDisturb", isChecked ? "1" : "0");
        this.activity.saveDontDisturbList(map);
    }
}
