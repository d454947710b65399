/*
 * Holds the details of one questionnaire: its text, start and end time, id, integer publicity and
 * status codes, and the list of its topics. It extends CanCopyModel and has only plain getters and
 * setters. Nothing checks that the start time comes before the end time or that the codes are in
 * range.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

import java.util.Date;
import java.util.List;

public class QuestionnaireInfoModel extends CanCopyModel {

    private String content;
    private Date endTime;
    private long id;
    private int publicity;
    private int questionnaireStatus;
    private Date startTime;
    private String title;
    /**
     * Holds the list reference exactly as set, which may be null. Its element type is the one
     * QuestionnaireAdapter takes as its data list.
     */
    private List<QuestionnaireTopicModel> topicList;


    public String getContent() {
        return content;
    }

    public Date getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public int getPublicity() {
        return publicity;
    }

    public int getQuestionnaireStatus() {
        return questionnaireStatus;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionnaireTopicModel> getTopicList() {
        return topicList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPublicity(int publicity) {
        this.publicity = publicity;
    }

    public void setQuestionnaireStatus(int questionnaireStatus) {
        this.questionnaireStatus = questionnaireStatus;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicList(List<QuestionnaireTopicModel> topicList) {
        this.topicList = topicList;
    }

}
