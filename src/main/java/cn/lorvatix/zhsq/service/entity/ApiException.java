package cn.lorvatix.zhsq.service.entity;

/**
 * A reply whose code is not success, with the server's message.
 */
public class ApiException extends RuntimeException {
    public ApiException(int code, String msg) {
        super(code + ": " + msg);
    }
}
