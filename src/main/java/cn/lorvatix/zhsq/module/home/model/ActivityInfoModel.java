package cn.lorvatix.zhsq.module.home.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One community activity. entered is 0 while the user has not signed up; num 0 means no limit on
 * the number of people; charge blank or "0" means free; users holds the first signed-up users.
 */
public class ActivityInfoModel extends CanCopyModel {
    private int id;
    private String picUrl;
    private int entered;
    private String title;
    private String place;
    private String enterEndTime;
    private String startTime;
    private String endTime;
    private String charge;
    private int num;
    private String content;
    private int enterNum;
    private List<ActivityUserModel> users = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getEntered() {
        return entered;
    }

    public String getTitle() {
        return title;
    }

    public String getPlace() {
        return place;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCharge() {
        return charge;
    }

    public int getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public int getEnterNum() {
        return enterNum;
    }

    public List<ActivityUserModel> getUsers() {
        return users;
    }
}
