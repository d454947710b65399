/*
 * Mutable bean holding four strings: client id, user name, password and service info. Each is read
 * and written through a plain getter and setter with no validation, so any of them may be null
 * until set.
 */
package cn.lorvatix.zhsq.module.login.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class MQTTInfoModel extends CanCopyModel {
    private String clientId;
    private String password;
    private String serviceInfo;
    private String userName;

    public String getClientId() {
        return clientId;
    }

    public String getPassword() {
        return password;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
