package cn.lorvatix.zhsq.module.videocall.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * A push payload: type says what it is about ("4000" = incoming door call), data is the JSON text
 * of the model that goes with it.
 */
public class LaunchModel extends CanCopyModel {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
