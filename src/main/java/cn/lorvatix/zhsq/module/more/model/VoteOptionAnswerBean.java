/*
 * Records one chosen vote option as a topic id and option id pair. Unlike the questionnaire
 * answer, it carries no free text.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class VoteOptionAnswerBean extends CanCopyModel {

    private long optionId;
    private long topicId;

    public long getOptionId() {
        return optionId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
