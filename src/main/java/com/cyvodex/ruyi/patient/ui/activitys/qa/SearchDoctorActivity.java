/*
 * Shows a paged doctor search. The typed keyword is posted with pageNum and pageSize to
 * searchV2_searchDoctor.action, and SearchDoctorResponseHandler receives the reply. Results live
 * in the doctors list, which the inner DoctorListAdapter renders by reference, so rows change only
 * when that list changes and the adapter is notified. A click on the search row or icon stores the
 * keyword and resets pageNum to 1, while onRefresh and onLoadMore reuse the stored keyword with
 * page 1 or the next page. finishListLoading stops the list's refresh and load-more indicators.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.DateUtils;
import unnamed.DoctorClinicLoader;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.SearchDoctorItemClickListener2;
import unnamed.SearchDoctorKeyListener2;
import unnamed.SearchDoctorResponseHandler;
import unnamed.StringUtils;

public class SearchDoctorActivity extends PublicActivity implements View.OnClickListener, XListView.ListRefreshListener {

    /**
     * 医生搜索列表
     */
    private XListView doctorList;

    /**
     * 搜索的关键字
     */
    private EditText keywordInput;

    /**
     * 没有结果的时候的提示
     */
    private TextView noResultText;
    /**
     * 搜索icon
     */
    private ImageView searchIcon;

    /**
     * 返回按钮
     */
    private TableRow backRow;
    /**
     * 请求搜索的按钮
     */
    private TableRow doctorSearchRow;

    /**
     * 医生搜索结果的集合
     */
    private ArrayList<Doctor> doctors = new ArrayList<Doctor>();

    /**
     * 搜索结果的适配器
     */
    private DoctorListAdapter adapter;

    /**
     * 分页数量
     */
    private int pageSize = 10;

    /**
     * 当前页
     */
    private int pageNum = 1;

    /**
     * 正在加载
     */
    private boolean loading = false;

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * 没有搜索结果显示图片
     */
    private RelativeLayout noResultLayout;

    /**
     * This and the following static accessors read or write private fields of the given activity,
     * so code outside the class can reach the list, the adapter, the paging values and the
     * no-result views. Each call needs a non-null activity, and this one returns the context field
     * inherited from PublicActivity.
     */
    public static Context getContext(SearchDoctorActivity activity) {
        return activity.context;
    }

    public static XListView getDoctorList(SearchDoctorActivity activity) {
        return activity.doctorList;
    }

    public static ArrayList<Doctor> getDoctors(SearchDoctorActivity activity) {
        return activity.doctors;
    }

    public static DoctorListAdapter getAdapter(SearchDoctorActivity activity) {
        return activity.adapter;
    }

    public static int getPageNum(SearchDoctorActivity activity) {
        return activity.pageNum;
    }

    public static int getPageSize(SearchDoctorActivity activity) {
        return activity.pageSize;
    }

    /**
     * Writes the loading flag and returns the value just written. This is the only place in the
     * class that changes the flag, and loadDoctors sends nothing while it is true.
     */
    public static boolean setLoading(SearchDoctorActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static String getKeyword(SearchDoctorActivity activity) {
        return activity.keyword;
    }

    public static RelativeLayout getNoResultLayout(SearchDoctorActivity activity) {
        return activity.noResultLayout;
    }

    public static TextView getNoResultText(SearchDoctorActivity activity) {
        return activity.noResultText;
    }

    public static TableRow getDoctorSearchRow(SearchDoctorActivity activity) {
        return activity.doctorSearchRow;
    }

    /**
     * Delegates to resetListState, which stops the list's refresh and load-more animations and
     * stamps the header with the current time.
     */
    public static void finishListLoading(SearchDoctorActivity activity) {
        activity.resetListState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_searchdoctor);
        // initViews must run before the list setup below, because it assigns doctorList and
        // keywordInput.
        initViews();
        // 设置XListViews的属性
        doctorList.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
        doctorList.setXListViewListener(this);
        // Pulling is switched off in both directions here, so a fresh screen searches only through
        // the search row, the icon or the keyboard listener.
        doctorList.setPullLoadEnable(false);
        doctorList.setPullRefreshEnable(false);

        // 绑定点击事件
        doctorList.setOnItemClickListener(new SearchDoctorItemClickListener2(this));
        // The adapter keeps the same doctors list object rather than a copy, so additions to that
        // list show once the adapter is notified; assigning a new list to the field would leave
        // the adapter on the old one.
        adapter = new DoctorListAdapter(SearchDoctorActivity.this, doctors);
        // 设置和绑定适配器
        doctorList.setAdapter(adapter);
        // 绑定软键盘回车事件
        keywordInput.setOnKeyListener(new SearchDoctorKeyListener2(this));
    }

    //region loadDoctors

    /**
     * 根据关键字搜索医生
     * @param searchKey 关键字
     */
    private void loadDoctors(String searchKey) {
        // Nothing is sent while loading is true, so a request made in that state is dropped, not
        // queued. The page sent is whatever pageNum holds at the moment of the call.
        if (!loading) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("pageNum", String.valueOf(pageNum));
            params.addBodyParameter("pageSize", String.valueOf(pageSize));
            params.addBodyParameter("searchKey", searchKey);
            // The reply goes to SearchDoctorResponseHandler, built with this activity; this method
            // itself does not change doctors or the list.
            HttpHelper.requestWithCallback(this, "searchV2_searchDoctor.action", params, new SearchDoctorResponseHandler(this));
        }
    }

    /**
     * Turns each Doctor into a row showing hospital, profession, section, name, three service
     * prices, satisfaction, patient count and pennant count, and opens that doctor's clinics when
     * the row or its avatar is clicked.
     */
    public class DoctorListAdapter extends BaseAdapter
            implements View.OnClickListener {
        private ArrayList<Doctor> doctors;
        private LayoutInflater inflater;
        private Context context;
        private final String emptyValue = "0";

        /**
         * Stores the caller's list by reference, so getCount always reflects the activity's
         * current doctors list.
         */
        public DoctorListAdapter(Context context, ArrayList<Doctor> date) {
            this.doctors = date;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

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
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Doctor doctor = doctors.get(position);
            // A row is inflated only when no recycled view is passed in. Its child views are
            // looked up once and cached in a DoctorViewHolder set as the tag, and both the row and
            // the avatar get this adapter as click listener.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_doctor_list_view, null);
                DoctorViewHolder holder = new DoctorViewHolder();
                holder.hospitalName = (TextView) convertView.findViewById(R.id.one_hospital_name);
                holder.profession = (TextView) convertView.findViewById(R.id.one_profession);
                holder.section = (TextView) convertView.findViewById(R.id.one_section);
                holder.doctorName = (TextView) convertView.findViewById(R.id.one_doctor_name);
                holder.priceText = (TextView) convertView.findViewById(R.id.one_price);

                holder.phonePriceText = (TextView) convertView.findViewById(R.id.phone_price);
                holder.privateDoctorPriceText = (TextView) convertView.findViewById(R.id.private_doctor_price);
                holder.satisfiedText = (TextView) convertView.findViewById(R.id.satisfied_tv);
                holder.patientNumText = (TextView) convertView.findViewById(R.id.patient_num_tv);
                holder.pennantsNumText = (TextView) convertView.findViewById(R.id.pennants_num_tv);
                holder.doctorImage = (CircleImageView) convertView.findViewById(R.id.one_doctor_img);
                holder.doctorImage.setOnClickListener(this);
                convertView.setOnClickListener(this);
                convertView.setTag(holder);
            }
            // Every field is rewritten below for the current doctor, because a recycled row still
            // holds the previous doctor's values.
            DoctorViewHolder holder = (DoctorViewHolder) convertView.getTag();
            holder.hospitalName.setText(doctor.getHospital());
            holder.profession.setText(doctor.getProfession());
            holder.section.setText(doctor.getSection());
            holder.doctorName.setText(doctor.getName());
            // The image-text price passes an empty type, so only the service-open flag decides the
            // text. An empty or "0" flag gives the view_qa_doc_item006 string; any other flag
            // gives the prefix string followed by the price.
            String imageTextText = choosePriceText(doctor.getImageTextServiceOpen(), context.getResources()
                            .getString(R.string.ChooseDoctorAskActivity008)
                            + doctor.getImageTextPrice(),
                    doctor.getPhoneTimeOpen(), String.valueOf(doctor.getImageTextPrice()), "");

            // When the composed text is exactly ￥1, the row shows the ChooseDoctorAskActivity015
            // string on its own. Any other result, including the not-open text, is appended after
            // the ChooseDoctorAskActivity005 label.
            if (imageTextText.equals("￥1")) {
                holder.priceText.setText(context.getResources().getString(R.string.ChooseDoctorAskActivity015));
            } else {
                holder.priceText.setText(context.getResources().getString(R.string.ChooseDoctorAskActivity005));
                holder.priceText.append(imageTextText);
            }

            // The phone price passes the non-empty type "phoneType", so it also falls back to the
            // not-open text when the price string is empty or "0". For example, serviceOpen "1"
            // with a price string of "0" gives the not-open text.
            holder.phonePriceText.setText(choosePriceText(doctor.getPhoneConsultServiceOpen(), context.getResources()
                            .getString(R.string.ChooseDoctorAskActivity008)
                            + doctor.getPhoneConsultPrice(),
                    doctor.getPhoneTimeOpen(), String.valueOf(doctor.getPhoneConsultPrice()), "phoneType"));

            // The private-doctor price adds the ChooseDoctorAskActivity009 suffix. Because the
            // type is empty, only the service-open flag is checked and the price value is not.
            holder.privateDoctorPriceText.setText(choosePriceText(doctor.getSelfDoctorServiceOpen(), context.getResources()
                            .getString(R.string.ChooseDoctorAskActivity008)
                            + doctor.getSelfDoctorPrice()
                            + context.getResources().getString(R.string.ChooseDoctorAskActivity009),
                    doctor.getPhoneTimeOpen(), String.valueOf(doctor.getSelfDoctorPrice()), ""));

            holder.satisfiedText.setText(doctor.getRecommendExponent().toString());
            // A null outpatient count shows as "0".
            holder.patientNumText.setText(doctor.getOutpatients() == null ? "0" : String
                    .valueOf(doctor.getOutpatients()));
            // Only the first comma-separated part of reserve is shown as the pennant count; for
            // example "12,3" shows 12. A null reserve shows "0".
            if (doctor.getReserve() != null) {
                String[] list = doctor.getReserve().split(",");
                if (list[0] != null) {
                    holder.pennantsNumText.setText(String.valueOf(list[0]));
                }
            } else {
                holder.pennantsNumText.setText("0");
            }

            // The doctor is stored on the avatar view so onClick can recover it whether the avatar
            // or the whole row was clicked.
            holder.doctorImage.setTag(doctor);
            /**
             * 检查是否有URL
             */
            String doctorUrl = doctor.getIconUrl();
            // The avatar is loaded only when the URL has a value. The println writes the URL to
            // standard output.
            if (StringUtils.hasValue(doctorUrl, "")) {
                PhotoPicker.display(holder.doctorImage, doctorUrl);
                System.out.println("load avatar:   " + doctor.getIconUrl());
            }
            return convertView;
        }

        /**
         * 选择服务设定的价格
         */
        private String choosePriceText(String serviceOpen, String priceBuffer, String PhoneTimeOpen, String price,
                                       String type) {
            // Starts from the caller's composed text and can only replace it with the
            // view_qa_doc_item006 string. An empty type checks serviceOpen alone; a non-empty type
            // also rejects an empty or "0" price.
            String priceText = priceBuffer;
            if (StringUtils.isEmpty(type)) {
                if (StringUtils.isEmpty(serviceOpen) || "0".equals(serviceOpen)) {
                    priceText = context.getString(R.string.view_qa_doc_item006);
                }
            } else {
                if (StringUtils.isEmpty(serviceOpen) || "0".equals(serviceOpen) || StringUtils.isEmpty(price)
                        || "0".equals(price)) {
                    priceText = context.getString(R.string.view_qa_doc_item006);
                }
            }
            return priceText;
        }

        /**
         * 点击头像或条目打开医生
         */
        @Override
        public void onClick(View v) {
            // The avatar and the row both use this listener. findViewById called on the avatar
            // returns the avatar itself, and called on the row finds its avatar, so either click
            // reaches the Doctor tagged in getView and opens that doctor's clinics by id.
            ImageView image = (ImageView) v.findViewById(R.id.one_doctor_img);
            Doctor doctor = (Doctor) image.getTag();
            String docId = String.valueOf(doctor.getId());
            DoctorClinicLoader.loadClinics(context, docId);
        }

        /**
         * Caches a row's child views so getView does not search the layout again when a row is
         * recycled.
         */
        class DoctorViewHolder {
            public TextView hospitalName;

            public TextView profession;

            public TextView section;

            public TextView doctorName;

            public TextView satisfiedText;
            public TextView patientNumText;
            public TextView pennantsNumText;

            public TextView priceText;

            public TextView phonePriceText;
            public TextView privateDoctorPriceText;


            public CircleImageView doctorImage;
        }

    }

    //endregion

    //region 列表刷新与加载

    private void resetListState() {
        // 初始化状态
        doctorList.stopRefresh();
        doctorList.stopLoadMore();
        // The header time records when the last load finished.
        doctorList.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with the keyword from the last accepted search; before any
        // search, that keyword is null.
        pageNum = 1;
        loadDoctors(keyword);
    }

    @Override
    public void onLoadMore() {
        // pageNum is incremented before the request, so the first load-more asks for page 2. It is
        // incremented even when loadDoctors skips the request because loading is true.
        pageNum++;
        loadDoctors(keyword);
    }
    //endregion

    private void initViews() {
        // Looks up every view by id and makes the activity the click listener of the back row, the
        // search row and the search icon; it must run after setContentView.
        noResultLayout = (RelativeLayout) findViewById(R.id.search_ForNoResult);
        noResultText = (TextView) findViewById(R.id.noresult);
        doctorList = (XListView) findViewById(R.id.searchdoctor_listView);
        keywordInput = (EditText) findViewById(R.id.searchDoctor_editText);
        //title bar
        backRow = (TableRow) findViewById(R.id.searchDoctor_title_bar_back);
        doctorSearchRow = (TableRow) findViewById(R.id.tr_searchDoctorDoctor_searchDoctor);
        //搜索icon
        searchIcon = (ImageView) findViewById(R.id.searchDoctorDoctor_searchDoctor);
        //绑定点击
        backRow.setOnClickListener(this);
        doctorSearchRow.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

    }

    /**
     * The soft keyboard is hidden on every click before the view id is examined.
     */
    @Override
    public void onClick(View v) {
        // 收起搜索软键盘
        hideSoftInput();
        // 点击
        switch (v.getId()) {
            //返回
            case R.id.searchDoctor_title_bar_back:
                finish();
                break;
            //点击搜索和键盘搜索按钮
            case R.id.tr_searchDoctorDoctor_searchDoctor:
            case R.id.searchDoctorDoctor_searchDoctor:
                // An empty input shows a toast and leaves keyword and pageNum unchanged. Otherwise
                // the text becomes the stored keyword that refresh and load-more reuse, and paging
                // restarts at page 1.
                if (StringUtils.isEmpty(keywordInput.getText().toString())) {
                    showShortToast("请输入搜索关键字");
                    return;
                } else {
                    keyword = keywordInput.getText().toString();
                    pageNum = 1;
                    loadDoctors(keyword);
                    break;
                }
            default:
                break;
        }
    }
}
