/*
 * Lets the user search doctors by keyword and shows the matches in a list. Each row shows whether
 * the doctor can be added or accepted, is already added, or is awaiting verification. A search
 * posts the key to contact_searchContact.action and hands the response to a
 * SearchDoctorResultCallback built on this activity. DoctorAdapter renders the shared doctors
 * list, and its add button calls ContactHelper.addContactGroupSilently with the row position. A
 * result with request code 7979 writes a new status into the row at selectedPosition. Public
 * static accessors let code outside the class read or set the private fields, including the
 * adapter, which is only assigned through setAdapter.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.ConfirmDialogs;
import unnamed.ContactHelper;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.StringUtils;
import unnamed.SearchDoctorItemClickListener;
import unnamed.SearchDoctorKeyListener;
import unnamed.SearchDoctorResultCallback;
import unnamed.SearchDoctorCallback;
import unnamed.SearchDoctorTextWatcher;
import unnamed.SearchGroupAddCallback;

/**
 * @类说明：搜索医生
 * @ClassInfo: SearchDoctorActivity
 */
public class SearchDoctorActivity extends PublicActivity implements View.OnClickListener {

    private ListView doctorListView;
    private EditText searchEditText;
    private ImageView deleteIcon;
    private ImageView searchIcon;
    private TableRow backRow;
    private TableRow deleteRow;
    private TableRow searchRow;
    /**
     * Stays null until setAdapter is called, which is why searchDoctors checks it before
     * notifying.
     */
    private DoctorAdapter adapter;
    /**
     * Backing list shared by the adapter, searchDoctors and onActivityResult; it is changed in
     * place, so the adapter must be notified after each change for the list view to match.
     */
    private ArrayList<ContactGroupEx> doctors = new ArrayList<ContactGroupEx>();
    /**
     * Index of the row whose status a 7979 result updates; it starts at 0 and changes only through
     * setSelectedPosition.
     */
    private int selectedPosition = 0;

    /**
     * List adapter over doctors that is also the click listener for every row's add button.
     */
    public class DoctorAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Gives code holding only the adapter a reference to the enclosing activity.
         */
        public final SearchDoctorActivity activity = SearchDoctorActivity.this;

        /**
         * Holds the holder of the row last bound, reassigned on every getView call.
         */
        private ViewHolder holder;

        @Override
        public int getCount() {
            return doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder kept in their tag, so the findViewById lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView =
                        LayoutInflater.from(SearchDoctorActivity.this).inflate(
                                R.layout.view_contact_searchdoctor_listview_item, null);

                holder.avatarView =
                        (CircleImageView) convertView.findViewById(R.id.searchdoctor_imageView_haed);
                holder.nameView =
                        (TextView) convertView.findViewById(R.id.searchdoctor_item_name);
                holder.sectionView =
                        (TextView) convertView.findViewById(R.id.searchdoctor_item_section);
                holder.professionView =
                        (TextView) convertView.findViewById(R.id.searchdoctor_item_profession);
                holder.hospitalView =
                        (TextView) convertView.findViewById(R.id.searchdoctor_item_hospital);
                holder.ruyiNumView =
                        (TextView) convertView.findViewById(R.id.searchdoctor_item_ruyiNum);
                holder.statusView =
                        (TextView) convertView.findViewById(R.id.searchdoctor_item_status);
                holder.addButton =
                        (TextView) convertView.findViewById(R.id.searchdoctor_item_add_btn);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ContactGroupEx cp = doctors.get(position);
            PhotoPicker.display(holder.avatarView, cp.getIconUrl());

            holder.nameView.setText(cp.getName());

            holder.professionView.setText(cp.getProfession());
            holder.sectionView.setText(cp.getSection());
            holder.ruyiNumView.setText(cp.getRuyiNum());
            holder.hospitalView.setText(cp.getHospital());
            
            // The add status picks the row's controls: "2" shows the add button, "0" shows it
            // labeled 接受, "1" shows the text 已添加, and any other value, null included, shows 等待验证.
            if("2".equals(cp.getAddStatus())){//可显示添加同行按钮
            	holder.addButton.setVisibility(View.VISIBLE);
            	holder.statusView.setVisibility(View.GONE);
            }else if("0".equals(cp.getAddStatus())){//可显示接受同行按钮
            	holder.addButton.setVisibility(View.VISIBLE);
            	holder.statusView.setVisibility(View.GONE);
             	holder.addButton.setText("接受");
             }else{
             	holder.addButton.setVisibility(View.GONE);
             	holder.statusView.setVisibility(View.VISIBLE);
             	if("1".equals(cp.getAddStatus()))holder.statusView.setText("已添加");
             	else holder.statusView.setText("等待验证");
             }
            
            
            // The button keeps its row position in its tag so the one shared onClick can find the
            // doctor it belongs to.
            holder.addButton.setTag(position);
            holder.addButton.setOnClickListener(this);

            return convertView;
        }
        
