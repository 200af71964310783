/*
 * Handles a long press on a reply by showing a one-item 转发 menu that TemplateSaveAction handles.
 * The title is the contact name resolved as in the other reply listeners. saveTemplate posts a
 * DoctorTemplate for the current doctor to doctorTemplate_save.action, with TemplateSaveCallback
 * handling the reply, or shows a toast when the template text is empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.model.DoctorTemplate;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;

/**
 * @Description: 保存模版
 */

public class TemplateSaveLongClickListener implements View.OnLongClickListener {
    private boolean flag;
    private TbContact contact;// 联系人
    Context context;
    /**
     * TemplateSaveAction forwards this unchanged.
     */
    ReplyEx reply;

    public TemplateSaveLongClickListener(TbContact contact, Context context,
                                         ReplyEx replyEx) {
        this.contact = contact;
        this.context = context;
        this.reply = replyEx;
    }

    @Override
    public boolean onLongClick(View v) {
        // 弹出popWindow
        MenuDialog.showMenu(
                context,
                StringUtils.valueOrDefault(getDisplayName(), context
                        .getResources().getString(R.string.ChatActivity014)),
                "转发", new TemplateSaveAction(this));
        return false;
    }

    /**
     * In a group chat the stored contact for the reply's topic and official id supplies the name,
     * and that lookup must find a contact because it is dereferenced directly. Otherwise the
     * constructor's contact must be non-null, and a missing name becomes 匿名.
     */
    private String getDisplayName() {
        // 如果是群消息
        if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
            TbContact contact = ChatDatabase.findContactForTopic(reply.getTopicId()
                    + "", reply.getOfficialId());
            return contact.getName();
        }
        return contact.getName() == null ? "匿名" : contact.getName();
    }

    // 保存模版
    private void saveTemplate(String template) {
        if (StringUtils.isEmpty(template)) {
            // MessageFormat.format substitutes 模版 as argument 0 into the MSGE0001 resource text
            // before it is shown as a toast.
            String msge = MessageFormat.format(
                    context.getResources().getText(R.string.MSGE0001)
                            .toString(), "模版");
            UiMessages.showShortToast(context, msge);
        } else {
            DoctorTemplate doctorTemplate = new DoctorTemplate();
            // Requires AppConstants.getDoctor() to return a doctor, because its id becomes the
            // template's user id.
            doctorTemplate.setUserId(AppConstants.getDoctor().getId());
            doctorTemplate.setTemplates(template);
            RequestParams params = new RequestParams();
            // The whole DoctorTemplate is sent as one JSON string in the temJson body parameter,
            // serialized with GsonUtil's default Gson.
            params.addBodyParameter("temJson", GsonUtil.createDefaultGson()
                    .toJson(doctorTemplate));
            HttpHelper.requestWithCallback(context,"doctorTemplate_save.action", params,
                    new TemplateSaveCallback(this));
        }
    }
    public interface ResultCallback {
        void onResult(boolean success);
    }

}
