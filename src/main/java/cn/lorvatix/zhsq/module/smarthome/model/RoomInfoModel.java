/*
 * Holds a room's id as a string, along with its name and its building name.
 * FamilyHouseListItemView shows the name. HouseSelectedListItemView shows either the name or the
 * building name, depending on its type.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class RoomInfoModel extends CanCopyModel {
    private String buildingName;
    private String id;
    private String name;

    public String getBuildingName() {
        return buildingName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
