/*
 * Shows the user's specialist outpatient appointments in a paged list. onCreate sends the first
 * page request, and the response string is handed back through handleResponse to parseResponse.
 * That method appends each page to the shared appointments list and rebuilds the adapter over it.
 * Pull-to-load is switched on only when a full page arrives, and onLoadMore then asks for the next
 * page number. When no appointments are returned, a prompt that leads to choosing a doctor is
 * shown.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.OutpatientAppointmentEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContactHelper;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.GsonUtil;
import unnamed.OutpatientItemClickListener;
import unnamed.OutpatientListCallback;
import unnamed.OutpatientListType;

/**
 * 我的专科门诊
 * 
 */
public class OutpatientActivity extends PublicActivity implements View.OnClickListener, XListView.ListRefreshListener {

	private XListView listView;
	private TextView noOrdersText;
	private RelativeLayout noOrdersLayout;

	private AppointmentAdapter adapter;
	/**
	 * A single list that collects every page; the adapter reads this same list.
	 */
	private ArrayList<OutpatientAppointmentEx> appointments;

	/**
	 * 1-based page index sent to the server; onRefresh resets it and onLoadMore advances it.
	 */
	private int pageNum = 1;
	/**
	 * Page size; a response shorter than this counts as the last page.
	 */
	private int pageSize = 10;

	public static ArrayList getAppointments(OutpatientActivity activity) {
		return activity.appointments;
	}

