/*
 * Shows the withdrawal methods carried in the WithdrawAccount from the launch intent, and lets the
 * user choose the default, add a new method or delete one with a long press. onCreate reads the
 * "account" and "pos" extras and binds the account's type list to WithdrawTypeAdapter. Item clicks
 * move the selection, which is kept both in selectedPosition and in the adapter. Changes reach the
 * server through HttpHelper posts whose callbacks are handed this activity; the public static
 * accessors expose its list, adapter, selection and result flag to those outside classes. Back
 * returns the edited list only once hasPendingResult has been set.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.WithdrawAccount;
import com.cyvodex.ruyi.patient.domain.WithdrawAccountType;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import unnamed.DeleteTypeCallback;
import unnamed.DeleteTypeDialogListener;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.AppUtils;
import unnamed.SaveDefaultTypeCallback;
import unnamed.WithdrawTypeAdapter;

/** 提现方式*/
public class WithdrawSelectActivity extends PublicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ListView listView;
	private TextView otherTextView;
	private Button confirmButton;

	private WithdrawTypeAdapter typeAdapter;
	/**
	 * 选择哪张卡。
	 */
	private int selectedPosition;

	private List<WithdrawAccountType> typeList;
	private WithdrawAccount account;
	/**
	 * Set only from outside through setHasPendingResult; while false, both back paths finish
	 * without setting any result.
	 */
	private boolean hasPendingResult = false;
	private boolean resultChanged = false;

	// 供外部回调类访问
	public static List<WithdrawAccountType> getTypeList(WithdrawSelectActivity activity) {
		return activity.typeList;
	}

	public static WithdrawTypeAdapter getTypeAdapter(WithdrawSelectActivity activity) {
		return activity.typeAdapter;
	}

	public static int getSelectedPosition(WithdrawSelectActivity activity) {
		return activity.selectedPosition;
	}

	public static void setSelectedPosition(WithdrawSelectActivity activity, int position) {
		activity.selectedPosition = position;
	}

	public static void setHasPendingResult(WithdrawSelectActivity activity, boolean pending) {
		activity.hasPendingResult = pending;
	}

	public static void deleteTypeFor(WithdrawSelectActivity activity, int index) {
		activity.deleteType(index);
	}

	public static void finishWithResultFor(WithdrawSelectActivity activity) {
		activity.finishWithResult();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_withdraw_select);
		setTitle("选择提现方式");
		initViews();
		
		// The launch intent must carry extras, and "account" must be present because its type list
		// is read a few lines below.
		if (getIntent().getExtras().getSerializable("account")!=null) {
			account = (WithdrawAccount) getIntent().getExtras().getSerializable("account");
		}
		
		// getInt yields 0 when "pos" is absent, so the first entry is selected.
		selectedPosition = getIntent().getExtras().getInt("pos");
		typeList = account.getType_list();
		
		typeAdapter = new WithdrawTypeAdapter(this);
		listView.setAdapter(typeAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		typeAdapter.setData(typeList);
		typeAdapter.setSelectedPosition(selectedPosition);
		typeAdapter.notifyDataSetChanged();
		AppUtils.setListViewHeight(listView);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_union);
		otherTextView = (TextView) findViewById(R.id.tv_other);
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		confirmButton.setOnClickListener(this);
		otherTextView.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			// Mirrors onBackPressed so the title-bar back and the system back return the same
			// result.
			if (hasPendingResult) {
				finishWithResult();
			}else {
				finish();
			}
			break;
		case R.id.tv_other:
			/**添加新卡*/
			startActivityForResult(new Intent(this, WithdrawStyleActivity.class),1);
			break;
		case R.id.btn_confirm:
			// Saves the id of the adapter's selected entry as the server default; what happens
			// next is left to SaveDefaultTypeCallback. With no entries there is nothing to save,
			// so it returns RESULT_OK without data.
			if (typeAdapter.getData() != null && typeAdapter.getData().size() > 0) {
				saveDefaultType(typeAdapter.getData().get(typeAdapter.getSelectedPosition()).getId());
			} else {/**当提现方式为0时，点击直接返回*/
				setResult(RESULT_OK);
				finish();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(resultCode == RESULT_OK){
				if (data!=null) {
				// The new method arrives under "withdrawAccountType" and becomes the default.
				WithdrawAccountType type = (WithdrawAccountType) data.getExtras().getSerializable("withdrawAccountType");
				type.setDefaultChoice("1");
				// The old default is cleared before the insert, because inserting at index 0
				// shifts every index by one; a selection at 2 would then point at what had been
				// the entry at 1.
				if (typeAdapter.getData()!=null&&typeAdapter.getData().size()>0) {
					/**新的卡是默认卡，之前选中的卡置为0*/
					typeAdapter.getData().get(selectedPosition).setDefaultChoice("0");
				}
				typeAdapter.getData().add(0, type);
				/**把listview默认选中的点位置0*/
				selectedPosition =0;
				typeAdapter.setSelectedPosition(selectedPosition);
				// The new entry's id is saved as the default on the server, the same way the
				// confirm button does it.
				saveDefaultType(type.getId());
				typeAdapter.notifyDataSetChanged();
				AppUtils.setListViewHeight(listView);
				}
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clears the flag of the previously selected entry before marking the clicked one; moving
		// from 1 to 3 sets index 1 to "0" and index 3 to "1".
		for (int i = 0; i < typeList.size(); i++) {
			typeList.get(selectedPosition).setDefaultChoice("0");
		}
		typeList.get(position).setDefaultChoice("1");
		selectedPosition = position;
		typeAdapter.setSelectedPosition(position);// 选中的listView
		typeAdapter.setData(typeList);// 选中的数组
		typeAdapter.notifyDataSetChanged();
		AppUtils.setListViewHeight(listView);
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
			long id) {
			// The dialog listener receives this activity and the pressed position, so a confirmed
			// delete can reach deleteType through deleteTypeFor.
			ConfirmDialogs.showConfirm(context,
					"删除卡信息？", "确认", "取消",
					new DeleteTypeDialogListener(this, position));
		return false;
	}

	/**
	 * The index refers to typeList and is passed to DeleteTypeCallback so the callback can act on
	 * the same entry once the server replies.
	 */
	private void deleteType(final int index) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("id", typeList.get(index).getId());
		HttpHelper.post(context,
				"patient_deleteDrawCashType.action", rp,
				new DeleteTypeCallback(this, index));
	}

	/**
	 * Posts the chosen id as the default withdrawal method; SaveDefaultTypeCallback gets this
	 * activity to handle the reply.
	 */
	private void saveDefaultType(String id) {
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("id", String.valueOf(id));
		HttpHelper.post(context,
				"patient_saveDefaultDrawCashType.action", rp,
				new SaveDefaultTypeCallback(this));
	}

	@Override
	public void onBackPressed() {
		if (hasPendingResult) {
			finishWithResult();
		}else {
			finish();
		}
	}
	
	/**
	 * Always finishes with RESULT_OK. With entries, it wraps the adapter's list in a new
	 * WithdrawAccount under "account" and the selection under "position"; note that the launch
	 * reads "pos", not "position".
	 */
	private void finishWithResult() {
		if (typeAdapter.getData().size() > 0) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			WithdrawAccount account = new WithdrawAccount();
			account.setType_list(typeAdapter.getData());
			bundle.putSerializable("account", account);
			bundle.putInt("position", typeAdapter.getSelectedPosition());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		} else {/**当提现方式为0时，点击直接返回*/
			setResult(RESULT_OK);
		}
		finish();
	}
}
