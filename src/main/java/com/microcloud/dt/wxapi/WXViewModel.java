/*
 * Chains the WeChat login steps as LiveData: each input feeds a switchMap that starts one
 * WXDataSource request per new value. The token result feeds the verify step directly, while
 * refresh and profile requests run on their own inputs. A switchMap result only works while
 * observed, so a request starts once its getter's LiveData has an active observer. Observing
 * verifyLiveData also activates the token chain.
 */
package com.microcloud.dt.wxapi;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.microcloud.dt.vo.Resource;
import com.microcloud.dt.vo.WXBaseBean;
import com.microcloud.dt.vo.WXToken;
import com.microcloud.dt.vo.WXUserInfo;

import java.util.Objects;

import javax.inject.Inject;

/**
 * The steps of the WeChat login: the auth code is exchanged for a token, a token without error is
 * checked, a refresh token gives a new token, and a verified token gives the user's profile.
 */
public class WXViewModel extends ViewModel {

    /**
     * These inputs are built before the constructor body runs, which the switchMap calls need.
     */
    private final MutableLiveData<String> authCode = new MutableLiveData<>();

    private final MutableLiveData<String> refreshToken = new MutableLiveData<>();

    private final MutableLiveData<VerifyToken> userInfoId = new MutableLiveData<>();

    private final LiveData<Resource<WXToken>> tokenLiveData;

    private final LiveData<Resource<WXBaseBean>> verifyLiveData;

    private final LiveData<Resource<WXToken>> refreshTokenLiveData;

    private final LiveData<Resource<WXUserInfo>> userInfoLiveData;

    @Inject
    public WXViewModel(WXDataSource dataSource) {
        tokenLiveData = Transformations.switchMap(authCode, dataSource::getToken);
        // Trace: the token request first gives LOADING with null data, so the function returns
        // null and no verify starts. A later SUCCESS whose errCode is 0 starts the verify request;
        // a nonzero errCode starts none.
        verifyLiveData = Transformations.switchMap(tokenLiveData, token ->
                token.data != null && token.data.errCode == 0
                        ? dataSource.verify(new VerifyToken(token.data.accessToken, token.data.openid))
                        : null);
        refreshTokenLiveData = Transformations.switchMap(refreshToken, dataSource::refreshToken);
        userInfoLiveData = Transformations.switchMap(userInfoId, dataSource::getUserInfo);
    }

    public void setAuthCode(String code) {
        // Each call starts a new request, even with the same code, because getToken returns a new
        // LiveData each time.
        authCode.setValue(code);
    }

    public void refreshToken(String refreshToken) {
        this.refreshToken.setValue(refreshToken);
    }

    /**
     * Asks for the profile of this token's user, unless the same token was set last.
     */
    public void setUserInfoId(VerifyToken verifyToken) {
        // verifyToken must not be null. A token equal by access token and openid is skipped, so
        // repeated calls do not fetch the profile again.
        if (verifyToken.equals(userInfoId.getValue())) {
            return;
        }
        userInfoId.setValue(verifyToken);
    }

    public LiveData<Resource<WXToken>> getTokenLiveData() {
        return tokenLiveData;
    }

    public LiveData<Resource<WXBaseBean>> getVerifyLiveData() {
        return verifyLiveData;
    }

    public LiveData<Resource<WXToken>> getRefreshTokenLiveData() {
        return refreshTokenLiveData;
    }

    public LiveData<Resource<WXUserInfo>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public static class VerifyToken {

        public final String accessToken;

        public final String openid;

        public VerifyToken(String accessToken, String openid) {
            this.accessToken = accessToken;
            this.openid = openid;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof VerifyToken)) {
                return false;
            }
            VerifyToken that = (VerifyToken) o;
            return Objects.equals(accessToken, that.accessToken) && Objects.equals(openid, that.openid);
        }

        /**
         * Built from the same two fields as equals, so equal tokens hash alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(accessToken, openid);
        }
    }
}
