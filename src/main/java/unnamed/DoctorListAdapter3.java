/*
 * Binds a list of doctors to rows showing hospital, title, section, name, three service prices,
 * satisfaction, outpatient count, pennant count and an avatar. Each row is inflated once and its
 * subviews are cached in a DoctorViewHolder kept on the row's tag, so a recycled row only has its
 * values rebound. chooseServiceText swaps each price for a "not opened" string when the doctor's
 * service flag says so. A click on a row or its avatar recovers the Doctor stored on the avatar's
 * tag and loads that doctor's clinics.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

public class DoctorListAdapter3 extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private List<Doctor> doctors;
	private Context context;
	/**
	 * Text shown as the pennant count when the reserve field is empty.
	 */
	private final String zeroValue = "0";

	public DoctorListAdapter3(Context context, List<Doctor> doctorModels) {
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

	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Listeners and the holder are attached only when a new row is inflated; every call, including
	 * on a recycled row, overwrites all bound texts and the avatar tag.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		Doctor doctor = doctors.get(position);
		DoctorViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_doctor_list_view,
					null);
			holder = new DoctorViewHolder();
			holder.professionView = ((TextView) convertView
					.findViewById(R.id.one_profession));
			holder.sectionView = ((TextView) convertView
					.findViewById(R.id.one_section));
			holder.doctorNameView = ((TextView) convertView
					.findViewById(R.id.one_doctor_name));
			holder.onePriceView = ((TextView) convertView
					.findViewById(R.id.one_price));
			holder.phonePriceView = ((TextView) convertView
					.findViewById(R.id.phone_price));
			holder.privatePriceView = ((TextView) convertView
					.findViewById(R.id.private_doctor_price));
			holder.satisfiedView = ((TextView) convertView
					.findViewById(R.id.satisfied_tv));
			holder.patientNumView = ((TextView) convertView
					.findViewById(R.id.patient_num_tv));
			holder.pennantsNumView = ((TextView) convertView
					.findViewById(R.id.pennants_num_tv));
			holder.avatarView = ((CircleImageView) convertView
					.findViewById(R.id.one_doctor_img));
			holder.hospitalNameView = ((TextView) convertView
					.findViewById(R.id.one_hospital_name));
			holder.backLineView = convertView
					.findViewById(R.id.adapter_docotor_view_back_line); 
			// The avatar and the whole row share this adapter as listener. onClick looks up
			// one_doctor_img inside the clicked view: for a row that finds the avatar child, and
			// for the avatar itself findViewById matches the view's own id.
			holder.avatarView.setOnClickListener(this);
			convertView.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}
		holder.hospitalNameView.setText(doctor.getHospital());
		holder.professionView.setText(doctor.getProfession());
		holder.sectionView.setText(doctor.getSection());
		holder.doctorNameView.setText(doctor.getName());
		// The image-text price passes an empty phoneType, so only the image-text open flag
		// decides. For example, a flag of "0" yields the not-opened string instead of the price
		// text.
		String onePrice = chooseServiceText(doctor.getImageTextServiceOpen(),
				context.getResources().getString(R.string.ChooseDoctorAskActivity008) + doctor.getImageTextPrice(),
				doctor.getPhoneTimeOpen(), doctor.getImageTextServiceOpen(), "");
		// When the composed text equals this one literal, a fixed resource string replaces it.
		// Otherwise a prefix resource is set and the composed text is appended after it.
		if (onePrice.equals("\uffe51")) {
			holder.onePriceView.setText(context.getResources().getString(R.string.ChooseDoctorAskActivity015));
		} else {
			holder.onePriceView.setText(context.getResources().getString(R.string.ChooseDoctorAskActivity005));
			holder.onePriceView.append(onePrice);
		}
		// 绑定电话价格
		holder.phonePriceView.setText(chooseServiceText(
				doctor.getPhoneConsultServiceOpen(), context.getResources().getString(
						R.string.ChooseDoctorAskActivity008)
						+ doctor.getPhoneConsultPrice(), doctor
						.getPhoneTimeOpen(), String.valueOf(doctor
						.getPhoneConsultPrice()), "phoneType"));
		// 绑定私人医生工作室价格
		holder.privatePriceView.setText(chooseServiceText(
				doctor.getSelfDoctorServiceOpen(), context.getResources().getString(
						R.string.ChooseDoctorAskActivity008)
						+ doctor.getSelfDoctorPrice() + context.getResources().getString(
								R.string.ChooseDoctorAskActivity009),
				doctor.getPhoneTimeOpen(), String.valueOf(doctor
						.getSelfDoctorPrice()), ""));
		holder.satisfiedView.setText(doctor.getRecommendExponent().toString()); // 满意度
		holder.patientNumView.setText(String.valueOf(doctor.getOutpatients()));
		// Only the first comma-separated element is shown. For example, "12,3" shows "12", while
		// ",5" gives an empty first element and so shows empty text. A null or empty reserve shows
		// zeroValue.
		if (!TextUtils.isEmpty(doctor.getReserve())&&doctor.getReserve().split(",")[0]!=null) {
			// reserve 以逗号分隔，取第一个值作为锦旗数
			holder.pennantsNumView.setText(String.valueOf(doctor.getReserve().split(",")[0]));
		} else {
			holder.pennantsNumView.setText(zeroValue);
		}
		// The Doctor on the avatar's tag is how onClick learns which row was clicked.
		holder.avatarView.setTag(doctor);
		String imgUrl = doctor.getIconUrl();
		PhotoPicker.display(holder.avatarView, imgUrl);
		return convertView;
	}
	
	/** 服务未开通时返回“未开通”文本，否则返回 value
	 * @param doctorServiceOpen 医生是否开通该服务
	 * @param value 开通时显示的文本
	 * @param time 未使用
	 * @param compareValue phoneType 非空时，为空或"0"也视为未开通
	 * @param phoneType 非空时同时检查 compareValue */
	private String chooseServiceText(String doctorServiceOpen, String value , String time, String compareValue, String phoneType){
		// Only the phone price call passes a non-empty phoneType, so only the phone price also
		// requires its price string to be non-empty and not "0". For example, a phone flag of "1"
		// with a price of 0 gives compareValue "0" and returns the not-opened text. The other two
		// prices depend on their open flag alone.
		if (StringUtils.isEmpty(phoneType)) {
			if (StringUtils.isEmpty(doctorServiceOpen) || "0".equals(doctorServiceOpen)) {
				value = context.getString(R.string.view_qa_doc_item006);
			}
		}else if (StringUtils.isEmpty(doctorServiceOpen) || "0".equals(doctorServiceOpen) || StringUtils.isEmpty(compareValue)||"0".equals(compareValue)) {
			value = context.getString(R.string.view_qa_doc_item006);
		}
		return value;
	}

	class DoctorViewHolder {
		public TextView professionView;
		public TextView sectionView;
		public TextView doctorNameView;
		public TextView satisfiedView;
		public TextView patientNumView;
		public TextView pennantsNumView;
		public TextView onePriceView;
		public TextView phonePriceView;
		public TextView privatePriceView;
		public CircleImageView avatarView;
		public TextView hospitalNameView;
		public View backLineView;
	}

	@Override
	public void onClick(View v) {
		// Reads the Doctor from the avatar's tag and passes its id as a string to the static
		// clinic loader.
		String doctorId = String.valueOf(((Doctor) ((ImageView) v
				.findViewById(R.id.one_doctor_img)).getTag()).getId());
		DoctorClinicLoader.loadClinics(context, doctorId);
	}
}
