package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.MedicineImage;
import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.model.ex.MedicineDonationEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GroupChatItemClickListener;
import unnamed.ShareClickListener;
import unnamed.FreeDonationCallback;
import unnamed.DonationerApplyCallback;
import unnamed.PictureAdapter;
import unnamed.DonationerAdapter;
import unnamed.DonationMessageAdapter;
import unnamed.GroupChatAdapter;
import unnamed.ConfirmDialogs;
import unnamed.AppUtils;
import unnamed.AppConstants;
import unnamed.DateUtils;
import unnamed.StorageUtils;
import unnamed.HttpHelper;
import unnamed.StringUtils;

/**
 * Description 免费领取成功
 */
public class DrugGetSuccessActivity extends PublicActivity implements PictureAdapter.OnPictureClickListener, DonationerAdapter.ApplyListener, View.OnClickListener, XListView.ListRefreshListener {

    /**
     * Screen shown after a free-drug request succeeds. It has a donation message list whose header
     * holds up to three donors and the group contacts.
     */
    private TextView drugNameView; //需要的药名
    private TextView memberCountView; //参加人数
    private LinearLayout groupChatLayout; //联系方式布局
    private SearchListView contactList; //联系方式列表
    private TextView readMoreView; //捐赠者查看更多

    private LinearLayout donationerDataLayout; //捐赠者布局
    private SearchListView donationList; //显示捐赠者滚动数据

    private List<TbContact> contacts = new ArrayList<>(); //群成员联系方式
    private List<MedicineApplyEx> applyList = new ArrayList<>(); //捐赠者数据
    private GroupChatAdapter contactAdapter; //群成员适配器
    private DonationerAdapter donationAdapter; //捐赠者适配器

    private List<MedicineDonationEx> donations = new ArrayList<>();
    private XListView messageListView;
    private DonationMessageAdapter messageAdapter;
    private int pageNum = 1;
    private final int detailPageSize = 5;
    private String medicineId = "";
    private String medicineName = "";
    private String applyId;
    private int count;
    private HashMap<String, String> picUrlMap = new HashMap<>();

    /**
     * Static accessors used by the separate callback classes. They read or replace the fields
     * directly.
     */
    public static int setCount(DrugGetSuccessActivity activity, int count) {
        activity.count = count;
        return count;
    }

    public static String getApplyId(DrugGetSuccessActivity activity) {
        return activity.applyId;
    }

    public static List setApplyList(DrugGetSuccessActivity activity, List list) {
        activity.applyList = list;
        return list;
    }

    /**
     * Lets the response callback bind the header with the fetched donors, the contacts, and the
     * counts nd and ntd.
     */
    public static void bindHeader(DrugGetSuccessActivity activity, View header, List list, List tcontacts, int nd, int ntd) {
        activity.bindHeaderView(header, list, tcontacts, nd, ntd);
    }

    public static int getCount(DrugGetSuccessActivity activity) {
        return activity.count;
    }

    public static TextView getMemberCountView(DrugGetSuccessActivity activity) {
        return activity.memberCountView;
    }

    public static int getPageNum(DrugGetSuccessActivity activity) {
        return activity.pageNum;
    }

    public static List getApplyList(DrugGetSuccessActivity activity) {
        return activity.applyList;
    }

    public static XListView getMessageListView(DrugGetSuccessActivity activity) {
        return activity.messageListView;
    }

    public static List getDonations(DrugGetSuccessActivity activity) {
        return activity.donations;
    }

    public static DonationerAdapter getDonationAdapter(DrugGetSuccessActivity activity) {
        return activity.donationAdapter;
    }

    public static SearchListView getDonationList(DrugGetSuccessActivity activity) {
        return activity.donationList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_get_success);
        setTitle("免费领取");

