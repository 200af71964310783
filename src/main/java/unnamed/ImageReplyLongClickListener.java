/*
 * Handles a long press on an image reply by opening a three-item menu (转发, 分享, 保存到手机) that
 * ImageReplyAction handles, then returns false so the press is not consumed. The menu title is the
 * name of the contact stored for the image's topic. It falls back to 匿名 inside getDisplayName, and
 * the ChatActivity014 string is passed to StringUtils.valueOrDefault as the default.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.Images;
import com.cyvodex.ruyi.patient.domain.TbContact;

/**
 * @Description: 长按回复，>>图片，提供转发分享保存
 */

public class ImageReplyLongClickListener implements View.OnLongClickListener {
    private TbContact contact;// 联系人
    Context context;
    /**
     * ImageReplyAction reads its topic id, id and picture URL.
     */
    Images images;

    public ImageReplyLongClickListener(TbContact contact, Context context,
                                       Images images) {
        this.contact = contact;
        this.context = context;
        this.images = images;
    }

    @Override
    public boolean onLongClick(View v) {
        // 弹出popWindow
        MenuDialog.showThreeItemMenu(
                context,
                StringUtils.valueOrDefault(getDisplayName(), context
                        .getResources().getString(R.string.ChatActivity014)),
                "转发", "分享", "保存到手机", new ImageReplyAction(this));
        return false;
    }

    /**
     * Returns 匿名 both when no contact matches and when the match has no name, so it never returns
     * null.
     */
    private String getDisplayName() {
        TbContact contact = ChatDatabase.findContactForTopic(images.getTopicId(), images.getOfficialId());
        if (contact != null) {
            return contact.getName() == null ? "匿名" : contact.getName();
        }
        return "匿名";
    }
}
