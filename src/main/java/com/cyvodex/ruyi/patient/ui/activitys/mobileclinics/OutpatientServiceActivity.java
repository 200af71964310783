/*
 * Shows the details of one outpatient appointment taken from the "OutpatientAppointmentEx" extra.
 * fillData switches on the order status string to choose which views are visible and what text
 * they show. onClick either opens a chat through a stored contact or opens the appointment detail
 * screen with the appointment's id.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.OutpatientAppointmentEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import unnamed.PhotoPicker;
import unnamed.ChatDatabase;
import unnamed.StringUtils;

public class OutpatientServiceActivity extends PublicActivity implements View.OnClickListener{

	private TextView nameTv,addressTv,timeTv,proofTv,stateTv,noCompleteTv;
	private Button connectBtn;//联系医生
	private CircleImageView headPhotoIv;
	private ImageView completeIv;//就诊完成
	private RelativeLayout detailLayout,completeLayout;//查看详情布局
	private OutpatientAppointmentEx appointment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outpatient_service);
		setOnTouchView(findViewById(R.id.MyScrollView));
		setTitle("门诊预约");
		appointment=(OutpatientAppointmentEx) getIntent().getSerializableExtra("OutpatientAppointmentEx");
		// A missing extra is replaced by an empty appointment, so fillData and onClick never
		// dereference null; all fields then come from the object's defaults.
		if(appointment==null){
			appointment=new OutpatientAppointmentEx();
		}
		initViews();
		fillData();
		
	}
	
	private void initViews(){
		nameTv=(TextView)findViewById(R.id.tv_name);
		addressTv=(TextView)findViewById(R.id.tv_reservationAddress);
		timeTv=(TextView)findViewById(R.id.tv_reservationTime);
		proofTv=(TextView)findViewById(R.id.tv_reservationProof);
		stateTv=(TextView)findViewById(R.id.tv_reservationState);
		noCompleteTv=(TextView)findViewById(R.id.tv_NoComplete);
		headPhotoIv=(CircleImageView)findViewById(R.id.iv_head_photo);
		completeIv=(ImageView)findViewById(R.id.iv_complete);
		connectBtn=(Button)findViewById(R.id.btn_connection);
		detailLayout=(RelativeLayout)findViewById(R.id.see_ReservationDetaile);
		completeLayout=(RelativeLayout)findViewById(R.id.complete_Relative);
		connectBtn.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
	}
	
	private void fillData(){	
		// The null check always passes after onCreate; a null URL still goes to
		// PhotoPicker.display so the view is reset.
		if(appointment!=null&&!StringUtils.isEmpty(appointment.getIconUrl())){
			PhotoPicker.display(headPhotoIv,appointment.getIconUrl());
		}else{
			PhotoPicker.display(headPhotoIv,null);
		}	
		nameTv.setText(appointment.getDoctorName()+"-门诊预约");
		String orderStatus=appointment.getOrderStatus();
		// Status "1": the connect button and completion layout are hidden and only the explanatory
		// notice is shown.
		if("1".equals(orderStatus)){//等待医生确认
			stateTv.setText("等待医生确认");
			connectBtn.setVisibility(View.GONE);
			completeLayout.setVisibility(View.GONE);
			noCompleteTv.setVisibility(View.VISIBLE);
			noCompleteTv.setText("医生确认后，您将收到门诊预约的确认信息，凭此信息去找医生。医生拒绝后，您的门诊预付款将退还到您的账号余额里!");
		}else if("2".equals(orderStatus)||"4".equals(orderStatus)){
			if("4".equals(orderStatus)){
				completeIv.setVisibility(View.VISIBLE);
			}else{
				completeIv.setVisibility(View.GONE);
			}
			stateTv.setText("预约成功");
			connectBtn.setVisibility(View.VISIBLE);
			// Joins address, floor and office, e.g. floor 3 and office 12 give "…，3楼，12室".
			addressTv.setText(appointment.getHospitalAddress()+"，"+ appointment.getOutpatientFloor()+"楼，"+
					          appointment.getOutpatientOffice() +"室");
			timeTv.setText(appointment.getAppointmentTime());
			proofTv.setText(appointment.getVoucherCode());
		}else if("3".equals(orderStatus)){
			stateTv.setText("预约未成功");
			connectBtn.setVisibility(View.VISIBLE);			
			completeLayout.setVisibility(View.GONE);
			noCompleteTv.setVisibility(View.VISIBLE);
			if(StringUtils.isEmpty(appointment.getReason())){
				noCompleteTv.setText("您预约的"+appointment.getDoctorName()+"医生暂时无法给您安排时间，钱已退到您的账户余额。您可以预约其他医生的门诊。");
			}else{
				noCompleteTv.setText(appointment.getReason()+"钱已退到您的账户余额，您可以预约其他医生的门诊。");
			}
			
		}
	} 
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_connection: {//联系医生
			// Opens the chat only if a contact with exactly this type and id is stored and has a
			// non-empty id and type; otherwise the tap does nothing.
			TbContact contact=ChatDatabase.getContactByTypeAndId("2", "-99");
			if (null != contact && !TextUtils.isEmpty(contact.getId()) && !TextUtils.isEmpty(contact.getType())){
				Intent intent =new Intent(this,ChatActivity.class).putExtra("topicId", contact.getLastTopicId());
	 			// Goes through the application's restartWithIntent rather than startActivity,
	 			// passing the contact's last topic id.
	 			MyApplication.getInstance().restartWithIntent(intent);
	 		}
			break;
		}
		case R.id.see_ReservationDetaile: {//查看预约详情
			// Opens the detail screen for this appointment with type 1.
			Intent intent = new Intent(this,ApplyOutpatientServiceActivity.class);
			intent.putExtra("outpatientId", appointment.getId());
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	
}
