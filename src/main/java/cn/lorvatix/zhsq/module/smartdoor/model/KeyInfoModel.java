/*
 * Holds the key data for a smart door entry: an opening password string plus two integer fields, a
 * use count and a type code, read and written through plain getters and setters.
 */
package cn.lorvatix.zhsq.module.smartdoor.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class KeyInfoModel extends CanCopyModel {

    /** 开门密码 */
    private String openPassword;
    /** 开门次数 */
    private int times;
    /** 密钥类型 */
    private int type;

    public String getOpenPassword() {
        return openPassword;
    }

    public int getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public void setOpenPassword(String openPassword) {
        this.openPassword = openPassword;
    }

    /**
     * Unless set, times and type read as 0, the default value of an int field.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }
}
