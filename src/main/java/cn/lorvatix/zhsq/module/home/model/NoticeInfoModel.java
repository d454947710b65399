package cn.lorvatix.zhsq.module.home.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One property notice (also the payload of a notice/activity/key push). Travels in the
 * "noticeInfoModel" intent extra, so it stays Serializable through CanCopyModel. content is HTML.
 */
public class NoticeInfoModel extends CanCopyModel {
    private int id;
    private String title;
    private String content;
    private String startTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }
}
