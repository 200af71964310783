/*
 * Shows the current doctor's profile: avatar, name, title, hospital and three text sections, all
 * read from AppConstants.getDoctor(). If no doctor is stored, it shows a toast, logs an error
 * under TAG and leaves the layout unfilled.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import unnamed.AppConstants;
import unnamed.PhotoPicker;
import unnamed.StringUtils;

/**
 * 详细信息
 *
 */
public class DoctorAtestationInfoActivity extends PublicActivity {
	private final String  	TAG=getClass().getSimpleName();
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_doctor_atestation_info);
		setTitle(R.string.DoctorAtestationInfoActivity001);
		// getDoctor() is checked once here and then called again for each field. The fields assume
		// it still returns a non-null doctor.
		if(AppConstants.getDoctor() == null){
			showShortToast("医生数据加载失败，请重试");
			Log.e(TAG, "进入医生认证时没有医生数据");
		}else{
			//头像
			CircleImageView four_doctor_image = (CircleImageView) findViewById(R.id.four_doctor_image);
			//名字
			TextView four_doctor_name = (TextView) findViewById(R.id.four_doctor_name);
			//职称
			TextView four_doctor_profession = (TextView) findViewById(R.id.four_doctor_profession);
			//医院
			TextView four_doctor_hospital = (TextView) findViewById(R.id.four_doctor_hospital);
			//擅长
			TextView doctor_speciality_area_content = (TextView) findViewById(R.id.doctor_speciality_area_content);
			//个人介绍
			TextView doctor_person_info_content = (TextView) findViewById(R.id.doctor_person_info_content);
			//工作经历
			TextView doctor_work_address_content = (TextView) findViewById(R.id.doctor_work_address_content);
			//显示信息
			PhotoPicker.display(four_doctor_image, AppConstants.getDoctor().getIconUrl());
			four_doctor_name.setText(AppConstants.getDoctor().getName());
			four_doctor_profession.setText(AppConstants.getDoctor().getProfession());
			four_doctor_hospital.setText(AppConstants.getDoctor().getHospital());
			// Self-introduction fills the speciality view, medical education fills the
			// personal-info view and academic research fills the work-experience view. Each view
			// shows the same DoctorAtestationInfoActivity005 string when its field is empty.
			if (!StringUtils.isEmpty(AppConstants.getDoctor().getSelfintrodction())) {
				doctor_speciality_area_content.setText(AppConstants.getDoctor().getSelfintrodction());
			} else {
				doctor_speciality_area_content.setText(getResources().getString(R.string.DoctorAtestationInfoActivity005));
			}
			if (!StringUtils.isEmpty(AppConstants.getDoctor().getMedicalEducation())) {
				doctor_person_info_content.setText(AppConstants.getDoctor().getMedicalEducation());
			} else {
				doctor_person_info_content.setText(getResources().getString(R.string.DoctorAtestationInfoActivity005));
			}
			if (!StringUtils.isEmpty(AppConstants.getDoctor().getAcademicResearch())) {
				doctor_work_address_content.setText(AppConstants.getDoctor().getAcademicResearch());
			} else {
				doctor_work_address_content.setText(getResources().getString(R.string.DoctorAtestationInfoActivity005));
			}
		}
	}
}
