/*
 * Carries one questionnaire answer: the topic id, the chosen option id and free content text.
 * Objects of this type make up the answer list of a SubmitQuestionnaireModel. Values are stored as
 * given.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class QuestionnaireOptionAnswerBean extends CanCopyModel {

    private String content;
    private long optionId;
    private long topicId;

    public String getContent() {
        return content;
    }

    public long getOptionId() {
        return optionId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
