/*
 * Describes one vote topic with its options, selection limits, counts and integer flags. It
 * extends CanCopyModel and only stores values. No method keeps minSelect at or below maxSelect, or
 * relates selectNum and voteNum to the options.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

import java.util.List;

public class VoteTopicBean extends CanCopyModel  {


    private int answered;
    private long id;
    private int maxSelect;
    private int minSelect;
    /**
     * optionList has package access, so code in this package can use it without the getter or
     * setter.
     */
    List<VoteOptionBean> optionList;
    private int required;
    private int selectNum;
    /**
     * selectType is an int code that stands where the questionnaire topic has topicType. Its
     * values are not interpreted in this class.
     */
    private int selectType;
    private String title;
    /**
     * The topic-level voteNum is stored on its own and is not computed from the options' voteNum
     * values.
     */
    private int voteNum;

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

    public List<VoteOptionBean> getOptionList() {
        return optionList;
    }

    public int getRequired() {
        return required;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public int getSelectType() {
        return selectType;
    }

    public String getTitle() {
        return title;
    }

    public int getVoteNum() {
        return voteNum;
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

    public void setOptionList(List<VoteOptionBean> optionList) {
        this.optionList = optionList;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
