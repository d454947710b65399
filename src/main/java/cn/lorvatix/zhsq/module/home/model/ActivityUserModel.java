package cn.lorvatix.zhsq.module.home.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * A user signed up for a community activity: shown by name and avatar.
 */
public class ActivityUserModel extends CanCopyModel {
    private String nickName;
    private String portrait;

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }
}
