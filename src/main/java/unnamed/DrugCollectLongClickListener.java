/*
 * Handles a long press on a drug chat item by asking the server whether the drug is already
 * collected. DrugCollectedCallback records the answer and shows a one-item menu.
 * DrugCollectToggleAction then calls cancelCollect or addCollect, and each of these posts to its
 * own action with its own callback. The context and drug fields are package-visible because those
 * callbacks read them and update the drug's collected flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.lidroid.xutils.http.RequestParams;

/**
 * @Description: 药品聊天项长按监听
 */

public class DrugCollectLongClickListener implements View.OnLongClickListener {
    Context context;
    /**
     * Shared with the callbacks, which set its collected flag and save it through ChatDatabase.
     */
    TbProductDrug drug;
    private ReplyEx reply;

    public DrugCollectLongClickListener(Context context, TbProductDrug drug,
                                        ReplyEx replyEx) {
        this.context = context;
        this.drug = drug;
        this.reply = replyEx;
    }

    /**
     * Returns true even when the throttle skips the request, so a rapid repeat press is still
     * consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        // 防止连续点击
        if (ClickThrottle.isTooFrequent())
            return true;
        queryCollectStatus();
        return true;
    }


    // 判断用户是否已经收藏了该药品
    private void queryCollectStatus() {
        // The status query, the cancel and the add all send the same partnerId and pid body
        // parameters; only the action name and the callback differ.
        RequestParams params = new RequestParams();
        // 商户id
        params.addBodyParameter("partnerId", drug.getPartner_id()
                + "");
        // 药品id
        params.addBodyParameter("pid", drug.getPid() + "");
        HttpHelper.requestWithCallback(context,"user_isDrugCollected.action", params,
                new DrugCollectedCallback(this, context));
    }

    // 取消收藏
    protected void cancelCollect() {
        RequestParams params = new RequestParams();
        // 商户id
        params.addBodyParameter("partnerId", drug.getPartner_id()
                + "");
        // 药品id
        params.addBodyParameter("pid", drug.getPid() + "");
        // DrugCancelCallback2 writes "0" into the drug on an OK reply and "1" otherwise.
        HttpHelper.requestWithCallback(context,"user_drugCancel.action", params,
                new DrugCancelCallback2(this, context));
    }

    // 收藏药品
    final void addCollect() {
        // Package-visible and final so DrugCollectToggleAction can call it; DrugCollectCallback
        // handles the reply.
        RequestParams params = new RequestParams();
        // 商户id
        params.addBodyParameter("partnerId", drug.getPartner_id()
                + "");
        // 药品id
        params.addBodyParameter("pid", drug.getPid() + "");
        HttpHelper.requestWithCallback(context,"user_drugCollection.action", params,
                new DrugCollectCallback(this, context));
    }
}