        // Stores a per-user flag whose key is the user id followed by "hasApply".
        StorageUtils.putUserString(AppConstants.getCurrentUser().getId() + "hasApply", "1");
        // initViews must run first, because loadDonations calls messageAdapter, which initViews
        // creates.
        initViews(); //初始化页面
        showDonationNotice(); //加载捐赠消息并提示
        initShareButton(); //分享按钮
    }

    // 返回按钮
    @Override
    public void finish() {
        // Every exit path, including back, returns RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    public View headerView;

    /**
     * 初始化页面
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // headerView is inflated here but only filled in later by bindHeaderView.
        headerView = inflater.inflate(R.layout.view_community_donator_listview_headerview, null);

        // This screen must be started with extras, because getExtras() is dereferenced without a
        // check.
        medicineId = getIntent().getExtras().getString("medicineId"); //药品id
        medicineName = getIntent().getExtras().getString("medicineName"); //药品名称
        applyId = getIntent().getExtras().getString("applyId"); //独一无二的申请id
        messageListView = (XListView) findViewById(R.id.donation_message_lv); //捐赠者或救助者
        messageListView.setXListViewListener(this);
        messageListView.setPullRefreshEnable(false);
        messageListView.setPullLoadEnable(true);

        drugNameView = (TextView) findViewById(R.id.tv_drug_name);
        memberCountView = (TextView) findViewById(R.id.tv_drug_member_count);
        drugNameView.setText("你需要  " + medicineName); //设置需要的药品名称

        // The same donations list object is passed to the adapter. onRefresh therefore clears it
        // in place instead of replacing it.
        messageAdapter = new DonationMessageAdapter(this, donations, applyId);
        messageListView.setAdapter(messageAdapter);

    }

    private void bindHeaderView(View header, List<MedicineApplyEx> list, List tcontacts, int nd, int ntd) {
        donationList = (SearchListView) header.findViewById(R.id.donationLv); //捐赠者列表
        readMoreView = (TextView) header.findViewById(R.id.tv_read_more); //查看所有捐赠者
        groupChatLayout = (LinearLayout) header.findViewById(R.id.tv_ReconmedGroupChat); //推荐群聊
        contactList = (SearchListView) header.findViewById(R.id.drug_ReconmedGroupChat_list); //所有群成员联系方式
        donationerDataLayout = (LinearLayout) header.findViewById(R.id.ll_donationer_data); //捐赠者信息内容

        //显示捐赠消息总数
        TextView messageView = (TextView) header.findViewById(R.id.donation_message_tv);
        View divider = header.findViewById(R.id.divider_group_up);
        String volumeString = "捐赠消息（" + ntd + "）";
        SpannableString builder = new SpannableString(volumeString);
        // Colors everything from index 4 on. With ntd = 12 the text "捐赠消息（12）" has 8 chars, so
        // "（12）" at indexes 4 to 7 turns red.
        builder.setSpan(new ForegroundColorSpan(0xffFF0000), 4, volumeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);

        donationAdapter = new DonationerAdapter(this);
        donationAdapter.setApplyListener(this);
        donationList.setAdapter(donationAdapter);
        // The header request asks for only 3 donors (pageSize "3"), so "read more" appears only
        // when nd is above 3.
        if (nd > 3) { //可以查看更多
            readMoreView.setVisibility(View.VISIBLE);
            readMoreView.setOnClickListener(this);
        } else {
            readMoreView.setVisibility(View.GONE);
        }
        // A null or empty donor list hides the whole donor block.
        if (list == null || list.size() == 0) {
            donationerDataLayout.setVisibility(View.GONE);
        } else {
            donationerDataLayout.setVisibility(View.VISIBLE);
        }
        donationAdapter.setData(list);
        donationAdapter.notifyDataSetChanged();
        AppUtils.setListViewHeight(donationList);


        //绑定群成员联系方式
        contactAdapter = new GroupChatAdapter(this, tcontacts);
        contactList.setAdapter(contactAdapter);
        AppUtils.setListViewHeight(contactList);
        // The contact group and its divider are shown or hidden together. Null contacts count as
        // empty.
        if (tcontacts != null && tcontacts.size() > 0) {
            groupChatLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            groupChatLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        contactList.setOnItemClickListener(new GroupChatItemClickListener(this, tcontacts));
    }

    /**
     * 加载捐赠消息，带有捐赠id时提示已发送求助消息
     */
    private void showDonationNotice() {
        loadDonations(true);
        // The notice dialog appears only when the screen was opened with a donationId extra.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("donationId"))) {
            ConfirmDialogs.showConfirm(this, "已发送求助消息",
                    "确定", "", null);
        }
    }

    private void initShareButton() {
        rightText.setTextSize(16);
        setRightButton("分享", new ShareClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_read_more: //查看所有捐赠者
                Intent intent = new Intent(DrugGetSuccessActivity.this, DrugDonationerActivity.class);
                intent.putExtra("count", count);
                intent.putExtra("applyId", applyId);
                intent.putExtra("medicineId", medicineId);
                intent.putExtra("medicineName", medicineName);
                // Request code 1 is handled in onActivityResult. A RESULT_OK from the donor list
                // refreshes this screen.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 显示捐赠消息列表
     */
    private void loadDonations(boolean isCheckForDonatiotID) {
        // Only the first load, from onCreate, shows the loading indicator. Refresh and load-more
        // run without it.
        if (isCheckForDonatiotID) {
            HttpHelper.showLoading = true;
        } else {
            HttpHelper.showLoading = false;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("medicineId", "" + medicineId); //药品id
        params.addBodyParameter("medicineName", "" + medicineName); //药品名称
        params.addBodyParameter("applyId", "" + applyId); //求助id
        //这里参数属于捐赠或者求助统计
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "3");
        //这里的参数属于消息列表
        params.addBodyParameter("pageNumDetail", "" + pageNum);
        params.addBodyParameter("pageSizeDetail", "" + detailPageSize);
        HttpHelper.requestWithCallback(this,
                "patientMedicine_getFreeDonation.action",
                params, new FreeDonationCallback(this, isCheckForDonatiotID));
        messageAdapter.notifyDataSetChanged();

    }

    @Override
    public void applyDrug(int pos) {
        // pos indexes applyList, as last set by the callback through setApplyList.
        doApply(pos, applyId, "" + applyList.get(pos).getDonationId());
    }

    public void doApply(final int pos, final String applyId, String donationId) {
        HttpHelper.showLoading = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("applyId", "" + applyId); //申请id
        params.addBodyParameter("donationId", "" + donationId); // 捐赠id
        HttpHelper.requestWithCallback(this, "patientMedicine_apply.action", params, new DonationerApplyCallback(this, pos));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // pageNum is reset and donations cleared before the request, so the reload starts from the
        // first message page.
        pageNum = 1;
        donations.clear();
        loadDonations(false);
        // The refresh and load indicators are stopped right after the request is issued.
        finishLoading();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadDonations(false);
        finishLoading();
    }

    private void finishLoading() {
        messageListView.stopRefresh();
        messageListView.stopLoadMore();
        messageListView.setRefreshTime(DateUtils.getCurrentTime());
    }


    @Override
    public void onPicturesClick(View v, int position, List<ImageItem> list) {

    }

    @Override
    public void onPictureClick(View v, int position) {
        //打开大图
        int index = (int) v.getTag();
        List<MedicineImage> medicineImages = donations.get(position).getPicUrls();
        Intent intent = new Intent(DrugGetSuccessActivity.this, PicturePreviewActivity.class);
        intent.putExtra("activity_qa_picturepreview", true);
        intent.putExtra("activity_qa_picturepreview_int", index);
        // Images are stored under string keys "0", "1", ... in list order, and the tag index
        // chooses which one opens first.
        picUrlMap.clear();
        for (int i = 0; i < medicineImages.size(); i++) {
            picUrlMap.put("" + i, medicineImages.get(i).getPicUrl());
        }

        intent.putExtra("maps", picUrlMap);
        startActivity(intent);
    }
}
