/*
 * Shows a menu of five shopping entries and opens each one as a web page. onCreate records an
 * analytics event, inflates the layout, sets the title and then calls initView, which binds the
 * five rows and sends their clicks to onClick. onClick stops early for tourists or when no user is
 * logged in. Otherwise it builds one Intent for MyShopingWebViewActivity, with sharing turned off,
 * and fills in the URL and title that match the tapped row.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.model.ex.UserEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.AppConstants;
import unnamed.ConfirmDialogs;
import unnamed.AppUtils;

public class MyShopingCartActivity extends PublicActivity implements OnClickListener {
    private RelativeLayout cartLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout goodsCollectLayout;
    private RelativeLayout storeCollectLayout;
    private RelativeLayout addressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.trackEvent(this, "My_ShopingCart_Activity");
        setContentView(R.layout.activity_account_my_shoping_cart);

        setTitle(R.string.AboutActivity011);
        initView();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Each row
     * is cast to RelativeLayout, so the layout must use that type for these ids.
     */
    public void initView() {
        cartLayout = (RelativeLayout) findViewById(R.id.LinearLayout1);
        orderLayout = (RelativeLayout) findViewById(R.id.LinearLayout2);
        goodsCollectLayout = (RelativeLayout) findViewById(R.id.LinearLayout3);
        storeCollectLayout = (RelativeLayout) findViewById(R.id.LinearLayout4);
        addressLayout = (RelativeLayout) findViewById(R.id.LinearLayout5);

        cartLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        goodsCollectLayout.setOnClickListener(this);
        storeCollectLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tourist check comes first and drops the tap when its prompt is shown. A null current
        // user also drops the tap, so the web pages open only for a logged-in account.
        if (ConfirmDialogs.showTouristPromptIfNeeded(this))
            return;

        UserEx hasLogined = AppConstants.getCurrentUser();
        if (hasLogined == null) {
            return;
        }

        Intent intent = new Intent(this, MyShopingWebViewActivity.class);
        // False is only a starting value here; the web activity turns sharing on again when it
        // reaches a home or goods page.
        intent.putExtra("isShare", false);

        // Every row uses the same pattern: a page key passed to buildUrl without its flag, and a
        // matching Chinese title shown in the web activity's title bar. Clicks from any other view
        // do nothing.
        switch (v.getId()) {
            case R.id.LinearLayout1:
                intent.putExtra("url", AppConstants.buildUrl("cart", false));
                intent.putExtra("title", "我的购物车");
                startActivity(intent);
                break;
            case R.id.LinearLayout2:
                intent.putExtra("url", AppConstants.buildUrl("orderList", false));
                intent.putExtra("title", "我的订单");
                startActivity(intent);
                break;
            case R.id.LinearLayout3:
                intent.putExtra("url", AppConstants.buildUrl("collect", false));
                intent.putExtra("title", "商品收藏");
                startActivity(intent);
                break;
            case R.id.LinearLayout4:
                intent.putExtra("url", AppConstants.buildUrl("storeCollect", false));
                intent.putExtra("title", "店铺收藏");
                startActivity(intent);
                break;
            case R.id.LinearLayout5:
                intent.putExtra("url", AppConstants.buildUrl("address", false));
                intent.putExtra("title", "地址管理");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

}
