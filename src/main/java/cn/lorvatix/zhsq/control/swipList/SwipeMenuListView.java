package cn.lorvatix.zhsq.control.swipList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The city list's ListView. No screen gives its rows a swipe menu, so it behaves as a plain
 * ListView.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
