package cn.lorvatix.zhsq.module.videocall.cst;

/**
 * 需要填写部分参数
 */
public class ConfigCst {
    /**
     * 设备序列号
     */
    public static String DEVICE_SERIAL = "**填写设备序列号**";
    /**
     * 摄像机通道号
     */
    public static int DEVICE_CHANNEL_NO = 1;
    /**
     * 验证码
     */
    public static String VERIFY_CODE = "**填写验证码**";
    /**
     * 服务端下发的oauthToken
     */
    public static String OAUTH_TOKEN = "**服务端下发的oauthToken**";
}
