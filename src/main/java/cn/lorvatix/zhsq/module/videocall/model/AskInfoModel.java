/*
 * Holds the call details the server returns when a video intercom call is asked for or hung up, as
 * received by VideoManager's videoCallAsk and videoCalHangup. It carries period, building, unit,
 * floor and room numbers, a device serial and path, and the call id, command type and time as
 * plain values. Every field has exactly one getter and one setter, and nothing else reads or
 * writes them.
 */
package cn.lorvatix.zhsq.module.videocall.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class AskInfoModel extends CanCopyModel {

    /**
     * Unset int fields stay 0 and unset String fields stay null, so a 0 room number cannot be told
     * apart from an absent one.
     */
    private int brand;
    private int buildingNumber;
    private String callRoomId;
    private String cmdType;
    /**
     * Kept as text; no parsing or format check happens here.
     */
    private String dateTime;
    private String devicePath;
    private String deviceSerial;
    private int floorNumber;
    private int periodNumber;
    private int roomNumber;
    private int unitNumber;
    private String unitType;
    /**
     * An int, while the VideoManager request methods take their id as a String. If this id is
     * passed back to them, it must be converted first, for example 42 to "42".
     */
    private int videoCallId;

    public int getBrand() {
        return brand;
    }

    public int getBuildingNumber() {
        return buildingNumber;
    }

    public String getCallRoomId() {
        return callRoomId;
    }

    public String getCmdType() {
        return cmdType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public int getPeriodNumber() {
        return periodNumber;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    public String getUnitType() {
        return unitType;
    }

    public int getVideoCallId() {
        return videoCallId;
    }

    /**
     * Setters store values as given without range or null checks, so negative numbers or null
     * strings pass through unchanged.
     */
    public void setBrand(int brand) {
        this.brand = brand;
    }

    public void setBuildingNumber(int buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCallRoomId(String callRoomId) {
        this.callRoomId = callRoomId;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setFloorNumber(int floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setPeriodNumber(int periodNumber) {
        this.periodNumber = periodNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setVideoCallId(int videoCallId) {
        this.videoCallId = videoCallId;
    }
}
