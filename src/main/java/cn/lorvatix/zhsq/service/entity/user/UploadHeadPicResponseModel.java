package cn.lorvatix.zhsq.service.entity.user;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.annotations.SerializedName;

/**
 * 上传头像请求结果的Model
 */
public class UploadHeadPicResponseModel extends CanCopyModel {

    /** 头像地址 */
    @SerializedName("head_url")
    public String head_url;

}
