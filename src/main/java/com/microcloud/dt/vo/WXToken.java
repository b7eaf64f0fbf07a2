package com.microcloud.dt.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of WeChat's access_token and refresh_token calls.
 */
public class WXToken extends WXBaseBean {

    @SerializedName("access_token")
    public String accessToken;

    public String openid;

    @SerializedName("refresh_token")
    public String refreshToken;
}
