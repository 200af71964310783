/*
 * Binds doctors to pennant-list rows showing hospital, title, name, satisfaction, fan count and an
 * avatar. Each row's subviews are cached in a DoctorPennantsViewHolder stored on the row's tag, so
 * recycled rows skip the lookups. The avatar image is loaded through PhotoPicker with the doctor's
 * icon URL.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

public class DoctorPennantsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<Doctor> doctors;
	private Context context;
	
	public DoctorPennantsAdapter(Context context, List<Doctor> doctorModels) {
		super();
		this.doctors = doctorModels;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() {
		return doctors.size();
	}

	public Object getItem(int position) {
		return doctors.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the position itself as the view type.
	 */
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Inflates and caches views only when convertView is null, then binds the doctor at this
	 * position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		Doctor doctor = doctors.get(position);
		DoctorPennantsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_doctor_pennants_list, null);
			holder = new DoctorPennantsViewHolder();
			holder.professionView = ((TextView) convertView.findViewById(R.id.one_profession));
			holder.doctorNameView = ((TextView) convertView.findViewById(R.id.one_doctor_name));
			holder.satisfiedView = ((TextView) convertView.findViewById(R.id.satisfied_tv));
			holder.patientNumView = ((TextView) convertView.findViewById(R.id.patient_num_tv));
			holder.avatarView = ((CircleImageView) convertView.findViewById(R.id.one_doctor_img));
			holder.hospitalNameView = ((TextView) convertView.findViewById(R.id.one_hospital_name));
			convertView.setTag(holder);
		} else {
			holder = (DoctorPennantsViewHolder) convertView.getTag();
		}
		holder.hospitalNameView.setText(doctor.getHospital());
		holder.professionView.setText(doctor.getProfession());
		holder.doctorNameView.setText(doctor.getName());
		// This is guarded by getRecommendExponent() being non-null, the same value that is
		// displayed.
		if (doctor.getRecommendExponent() != null) {
			holder.satisfiedView.setText(doctor.getRecommendExponent().toString()); // 满意度
		}
		// The fan count is written only when non-null; String.valueOf turns it into its decimal
		// text.
		if (doctor.getFan() != null) {
			holder.patientNumView.setText(String.valueOf(doctor.getFan())); // 粉丝
		}
		holder.avatarView.setTag(doctor);
		String imgUrl = doctor.getIconUrl();
		// When StringUtils.hasValue rejects the URL, display is still called, but with null
		// instead of the URL.
		if (StringUtils.hasValue(imgUrl, "")) {
			PhotoPicker.display(holder.avatarView, imgUrl);
		}else {
			PhotoPicker.display(holder.avatarView,null);
		}
		return convertView;
	}

	class DoctorPennantsViewHolder {
		public TextView professionView;
		public TextView doctorNameView;
		public TextView satisfiedView;
		public TextView patientNumView;
		public CircleImageView avatarView;
		public TextView hospitalNameView;
	}
}
