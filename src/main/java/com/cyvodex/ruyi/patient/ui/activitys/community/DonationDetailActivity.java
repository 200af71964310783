/*
 * Shows one of the current user's donations: a header with the user's avatar, the medicine name
 * and the relative publish time, above a pull-to-refresh list of help requests. The requests are
 * fetched page by page from patientMedicine_getMyDonationDetail.action and handled by
 * DonationDetailCallback, which reaches private state through the static getters and
 * setSeekerCount. findViews reads the "donation" extra, and fillHeader reads that donation and
 * issues the first request, so initLayout must run before fillHeader. initHeaderView fills a given
 * header view from the lists passed to it. On finish, the donation's orderStatus goes back to the
 * caller.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApplyListAdapter;
import unnamed.PhotoPicker;
import unnamed.PublicCloseListener;
import unnamed.DateUtils;
import unnamed.DonationDetailCallback;
import unnamed.FinishedButtonListener;
import unnamed.GroupChatAdapter;
import unnamed.GroupChatItemClickListener;
import unnamed.HttpHelper;
import unnamed.PictureAdapter;
import unnamed.AppUtils;
import unnamed.ReadMoreListener;
import unnamed.ShareClickListener;
import unnamed.AppConstants;
import unnamed.StringUtils;
import unnamed.ChatTimeFormatter;

/**
 * 我的捐赠详情
 */
public class DonationDetailActivity extends PublicActivity implements PictureAdapter.OnPictureClickListener, XListView.ListRefreshListener
{

