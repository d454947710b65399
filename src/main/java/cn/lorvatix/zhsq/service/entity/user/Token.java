/*
 * Holds one token string read from the JSON key "token".
 */
package cn.lorvatix.zhsq.service.entity.user;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.annotations.SerializedName;

public class Token extends CanCopyModel {

    @SerializedName("token")
    public String token;
}