	/**
	 * Static entry point so that code holding the activity can pass a raw response string into
	 * parseResponse.
	 */
	public static void handleResponse(OutpatientActivity activity, String obj) {
		activity.parseResponse(obj);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_outpatient);
		setTitle(R.string.AccountFragment023);
		appointments = new ArrayList<OutpatientAppointmentEx>();
		initViews();
		requestAppointments();
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listView_balance);
		setOnTouchView(listView);
		noOrdersLayout = (RelativeLayout) findViewById(R.id.rl_no_orders);
		noOrdersText = (TextView) findViewById(R.id.text_no_orders);

		listView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time)); // 显示上次刷新时间
		listView.setXListViewListener(this);
		// Both pull gestures start disabled; parseResponse turns loading on once a full page comes
		// back.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		noOrdersText.setOnClickListener(this);
		listView.setOnItemClickListener(new OutpatientItemClickListener(this));

		highlightNoOrdersText();
	}

	private void highlightNoOrdersText() {
		String string = noOrdersText.getText().toString();
		SpannableStringBuilder style = new SpannableStringBuilder(string);
		// Colors and underlines characters 22 to 25 of the prompt text (the end index 26 is
		// exclusive). If that text is shorter than 26 characters, setSpan throws.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor0db09b)), 22,
				26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new UnderlineSpan(), 22, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		noOrdersText.setText(style);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_no_orders: {
			Intent i = new Intent(this, ChooseDoctorAskActivity.class);
			i.putExtra("OpenType", "4");
			// This screen closes only when ContactHelper.navigate returns true.
			if (ContactHelper.navigate(this, i)) {
				finish();
			}
			break;
		}
		default:
			break;
		}
	}

	private void requestAppointments() {
		RequestParams params = new RequestParams();
		// Page values are sent as strings made by concatenating with "".
		params.addBodyParameter("pageSize", "" + pageSize);
		params.addBodyParameter("pageNum", "" + pageNum);
		HttpHelper.requestWithCallback(this, "patient_findOutpatientAll.action", params, new OutpatientListCallback(this));
	}

	/** 获取json */
	private void parseResponse(String obj) {
		try {
			JSONObject all = new JSONObject(obj);
			String message = all.optString("message");
			// Only the message "OK" counts as success; any other message is shown as a toast and
			// the list stays as it was.
			if ("OK".equals(message)) {
				JSONObject result = all.optJSONObject("result");
				if (result != null) {
					// outpatientAll holds a JSON string that Gson parses into the appointment list
					// type. A missing key gives an empty string.
					String data = result.optString("outpatientAll");
					List<OutpatientAppointmentEx> newAppointments = GsonUtil.createDefaultGson()
							.fromJson(data, new OutpatientListType(this).getType());
					// The empty prompt depends only on this page, so an empty later page shows it
					// even while earlier items are still listed.
					if (newAppointments == null || newAppointments.size() == 0) {
						noOrdersLayout.setVisibility(View.VISIBLE);
					} else {
						noOrdersLayout.setVisibility(View.GONE);
					}
					if (newAppointments != null) {
						appointments.addAll(newAppointments);
					}
					// Example: with pageSize 10, a page of 7 turns pull-to-load off, and a page of
					// exactly 10 leaves it on even if no more items exist.
					if (newAppointments == null || newAppointments.size() < pageSize) {
						// 列表不可下拉加载
						listView.setPullLoadEnable(false);
					} else {
						// 列表可下拉加载
						listView.setPullLoadEnable(true);
					}

					// A new adapter is set after every response. It wraps the whole accumulated
					// list, so the list redraws from the top.
					adapter = new AppointmentAdapter(appointments, this);
					listView.setAdapter(adapter);
				}
			} else {
				showShortToast(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 适配 my专科门诊 */
	class AppointmentAdapter extends BaseAdapter {
		/**
		 * This initial list is replaced in the constructor by the caller's list, so the adapter
		 * shows that list as it changes.
		 */
		private ArrayList<OutpatientAppointmentEx> appointments = new ArrayList<OutpatientAppointmentEx>();
		private Context context;
		/**
		 * One holder field is shared by all calls and is reset from the view's tag on each getView
		 * call.
		 */
		private ViewHolder holder;

		public AppointmentAdapter(ArrayList<OutpatientAppointmentEx> appointments, Context context) {
			this.context = context;
			this.appointments = appointments;
		}

		@Override
		public int getCount() {
			return appointments.size();
		}

		@Override
		public Object getItem(int position) {
			return appointments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/** 加载对应的样式 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (appointments.size() == 0 || appointments == null) {
				return null;
			}
			OutpatientAppointmentEx appointment = appointments.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_account_outpatient_item, null);
				holder = new ViewHolder();
				/** 绑定UI控件 */
				holder.stateTimeText = (TextView) convertView.findViewById(R.id.outpatient_state_time);
				holder.stateText = (TextView) convertView.findViewById(R.id.outpatient_state);
				holder.doctorNameText = (TextView) convertView.findViewById(R.id.outpatient_doc_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.outpatient_time);
				holder.locationText = (TextView) convertView.findViewById(R.id.outpatient_location);
				holder.codeText = (TextView) convertView.findViewById(R.id.outpatient_code);
				holder.codeLayout = (LinearLayout) convertView
						.findViewById(R.id.code_linearlayout);
				holder.addressLayout = (LinearLayout) convertView
						.findViewById(R.id.address_linearlayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String status = appointment.getOrderStatus();
			// Status "1" is pending, "2" or "4" confirmed, "3" rejected. Any other value leaves
			// the status text, color and row visibility as a recycled view last had them.
			if ("1".equals(status)) {
				holder.stateText.setTextColor(getResources().getColor(R.color.color_1d61de));
				holder.stateText.setText("待确认");

				holder.codeLayout.setVisibility(View.GONE);
				holder.addressLayout.setVisibility(View.GONE);

			} else if ("2".equals(status) || "4".equals(status)) {
				holder.stateText.setTextColor(getResources().getColor(R.color.bg_color_33cc66));
				holder.stateText.setText("已确认");
				holder.codeLayout.setVisibility(View.VISIBLE);
				holder.addressLayout.setVisibility(View.VISIBLE);
				// Builds the address from three fields, e.g. "Main St" with floor 3 and office 205
				// gives "Main St，3楼，205室".
				holder.locationText.setText(appointment.getHospitalAddress() + "，"
						+ appointment.getOutpatientFloor() + "楼，"
						+ appointment.getOutpatientOffice() + "室");
				holder.codeText.setText(appointment.getVoucherCode());

			} else if ("3".equals(status)) {
				holder.stateText.setTextColor(getResources().getColor(R.color.color_fc767c));
				holder.stateText.setText("已拒绝");

				holder.codeLayout.setVisibility(View.GONE);
				holder.addressLayout.setVisibility(View.GONE);
			}

			/** 绑定数据 */
			holder.stateTimeText.setText(appointment.getOrderTime());
			// Doctor name and section are joined with two spaces.
			holder.doctorNameText.setText(appointment.getDoctorName() + "  "
					+ appointment.getSection());
			holder.timeText.setText(appointment.getAppointmentTime());

			return convertView;
		}
	}

	class ViewHolder {
		TextView stateTimeText;
		TextView stateText;
		TextView doctorNameText;
		TextView timeText;
		TextView locationText;
		TextView codeText;
		LinearLayout codeLayout;
		LinearLayout addressLayout;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 加载结束后进行数据的更新 */
	private void finishLoading() {
		// Called right after the request is sent, so the indicators stop and the refresh time
		// updates without waiting for the response.
		listView.stopRefresh();// 刷新完成
		listView.stopLoadMore();// 加载完成
		listView.setRefreshTime(DateUtils.getCurrentTime());// 刷新成功后显示刷新成功的时间
	}

	@Override
	public void onRefresh() {
		// Only the page number is reset; the collected list is not cleared before the response is
		// appended.
		pageNum = 1;
		requestAppointments();
		finishLoading();
	}

	@Override
	public void onLoadMore() {
		// The next page is appended to the existing list when parseResponse runs.
		pageNum++;
		requestAppointments();
		finishLoading();
	}
}
