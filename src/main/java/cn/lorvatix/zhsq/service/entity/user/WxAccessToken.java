package cn.lorvatix.zhsq.service.entity.user;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * WeChat's reply to sns/oauth2/access_token (a bare JSON object, not wrapped in code/msg/data).
 */
public class WxAccessToken extends CanCopyModel {
    private String access_token;
    private long expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
