/*
 * Gson-mapped data for one grid entry. isEdit defaults to true, so photos added through addImgUrl
 * show a delete icon.
 */
package cn.lorvatix.zhsq.control.adapter;

import android.graphics.Bitmap;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.annotations.SerializedName;

/**
 * 照片model
 */
 public class PhotoInfoModel extends CanCopyModel {

    @SerializedName("img")
    public String imgUrl;

    @SerializedName("bitmap")
    public Bitmap bitmap;

    @SerializedName("subscript")
    public int subscript;

    @SerializedName("isEdit")
    public boolean isEdit=true;

}
