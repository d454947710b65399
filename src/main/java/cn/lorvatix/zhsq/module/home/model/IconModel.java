package cn.lorvatix.zhsq.module.home.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * A feature icon configured on the server for a community: its display name and its path key.
 */
public class IconModel extends CanCopyModel {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
