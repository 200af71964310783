/*
 * Contact callback for following a doctor from the clinic page: on a reply it shows a toast,
 * starts a fresh clinic load for the doctor held in AppConstants with ClinicLoadCallback, and then
 * returns whatever the base adapter's handling decides.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

/**
 * The doctor was followed. The local contact is saved by the default handling; the doctor is then
 * loaded again so the page and its follow button show the new state.
 */
public class AddAttentionCallback extends ContactHelper.ContactCallbackAdapter {
	final DoctorClinicInformationActivity activity;

	public AddAttentionCallback(DoctorClinicInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onReplyReceived(ContactEx contactEx, TbReply reply) {
		activity.showShortToast("关注成功");
		DoctorClinicLoader.loadClinics(activity, String.valueOf(AppConstants.getDoctor().getId()), true,
				new ClinicLoadCallback(activity));
		return super.onReplyReceived(contactEx, reply);
	}
}
