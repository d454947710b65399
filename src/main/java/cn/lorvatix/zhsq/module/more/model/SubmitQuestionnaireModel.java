/*
 * Pairs a questionnaire id with the list of option answers for it. Unlike the answer and option
 * models, it does not extend CanCopyModel.
 */
package cn.lorvatix.zhsq.module.more.model;

import java.util.List;

public class SubmitQuestionnaireModel {

    private long id;
    private List<QuestionnaireOptionAnswerBean> optionAnswerList;

    public long getId() {
        return id;
    }

    public List<QuestionnaireOptionAnswerBean> getOptionAnswerList() {
        return optionAnswerList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptionAnswerList(List<QuestionnaireOptionAnswerBean> optionAnswerList) {
        this.optionAnswerList = optionAnswerList;
    }
}
