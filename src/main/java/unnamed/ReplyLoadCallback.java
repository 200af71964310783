/*
 * Processes the server response for one topic's replies. An ERR message is shown as a toast.
 * Otherwise the replies are parsed and merged into the chat helper at the caller's index, the drug
 * list is parsed, and the main user is parsed and reported once if the caller gave none. onSuccess
 * then stores any parsed drugs in the chat database.
 */
package unnamed;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyLoadCallback extends HttpHelper.DefaultCallback {
	public interface ReplyLoadListener {
		/**
		 * 当得到当前的 User 实例时触发此接口
		 */
		public void onUserLoaded(User user);
		
		/**
		 * 当得到对应主题的回复数据时触发此接口
		 */
		public void onRepliesLoaded(List<ReplyEx> replies);
	}
	
	// 现有回复列表
	private List<ReplyEx> existingReplies;
	// 调用者传递的回复主题的索引位置
	private int index;
	// 获取到的数据反馈给此对象
	private ChatReplyHelper replyAdapter;
	// 当前界面实例
	private PublicActivity activity;
	// 当前加载到的回复答案列表
	private List<ReplyEx> replies;
	// 回复加载监听器
	private ReplyLoadListener listener;
	// 当前用户实例
	private User user;
	// 当前获取到的所有产品药品列表
	private List<TbProductDrug> drugs;

	/**
	 * 加载一个指定主题的回复信息
	 */
	public ReplyLoadCallback(ChatReplyHelper replyAdapter,
                             PublicActivity activity, List<ReplyEx> replies, int index,
                             ReplyLoadListener listener, User lastUser) {
		super();
		this.replyAdapter = replyAdapter;
		this.activity = activity;
		this.existingReplies = replies;	
		this.index = index;
		this.listener = listener;
		this.user = lastUser;
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		// Defers entirely to the base class's failure handling.
		return super.handleFailure(error, msg);
	}

	@Override
	public void parseResponse(String arg0) throws JSONException {
		JSONObject json = new JSONObject(arg0);
		String status = json.optString("message");
		
		// Only the exact text ERR takes this branch, so a missing message field is treated like
		// success.
		if(status.equals("ERR")){
			// On ERR nothing is parsed, so the drug list stays unset and onSuccess saves nothing.
			activity.showShortToast(json.optString("messageContent"));
		}else {
			// 得到所选主题的回复列表数据
			String repliesStr = json.optString("replys");
			// The replies arrive as JSON text under the key replys and are merged into the
			// existing list at the caller's index.
			this.replies = GsonUtil.createDefaultGson().fromJson(
					repliesStr, new ReplyListTypeToken(this).getType());
			// 将获取到的数据同步到界面上
			this.replyAdapter.mergeReplies(this.replies, existingReplies, index);
			
			// 得到对应产品药品列表数据
			String drugsStr = json.optString("drugs");
			// The drugs are read from their own JSON text field, separately from the replies.
			this.drugs = GsonUtil.createDefaultGson().fromJson(drugsStr, new DrugListTypeToken(this).getType());
			
			// 得到主用户
			if(this.user == null) {
				this.user = GsonUtil.createDefaultGson().fromJson(json.getString("user"), User.class);
				this.listener.onUserLoaded(this.user);
			}
		}
	}

	@Override
	public void onSuccess(String result) {
		// A missing or empty drug list leaves the database untouched.
		if(drugs != null && drugs.size() > 0) {
			ChatDatabase.saveProductDrugs(drugs);
		}
	}
}
