/*
 * Plain data holder for a call's brand, callName, deviceId, id and picUrl, nested as the data of
 * CallRespInfoModel. Each field has one getter and setter with no checks.
 */
package cn.lorvatix.zhsq.module.videocall.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class CallInfoModel   extends CanCopyModel {

    private int brand;
    private String callName;
    private int deviceId;
    private int id;
    /**
     * Held as a raw string; nothing here checks that it is a valid URL.
     */
    private String picUrl;

    public int getBrand() {
        return brand;
    }

    public String getCallName() {
        return callName;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setBrand(int brand) {
        this.brand = brand;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
