package cn.lorvatix.zhsq.module.smarthome.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * An organization (community) the user belongs to. type is 1 owner, 2 family member, 3 tenant;
 * jointHik is 1 when the community's Hik visitor service is on.
 */
public class MyOrganizationInfoModel extends CanCopyModel {
    private int id;
    private String name;
    private int type;
    private int jointHik;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getJointHik() {
        return jointHik;
    }

    public void setJointHik(int jointHik) {
        this.jointHik = jointHik;
    }
}
