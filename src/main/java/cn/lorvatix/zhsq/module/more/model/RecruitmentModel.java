package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One row of the recruitment list: the post, the company and the salary as the server words it.
 */
public class RecruitmentModel extends CanCopyModel {

    private String companyName;
    private long id;
    private String post;
    private String salary;

    public String getCompanyName() {
        return companyName;
    }

    public long getId() {
        return id;
    }

    public String getPost() {
        return post;
    }

    public String getSalary() {
        return salary;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
