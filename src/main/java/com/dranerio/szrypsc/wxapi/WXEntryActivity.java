/*
 * Runs the WeChat login flow. The WeChat SDK delivers the authorization response to onResp, which
 * passes the auth code to the view model; four LiveData observers then react to each result in
 * turn: token, verification, refresh, and user info. A result that needs a next step calls
 * setUserInfoId or refreshToken. The field token, set by the token observer, is shared with the
 * verification observer. A successful user-info result is sent out as a local broadcast, and the
 * activity finishes; requestLoginByWX starts the whole flow from any context.
 */
package com.dranerio.szrypsc.wxapi;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.microcloud.dt.StatusBarActivity;
import com.microcloud.dt.util.DialogUtils;
import com.microcloud.dt.util.ToastUtils;
import com.microcloud.dt.vo.Resource;
import com.microcloud.dt.vo.WXBaseBean;
import com.microcloud.dt.vo.WXToken;
import com.microcloud.dt.vo.WXUserInfo;
import com.microcloud.dt.wxapi.WXViewModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dranerio.gsfdc.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class WXEntryActivity extends StatusBarActivity implements HasSupportFragmentInjector, IWXAPIEventHandler {

    /**
     * Broadcast action that login receivers register for; the intent carries the WXUserInfo under
     * EXTRA_USER_INFO.
     */
    public static final String ACTION_WX_LOGIN = "ACTION_WX_LOGIN";

    public static final String EXTRA_USER_INFO = "user_info";

    private Context mContext;

    private IWXAPI wxapi;

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private WXViewModel wxViewModel;

    /**
     * Last token received from the token stream, kept so the verification observer can reuse its
     * accessToken, openid and refreshToken.
     */
    private WXToken token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The view model must exist before handleIntent, because handleIntent can call onResp at
        // once, and onResp calls wxViewModel.setAuthCode.
        wxViewModel = ViewModelProviders.of(this, viewModelFactory).get(WXViewModel.class);
        initObserve();
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxapi.registerApp("YOUR_WX_APP_ID");
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this callback, not the
        // one that first launched the activity.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    private void initObserve() {
        // Every observer first passes its Resource through isRequestNotSuccess, so it only reads
        // data once the status is SUCCESS.
        wxViewModel.getTokenLiveData().observe(this, tokenResource -> {
            if (tokenResource == null) {
                return;
            }

            if (isRequestNotSuccess(tokenResource)) {
                return;
            }

            token = tokenResource.data;
            if (token == null) {
                return;
            }

            // A SUCCESS Resource can still hold a WeChat error in the body, so errCode is checked
            // separately; zero means the token is usable.
            if (token.errCode != 0) {
                // 获取token失败
                ToastUtils.showLong(mContext, token.errMsg);
            } else {
                // 获取用户信息
                WXViewModel.VerifyToken verifyToken = new WXViewModel.VerifyToken(token.accessToken, token.openid);
                wxViewModel.setUserInfoId(verifyToken);
            }

        });

        wxViewModel.getVerifyLiveData().observe(this, verifyLiveData -> {
            if (verifyLiveData == null) {
                return;
            }

            if (isRequestNotSuccess(verifyLiveData)) {
                return;
            }

            WXBaseBean base = verifyLiveData.data;

            if (base == null) {
                return;
            }

            // A non-zero errCode here starts a refresh with the stored refresh token; if no token
            // has been stored yet, nothing more happens.
            if (base.errCode != 0) {
                // token过期，刷新token
                if (token != null) {
                    wxViewModel.refreshToken(token.refreshToken);
                }

            } else {
                // 获取用户信息
                WXViewModel.VerifyToken verifyToken = new WXViewModel.VerifyToken(token.accessToken, token.openid);
                wxViewModel.setUserInfoId(verifyToken);
            }
        });

        wxViewModel.getRefreshTokenLiveData().observe(this, refreshTokenResource -> {
            if (refreshTokenResource == null) {
                return;
            }

            if (isRequestNotSuccess(refreshTokenResource)) {
                return;
            }

            WXToken wxToken = refreshTokenResource.data;

            if (wxToken == null) {
                return;
            }

            // If the refresh fails, the user is asked to authorize again, and confirming sends a
            // new auth request through requestLoginByWX; on success, the user-info request uses
            // the credentials from the refreshed token.
            if (wxToken.errCode != 0) {
                // 刷新token失败
                DialogUtils.showConfirmCancelDialog(mContext,
                        getString(R.string.wx_auth_title),
                        getString(R.string.wx_auth_overdue),
                        (dialog, which) -> requestLoginByWX(this));
            } else {
                // 获取用户信息
                WXViewModel.VerifyToken verifyToken = new WXViewModel.VerifyToken(wxToken.accessToken, wxToken.openid);
                wxViewModel.setUserInfoId(verifyToken);
            }

        });

        wxViewModel.getUserInfoLiveData().observe(this, userInfoResource -> {
            if (userInfoResource == null) {
                return;
            }

            if (isRequestNotSuccess(userInfoResource)) {
                return;
            }

            WXUserInfo wxUserInfo = userInfoResource.data;

            if (wxUserInfo == null) {
                return;
            }

            if (wxUserInfo.errCode != 0) {
                // 获取失败
                ToastUtils.showLong(mContext, wxUserInfo.errMsg);
            } else {
                // 获取成功
                Intent intent = new Intent(ACTION_WX_LOGIN);
                intent.putExtra(EXTRA_USER_INFO, wxUserInfo);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                finish();
            }
        });
    }

    /**
     * Returns false only for SUCCESS, after hiding the progress dialog. LOADING shows progress,
     * ERROR hides it and toasts the message, and both return true, so the caller stops.
     */
    private boolean isRequestNotSuccess(Resource resource) {
        switch (resource.status) {
            case LOADING:
                DialogUtils.showProgress(mContext);
                break;
            case SUCCESS:
                DialogUtils.closeProgress();
                return false;
            case ERROR:
                DialogUtils.closeProgress();
                ToastUtils.showLong(mContext, resource.message);
                break;
        }
        return true;
    }


    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("onReq", " baseReq " );
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // On ERR_OK, the response is treated as a SendAuth.Resp and its code goes to the view
        // model; the method returns without finishing, so the observers can finish the chain. Each
        // other code picks a message string, is toasted, and closes the activity.
        int result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                wxViewModel.setAuthCode(resp.code);
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        ToastUtils.showLong(this, result);
        finish();
    }

    /**
     * 通过微信获取用户授权，判断用户是否允许登录
     */
    public static void requestLoginByWX(Context context) {
        // A new API instance is built from the given context, so any screen can start the login
        // without this activity running.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxapi.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile, which the user-info
        // step needs later.
        req.scope = "snsapi_userinfo";
        req.state = "dt_wx_login";
        wxapi.sendReq(req);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }
}
