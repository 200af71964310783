/*
 * Builds a list of doctor contacts to send as a card. onCreate lays out the views, then filters
 * ChatDatabase's contact list into contacts and binds it to the list view, with a footer that
 * shows the count. The same contacts list feeds the adapter, the scroll listener, the footer
 * count, the empty check in onResume and the index lookup on item taps. A tap on a contact row
 * opens a share popup for that contact. An empty list brings up an add-a-doctor dialog on every
 * resume. Static getters hand the private adapter and list view to other classes.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ForwardContactAdapter;
import unnamed.ContactScrollListener;
import unnamed.ContactSideBarListener;
import unnamed.BackBarClickListener;
import unnamed.ContactSelectListener;
import unnamed.GoFindDoctorListener;
import unnamed.ConfirmDialogs;
import unnamed.ContactSharePopup;
import unnamed.ChatDatabase;

/**
 * Lists doctor contacts from ChatDatabase so one can be sent as a card. Item taps act only in
 * SEND_DOCTOR_CARD mode.
 */
public class ChooseDoctorCardActivity extends PublicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private ListView contactListView;
	private ContactScrollListener contactScrollListener;
	private ForwardContactAdapter contactAdapter;
	/**
	 * Filled once in onCreate and then handed, as the same list object, to the adapter and the
	 * scroll listener; cleared in onDestroy.
	 */
	private List<TbContact> contacts = new ArrayList<TbContact>();
	private DiseaseMedicinesSideBar sideBar;
	private TextView dialogText;
	private TextView footerText;
	public static final String SHOWTAG = "SHOWMODE";
	/**
	 * Read from the SHOWTAG extra in initViews; it defaults to SEND_DOCTOR_CARD when the caller
	 * omits it, so taps act unless another mode is passed.
	 */
	private int showMode;
	private String shareTarget;
	public final static String SHATETARGET = "shareTarget";
	public static final int SEND_DOCTOR_CARD = 123;
	public static final String SEND_REPLY="reply_json";
	private TbReply reply;
	protected TableRow backBar;
	public static final String REPLY_ID="replyid";
	
	public static int ACTIVITY_ID = 1001;
	
	public static ForwardContactAdapter getAdapter(
			ChooseDoctorCardActivity mActivity) {
		return mActivity.contactAdapter;
	}
	
	public static ListView getListView(ChooseDoctorCardActivity mActivity){
		return mActivity.contactListView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_choose_doctor_card);
		// initViews must run before the loop and setupAdapter, because setupAdapter uses
		// contactListView and footerText, which initViews assigns.
		initViews();
		
		for (TbContact contact : ChatDatabase.getContactList(null)) {
			// A contact is kept only if its type is "1", its last topic id differs from the
			// reply's topic id (any topic passes while reply is null), and its id is neither -99
			// nor -98; the ids are compared as strings through String.valueOf.
			if ("1".equals(contact.getType())
					&& (reply==null||!contact.getLastTopicId().equals(reply.getTopicId()+""))
					&& !("-99".equals(String.valueOf(contact.getId())))
					&& !("-98".equals(String.valueOf(contact.getId())))) {
				// Appends at the end, so the list keeps ChatDatabase's order.
				contacts.add(contacts.size(), contact);
			}
		}
		setupAdapter();
	}

	/**
	 * Runs after contacts is filled, so the adapter and the footer count reflect the filtered
	 * list; for example, 12 kept contacts give the footer text "12位联系人".
	 */
	@SuppressWarnings("deprecation")
	private void setupAdapter() {
		contactAdapter = new ForwardContactAdapter(ChooseDoctorCardActivity.this, contacts);
		contactAdapter.setCheckable(false);
		contactListView.setAdapter(contactAdapter);
		contactScrollListener = new ContactScrollListener(
				ChooseDoctorCardActivity.this, contactListView, contacts);
		contactListView.setOnScrollListener(contactScrollListener);
		if (contactScrollListener != null)
			contactScrollListener.setActive(true);
		footerText.setText(contacts.size() + "位联系人");
		contactAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		View areaLv = findViewById(R.id.ChatForward_country_lvcountry);
		setOnTouchView(areaLv);
		Intent intent = getIntent();
		showMode = intent.getIntExtra(SHOWTAG, SEND_DOCTOR_CARD);
		
		contactListView = (ListView) findViewById(R.id.ChatForward_country_lvcountry);
		// addFooter needs contactListView to be assigned first, and it runs before setupAdapter
		// calls setAdapter, which older Android versions require for addFooterView.
		addFooter();
		shareTarget = intent.getStringExtra(SHATETARGET);
		// 滑块监听器
		sideBar = (DiseaseMedicinesSideBar) findViewById(R.id.mobilecontact_sidrbar);
		dialogText = (TextView) findViewById(R.id.mobilecontact_dialog);
		sideBar.setHintView(dialogText);
		sideBar.setOnLetterTouchListener(new ContactSideBarListener(this));
		backBar = (TableRow) findViewById(R.id.qa_title_bar_back);
		
		if(backBar!=null){
			backBar.setOnClickListener(new BackBarClickListener(this));
		}
		
		contactListView.setOnItemClickListener(this);
	}

	private void addFooter() {
		View v = View.inflate(ChooseDoctorCardActivity.this,
				R.layout.view_contact_contact_footerview, null);
		footerText = (TextView) v.findViewById(R.id.contact_footerview_text);
		contactListView.addFooterView(v);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on each resume, so the dialog comes back every time the screen returns to the
		// foreground while no contact passed the filter.
		if(contacts==null || contacts.size()==0){
			showNoDoctorDialog();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (contacts != null)
			contacts.clear();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer row sits at position contacts.size(), so the bound check keeps footer taps
		// from indexing past the list; with no header, every other position maps straight to a
		// contacts index.
		if (showMode == SEND_DOCTOR_CARD && position < contacts.size()) {
			TbContact contact = contacts.get(position);
			ContactSharePopup share = new ContactSharePopup(context,
				null, contact.getName(), shareTarget,
				new ContactSelectListener(ChooseDoctorCardActivity.this,contact));
			// The popup uses the tapped row's window and is shown at the bottom edge with zero
			// offsets.
			share.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}
	
	private void showNoDoctorDialog(){
		ConfirmDialogs.showConfirm(ChooseDoctorCardActivity.this, "你还没有医生好友，马上去添加医生为好友，享受更畅快的沟通体验！", "去找医生", "取消", new GoFindDoctorListener(ChooseDoctorCardActivity.this));
	}
	
}
