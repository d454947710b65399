/*
 * Plain holder for one questionnaire row. Its fields are filled from the server data or through
 * the setters and read back unchanged by the getters.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One row of the questionnaire list. status: 0 unpublished, 1 published, 2 finished;
 * questionnaireStatus 1 means the user has already taken part.
 */
public class QuestionnaireListModel extends CanCopyModel {

    private long id;
    /**
     * Per-user flag, separate from status, which describes the questionnaire itself.
     */
    private int questionnaireStatus;
    /**
     * An int field that is never set stays 0, which reads as unpublished.
     */
    private int status;
    private String title;

    public long getId() {
        return id;
    }

    public int getQuestionnaireStatus() {
        return questionnaireStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestionnaireStatus(int questionnaireStatus) {
        this.questionnaireStatus = questionnaireStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
