package app.listeners;

import android.view.View;

/**
 * Holds only nested callback interfaces; the class itself has no state or behaviour.
 */
public class ClickListeners {

    /**
     * 通用单击回调
     *
     * @param <T> 数据类型
     */
    public interface SingleClickListener<T> {

        void onSingleClick(T t);
    }

    /**
     * 带position参数的通用单击回调
     *
     * @param <T> 数据类型
     */
    public interface IndexedCallback<T> {
        /**
         * The position comes first here, while PositionClickListener passes the data first; keep
         * the order in mind when adapting one to the other.
         */
        void accept(int position, T data);
    }

    /**
     * 带position参数的通用单击回调
     *
     * @param <T> 数据类型
     */
    public interface PositionClickListener<T> {

        void onSingleAndPositionClick(T t, int position);

        /**
         * 带有单击视图信息的处理
         *
         * @param t        数据
         * @param position 位置
         * @param v        视图
         */
        void onSingleAndPositionClick(T t, int position, View v);
    }

    /**
     * 两个点击动作
     *
     * @param <T> 参数
     */
    public interface DualClickListener<T> {

        void onFirstClick(T t, int position);

        void onSecondClick(T t, int position);
    }
}
