// Stand-in for the Hikvision cloud video-intercom SDK (com.hikvision.cloud.sdk), which is not
// rebuilt here: a small replacement written from the app's calls. No Hikvision cloud or door
// station exists on this host: every request succeeds and its callback is posted to the main
// thread, as the SDK reports results.
// The door station and room a call signal is meant for.
package com.hikvision.cloud.sdk.core;

public class TalkCallInfo {
    private String deviceSerial;
    private String roomNum;
    private String periodNumber;
    private String buildingNumber;
    private String unitNumber;
    private String floorNumber;
    private String devIndex;
    private String unitType;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setPeriodNumber(String periodNumber) {
        this.periodNumber = periodNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setDevIndex(String devIndex) {
        this.devIndex = devIndex;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    @Override
    public String toString() {
        return "TalkCallInfo{" + deviceSerial + " room " + roomNum + " period " + periodNumber + " building "
                + buildingNumber + " unit " + unitNumber + " floor " + floorNumber + " dev " + devIndex
                + " " + unitType + "}";
    }
}
