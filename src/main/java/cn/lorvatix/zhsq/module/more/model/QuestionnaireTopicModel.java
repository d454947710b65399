/*
 * Describes one questionnaire topic with its options, selection limits, flags and counts. Unlike
 * the other models here it does not extend CanCopyModel. It only stores values: nothing checks
 * that minSelect is at most maxSelect or that selectNum falls between them.
 */
package cn.lorvatix.zhsq.module.more.model;

import java.util.List;

public class QuestionnaireTopicModel {

    private int answered;
    private long id;
    private int maxSelect;
    private int minSelect;
    /**
     * optionList has package access rather than private, so classes in this package can read or
     * replace it directly without the setter.
     */
    List<QuestionnaireOptionModel> optionList;
    private int questionnaireNum;
    /**
     * required and answered are int codes, not booleans. This class never tests them, so their
     * meaning comes only from the code that fills and reads them.
     */
    private int required;
    private int selectNum;
    private String title;
    private int topicType;

    public int getAnswered() {
        return answered;
    }

    public long getId() {
        return id;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public int getMinSelect() {
        return minSelect;
    }

    public List<QuestionnaireOptionModel> getOptionList() {
        return optionList;
    }

    public int getQuestionnaireNum() {
        return questionnaireNum;
    }

    public int getRequired() {
        return required;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setMinSelect(int minSelect) {
        this.minSelect = minSelect;
    }

    public void setOptionList(List<QuestionnaireOptionModel> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionnaireNum(int questionnaireNum) {
        this.questionnaireNum = questionnaireNum;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
