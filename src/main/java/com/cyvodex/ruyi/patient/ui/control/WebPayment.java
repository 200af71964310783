/*
 * Drives a shop payment started from a web page: start2 stores the context, web view and order
 * parameters, builds an Alipay status-to-text table and calls createPayRecord to register a pay
 * record with the server. On an "OK" reply the server's tn and payRecord are kept, and the numeric
 * paymentMethod picks WeChat, Alipay, UnionPay or an immediate result page. Outcomes come back
 * through payHandler for Alipay, wxHandler for WeChat or handleActivityResult for UnionPay. They
 * lead to confirmPayment on success or cancelPayRecord on failure or cancel. retryCount is shared
 * by createPayRecord and confirmPayment as their retry budget, and showPayResult ends a confirmed
 * payment by calling the callback or loading the shop result page.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.cyvodex.ruyi.model.Payrecord;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.wxapi.WXPayEntryActivity;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.UiMessages;

/**
 * 网页里“支付”
 */
public class WebPayment {
    /**
     * Resolves to "WebPayment" and is used as the log tag in handleActivityResult and payHandler.
     */
    final String tag = getClass().getSimpleName();
    Activity activity;

    private IWXAPI wxApi = null;
    /**
     * Retry budget shared by createPayRecord and confirmPayment: each call decrements it first,
     * and a failure retries only while it is still above zero.
     */
    int retryCount = 3;
    private PaymentView.PayCallback paymentView = null;

    /**
     * Payment string from the createPayRecord response: Alipay gets it as the order string, WeChat
     * parses it as JSON into a PayReq, and UnionPay gets it as the transaction number.
     */
    String tn;
    /**
     * UnionPay mode argument, reset in payWithUnionPay to "01" on the debug server and "00"
     * otherwise.
     */
    private String payType = "01";
    ShoppingPaymentParamter paymentParam = null;
    private HTML5WebView webView;
    /**
     * Server copy of the record from the "OK" reply to createPayRecord; cancelPayRecord and
     * confirmPayment send it back as JSON, so they need that reply to have arrived.
     */
    Payrecord payRecord;

    public static class ShoppingPaymentParamter {
        public String orderId;
        public String orderNo;
        public String paymentMethod;
        public String serviceType;
        public String dealMoney;
    }

    /**
     * Maps Alipay resultStatus codes to string resources; payHandler shows the raw code when it
     * has no entry.
     */
    Map<String, String> resultMessages ;
    /**
     * Must be called before any pay method, because it sets activity, webView and paymentParam.
     * Setting retryCount to 1 means the createPayRecord call below brings it to 0, so a failed
     * first request is not retried.
     */
    public void start2(Context activity, ShoppingPaymentParamter paymentParam, HTML5WebView webView) {
        this.activity = (Activity) activity;
        this.webView = webView;
        this.resultMessages = new HashMap<>();
        resultMessages.put("9000", activity.getResources().getString(R.string.MSGE9001));
        resultMessages.put("4000", activity.getResources().getString(R.string.MSGE9002));
        resultMessages.put("4001", activity.getResources().getString(R.string.MSGE9003));
        resultMessages.put("4003", activity.getResources().getString(R.string.MSGE9004));
        resultMessages.put("4004", activity.getResources().getString(R.string.MSGE9005));
        resultMessages.put("4005", activity.getResources().getString(R.string.MSGE9006));
        resultMessages.put("4006", activity.getResources().getString(R.string.MSGE9007));
        resultMessages.put("4010", activity.getResources().getString(R.string.MSGE9008));
        resultMessages.put("6000", activity.getResources().getString(R.string.MSGE9009));
        resultMessages.put("6001", activity.getResources().getString(R.string.MSGE9010));
        resultMessages.put("7001", activity.getResources().getString(R.string.MSGE9011));

        this.paymentParam = paymentParam;

        retryCount = 1;
        createPayRecord();
    }

    private static final int MSG_ALIPAY_RESULT = 1;