        @Override
        public void onClick(View v) {
            // The tag set in getView is an Integer that goes through String and back, so tag 3
            // becomes "3" and then position 3.
            int position = Integer.valueOf(String.valueOf(v.getTag()));
            long contactId = doctors.get(position).getAccountId();
            ContactGroupEx ex = doctors.get(position);
            ContactGroup cg = new ContactGroup();
            cg.setAccountId(contactId);
            cg.setAccountType("1");
            // The account id is sent as a string with type "1", and the row position is handed to
            // the callback along with this adapter.
            ContactHelper.addContactGroupSilently(context, contactId+"", "1", new SearchGroupAddCallback(this, position));
        }
    }

    class ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView professionView;
        private TextView sectionView;
        private TextView ruyiNumView;
        private TextView hospitalView;
        private TextView statusView;
        private TextView addButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_searchdoctor);
        initViews();

        // Row taps go to a SearchDoctorItemClickListener and key events in the search field go to
        // a SearchDoctorKeyListener, both built on this activity.
        doctorListView
                .setOnItemClickListener(new SearchDoctorItemClickListener(this));
        searchEditText.setOnKeyListener(new SearchDoctorKeyListener(this));
    }

    private void searchDoctors(String key) {
        // Results replace the previous search instead of being appended. The list is emptied
        // before the request, and the adapter is notified so the list matches it.
        doctors.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The keyword is sent as the body parameter "key", and the callback receives this
        // activity.
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        HttpHelper.requestWithCallback(this, "contact_searchContact.action", params,
                new SearchDoctorResultCallback(this));

    }

    private void showUserNotFound() {
        // Shows a confirm dialog reading 用户不存在 with a single 确定 button, handled by a
        // SearchDoctorCallback built on this activity.
        ConfirmDialogs.showConfirm(this, "用户不存在", "", "确定", new SearchDoctorCallback(this));
    }

    private void initViews() {
        // 根据Id查找控件
        doctorListView = (ListView) findViewById(R.id.searchdoctor_listView);
        searchEditText = (EditText) findViewById(R.id.searchDoctor_editText);
        backRow = (TableRow) findViewById(R.id.searchDoctor_title_bar_back);

        deleteRow = (TableRow) findViewById(R.id.tr_searchDoctor_delete);
        deleteIcon = (ImageView) findViewById(R.id.searchDoctor_delete);

        searchRow = (TableRow) findViewById(R.id.tr_searchDoctorDoctor_searchDoctor);
        searchIcon = (ImageView) findViewById(R.id.searchDoctorDoctor_searchDoctor);

        // The clear control starts hidden, and a text watcher built on this activity is registered
        // right after.
        deleteRow.setVisibility(View.INVISIBLE);
        searchEditText.addTextChangedListener(new SearchDoctorTextWatcher(this));
        backRow.setOnClickListener(this);
        deleteRow.setOnClickListener(this);
        searchRow.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.searchDoctor_title_bar_back:
            finish();
            break;
        // Tapping either the clear row or its icon empties the field and hides the clear row
        // again.
        case R.id.tr_searchDoctor_delete:
        case R.id.searchDoctor_delete:
            searchEditText.setText("");
            deleteRow.setVisibility(View.INVISIBLE);
            break;
        case R.id.tr_searchDoctorDoctor_searchDoctor:
        case R.id.searchDoctorDoctor_searchDoctor:
            // Input that StringUtils.isEmpty rejects shows a prompt toast instead, so the list is
            // cleared and a request sent only for other input.
            if (!StringUtils.isEmpty(searchEditText.getText().toString()))
                searchDoctors(searchEditText.getText().toString());
            else {
                showShortToast("请输入搜索关键字");
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 7979 is handled. A non-empty contactStatus that differs
        // from the row's current status is stored and the list redrawn, so an unchanged status
        // causes no refresh.
        if (resultCode == RESULT_OK && requestCode == 7979) {
            String contactStatus = data.getStringExtra("contactStatus");
            if (!StringUtils.isEmpty(contactStatus)) {
                if (!contactStatus.equals(doctors.get(selectedPosition).getAddStatus())) {
                    doctors.get(selectedPosition).setAddStatus(contactStatus);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each static accessor reads or writes one private member of the given activity, and each
     * setter returns the value it stored.
     */
    public static int getSelectedPosition(SearchDoctorActivity activity) {
		return activity.selectedPosition;
	}

	public static int setSelectedPosition(SearchDoctorActivity activity, int selectedPosition) {
		activity.selectedPosition = selectedPosition;
		return selectedPosition;
	}

	public static DoctorAdapter setAdapter(SearchDoctorActivity activity, DoctorAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static ArrayList getDoctors(SearchDoctorActivity activity) {
		return activity.doctors;
	}

	public static Context getContext(SearchDoctorActivity activity) {
		return activity.context;
	}

	public static TableRow getSearchRow(SearchDoctorActivity activity) {
		return activity.searchRow;
	}

	public static DoctorAdapter getAdapter(SearchDoctorActivity activity) {
		return activity.adapter;
	}

	public static ListView getListView(SearchDoctorActivity activity) {
		return activity.doctorListView;
	}

	public static void callShowUserNotFound(SearchDoctorActivity activity) {
		activity.showUserNotFound();
	}

	public static TableRow getDeleteRow(SearchDoctorActivity activity) {
		return activity.deleteRow;
	}
}
