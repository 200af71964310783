/*
 * Touch listener for blank areas of the chat info screen's member grids. It turns off delete mode
 * on both the doctor and patient adapters, but only when both adapters exist and both are in
 * delete mode; in every other case nothing changes.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;

/**
 * 网格空白点击监听
 */
public class GridBlankClickListener implements BlankClickableGridView.BlankTouchListener {
    final ChatInfoActivity activity;

    public GridBlankClickListener(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBlankTouch(int y) {
        //两个列表都处于编辑状态时，点击空白处退出编辑
        if(ChatInfoActivity.getDoctorAdapter(this.activity) != null && ChatInfoActivity.getDoctorAdapter(this.activity).getDeleteMode()
                && ChatInfoActivity.getPatientAdapter(this.activity) != null && ChatInfoActivity.getPatientAdapter(this.activity).getDeleteMode()) {
            ChatInfoActivity.getDoctorAdapter(this.activity).setDeleteMode(false);
            ChatInfoActivity.getPatientAdapter(this.activity).setDeleteMode(false);
        }
        // Returns false on both paths, so the caller sees the same value whether or not delete
        // mode was cleared.
        return false;
    }
}
