/*
 * Side-bar letter listener for the forward screen. When the touched letter changes, it asks the
 * sort adapter for the first position in that letter's section and scrolls the list there. A
 * result of -1 means no entry exists for that letter, and the list stays where it is.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;

/**
 * 侧边栏监听器
 */
public class ForwardSideBarListener implements DiseaseMedicinesSideBar.OnLetterTouchListener {
    final ChatForwardActivity activity;

    public ForwardSideBarListener(ChatForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        //该字母首次出现的位置
        int position = ChatForwardActivity.getSortAdapter(activity).getPositionForSection(s.charAt(0));
        if(position != -1){
            ChatForwardActivity.getListView(activity).setSelection(position);
        }
    }
}
