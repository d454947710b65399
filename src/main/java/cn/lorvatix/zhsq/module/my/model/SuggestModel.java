package cn.lorvatix.zhsq.module.my.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One feedback entry of the user: its text, the contact given, the photo URLs joined with ","
 * and the reply, which stays empty until the property answers.
 */
public class SuggestModel extends CanCopyModel {

    private String contact;
    private String content;
    private String picUrl;
    private String replyContent;

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