    /**
     * 支付宝支付
     */
    final void payWithAlipay() {
        // PayTask.pay blocks until Alipay returns, so it runs on a new thread and hands the result
        // string to payHandler on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(tn, true);

                Message msg = new Message();
                msg.what = MSG_ALIPAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler wxHandler = new Handler() {
        // Maps the WeChat result code to the strings handlePayResult understands: 0 is success, -1
        // is fail, -2 is cancel; other codes are ignored.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                handlePayResult("success");
            } else if (msg.what == -1) {
                handlePayResult("fail");
            } else if (msg.what == -2) {
                handlePayResult("cancel");
            }
        }
    };

    /**
     * 银联支付：
     */
    final void payWithUnionPay() {
        // Changes the process-wide default locale to Chinese before the UnionPay plugin starts.
        Locale.setDefault(Locale.CHINESE);
        if (AppConstants.isDebugServer()) {
            payType = "01";
        } else {
            payType = "00";
        }

        /*************************************************
         * 通过银联工具类启动支付插件
         ************************************************/

        UPPayAssistEx.startPay(activity, null, null, tn, payType);


    }

    /**
     * 第三方支付结果回调
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true only when data carries a "pay_result" extra that handlePayResult
        // recognises. A null intent or a missing extra returns false, so the caller can handle the
        // result itself.
        Log.d(tag, "onActivityResult, requestCode = " + requestCode + ", resultCode=" + resultCode);
        if (data == null) {
            return false;
        }
        //银联支付返回
        String pay_result = data.getStringExtra("pay_result");
        Log.d(tag, "onActivityResult, pay_result = " + pay_result);

        return pay_result != null && handlePayResult(pay_result);
    }

    /**
     * 微信支付：
     */
    final void payWithWechat() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, null);
            // Creation and registration happen once per instance; later calls reuse wxApi.
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        if (!isWechatAvailable(activity, wxApi)) {
            UiMessages.showShortToast(activity, "你还没有安装微信");
        } else {
            // tn must be JSON whose fields match PayReq. wxHandler is set on WXPayEntryActivity
            // before the request is sent, so it is in place before any reply.
            PayReq req = GsonUtil.createDefaultGson().fromJson(tn, PayReq.class);
            WXPayEntryActivity.handler = wxHandler;
            wxApi.sendReq(req);
        }
    }

    /* 判断微信客户端是否存在、是否支持App支付 */
    private static boolean isWechatAvailable(Context tab, IWXAPI wxApi) {
        // Fails when WeChat is not installed, or when it is installed but isWXAppSupportAPI
        // reports no support.
        if (!wxApi.isWXAppInstalled()) {
            return false;
        } else {
            return wxApi.isWXAppSupportAPI();
        }

    }

    /**
     * Matches case-insensitively. "success" resets retryCount to 3 and confirms, "fail" and
     * "cancel" show a toast and cancel the record, and any other string returns false without side
     * effects.
     */
    final boolean handlePayResult(String pay_result) {
        boolean handled = true;
        /*************************************************
         * 处理支付控件返回的支付结果
         ************************************************/
        if (pay_result.equalsIgnoreCase("success")) {
            // After confirmPayment's own decrement this allows three posts in all: retryCount is
            // 2, then 1, then 0, and the next failure takes the give-up branch.
            retryCount = 3;
            confirmPayment();

        } else if (pay_result.equalsIgnoreCase("fail")) {
            UiMessages.showShortToast(activity, "支付失败！");
            cancelPayRecord();

        } else if (pay_result.equalsIgnoreCase("cancel")) {
            UiMessages.showShortToast(activity, activity.getResources().getString(R.string.MSGE9010));
            cancelPayRecord();

        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * 交易取消
     *
     */
    protected void cancelPayRecord() {
        // Sends the stored payRecord to payRecord_cancel.action. The plain ResponseCallback means
        // the reply is not inspected here.
        RequestParams params = new RequestParams();
        params.addBodyParameter("payRecordJson",
                GsonUtil.createDefaultGson().toJson(payRecord));

        HttpHelper.post(activity,
                "payRecord_cancel.action",
                params, new HttpHelper.ResponseCallback());

        scheduleStatusCheck();
    }

    private int pollIntervalMs = 120;

    final void scheduleStatusCheck() {
        // Posts an empty message to payHandler whose what code is the value of pollIntervalMs,
        // 120.
        payHandler.sendEmptyMessage(pollIntervalMs);
    }

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only this case has code; any other what value is dropped.
                case MSG_ALIPAY_RESULT: {
                    String resultInfo = (String) msg.obj;
                    if (!TextUtils.isEmpty(resultInfo)) {
                        int status1 = resultInfo.indexOf("resultStatus=");
                        int status2 = resultInfo.indexOf("};memo=");
                        // Takes the text between the braces after "resultStatus=". For
                        // "resultStatus={9000};memo={}", status1 is 0, the start is 0 + 14 = 14,
                        // status2 is 18, and substring(14, 18) gives "9000".
                        String resultStatus = resultInfo.substring(status1 + "resultStatus={".length(), status2);
                        if ("9000".equals(resultStatus)) {
                            Log.e(tag, activity.getResources().getString(R.string.MSGE1004));
                            retryCount = 3;
                            confirmPayment();
                        } else {
                            // Example: status "6001" becomes the MSGE9010 text, while an unmapped
                            // "8000" is shown as "8000", inserted into the MSGE1005 pattern.
                            String text = resultMessages.containsKey(resultStatus) ? resultMessages.get(resultStatus) : resultStatus;

                            String message = MessageFormat.format(activity.getResources().getText(R.string.MSGE1005).toString(), text);
                            UiMessages.showShortToast(activity, message);
                            Log.d(tag, "status=" + message + ", tn" + tn);
                            cancelPayRecord();
                        }
                    }
                }
            }
        }
    };

    /**
     * 确认支付：
     */
    protected void confirmPayment() {
        // The first call after a success reset leaves 2. Each retry below decrements again, so the
        // retryCount > 0 checks stop after three posts.
        retryCount--;
        RequestParams params = new RequestParams();
        params.addBodyParameter("payRecordJson",
                GsonUtil.createDefaultGson().toJson(payRecord));

        HttpHelper.post(activity,
                "patientShopPay_successV5.action",
                params, new HttpHelper.ResponseCallback() {
                    private String result;

                    /**
                     * 解析json数据
                     */
                    public void parseJsonData(String content)
                            throws JSONException {
                        JSONObject jsonObject = new JSONObject(content);
                        // Stored for processData, which relies on it being set from the same
                        // response.
                        result = jsonObject.getString("message");
                        if ("OK".equalsIgnoreCase(result) && jsonObject.optJSONObject("result") != null) {

                        }
                    }

                    /**
                     * 处理数据
                     */

                    public void processData(String content) {
                        if ("OK".equalsIgnoreCase(result)) {
                            scheduleStatusCheck();
                            showPayResult();

                        } else {
                            if (retryCount > 0) {
                                UiMessages.showLoading(activity, "", "");
                                // new Handler() binds to the calling thread's looper, so the 2000
                                // ms retry runs there. This branch shows a loading indicator
                                // first; the onFailure retry does not.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        confirmPayment();
                                    }
                                }, 2000);
                            } else {
                                scheduleStatusCheck();
                                UiMessages.showLongToast(activity, R.string.MSGE1006);
                            }
                        }
                    }

                    // Returning true after scheduling a retry or the give-up toast marks the
                    // failure as handled here.
                    public boolean onFailure(Throwable t, String strMsg) {
                        if (retryCount > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    confirmPayment();
                                }
                            }, 2000);
                        } else {
                            scheduleStatusCheck();
                            UiMessages.showLongToast(activity, R.string.MSGE1006);
                        }
                        return true;
                    }
                });
    }

    public PaymentView.PayCallback getPaymentView() {
        return paymentView;
    }

    final void showPayResult() {
        // Uses the PayCallback when one is present. Otherwise it toasts success and loads
        // pay_result.html for the order into the web view.
        if (getPaymentView() != null) {
            getPaymentView().onPay();
        } else {
            UiMessages.showShortToast(activity, R.string.MSGE1004);
            try {
                // The whole shop URL, including the ordersn query, is URL-encoded as UTF-8 before
                // AppConstants.buildUrl receives it.
                webView.loadUrl(AppConstants.buildUrl(URLEncoder.encode(AppConstants.SHOP_URL + "pay_result.html?ordersn=" + paymentParam.orderNo, "utf-8"), false));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 创建交易记录
     */
    final void createPayRecord() {
        retryCount--;
        // new BigDecimal and Integer.valueOf throw NumberFormatException when dealMoney or
        // paymentMethod is not numeric, which stops the request from being built.
        Payrecord record = new Payrecord();
        record.setServiceType("20");
        record.setDealMoney(new BigDecimal(paymentParam.dealMoney));
        record.setUserId(AppConstants.getCurrentUser().getId());
        record.setShopOrderNo(paymentParam.orderNo);
        record.setBusinessRecord("商城购买-" + paymentParam.orderId);
        record.setPaymentMethod(Integer.valueOf(paymentParam.paymentMethod));

        RequestParams params = new RequestParams();
        params.addBodyParameter("payRecordJson",
                GsonUtil.createDefaultGson().toJson(record));

        HttpHelper.post(activity,
                "patientShopPay_addV5.action",
                params, new HttpHelper.ResponseCallback() {
                    private String result;
                    private String messageContent;

                    // Retries by calling createPayRecord again, which decrements retryCount first.
                    // Once the budget is used up it schedules the status message and returns
                    // false.
                    public boolean onFailure(Throwable t, String strMsg) {
                        if (retryCount > 0) {
                            createPayRecord();
                            return true;
                        } else {
                            scheduleStatusCheck();
                            return false;
                        }
                    }

                    /**
                     * 解析json数据
                     */
                    public void parseJsonData(String content)
                            throws JSONException {
                        JSONObject jsonObject = new JSONObject(content);
                        result = jsonObject.getString("message");
                        messageContent = jsonObject.optString("messageContent");
                        // Checks the prefix first: any "ERR..." schedules the status message here,
                        // "NG..." toasts messageContent, and only an exact "OK" stores tn and
                        // payRecord for the pay methods.
                        if (result.startsWith("ERR")) {
                            scheduleStatusCheck();
                        } else if (result.startsWith("NG")) {
                            UiMessages.showShortToast(activity, jsonObject.getString("messageContent"));
                        } else if ("OK".equals(result)) {
                            tn = jsonObject.optString("tn");
                            payRecord = GsonUtil.createDefaultGson().fromJson(jsonObject.getString("payRecord"), Payrecord.class);
                        }
                    }

                    /**
                     * 处理数据
                     */

                    public void processData(String content) {
                        // ERR1 to ERR3 get fixed messages and schedule the status message a second
                        // time. Other ERR codes toast the server's messageContent, and NG produces
                        // nothing more here.
                        if ("ERR1".equals(result)) {
                            UiMessages.showShortToast(activity, R.string.MSGE1007);
                            scheduleStatusCheck();
                        } else if ("ERR2".equals(result)) {
                            UiMessages.showShortToast(activity, R.string.MSGE1009);
                            scheduleStatusCheck();
                        } else if ("ERR3".equals(result)) {
                            UiMessages.showShortToast(activity, R.string.MSGE1010);
                            scheduleStatusCheck();
                        } else if (result.startsWith("ERR")) {
                            UiMessages.showShortToast(activity, messageContent);
                        } else if ("OK".equals(result)) {
                            // Methods 6 and 9 use WeChat, 1 and 4 use Alipay, and 2 and 5 use
                            // UnionPay. Method 3 goes straight to showPayResult without
                            // confirmPayment, and any other value does nothing.
                            switch (Integer.valueOf(paymentParam.paymentMethod)) {

                                case 6: // 微信
                                case 9:
                                    payWithWechat();
                                    break;

                                case 3:
                                    showPayResult();
                                    break;

                                case 1: // 支付宝
                                    payWithAlipay();
                                    break;
                                case 4:
                                    payWithAlipay();
                                    break;

                                case 2: // 银联
                                    payWithUnionPay();

                                    break;
                                case 5:
                                    payWithUnionPay();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

}
