/*
 * List adapter that fills adapter_doctor_list_view rows from a doctor list handed over by
 * setDoctors. Until a list is set it reports three rows that stay blank. Each inflated row keeps a
 * ViewHolder in its tag, so recycled rows skip the view lookups and only have their text and photo
 * rebound.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;

/**
 * 医生适配器
 * 
 */
public class DoctorListAdapter extends BaseAdapter {
	
	private ArrayList<Doctor> doctors;
	
	private Context context;

	public DoctorListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is kept by reference and the adapter does not notify itself, so a caller must call
	 * notifyDataSetChanged for a bound list to show the change.
	 */
	public void setDoctors(ArrayList<Doctor> doctors) {
		this.doctors = doctors;
	}

	/**
	 * Reports one row per doctor in a set list, or three rows while no list is set.
	 */
	@Override
	public int getCount() {
		return doctors == null ? 3 : doctors.size();
	}

	@Override
	public Object getItem(int i) {
		// Always null, so callers read doctors from their own list rather than through the
		// adapter.
		return null;
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as its id.
		return i;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder viewHolder;
		// A row is inflated only when there is none to reuse; its views are looked up once and
		// cached in the holder.
		if (view == null) {
			view = View.inflate(context, R.layout.adapter_doctor_list_view, null);
			viewHolder = new ViewHolder();
			viewHolder.avatar = (CircleImageView) view.findViewById(R.id.one_doctor_img);// 头像
			viewHolder.doctorName = (TextView) view.findViewById(R.id.one_doctor_name); // 名称
			viewHolder.profession = (TextView) view.findViewById(R.id.one_profession); // 职称
			viewHolder.section = (TextView) view.findViewById(R.id.one_section); // 科室
			viewHolder.hospitalName = (TextView) view.findViewById(R.id.one_hospital_name); // 医院
			viewHolder.satisfiedText = (TextView) view.findViewById(R.id.satisfied_tv); // 满意度
			viewHolder.patientNumText = (TextView) view.findViewById(R.id.patient_num); // 患者人数
			viewHolder.pennantsText = (TextView) view.findViewById(R.id.pennants_tv_adapter); // 锦旗数
			viewHolder.onePriceText = (TextView) view.findViewById(R.id.one_price); // 图文问诊价格
			viewHolder.phonePriceText = (TextView) view.findViewById(R.id.phone_price); // 电话问诊价格
			viewHolder.privateDoctorPriceText = (TextView) view.findViewById(R.id.private_doctor_price); // 私人医生价格
			view.setTag(viewHolder); // 缓存到内存
		} else {
			viewHolder = (ViewHolder) view.getTag(); // 找到缓存的数据
		}
		
		// With no list set the row stays as inflated, giving the three blank placeholder rows that
		// getCount reports.
		if (doctors != null) {
			Doctor doctor = doctors.get(position);
			PhotoPicker.display(viewHolder.avatar, doctor.getIconUrl());
			viewHolder.doctorName.setText(doctor.getName());
			viewHolder.profession.setText(doctor.getProfession());
			viewHolder.section.setText(doctor.getSection());
			viewHolder.hospitalName.setText(doctor.getHospital());
			// Satisfaction and pennant counts are boxed numbers shown as whole numbers through
			// intValue; the patient count is turned into text by appending an empty string.
			viewHolder.satisfiedText.setText(String.valueOf(doctor.getServiceWill().intValue()));
			viewHolder.patientNumText.setText(doctor.getFan() + "");
			viewHolder.pennantsText.setText(String.valueOf(doctor.getPraise().intValue()));
			// Each of the three prices is shown after the same prefix string resource,
			// DoctorClinicInformationActivity017.
			viewHolder.onePriceText.setText(context.getResources().getString(R.string.DoctorClinicInformationActivity017) + doctor.getImageTextPraise());
			viewHolder.phonePriceText.setText(context.getResources().getString(R.string.DoctorClinicInformationActivity017) + doctor.getPhoneConsultPrice());
			viewHolder.privateDoctorPriceText.setText(context.getResources().getString(R.string.DoctorClinicInformationActivity017) + doctor.getSelfDoctorPrice());
		}
		return view;
	}

	static class ViewHolder { //缓存优化
		CircleImageView avatar; // 头像
		TextView doctorName; // 名称
		TextView profession; // 职称
		TextView section; // 科室
		TextView hospitalName; // 医院
		TextView satisfiedText; // 满意度
		TextView patientNumText; // 患者人数
		TextView pennantsText; // 锦旗数
		TextView onePriceText; // 图文问诊价格
		TextView phonePriceText; // 电话问诊价格
		TextView privateDoctorPriceText; // 私人医生价格
	}
}
