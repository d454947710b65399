package cn.lorvatix.zhsq.service.entity.user;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.annotations.SerializedName;

/**
 * 图形验证码.
 */

public class PicCode extends CanCopyModel {
    /** 验证码 */
    @SerializedName("code")
    public String code;
    /** 图片地址 */
    @SerializedName("url")
    public String url;
}
