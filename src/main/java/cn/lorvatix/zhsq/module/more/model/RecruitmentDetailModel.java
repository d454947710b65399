/*
 * Holds one recruitment detail: company name, post, salary, content text and id.
 */
package cn.lorvatix.zhsq.module.more.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

import com.google.gson.annotations.SerializedName;

public class RecruitmentDetailModel extends CanCopyModel {

    /**
     * Each SerializedName matches its field name, so Gson keeps these JSON keys even if a field is
     * renamed. Renaming a field alone will not change the key it reads.
     */
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private long id;
    @SerializedName("post")
    private String post;
    /**
     * salary is kept as text, not as a number.
     */
    @SerializedName("salary")
    private String salary;

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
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

    public void setContent(String content) {
        this.content = content;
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
