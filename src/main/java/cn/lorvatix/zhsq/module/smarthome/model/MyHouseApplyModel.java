/*
 * A plain bean for one application row, with getters and setters and no logic. status and
 * personType are raw ints that are never checked, so a value outside the listed codes is stored
 * and returned unchanged.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One of my house certification applications. status is 0 pending, 1 revoked, 2 passed,
 * 3 rejected; personType is 1 owner, 2 family member, 3 tenant.
 */
public class MyHouseApplyModel extends CanCopyModel {
    private int id;
    private String roomName;
    private String name;
    /**
     * An unset status defaults to 0, which reads as pending.
     */
    private int status;
    /**
     * An unset personType defaults to 0, which matches none of the listed types.
     */
    private int personType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }
}
