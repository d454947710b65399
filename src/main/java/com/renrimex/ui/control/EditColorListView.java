package com.renrimex.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Base list view of the library's list controls (ScrollListView).
 */
public class EditColorListView extends ListView {
    public EditColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
