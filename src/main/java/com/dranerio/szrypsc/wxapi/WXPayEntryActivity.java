/*
 * Starts a WeChat payment and reports its result. onCreate gives the incoming intent to the SDK
 * and also calls requestPayByWX with the JSON order found under the ACTION_WX_PAY extra. When the
 * SDK reports back through onResp, a payment response gets a toast. Every response is then
 * broadcast locally with its errCode, and the activity finishes.
 */
package com.dranerio.szrypsc.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.microcloud.dt.StatusBarActivity;
import com.microcloud.dt.util.ToastUtils;
import com.microcloud.dt.vo.WXPayRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranerio.gsfdc.R;

public class WXPayEntryActivity extends StatusBarActivity implements IWXAPIEventHandler {

    public static final String ACTION_WX_PAY = "ACTION_WX_PAY";

    public static final String EXTRA_PAYMENT_CODE = "EXTRA_PAYMENT_CODE";

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        iwxapi.handleIntent(getIntent(), this);
        // The extra key is the same string as the broadcast action. When the intent is the payment
        // callback and holds no order, requestPayByWX returns without sending anything.
        requestPayByWX(this, getIntent().getStringExtra(ACTION_WX_PAY));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only payment responses get a toast, and codes other than ok, common error and cancel get
        // none. The broadcast and finish below run for every response type.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showLong(this, R.string.payment_success);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.showLong(this, R.string.payment_failed);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showLong(this, R.string.payment_cancel);
                    break;
                default:
                    break;

            }
        }
        Intent intent = new Intent(ACTION_WX_PAY);
        // Receivers get the raw SDK errCode, so they can tell the outcome apart by comparing it
        // with BaseResp.ErrCode values.
        intent.putExtra(EXTRA_PAYMENT_CODE, baseResp.errCode);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 调用微信支付
     */
    public static void requestPayByWX(Context context, String order) {
        // Works from any context, so a caller can start payment directly without first launching
        // this activity.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        // Gson returns null for a null or empty order string, which the next check handles; a
        // malformed string makes fromJson throw.
        WXPayRequest wxPayRequest = new Gson().fromJson(order, WXPayRequest.class);
        // no order data, e.g. when started by the WeChat payment callback
        if (wxPayRequest == null) {
            return;
        }
        // The fields are copied as they are, with nothing computed or checked on the device, so
        // the order JSON must already hold the values WeChat expects, including sign.
        request.appId = wxPayRequest.appId;
        request.partnerId = wxPayRequest.partnerId;
        request.prepayId = wxPayRequest.prepayId;
        request.packageValue = wxPayRequest.packageValue;
        request.nonceStr = wxPayRequest.nonceStr;
        request.timeStamp = wxPayRequest.timeStamp;
        request.sign = wxPayRequest.sign;
        msgApi.sendReq(request);
    }

}
