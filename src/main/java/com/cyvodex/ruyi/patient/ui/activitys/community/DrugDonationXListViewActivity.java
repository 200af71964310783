/*
 * Lists the user's donations with pull-to-refresh, ten per page from
 * patientMedicine_getMyDonation.action, and can mark the row at selectedIndex as finished through
 * patientMedicine_dealWithApply.action. At start, the per-user unread count is read from storage;
 * on finish, unreadCount minus readCount is written back when something was read. The list,
 * adapter, paging and counters are exposed through static accessors to the callback and listener
 * classes, which receive only the activity. selectedIndex names the row that both sureDonationOver
 * and the REQUEST_ORDER_STATUS result act on.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.model.MedicinePayrecord;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddDonationClickListener;
import unnamed.AppConstants;
import unnamed.DateUtils;
import unnamed.ConfirmDialogs;
import unnamed.DonationItemClickListener;
import unnamed.DonationItemLongClickListener;
import unnamed.DonationListAdapter;
import unnamed.DonationListCallback;
import unnamed.DonationOverCallback;
import unnamed.DonationOverConfirmListener;
import unnamed.StorageUtils;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PublicCloseListener;
import unnamed.StringUtils;

/**
 * 描述：药品捐赠列表.<br>
 */

public class DrugDonationXListViewActivity extends PublicActivity implements XListView.ListRefreshListener
{
    /** 刷新 **/
    public static final int REQUEST_REFRESH = 1;
    /** 捐赠状态*/
    public static final int REQUEST_ORDER_STATUS = 2;
    private int pageNum = 1;// 要刷新的页数
    private XListView listView;
    private DonationListAdapter adapter;
    private List<DonationMedicines> donations = new ArrayList<DonationMedicines>();
    /**
     * The total unread count loaded from storage; it stays 0 unless the stored value is positive.
     */
    private int unreadCount = 0; // 未读数量（总的）
    /**
     * Set from outside through setReadCount and subtracted from unreadCount on finish.
     */
    private int readCount = 0;// 已读数量
    /**
     * Public, so classes outside can set it; it must be a valid index into donations when used.
     */
    public int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugdonation_xlistview);
        setTitle("我要捐赠");

        String unread = StorageUtils.getUserString(AppConstants.getCurrentUser().getId() + "unDonReadcnt");// 未读数
        // An empty stored value leaves unreadCount at 0; a non-numeric one makes Integer.valueOf
        // throw.
        if (!StringUtils.isEmpty(unread))
        {
            int cnt = Integer.valueOf(unread);
            if (cnt > 0)
            {
                unreadCount = cnt;
            }
        }
        listView = (XListView)findViewById(R.id.drugDonationXlistview);
        // Only pull-to-refresh is enabled.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        adapter = new DonationListAdapter(this, donations);
        listView.setAdapter(adapter);
        loadDonations();
        // 设置右上角导航(新增)
        rightText.setTextSize(16);
        setRightButton("新增", new AddDonationClickListener(this));
        listView.setOnItemClickListener(new DonationItemClickListener(this));// 跳转
        listView.setOnItemLongClickListener(new DonationItemLongClickListener(this));// 长按事件
        // 左上角导航(返回)
        backButton.setOnClickListener(new PublicCloseListener(this));
    }

    /**
     * 描述：弹出对话框.<br>
     */
    public void showDialog()
    {
        // Confirming is handed to DonationOverConfirmListener, which receives this activity.
        ConfirmDialogs.showConfirm(this, "确定已捐完则求助者不再看到你的捐赠信息，是否确认药物已捐完？", "确定", "取消", new DonationOverConfirmListener(
            DrugDonationXListViewActivity.this));
    }

    /**
     * 捐赠完毕
     */
    public void sureDonationOver()
    {
        HttpHelper.hideLoading = true;
        RequestParams params = new RequestParams();
        // 封装数据
        MedicinePayrecord medicinerecor = new MedicinePayrecord();
        // The row's string id is parsed as a long, so a non-numeric id throws.
        medicinerecor.setDonationId(Long.parseLong(donations.get(selectedIndex).id));
        // Status "3" is the finished state, the same one the detail screen checks.
        medicinerecor.setOrderStatus("3");
        params.addBodyParameter("medicinePayrecordJson", GsonUtil.createDefaultGson().toJson(medicinerecor));
        HttpHelper.post(DrugDonationXListViewActivity.this, "patientMedicine_dealWithApply.action", params,
            new DonationOverCallback(DrugDonationXListViewActivity.this));
    }

    /**
     * 描述：加载药品捐赠列表.<br>
     */
    private void loadDonations()
    {
        HttpHelper.hideLoading = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNum", pageNum + "");
        params.addBodyParameter("pageSize", 10 + "");
        // Because hideLoading is set back to false before the post, this request sees false.
        HttpHelper.hideLoading = false;
        HttpHelper.post(this, "patientMedicine_getMyDonation.action", params,
            new DonationListCallback(DrugDonationXListViewActivity.this));

    }

    @Override
    public void onRefresh()
    {
        // A refresh resets to page 1; the list itself is not cleared here.
        pageNum = 1;
        loadDonations();
    }

    @Override
    public void onLoadMore()
    {
        pageNum += 1;
        loadDonations();
    }

    /**
     * 描述：结束刷新状态.<br>
     */
    private void finishLoading()
    {
        // 停止下拉刷新和加载更多，并更新刷新时间
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    /**
     * 描述：点击返回键时销毁该activity.<br>
     */
    @Override
    public void onBackPressed()
    {
        // Back goes through finish, so the unread count is still saved.
        finish();
    }

    @Override
    public void finish()
    {
        // Storage is written only when something was read. For example, unreadCount 5 and
        // readCount 2 stores "3".
        if (readCount > 0)
        {
            StorageUtils.putUserString(AppConstants.getCurrentUser().getId() + "unDonReadcnt", unreadCount - readCount + "");
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case REQUEST_REFRESH:// 刷新
                if (resultCode == RESULT_OK)
                {
                    // Request code 1 with RESULT_OK reloads from page 1.
                    pageNum = 1;
                    loadDonations();
                }
                break;
            case REQUEST_ORDER_STATUS:
                if(resultCode == RESULT_OK && null != data)
                {
                    // Only the selected row is updated, from the detail screen's "orderStatus"
                    // extra, for example "3" after finishing, and then the list is redrawn.
                    String orderStatus = data.getExtras().getString("orderStatus");
                    donations.get(selectedIndex).orderStatus = orderStatus;
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    public static List getDonations(DrugDonationXListViewActivity activity)
    {
        return activity.donations;
    }

    public static XListView getListView(DrugDonationXListViewActivity activity)
    {
        return activity.listView;
    }

    /**
     * Lets callback classes end the refresh state, which is private.
     */
    public static void completeLoading(DrugDonationXListViewActivity activity)
    {
        activity.finishLoading();
    }

    public static int getReadCount(DrugDonationXListViewActivity activity)
    {
        return activity.readCount;
    }

    /**
     * The setters return the value they were given.
     */
    public static int setReadCount(DrugDonationXListViewActivity activity, int readCount)
    {
        activity.readCount = readCount;
        return readCount;
    }

    public static int getUnreadCount(DrugDonationXListViewActivity activity)
    {
        return activity.unreadCount;
    }

    public static int setUnreadCount(DrugDonationXListViewActivity activity, int unreadCount)
    {
        activity.unreadCount = unreadCount;
        return unreadCount;
    }

    public static DonationListAdapter getAdapter(DrugDonationXListViewActivity activity)
    {
        return activity.adapter;
    }

    public static int getPageNum(DrugDonationXListViewActivity activity)
    {
        return activity.pageNum;
    }

}
