/*
 * Holds one LaunchModel in pushData through a plain getter and setter; it stays null until
 * setPushData is called.
 */
package cn.lorvatix.zhsq.module.home.model;

import cn.lorvatix.zhsq.common.CanCopyModel;
import cn.lorvatix.zhsq.module.videocall.model.LaunchModel;

public class XiaoMiPushDataModel extends CanCopyModel {
    private LaunchModel pushData;

    public LaunchModel getPushData() {
        return pushData;
    }

    public void setPushData(LaunchModel pushData) {
        this.pushData = pushData;
    }
}
