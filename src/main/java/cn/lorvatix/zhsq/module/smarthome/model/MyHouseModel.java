/*
 * A plain bean for one house, with getters and setters and no logic. The server-side fields are
 * stored unchanged. selected is the only client-side state, and a list can flip it with
 * setSelected without touching the rest.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One house the user is certified for. type is 1 owner, 2 family member, 3 tenant. selected is
 * kept on the client only, for the pick lists.
 */
public class MyHouseModel extends CanCopyModel {
    private int id;
    private String name;
    /**
     * An unset type is 0, which is none of the listed codes.
     */
    private int type;
    /**
     * Held as given, with no relation to any list size checked here.
     */
    private int personNum;
    private int personId;
    /**
     * The organization id is a String, while id and personId are ints.
     */
    private String organizationId;
    private String organizationName;
    /**
     * Defaults to false, so a freshly created house starts unpicked.
     */
    private boolean selected;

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

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
