package cn.lorvatix.zhsq.service.entity;

import java.util.List;

/**
 * The data of a list reply: {"list":[...]}.
 */
public class ResponseListDataBody<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
