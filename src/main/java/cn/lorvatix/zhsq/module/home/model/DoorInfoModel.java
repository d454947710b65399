/*
 * One door-access or camera entry for the door grid: its id, name, community name, Bluetooth
 * number and a 0/1 gate flag, each read and written through a plain getter and setter.
 */
package cn.lorvatix.zhsq.module.home.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class DoorInfoModel extends CanCopyModel {
    private String id;
    private String name;//门禁或者监控名称
    private String communityName;
    private String bluetooth;//蓝牙编号
    /**
     * As an int field this reads 0 (not a gate) until setIsGateDevice is called.
     */
    private int  isGateDevice;//门禁，0否1是

    public String getBluetooth() {
        return bluetooth;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getId() {
        return id;
    }

    public int getIsGateDevice() {
        return isGateDevice;
    }

    public String getName() {
        return name;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGateDevice(int isGateDevice) {
        this.isGateDevice = isGateDevice;
    }

    public void setName(String name) {
        this.name = name;
    }
}
