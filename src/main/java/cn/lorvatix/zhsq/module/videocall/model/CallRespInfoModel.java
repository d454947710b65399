/*
 * Wraps a CallInfoModel payload with an integer msgid and type. Nothing here interprets msgid or
 * type, and data stays null until it is set.
 */
package cn.lorvatix.zhsq.module.videocall.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class CallRespInfoModel  extends CanCopyModel{

    private CallInfoModel data;
    private int msgid;
    private int type;

    public CallInfoModel getData() {
        return data;
    }

    public int getMsgid() {
        return msgid;
    }

    public int getType() {
        return type;
    }

    public void setData(CallInfoModel data) {
        this.data = data;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
