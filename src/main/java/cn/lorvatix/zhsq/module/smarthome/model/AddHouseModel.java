/*
 * A plain bean of four id and name pairs, with getters and setters and no other logic. Every field
 * is a String and stays null until its setter runs, so a half-filled pick can be told apart by
 * null checks.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * The community, building, unit and room picked so far for a certification application. It
 * travels through the chooser screens as an intent extra.
 */
public class AddHouseModel extends CanCopyModel {
    /**
     * Each id field pairs with the name field after it. The setters do no checking, so an id can
     * be set without its name.
     */
    private String communitId;
    private String communitName;
    /**
     * The second pair, kept under these names as they stand.
     */
    private String bindingId;
    private String bindingName;
    private String unitId;
    private String unitName;
    /**
     * The last pair. It is null until a room has been set.
     */
    private String roomId;
    private String roomName;

    public String getCommunitId() {
        return communitId;
    }

    public void setCommunitId(String communitId) {
        this.communitId = communitId;
    }

    public String getCommunitName() {
        return communitName;
    }

    public void setCommunitName(String communitName) {
        this.communitName = communitName;
    }

    public String getBindingId() {
        return bindingId;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public String getBindingName() {
        return bindingName;
    }

    public void setBindingName(String bindingName) {
        this.bindingName = bindingName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
