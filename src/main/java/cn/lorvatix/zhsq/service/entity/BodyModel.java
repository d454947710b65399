package cn.lorvatix.zhsq.service.entity;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.Gson;

/**
 * 封装Post请求Json的Model
 */
public class BodyModel extends CanCopyModel {

    private static final Gson GSON = new Gson();

    /** 存放Json内容的字符串 */
    private String bodyJosn = "";

    /** 增加一对Key-Value */
    public void addParameter(String key, String value) {
        // Each pair ends with a comma, which getBodyJosn strips. For example, key "a" and value
        // "1" give "a":"1", and the result is {"a":"1"}. Quotes, backslashes and newlines in the
        // value are escaped as JSON requires.
        bodyJosn += GSON.toJson(key) + ":" + GSON.toJson(String.valueOf(value)) + ",";
    }

    /**
     * Expects at least one pair to have been added.
     */
    public String getBodyJosn() {
        String body = bodyJosn.substring(0, bodyJosn.length() - 1);
        return "{" + body + "}";
    }

    public void setBodyJosn(String bodyJosn) {
        this.bodyJosn = bodyJosn;
    }
}
