package cn.lorvatix.zhsq.module.login.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * The signed-in user: the account (user/getUserInfo) and the personal data
 * (user/getPersonalData) share this shape. sex: 1 male, 2 female, anything else unknown.
 */
public class UserInfoModel extends CanCopyModel {
    private String id;
    private String phone;
    private String name;
    private String faceUrl;
    private String nickName;
    private String portrait;
    private int sex;
    private String birthday;
    private String intro;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntro() {
        return intro;
    }
}
