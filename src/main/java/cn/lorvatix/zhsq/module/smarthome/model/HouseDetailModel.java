/*
 * Carries the display data of one house membership record: the person's name, room and building
 * unit names, an attachment URL and a face URL, a refusal reason, and int codes for id, person
 * type, status and validity type. It extends CanCopyModel. Every accessor reads or writes its
 * field unchanged except getFaceUrl, which returns the stored face URL with an image-resize query
 * appended.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class HouseDetailModel extends CanCopyModel {
    private String attachUrl;
    private String buildingUnitName;
    private String faceUrl;
    private int id;
    private String name;
    private int personType;
    private String refusalReason;
    private String roomName;
    private int status;
    private int validityType;

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getBuildingUnitName() {
        return buildingUnitName;
    }

    public String getFaceUrl() {
        // The suffix is added on each call and never stored, so getFaceUrl never returns exactly
        // what setFaceUrl was given. A null faceUrl produces the text "null" followed by the
        // suffix.
        return faceUrl+"?x-oss-process=image/resize,p_30";
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPersonType() {
        return personType;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getStatus() {
        return status;
    }

    public int getValidityType() {
        return validityType;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setBuildingUnitName(String buildingUnitName) {
        this.buildingUnitName = buildingUnitName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }
}
