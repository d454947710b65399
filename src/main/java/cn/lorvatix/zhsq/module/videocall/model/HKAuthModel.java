package cn.lorvatix.zhsq.module.videocall.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * Reply of hik-server/token/get: the token the Hik cloud SDK is initialised with.
 */
public class HKAuthModel extends CanCopyModel {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
