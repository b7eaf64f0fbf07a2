package com.microcloud.dt.vo;

import com.google.gson.annotations.SerializedName;

/**
 * An order for WeChat's APP pay, as the app's server sends it.
 */
public class WXPayRequest {

    @SerializedName("appid")
    public String appId;

    @SerializedName("partnerid")
    public String partnerId;

    @SerializedName("prepayid")
    public String prepayId;

    @SerializedName("package")
    public String packageValue;

    @SerializedName("noncestr")
    public String nonceStr;

    @SerializedName("timestamp")
    public String timeStamp;

    public String sign;
}
