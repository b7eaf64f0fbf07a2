/*
 * Robolectric tests for both directions of WXPayEntryActivity. Outgoing: pay starts the activity
 * with a JSON order under the ACTION_WX_PAY extra, then drains the intents it started and decodes
 * each into a PayReq. Incoming: startWith builds a response intent through WeChat.intentFor, and
 * the test checks the toast, whether the activity finishes, and the codes list, which the receiver
 * registered in setUp fills from EXTRA_PAYMENT_CODE of each ACTION_WX_PAY broadcast.
 */
package com.dranerio.szrypsc.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dranerio.gsfdc.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** Stands in for the signature check of WeChat's app, which can't be installed here. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
    public static class ShadowWXApiImplComm {
        @Implementation
        public static boolean validateAppSignatureForPackage(Context context, String packageName, boolean check) {
            return true;
        }
    }

    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra records -100, which no case here expects.
                codes.add(intent.getIntExtra(WXPayEntryActivity.EXTRA_PAYMENT_CODE, -100));
            }
        }, new IntentFilter(WXPayEntryActivity.ACTION_WX_PAY));
    }

    /** Starts the activity as the app does, and gives the requests that reach WeChat's app. */
    private static List<PayReq> pay(String order) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // With a null order no extra is put, and the caller expects no request to reach WeChat.
        if (order != null) {
            start.putExtra(WXPayEntryActivity.ACTION_WX_PAY, order);
        }
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, start).setup().get();
        List<PayReq> sent = new ArrayList<>();
        // Drains every started activity, so a caller can assert that exactly one request was sent;
        // fromBundle reads the fields from the extras under the SDK's own keys.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            PayReq req = new PayReq();
            req.fromBundle(intent.getExtras());
            sent.add(req);
        }
        return sent;
    }

    @Test
    @Config(shadows = ShadowWXApiImplComm.class)
    public void orderReachesWeChatAsAPayRequest() {
        // Installs a package posing as WeChat's app, with pay entry meta-data, so the pay request
        // has a target to start.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        for (String n : new String[] {"1", "2"}) {
            // The values differ per order, so the assertions show that each PayReq field is copied
            // from the order and not fixed.
            List<PayReq> sent = pay("{\"appid\":\"wxapp" + n + "\",\"partnerid\":\"partner" + n + "\",\"prepayid\":\"wx20261216prepay" + n
                    + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\"nonce" + n + "\",\"timestamp\":\"176590000" + n
                    + "\",\"sign\":\"SIGN" + n + "\"}");
            assertEquals(1, sent.size());
            PayReq req = sent.get(0);

            assertEquals("wxapp" + n, req.appId);
            assertEquals("partner" + n, req.partnerId);
            assertEquals("wx20261216prepay" + n, req.prepayId);
            assertEquals("Sign=WXPay", req.packageValue);
            assertEquals("nonce" + n, req.nonceStr);
            assertEquals("176590000" + n, req.timeStamp);
            assertEquals("SIGN" + n, req.sign);
        }
        // Runs after the loop; the started-activity queue was drained by the earlier calls, so an
        // empty list means this call started nothing.
        assertTrue(pay(null).isEmpty());
    }

    private WXPayEntryActivity startWith(BaseResp resp) {
        return Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.intentFor(resp, WXPayEntryActivity.class))
                .setup().get();
    }

    @Test
    public void payResultIsToastedBroadcastAndFinishes() {
        // Each pair is the pay errCode and the expected toast; ERR_COMM expects the generic
        // failure text. The broadcast carries the raw errCode, not the string.
        int[][] cases = {
                {BaseResp.ErrCode.ERR_OK, R.string.payment_success},
                {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.payment_cancel},
                {BaseResp.ErrCode.ERR_COMM, R.string.payment_failed}};
        for (int[] c : cases) {
            codes.clear();
            PayResp resp = new PayResp();
            resp.errCode = c[0];
            resp.prepayId = "wx20261216prepay1";
            WXPayEntryActivity activity = startWith(resp);

            assertEquals(activity.getString(c[1]), ShadowToast.getTextOfLatestToast());
            // codes was cleared before this case, so exactly one broadcast with this code must
            // have been sent.
            assertEquals(List.of(c[0]), codes);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void otherResponsesAreBroadcastWithoutAToast() {
        // A response that is not a PayResp still gets its errCode broadcast and the activity
        // finishes, but no toast is shown.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXPayEntryActivity activity = startWith(resp);

        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(List.of(BaseResp.ErrCode.ERR_AUTH_DENIED), codes);
        assertTrue(activity.isFinishing());
    }
}
