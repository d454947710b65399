package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One row of the vote list. status: 0 unpublished, 1 published, 2 finished; voteStatus 1 means
 * the user has already voted.
 */
public class VoteListModel extends CanCopyModel {

    private long id;
    private int status;
    private String title;
    private int voteStatus;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }
}
