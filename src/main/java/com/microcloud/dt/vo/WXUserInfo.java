package com.microcloud.dt.vo;

import java.io.Serializable;

/**
 * Answer of WeChat's userinfo call: the profile that the login hands on.
 */
public class WXUserInfo extends WXBaseBean implements Serializable {

    public String openid;

    public String nickname;

    public String headimgurl;
}
