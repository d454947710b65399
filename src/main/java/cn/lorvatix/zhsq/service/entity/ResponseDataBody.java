package cn.lorvatix.zhsq.service.entity;

/**
 * A reply of the server: {"code":0,"msg":"...","data":...}.
 */
public class ResponseDataBody<T> extends BaseDataBody {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
