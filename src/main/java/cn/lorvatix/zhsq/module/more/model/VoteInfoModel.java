/*
 * Holds the details of one vote: text, start and end times, id, answer id, publicity, two separate
 * status codes and its list of topics. Like the questionnaire info model it extends CanCopyModel
 * and only stores values, so no method checks the dates, the codes or the topic list.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

import java.util.Date;
import java.util.List;

public class VoteInfoModel extends CanCopyModel {

    /**
     * answerId is kept next to id as a separate long; this class never links the two.
     */
    private long answerId;
    private String content;
    private Date endTime;
    private long id;
    private int publicity;
    private int questionnaireStatus;
    private Date startTime;
    private String title;
    /**
     * This is the element type VoteAdapter accepts for its data list. The reference is stored as
     * set and may be null.
     */
    private List<VoteTopicBean> topicList;
    /**
     * voteStatus and questionnaireStatus are independent fields; nothing here keeps them in step.
     */
    private int voteStatus;

    public long getAnswerId() {
        return answerId;
    }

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

    public List<VoteTopicBean> getTopicList() {
        return topicList;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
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

    public void setTopicList(List<VoteTopicBean> topicList) {
        this.topicList = topicList;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }
}
