/*
 * Robolectric tests that drive WXEntryActivity with SendAuth responses, built by WeChat.intentFor
 * as WeChat's app would send them, against a WXApiServer on the loopback address. The server's
 * base URL is published in the wx.api.base system property before any activity is built. A local
 * broadcast receiver registered in setUp collects each WXUserInfo sent under ACTION_WX_LOGIN into
 * received. Tests that wait on HTTP answers poll with runUntil, which sleeps and idles the main
 * looper in turn, and then assert on received, toasts, dialogs and whether the activity is
 * finishing.
 */
package com.dranerio.szrypsc.wxapi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dranerio.gsfdc.R;
import com.microcloud.dt.stub.WXApiServer;
import com.microcloud.dt.vo.WXUserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * A new server is made for each test and stopped in tearDown, so auth codes, tokens and the
     * server clock never carry over between tests.
     */
    private WXApiServer server;

    private final List<WXUserInfo> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // These must equal the app id and secret the activity sends, because the server answers
        // 40013 or 40125 on any mismatch.
        server = new WXApiServer("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        System.setProperty("wx.api.base", server.baseUrl());
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra still adds an entry (null), so waiting for a
                // non-empty list alone does not prove a profile arrived; the field checks after
                // the wait do that.
                received.add((WXUserInfo) intent.getSerializableExtra(WXEntryActivity.EXTRA_USER_INFO));
            }
        }, new IntentFilter(WXEntryActivity.ACTION_WX_LOGIN));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * setup() takes the activity through create, start and resume, so the response is handled
     * before this returns; state is the same fixed value in every response.
     */
    private static WXEntryActivity start(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "dt_wx_login";
        return Robolectric.buildActivity(WXEntryActivity.class, WeChat.intentFor(resp, WXEntryActivity.class))
                .setup().get();
    }

    /** Lets the requests answer and the main looper run until done holds, for ten seconds at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds. Running out does not fail by itself;
        // the assertions after the wait decide. Sleeping before each idle gives the server thread
        // time to answer.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Starts a login whose access token is found aged by the given seconds when the app checks it:
     * the server answers nothing while the test holds its lock, so the token is issued only after
     * the activity is set up, and its check is sent only when the test runs the main looper.
     */
    private WXEntryActivity startWithTokenAged(String code, long seconds) throws InterruptedException {
        WXEntryActivity activity;
        // handle, authorize and advance all lock on the server, so while this block runs, no
        // request made during setup gets its answer.
        synchronized (server) {
            activity = start(BaseResp.ErrCode.ERR_OK, code);
        }
        // Waits until the main looper has work queued, taking that as the sign that the token
        // answer has come back, so the clock is moved only after the token was issued at the old
        // time.
        for (int i = 0; i < 1000 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // With 7200 seconds, a token issued at 0 expires at 7200 <= now, so the check gets 42001;
        // the refresh token (expiring at 2592000) is still good.
        server.advance(seconds);
        return activity;
    }

    @Test
    public void loginBroadcastsTheProfileOfTheUserWhoseCodeWasSent() throws Exception {
        // Two users show that the broadcast profile follows the code sent (CODE1, then CODE2)
        // rather than a fixed user.
        for (String[] user : new String[][] {{"openid-lin", "Lin"}, {"openid-wang", "Wang"}}) {
            received.clear();
            WXEntryActivity activity = start(BaseResp.ErrCode.ERR_OK,
                    server.authorize(user[0], user[1], "http://localhost/" + user[0] + ".png"));
            runUntil(() -> !received.isEmpty());

            assertEquals(1, received.size());
            assertEquals(user[0], received.get(0).openid);
            assertEquals(user[1], received.get(0).nickname);
            assertEquals("http://localhost/" + user[0] + ".png", received.get(0).headimgurl);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void failedAuthorizationToastsItsReasonAndFinishes() {
        // Each pair is an error code and the string expected in the toast; ERR_SENT_FAILED has no
        // string of its own and expects the unknown-error text.
        int[][] cases = {
                {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.errcode_cancel},
                {BaseResp.ErrCode.ERR_AUTH_DENIED, R.string.errcode_deny},
                {BaseResp.ErrCode.ERR_UNSUPPORT, R.string.errcode_unsupported},
                {BaseResp.ErrCode.ERR_SENT_FAILED, R.string.errcode_unknown}};
        for (int[] c : cases) {
            WXEntryActivity activity = start(c[0], null);

            // Checked without running the looper, so these failures are expected to be handled on
            // the main thread during setup, with no server call.
            assertEquals(activity.getString(c[1]), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void reusedCodeToastsWeChatsMessage() throws Exception {
        String code = server.authorize("openid-lin", "Lin", "http://localhost/lin.png");
        start(BaseResp.ErrCode.ERR_OK, code);
        runUntil(() -> !received.isEmpty());

        // The first login removed CODE1 from the server, so this exchange gets error 40029, whose
        // errmsg the activity is expected to show verbatim.
        WXEntryActivity again = start(BaseResp.ErrCode.ERR_OK, code);
        runUntil(() -> "invalid code".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("invalid code", ShadowToast.getTextOfLatestToast());
        assertEquals(1, received.size());
        // After this error the activity stays open and nothing more is broadcast.
        assertFalse(again.isFinishing());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheLoginEnds() throws Exception {
        WXEntryActivity activity = startWithTokenAged(server.authorize("openid-lin", "Lin", "http://localhost/lin.png"), 7200);
        runUntil(() -> !received.isEmpty());

        assertEquals(1, received.size());
        assertEquals("openid-lin", received.get(0).openid);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedRefreshAsksToLogInAgain() throws Exception {
        // 31 days is 2678400 seconds, past the refresh token's 2592000, so the refresh is refused
        // with 40030 and the test expects the dialog instead of a profile.
        WXEntryActivity activity = startWithTokenAged(server.authorize("openid-lin", "Lin", "http://localhost/lin.png"), 31L * 24 * 3600);
        String title = activity.getString(R.string.wx_auth_title);
        // String.valueOf turns a missing title into the text null, so the comparison does not
        // throw while no title is set.
        runUntil(() -> title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.wx_auth_overdue), shadowOf(dialog).getMessage().toString());
        assertTrue(received.isEmpty());
    }

    @Test
    public void unreachableApiClosesTheProgressAndToastsTheFailure() throws Exception {
        // Stopping the server before the activity starts makes its port refuse connections, so the
        // first request fails.
        server.close();
        WXEntryActivity activity = start(BaseResp.ErrCode.ERR_OK, "CODE1");
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        // The dialog shown while the request ran must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
