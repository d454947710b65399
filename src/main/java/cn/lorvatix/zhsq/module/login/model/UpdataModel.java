package cn.lorvatix.zhsq.module.login.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.annotations.SerializedName;

public class UpdataModel extends CanCopyModel {

    /**
     apkMd5	String	md5值
     apkSize String	apk大小
     apkUrl	String	apk文件下载地址
     forceUpdate	Boolean	是否强制更新
     isUpdate	Boolean	是否需要更新
     newVersionName	String	版本名
     updateDescription	String	更新内容描述
     */

    @SerializedName("apkMd5")
    public String apkMd5;

    /**
     * Size arrives as a string, so it must be parsed before any numeric use.
     */
    @SerializedName("apkSize")
    public String apkSize;

    @SerializedName("apkUrl")
    public String apkUrl;

    /**
     * Maps a newVersion key, which the field list above does not mention; it is separate from
     * newVersionName.
     */
    @SerializedName("newVersion")
    public String newVersion;

    /**
     * Primitive booleans stay false when the JSON leaves out the key, so a missing forceUpdate or
     * isUpdate reads as false.
     */
    @SerializedName("forceUpdate")
    public boolean forceUpdate;

    @SerializedName("isUpdate")
    public boolean isUpdate;

    @SerializedName("newVersionName")
    public String newVersionName;

    @SerializedName("updateDescription")
    public String updateDescription;

}
