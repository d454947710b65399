/*
 * Holds the common fields of a server reply: status code, message, paging flag, message flag,
 * total and access token, each with a plain getter and setter.
 */
package cn.lorvatix.zhsq.service.entity;

public class BaseDataBody {
    public int getCode() {
        return code;
    }

    public int getIs_next() {
        return is_next;
    }

    /**
     * The message accessors read and write the field named msg.
     */
    public String getMessage() {
        return msg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getIs_msg() {
        return is_msg;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIs_next(int is_next) {
        this.is_next = is_next;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setIs_msg(int is_msg) {
        this.is_msg = is_msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * ApiSubscriber treats 0 as success.
     */
    private int code;
    private int is_next;
    private int is_msg;
    private int total;
    private String msg;
    private String access_token;
}
