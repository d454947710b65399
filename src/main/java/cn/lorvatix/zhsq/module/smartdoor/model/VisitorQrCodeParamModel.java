/*
 * Bundles the inputs that describe one visit: the visitor's name, gender and phone, the
 * organization and room, a reason, and the visit window. Every field is a String, both times
 * included. No date format is checked here, and each setter accepts any value, null included.
 */
package cn.lorvatix.zhsq.module.smartdoor.model;

public class VisitorQrCodeParamModel {

    /**
     * 访客性别
     */
    private String gender;
    /**
     * 组织id
     */
    private String organizationId;
    /**
     * 访客手机号码
     */
    private String phone;
    /**
     * 房间id
     */
    private String roomId;
    /**
     * 访客有效时间
     */
    private String visitorEffectiveTime;
    /**
     * 访客离开时间
     */
    private String visitorLeaveTime;
    /**
     * 访客姓名
     */
    private String visitorName;
    /**
     * 访客原因
     */
    private String visitorReason;

    public String getGender() {
        return gender;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getVisitorEffectiveTime() {
        return visitorEffectiveTime;
    }

    public String getVisitorLeaveTime() {
        return visitorLeaveTime;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorReason() {
        return visitorReason;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The effective time is kept as the given text; nothing here parses it or compares it with the
     * leave time.
     */
    public void setVisitorEffectiveTime(String visitorEffectiveTime) {
        this.visitorEffectiveTime = visitorEffectiveTime;
    }

    public void setVisitorLeaveTime(String visitorLeaveTime) {
        this.visitorLeaveTime = visitorLeaveTime;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    /**
     * visitorReason has no counterpart in VisitorModel; the other seven fields share their names
     * with fields there.
     */
    public void setVisitorReason(String visitorReason) {
        this.visitorReason = visitorReason;
    }
}
