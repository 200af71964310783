/*
 * Group red packets reuse SendPerCallback's parsing and result handling unchanged; only the
 * constructor is declared here.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;

/**
 * Reply to patientLuckyMoney_sendGroup. The reply has the same shape as for a single packet.
 */
public class SendGroupCallback extends SendPerCallback {

	public SendGroupCallback(HandOutRedPacketActivity activity) {
		super(activity);
	}
}
