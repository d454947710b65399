/*
 * Carries one entry of a door opening history: the device, a free-text detail, the opening time as
 * a string and an integer opening method code. OpenDoorHistoryItemView reads these fields to fill
 * one list row.
 */
package cn.lorvatix.zhsq.module.smartdoor.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class OpenDoorHistoryModel extends CanCopyModel {

    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * OpenDoorHistoryItemView does not display the id; the model only stores and returns it.
     */
    private int id;
    /**
     * 开门具体详情
     */
    private String openDetail;
    /**
     * 开门时间
     */
    private String openTime;
    /**
     * 开门方式
     */
    private int openType;

    public String getDeviceName() {
        return deviceName;
    }

    public int getId() {
        return id;
    }

    public String getOpenDetail() {
        return openDetail;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getOpenType() {
        return openType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenDetail(String openDetail) {
        this.openDetail = openDetail;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * OpenDoorHistoryItemView turns codes 1 to 12 into labels. A code such as 0 is stored
     * unchanged and leaves that label empty.
     */
    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
