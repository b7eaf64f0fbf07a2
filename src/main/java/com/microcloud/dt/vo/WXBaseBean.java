package com.microcloud.dt.vo;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's error fields, which every web API answer may carry; errCode 0 means success.
 */
public class WXBaseBean {

    @SerializedName("errcode")
    public int errCode;

    @SerializedName("errmsg")
    public String errMsg;
}
