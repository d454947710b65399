/*
 * Describes one visitor registration: the visitor's personal details, the organization and room
 * visited, a visitor code, and the window from effective time to leave time. Every field is a
 * string except the two times, which are java.util.Date objects. VisitorQrCodeParamModel, by
 * contrast, keeps its times as text. Nothing here checks values, so any field may be null, and
 * nothing ensures that the leave time falls after the effective time.
 */
package cn.lorvatix.zhsq.module.smartdoor.model;

import java.util.Date;

public class VisitorModel {
    private String gender;

    private String organizationId;

    private String organizationName;

    private String phone;

    private String roomId;

    private String roomName;

    private String visitorCode;

    /**
     * Date is mutable, and the getter returns the stored object itself, so a caller that changes
     * it also changes this model.
     */
    private Date visitorEffectiveTime;

    private Date visitorLeaveTime;

    private String visitorName;

    public String getGender() {
        return gender;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getVisitorCode() {
        return visitorCode;
    }

    public Date getVisitorEffectiveTime() {
        return visitorEffectiveTime;
    }

    public Date getVisitorLeaveTime() {
        return visitorLeaveTime;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setVisitorCode(String visitorCode) {
        this.visitorCode = visitorCode;
    }

    /**
     * The setter keeps the caller's Date reference rather than a copy, so a later change to that
     * object shows up here.
     */
    public void setVisitorEffectiveTime(Date visitorEffectiveTime) {
        this.visitorEffectiveTime = visitorEffectiveTime;
    }

    public void setVisitorLeaveTime(Date visitorLeaveTime) {
        this.visitorLeaveTime = visitorLeaveTime;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }
}
