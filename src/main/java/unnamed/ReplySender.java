/*
 * Static helpers that build form parameters and post them through HttpHelper.requestWithCallback,
 * leaving the response to the caller's callback. sendDoctorMessage posts a ready-made JSON string.
 * The forwarding helpers all post to patientReply_forwardReply.action and differ only in the key
 * that names what is forwarded: replyId, groupId, officialId or newsUrl. The topic list is always
 * written by Gson as a JSON array of longs.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ReplySender {
    private static final String SEND_DOCTOR_MESSAGE_ACTION = "doctorReply_sendDoctorMessage.action";
    private static final String FORWARD_REPLY_ACTION = "patientReply_forwardReply.action";
    @SuppressWarnings("unused")
    private static final String SEND_MESSAGE_ACTION = "doctorReply_sendMessage.action";
    @SuppressWarnings("unused")
    private static final String SEND_GROUP_MESSAGE_ACTION = "doctorReply_sendGroupMessage.action";

    /**
     * replyJson is sent unchanged under "replyJson", so the caller must already have serialised
     * the reply.
     */
    public static void sendDoctorMessage(Context context, String replyJson, HttpHelper.DefaultCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("replyJson", replyJson);
        HttpHelper.requestWithCallback(context, ReplySender.SEND_DOCTOR_MESSAGE_ACTION, params, callback);
    }

    public static void forwardReply(Context context, String replyId, List<Long> topicIdList,
            String newsUrl, HttpHelper.DefaultCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("replyId", replyId);
        // newsUrl is optional. When it is null, the field is left out and only replyId and
        // topicIdList are sent.
        if (newsUrl != null) {
            params.addBodyParameter("newsUrl", newsUrl);
        }
        Gson gson = GsonUtil.createDefaultGson();
        // LongListTypeToken gives Gson the List<Long> type; for example, the ids 12 and 34 are
        // sent as "[12,34]".
        params.addBodyParameter("topicIdList", gson.toJson(topicIdList, new LongListTypeToken()
                .getType()));
        HttpHelper.requestWithCallback(context, ReplySender.FORWARD_REPLY_ACTION, params, callback);
    }

    /**
     * Forwards a group chat card (the group id) to every topic in topicIdList.
     */
    public static void forwardToGroup(Context context, String groupId, List<Long> topicIdList,
            HttpHelper.DefaultCallback callback) {
        forward(context, "groupId", groupId, topicIdList, callback);
    }

    /**
     * Forwards a subscription account card (the account id) to every topic in topicIdList.
     */
    public static void forwardToSubNumber(Context context, String subNumberId, List<Long> topicIdList,
            HttpHelper.DefaultCallback callback) {
        forward(context, "officialId", subNumberId, topicIdList, callback);
    }

    /**
     * Forwards a link to every topic in topicIdList.
     */
    public static void forwardUrl(Context context, List<Long> topicIdList, String newsUrl,
            HttpHelper.DefaultCallback callback) {
        // The URL is the last argument here but is passed to forward before the topic list; it is
        // sent under "newsUrl" with no replyId.
        forward(context, "newsUrl", newsUrl, topicIdList, callback);
    }

    /**
     * Builds the shared forward request: one key and value naming the forwarded item, plus
     * topicIdList, posted to the same action as forwardReply. Unlike forwardReply, it adds the
     * value without a null check. For example, forwardToGroup(ctx, "9", [7], cb) sends groupId=9
     * and topicIdList=[7].
     */
    private static void forward(Context context, String key, String value, List<Long> topicIdList,
            HttpHelper.DefaultCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter(key, value);
        params.addBodyParameter("topicIdList", GsonUtil.createDefaultGson().toJson(topicIdList,
                new LongListTypeToken().getType()));
        HttpHelper.requestWithCallback(context, ReplySender.FORWARD_REPLY_ACTION, params, callback);
    }
}
