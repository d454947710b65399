/*
 * One-method contract for a refresh request; GpListViewAdapter implements it to reload from page
 * 1.
 */
package cn.lorvatix.zhsq.control.list;

public interface GpListViewListener {
    /**
     * 刷新
     */
    void onRefresh();
}