    private CircleImageView headerImage;// 捐赠者头像
    private TextView drugNameView;// 药品名称
    private TextView releaseTimeView;// 发布时间
    private Button finishedButton;// 完成捐赠
    private ImageView watermarkView; // 已完成水印
    private SearchListView seekerListView; // 求助信息列表
    private SearchListView groupChatListView; // 推荐群聊列表
    private TextView seekerNumView; // 求助者人数
    private DonationMedicines donation;// 药品捐赠
    public List<TbContact> contactList; // 推荐群聊
    /**
     * This is the backing list of listAdapter; onRefresh empties it before reloading page 1.
     */
    private List<MedicineApplyEx> applies = new ArrayList<MedicineApplyEx>(); // 求药信息
    public List<MedicineApplyEx> applyList; // 求药信息
    private XListView listView;
    private View headerView;
    private ApplyListAdapter listAdapter;
    /**
     * Reused across picture clicks and keyed by position strings "0", "1" and so on.
     */
    private HashMap<String, String> imagePaths = new HashMap<String, String>();// 用来存放大图路径
    /**
     * Starts at 1. onRefresh resets it and onLoadMore increments it, and it is sent together with
     * pageSize 5.
     */
    private int pageNum = 1;// 要刷新的页数
    private final int pageSize = 5;
    /**
     * Set through setSeekerCount and shown in the "求助消息（n）" heading built in initHeaderView.
     */
    private int seekerCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_donation_detail);
        setTitle("捐赠详情");

        initLayout();
        fillHeader();
        bindListeners();
    }

    private void bindListeners()
    {
        // 完成捐赠
        finishedButton.setOnClickListener(new FinishedButtonListener(DonationDetailActivity.this));
        // 分享
        setRightButton("分享", new ShareClickListener(DonationDetailActivity.this));
        // backButton comes from PublicActivity; closing is handed to PublicCloseListener.
        backButton.setOnClickListener(new PublicCloseListener(DonationDetailActivity.this));
    }

    /**
     * 描述：填充头部数据.<br>
     */
    private void fillHeader()
    {
        // 头像
        if (StringUtils.isEmpty(AppConstants.getCurrentUser().getIconUrl()))
        {
            // When the user has no icon URL, null is passed instead of the empty string.
            PhotoPicker.display(headerImage, null);
        }
        else
        {
            PhotoPicker.display(headerImage, AppConstants.getCurrentUser().getIconUrl());
        }

        String dName = donation.medicineName;
        drugNameView.setText(dName);
        String createTime = donation.createTime;
        // createTime is shown relative to now rather than as a raw timestamp.
        releaseTimeView.setText(ChatTimeFormatter.formatRelativeTime(this, createTime, false));
        // Only this first load passes true.
        loadData(true);
    }

    /**
     * 
     * 描述：加载数据.<br>
     */
    private void loadData(boolean isViewDreawing)
    {
        // hideLoading is a static flag on HttpHelper, so it is set right before every post.
        // Only the first load, from fillHeader, passes true.
        if (isViewDreawing)
        {
            HttpHelper.hideLoading = true;
        }
        else
        {
            HttpHelper.hideLoading = false;
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("medicineName", donation.medicineName);
        params.addBodyParameter("medicineId", donation.medicineId);
        params.addBodyParameter("donationId", donation.id);
        // The request also asks for page 1 of applies with size 3. That matches the header
        // preview, whose "more" link only appears above three seekers.
        params.addBodyParameter("pageNumApply", "1");
        params.addBodyParameter("pageSizeApply", "3");

        // The callback receives the same flag, so it can tell the first load from later refreshes.
        HttpHelper.post(this, "patientMedicine_getMyDonationDetail.action", params, new DonationDetailCallback(
            this,isViewDreawing));
    }

    /**
     * 描述：初始化整个界面布局.<br>
     */
    private void initLayout()
    {
        findViews();
    }

    /**
     * 描述：初始化控件.<br>
     */
    private void findViews()
    {
        // The header layout is inflated with no parent and is not attached to listView here; other
        // classes get it through getHeaderView.
        headerView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.view_community_help_seeker_listview_headerview, null);
        // If the "donation" extra is missing, an empty DonationMedicines is used so that later
        // reads of donation fields do not throw.
        donation = (DonationMedicines)getIntent().getSerializableExtra("donation");
        if (null == donation)
        {
            donation = new DonationMedicines();
        }
        // rightText is the title-bar text inherited from PublicActivity.
        rightText.setTextSize(16);
        headerImage = (CircleImageView)findViewById(R.id.donator_header_iv);
        drugNameView = (TextView)findViewById(R.id.drugs_name_tv);
        releaseTimeView = (TextView)findViewById(R.id.release_time_tv);
        finishedButton = (Button)findViewById(R.id.is_Had_finished_btn);
        watermarkView = (ImageView)findViewById(R.id.water_mark_iv);
        listView = (XListView)findViewById(R.id.help_seeker_message_lv);
        listView.setXListViewListener(this);
        // Only pull-to-refresh is enabled, so onLoadMore is reached only if load-more is enabled
        // somewhere else.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        // This adapter gets an empty donation id, while the header's seeker list in initHeaderView
        // gets donation.id.
        listAdapter = new ApplyListAdapter(this, applies, "");
        listView.setAdapter(listAdapter);

        // Status "3" is the finished state. The button becomes INVISIBLE, so it keeps its layout
        // space, and the watermark is shown.
        if ("3".equals(donation.orderStatus))
        {// 已完成状态
            finishedButton.setVisibility(View.INVISIBLE);
            watermarkView.setVisibility(View.VISIBLE);
        }
    }

    public void initHeaderView(View v, List<MedicineApplyEx> applyList, List<TbContact> contactList, int seekerCount)
    {
        LinearLayout seekNumLayout = (LinearLayout)v.findViewById(R.id.help_seeker_list_ll); // 求助者整个布局
        seekerNumView = (TextView)v.findViewById(R.id.help_seeker_num_tv); // 求助者人数
        seekerListView = (SearchListView)v.findViewById(R.id.community_donation_detail_help_seeker_list); // 求助信息列表
        TextView readMoreText = (TextView)v.findViewById(R.id.tv_read_more); // 更多求助信息
        LinearLayout contactTitleLayout = (LinearLayout)v.findViewById(R.id.recommand_group_chat_title); // 群聊title或更多布局
        groupChatListView = (SearchListView)v.findViewById(R.id.community_donation_detail_ReconmedGroupChat_list); // 群聊列表
        TextView helpSeekerMessageText = (TextView)v.findViewById(R.id.help_seeker_message_tv); // 求助消息
        View upLine = v.findViewById(R.id.divider_view_up);
        View downLine = v.findViewById(R.id.divider_view_down);
        // This shows the seekerCount parameter, whereas the heading below uses the field
        // this.seekerCount that setSeekerCount sets.
        seekerNumView.setText(seekerCount + "");

        // A null applyList becomes an empty list, but contactList is passed to its adapter
        // unchanged.
        applyList = null == applyList ? new ArrayList<MedicineApplyEx>() : applyList;
        seekerListView.setAdapter(new ApplyListAdapter(this, applyList, donation.id));
        AppUtils.setListViewHeight(seekerListView);

        groupChatListView.setAdapter(new GroupChatAdapter(this, contactList));
        AppUtils.setListViewHeight(groupChatListView);
        // 设置字体颜色
        String helpSeekerMessage = "求助消息（" + this.seekerCount + "）";
        SpannableString sp = new SpannableString(helpSeekerMessage);
        // The red span starts at index 4, the opening bracket. For a count of 12 the text
        // "求助消息（12）" has length 8, so indices 4 to 7, "（12）", turn red.
        sp.setSpan(new ForegroundColorSpan(Color.RED), 4, helpSeekerMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helpSeekerMessageText.setText(sp);

        // A finished donation hides the whole seeker block and the upper divider, and leaves
        // readMoreText as it is. Otherwise "more" appears only above three seekers: a count of 4
        // shows it and 3 hides it.
        if ("3".equals(donation.orderStatus))
        {// 已完成
            seekNumLayout.setVisibility(View.GONE);
            upLine.setVisibility(View.GONE);
        }
        else if (seekerCount > 3)
        { // 求助者人数大于3
            readMoreText.setVisibility(View.VISIBLE);
        }
        else
        {
            readMoreText.setVisibility(View.GONE);
        }

        // The group-chat title and the lower divider appear only when there is at least one
        // contact.
        if (null != contactList && contactList.size() > 0)
        { // 群聊大于0个，显示
            contactTitleLayout.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.VISIBLE);
        }
        else
        {
            contactTitleLayout.setVisibility(View.GONE);
            downLine.setVisibility(View.GONE);
        }

        // 更多
        readMoreText.setOnClickListener(new ReadMoreListener(DonationDetailActivity.this));

        // 点击群聊
        groupChatListView.setOnItemClickListener(new GroupChatItemClickListener(DonationDetailActivity.this,
            contactList));
    }

    @Override
    public void onPicturesClick(View v, int foot, List<ImageItem> path)
    {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra("activity_qa_picturepreview", true);
        intent.putExtra("activity_qa_picturepreview_int", foot); // 当前预览位置
        // The map is cleared so keys from an earlier, longer picture set do not linger. Three
        // paths yield keys "0", "1" and "2", and foot selects the picture shown first.
        imagePaths.clear();
        for (int i = 0; i < path.size(); i++)
        {
            imagePaths.put("" + i, path.get(i).imagePath);
        }
        intent.putExtra("maps", imagePaths);
        startActivity(intent);
    }

    @Override
    public void onPictureClick(View v, int foot)
    {

    }

    @Override
    public void onRefresh()
    {
        // A refresh resets to page 1 and empties the list before posting; stopRefresh runs as soon
        // as loadData returns.
        pageNum = 1;
        applies.clear();
        loadData(false);
        stopRefresh();
    }

    @Override
    public void onLoadMore()
    {
        // Moves to the next page, for example from 1 to 2 with pageSize 5, without clearing
        // applies.
        pageNum += 1;
        loadData(false);
        stopRefresh();
    }

    /**
     * 设置求助消息人数
     * 
     * @param seekerCount
     */
    public static int setSeekerCount(DonationDetailActivity activity, int seekerCount)
    {
        // Returns the value it was given.
        activity.seekerCount = seekerCount;
        return seekerCount;
    }

    public static DonationMedicines getDonation(DonationDetailActivity activity)
    {
        return activity.donation;
    }

    public static Button getFinishedButton(DonationDetailActivity activity)
    {
        return activity.finishedButton;
    }

    public static ImageView getWatermarkView(DonationDetailActivity activity)
    {
        return activity.watermarkView;
    }

    public static List getApplies(DonationDetailActivity activity)
    {
        return activity.applies;
    }

    public static View getHeaderView(DonationDetailActivity activity)
    {
        return activity.headerView;
    }

    public static ApplyListAdapter getListAdapter(DonationDetailActivity activity)
    {
        return activity.listAdapter;
    }

    public static int getPageNum(DonationDetailActivity activity)
    {
        return activity.pageNum;
    }

    public static XListView getListView(DonationDetailActivity activity)
    {
        return activity.listView;
    }

    @Override
    public void finish()
    {
        Intent intent = new Intent();
        // orderStatus is returned with RESULT_OK on every finish, whether or not it changed. The
        // key matches the one DrugDonationXListViewActivity reads for REQUEST_ORDER_STATUS.
        intent.putExtra("orderStatus", donation.orderStatus);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 描述：结束刷新状态.<br>
     */
    private void stopRefresh()
    {
        // 停止下拉刷新和加载更多，并更新刷新时间
        listView.stopRefresh();
        listView.stopLoadMore();
        // The list's "last refreshed" label is updated to the current time.
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // Request code 1 with RESULT_OK reloads from page 1 through onRefresh.
            case 1:
                if (resultCode == RESULT_OK)
                {
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }

}
