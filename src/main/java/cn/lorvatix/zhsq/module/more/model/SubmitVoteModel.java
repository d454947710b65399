/*
 * Pairs a vote id with its list of per-topic option answers, each a VoteOptionAnswerBean. Only
 * plain getters and setters are defined.
 */
package cn.lorvatix.zhsq.module.more.model;

import java.util.List;

public class SubmitVoteModel {

    private long id;
    private List<VoteOptionAnswerBean> optionAnswerList;

    public long getId() {
        return id;
    }

    public List<VoteOptionAnswerBean> getOptionAnswerList() {
        return optionAnswerList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptionAnswerList(List<VoteOptionAnswerBean> optionAnswerList) {
        this.optionAnswerList = optionAnswerList;
    }
}
