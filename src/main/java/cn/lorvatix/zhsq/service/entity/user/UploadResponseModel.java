package cn.lorvatix.zhsq.service.entity.user;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.annotations.SerializedName;

/**
 * 上传图片请求结果的Model
 */
public class UploadResponseModel extends CanCopyModel {

    /**图片地址*/
    @SerializedName("pic_url")
    public String pic_url;

}
