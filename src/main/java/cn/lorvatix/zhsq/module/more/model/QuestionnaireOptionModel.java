/*
 * Describes one option of a questionnaire topic: its text, picture, type and selection codes, a
 * count, and the id of the topic it belongs to. There are only getters and setters, so the integer
 * codes are neither interpreted nor checked here.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class QuestionnaireOptionModel extends CanCopyModel{

    private String content;
    private long id;
    private int optionType;
    private String pic;
    private int questionnaireNum;
    private int selectStatus;
    /**
     * topicId links the option back to its owning topic by id, while the topic keeps its options
     * in optionList.
     */
    private long topicId;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getOptionType() {
        return optionType;
    }

    public String getPic() {
        return pic;
    }

    public int getQuestionnaireNum() {
        return questionnaireNum;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuestionnaireNum(int questionnaireNum) {
        this.questionnaireNum = questionnaireNum;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
