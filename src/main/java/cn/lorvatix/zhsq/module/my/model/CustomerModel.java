package cn.lorvatix.zhsq.module.my.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One contact of the service center: a customer-service line or a property phone, each a name
 * and the number to dial.
 */
public class CustomerModel extends CanCopyModel {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
