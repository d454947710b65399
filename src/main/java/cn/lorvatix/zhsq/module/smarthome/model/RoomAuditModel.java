/*
 * Holds one room audit record for display: the person's name and person type code, the room name,
 * a status code, a face URL, an update time and validity date kept as strings, and a validity
 * type. It extends CanCopyModel. Every accessor stores or returns its field unchanged except
 * getFaceUrl. MemberAuditingHistoryItemView reads these values to fill one history row.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class RoomAuditModel extends CanCopyModel {
    private String faceUrl;
    private int id;
    private String name;
    private int personType;
    private String roomName;
    private int status;
    /**
     * Stored as plain text. The history row shows it exactly as it was set, so its format depends
     * entirely on the caller.
     */
    private String updateTime;
    private String validityDate;
    private int validityType;

    public String getFaceUrl() {
       // Appends the image-resize query to the stored URL on each call. A null faceUrl gives the
       // text "null" plus the suffix.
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

    public String getRoomName() {
        return roomName;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public int getValidityType() {
        return validityType;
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

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }
}
