/*
 * Builds form-body requests for case-history messaging and sends each to its own action path
 * through the shared HTTP helper. The caller's callback receives the result. The methods only fill
 * parameters and never read the response.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

public class MessageRequests {
	private static final String PATIENT_SEND_MESSAGE_ACTION = "patient_sendMessage.action";
	/**
	 * 医生端发送病历消息<br/>
	 * @param sendMsg 发送状态
	 */
	public static void sendCaseHistoryMessage(Context context, String sendMsg,String topicId, long caseHistoryId, 
			HttpHelper.DefaultCallback callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("topicId",topicId);
		params.addBodyParameter("sentStatus", sendMsg);
		// The id is sent as decimal text, so 1024 becomes "1024".
		params.addBodyParameter("caseHistoryId", caseHistoryId + "");
		HttpHelper.requestWithCallback(context, SEND_CASE_HISTORY_MESSAGE_ACTION, params, callback);
	}
	
	/**
	 * Defined below its first use, which is fine for a static constant because it is resolved when
	 * the class is initialised.
	 */
	private static final String SEND_CASE_HISTORY_MESSAGE_ACTION = "doctorReply_sendCaseHistoryMessage.action";
	/**
	 * 提醒补充病历信息
	 */
	public static void remindCaseHistory(Context context, String asker, HttpHelper.DefaultCallback callback) {
		RequestParams params = new RequestParams();
		// The asker id goes under the body key userId.
		params.addBodyParameter("userId", asker);
		HttpHelper.requestWithCallback(context, REMIND_CASE_HISTORY_ACTION, params, callback);
	}
	private static final String REMIND_CASE_HISTORY_ACTION = "doctorReply_remindCaseHistory.action";
	
	/**
	 * Sends the same single userId body as remindCaseHistory, but to the medical-record read
	 * action.
	 */
	public static void readMedicalRecord(Context context, String asker, HttpHelper.DefaultCallback callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", asker);
		HttpHelper.requestWithCallback(context, READ_MEDICAL_RECORD_ACTION, params, callback);
	}
	
	private static final String READ_MEDICAL_RECORD_ACTION = "patientCaseHistory_readMedicalRecord.action";
}
