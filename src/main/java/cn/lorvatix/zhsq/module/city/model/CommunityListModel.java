package cn.lorvatix.zhsq.module.city.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * A community (organization) near the chosen place; distance is in km. Also stored as the
 * current community of the user.
 */
public class CommunityListModel extends CanCopyModel {
    private int id;
    private String name;
    private double distance;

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

    public double getDistance() {
        return distance;
    }
}
