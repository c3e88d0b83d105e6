package com.nordavia.android.App.bean;

public class TencentBean {

    /**
     * ret : 验证结果，0：验证成功。2：用户主动关闭验证码。
     * ticket : 验证成功的票据，ret=0时存在
     * appid : 验证码应用ID
     * randstr : 本次验证的随机串，后续票据校验时需传递该参数
     */

    public int ret;
    /**
     * Null unless ret is 0. Pass it on together with randstr.
     */
    public String ticket;
    public String appid;
    public String randstr;

}
