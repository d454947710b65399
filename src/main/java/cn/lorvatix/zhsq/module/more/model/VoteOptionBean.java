/*
 * Describes one option of a vote topic: its text, picture, a selection code, a vote count, and the
 * ids of its topic and its vote.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

public class VoteOptionBean extends CanCopyModel {

    private String content;
    private long id;
    private String pic;
    private int selectStatus;
    private long topicId;
    /**
     * An option stores both topicId and voteId, so it can be matched to its topic and to its vote
     * without the parent objects. Nothing checks that these ids agree with the parents.
     */
    private long voteId;
    private int voteNum;


    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getVoteId() {
        return voteId;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
