/*
 * Holds three int values for family, hirer and owner, each read and written through a matching
 * getter and setter with no checks. A field that no setter has touched reads as 0, so callers
 * cannot tell an unset value from an explicit 0.
 */
package cn.lorvatix.zhsq.module.smarthome.model;

public  class ApplyAttachModel{
    private int applyAttachFamily;
    private int applyAttachHirer;
    private int applyAttachOwner;

    public int getApplyAttachFamily() {
        return applyAttachFamily;
    }

    public int getApplyAttachHirer() {
        return applyAttachHirer;
    }

    public int getApplyAttachOwner() {
        return applyAttachOwner;
    }

    public void setApplyAttachFamily(int applyAttachFamily) {
        this.applyAttachFamily = applyAttachFamily;
    }

    public void setApplyAttachHirer(int applyAttachHirer) {
        this.applyAttachHirer = applyAttachHirer;
    }

    public void setApplyAttachOwner(int applyAttachOwner) {
        this.applyAttachOwner = applyAttachOwner;
    }
}
