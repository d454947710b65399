package cn.lorvatix.zhsq.module.smartdoor.model;

import cn.lorvatix.zhsq.common.CanCopyModel;

/**
 * One repair order, as listed by repairs/getList and detailed by repairs/get. It travels to
 * MaintainDetailActivity as a Serializable extra. The texts are shown as they come.
 */
public class MaintainHistoryModel extends CanCopyModel {

    /** 维修ID */
    private int id;
    /** 报修图片，逗号分隔的地址 */
    private String picUrl;
    /** 房间名称 */
    private String roomName;
    /** 预约时间 */
    private String appointmentTime;
    /** 状态：0 待处理，1 维修中，2 待评价，3 已完成 */
    private int status;
    /** 区域 */
    private String area;
    /** 报修内容 */
    private String content;
    /** 报修时间 */
    private String createTime;
    /** 维修人员 */
    private String serviceMan;
    /** 维修人员电话 */
    private String servicePhone;
    /** 派单时间 */
    private String serviceTime;
    /** 完成时间 */
    private String finishTime;
    /** 维修说明 */
    private String finishDetail;
    /** 完成图片，逗号分隔的地址 */
    private String finishPic;
    /** 评价分数 */
    private float evaluateScore;
    /** 评价内容 */
    private String evaluateContent;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public int getStatus() {
        return status;
    }

    public String getArea() {
        return area;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getServiceMan() {
        return serviceMan;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getFinishDetail() {
        return finishDetail;
    }

    public String getFinishPic() {
        return finishPic;
    }

    public float getEvaluateScore() {
        return evaluateScore;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }
}
