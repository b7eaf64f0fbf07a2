/*
 * Requests WeChat's OAuth and user-info endpoints and returns each answer as a LiveData of
 * Resource. The public methods only build the path. get starts with LOADING, runs the HTTP request
 * on a shared thread pool, then posts SUCCESS with the parsed body or ERROR.
 */
package com.microcloud.dt.wxapi;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.microcloud.dt.vo.Resource;
import com.microcloud.dt.vo.WXBaseBean;
import com.microcloud.dt.vo.WXToken;
import com.microcloud.dt.vo.WXUserInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Calls WeChat's web API off the main thread. Its base address is the system property
 * wx.api.base, WeChat's own by default.
 */
public class WXDataSource {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * A cached pool reuses idle threads and makes new ones when all are busy.
     */
    private static final Executor IO = Executors.newCachedThreadPool();

    private final Gson gson = new Gson();

    @Inject
    public WXDataSource() {
    }

    public LiveData<Resource<WXToken>> getToken(String code) {
        return get("sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET + "&code=" + code
                + "&grant_type=authorization_code", WXToken.class);
    }

    public LiveData<Resource<WXBaseBean>> verify(WXViewModel.VerifyToken token) {
        return get("sns/auth?access_token=" + token.accessToken + "&openid=" + token.openid, WXBaseBean.class);
    }

    public LiveData<Resource<WXToken>> refreshToken(String refreshToken) {
        return get("sns/oauth2/refresh_token?appid=" + APP_ID + "&grant_type=refresh_token&refresh_token="
                + refreshToken, WXToken.class);
    }

    public LiveData<Resource<WXUserInfo>> getUserInfo(WXViewModel.VerifyToken token) {
        return get("sns/userinfo?access_token=" + token.accessToken + "&openid=" + token.openid, WXUserInfo.class);
    }

    /**
     * Gives LOADING at once, then SUCCESS with the parsed body or ERROR with the failure's message.
     */
    private <T> LiveData<Resource<T>> get(String path, Class<T> type) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>();
        // setValue only works on the main thread, so these methods must be called there.
        result.setValue(Resource.loading(null));
        // The property is read on each call and the path is appended directly, so a base must end
        // with a slash.
        String url = System.getProperty("wx.api.base", "https://api.weixin.qq.com/") + path;
        IO.execute(() -> {
            try (Reader body = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                // postValue hands the value to the main thread. SUCCESS only means the body
                // parsed; any errCode inside it is left to the caller.
                result.postValue(Resource.success(gson.fromJson(body, type)));
            } catch (IOException | JsonParseException e) {
                // The message can be null, since some exceptions carry none.
                result.postValue(Resource.error(e.getMessage(), null));
            }
        });
        return result;
    }
}
