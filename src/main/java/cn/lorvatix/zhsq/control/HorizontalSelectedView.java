/*
 * Horizontal picker that draws a row of strings, with the selected one centered in its own paint,
 * and lets the user drag sideways to change the selection. onTouchEvent updates index and the drag
 * offset anOffset. onDraw reads both to place every label relative to the center. The listener is
 * told the selection on every finger-up and whenever setData chooses an initial item. width,
 * height and itemWidth are captured on the first draw only.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.TintTypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.utils.LogUtil;

import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppHolder;

/*
横向选择视图
* */
public class HorizontalSelectedView extends View {
    //选中的下标
    private int index;
    //滑动偏移量
    private float anOffset;
    //数据源
    private List<String> strings = new ArrayList<>();
    //可见数量
    private int seeSize = 5;

    private int width;
    private int height;
    private int itemWidth;
    private Context context;
    //选中的颜色
    private int selectedColor;
    //选中的paint
    private Paint selectedPaint;
    //未选中的颜色
    private int textColor;
    //未选中的大小
    private float textSize;
    //选中的大小
    private float selectedTextSize;

    private TextPaint textPaint;

    private float downX;
    private boolean firstVisible = true;
    private Rect rect = new Rect();
    private int textWidth = 0;
    private int textHeight = 0;
    private int centerTextHeight = 0;

    private OnSelectListener listener;

    public HorizontalSelectedView(Context context) {
        this(context, null);
    }

    public HorizontalSelectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by position within the styleable array: visible count, then selected
     * size and color, then normal size and color. The defaults are 5 items, sizes 45 and 40, and
     * the blue21 and white colors.
     */
    private void initAttrs(AttributeSet attrs) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(getContext(),
                attrs, R.styleable.HorizontalselectedView);
        seeSize = attributes.getInteger(0, 5);
        selectedTextSize = attributes.getFloat(2, 45);
        selectedColor = attributes.getColor(1, context.getResources().getColor(R.color.blue21));
        textSize = attributes.getFloat(4, 40);
        textColor = attributes.getColor(3, context.getResources().getColor(R.color.white));
        attributes.recycle();
    }

    /**
     * initAttrs must run before initPaint because the paints take their colors from the
     * attributes. setWillNotDraw(false) ensures onDraw is called. Making the view clickable lets
     * it receive the whole gesture, not just the first touch.
     */
    public HorizontalSelectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);
        this.setClickable(true);
        initAttrs(attrs);

        initPaint();
    }

    private void initPaint() {
        //设置常规文字paint
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Normal text is 14sp and selected text 15sp, converted to pixels through the application
        // context.
        textPaint.setTextSize(KeyboardUtils.sp2px(AppHolder.getApp(), 14));
        textPaint.setColor(textColor);

        //设置选中文字paint
        selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setTextSize(KeyboardUtils.sp2px(AppHolder.getApp(), 15));
    }

    /**
     * Returns null for empty data; otherwise it relies on index being within range.
     */
    public String getSelectedString(){
        if(strings.size() == 0)
            return null;
        return strings.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is taken once; with width 500 and seeSize 5, itemWidth is 100. Later size or
        // seeSize changes do not recompute it.
        if (firstVisible) {
            width = getWidth();
            height = getHeight();
            itemWidth = width / seeSize;
            firstVisible = false;
        }
        // Nothing is drawn while index is out of range, for example before setData is called or
        // with empty data.
        if (index < 0 || index > strings.size() - 1)
            return;
        //画选中
        String e = strings.get(index);
        selectedPaint.getTextBounds(e, 0, e.length(), rect);
        int centerTextWidth = rect.width();
        centerTextHeight = rect.height();

        //中心位置的x、y坐标
        int a = getWidth() / 2;
        int b = centerTextWidth / 2;
        LogUtil.d("aaaaaaa", "x" + (float) (a - b) + anOffset + "y" + (float) (getHeight() + centerTextHeight / 2));
        // The selected text is horizontally centered and shifted by the drag offset. Its baseline
        // sits 1.4 of its own text heights above the bottom edge.
        canvas.drawText(strings.get(index), getWidth() / 2 - centerTextWidth / 2 + anOffset, (float) (getHeight() - centerTextHeight * 1.4)
                , selectedPaint);

        for (int i = 0; i < strings.size(); i++) {
            //index前后字的平均宽度
            if (index > 0 && index < strings.size() - 1) {
                textPaint.getTextBounds(strings.get(index - 1), 0, strings.get(index - 1).length(), rect);
                int a2 = rect.width();
                textPaint.getTextBounds(strings.get(index + 1), 0, strings.get(index + 1).length(), rect);
                textWidth = (a2 + rect.width()) / 2;
            }
            // textHeight comes from the first string's bounds and sets the baseline of all
            // unselected labels.
            if (i == 0) {
                textPaint.getTextBounds(strings.get(0), 0, strings.get(0).length(), rect);
                textHeight = rect.height();
            }
            if (i == index) continue;
            // Each label sits (i − index) item widths from the center. Example: width 500,
            // itemWidth 100, index 2, textWidth 40 and item 0 give x = −200 + 250 − 20 = 30, plus
            // the offset.
            canvas.drawText(strings.get(i),
                    (i - index) * itemWidth + getWidth() / 2 - textWidth / 2 + anOffset
                    , (float) (getHeight() - textHeight * 1.5)
                    , textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("action", "onTouchEvent: " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float remoteX = event.getX();
                // At either end the label moves only 1/1.5 as far as the finger, which makes the
                // drag feel resisted there.
                if (index == 0 || index == strings.size() - 1) {
                    LogUtil.d("ccccccc111", anOffset + "");
                    anOffset = (float) ((remoteX - downX) / 1.5);
                } else {
                    anOffset = remoteX - downX;
                }
                LogUtil.d("ccccccc", itemWidth + "  " + anOffset);

                // Once the finger has travelled itemWidth/1.5 (66.67 px when itemWidth is 100) to
                // the right, the selection steps one item left. The drag then restarts from the
                // current point, so continuing to drag can step again. A drag to the left steps
                // right in the same way.
                if (remoteX > downX && remoteX - downX >= (float) (itemWidth / 1.5) && index > 0) {
                    anOffset = 0;
                    --index;
                    downX = remoteX;
                } else if (downX - remoteX >= (float) (itemWidth / 1.5) && index < strings.size()  -1) {
                    anOffset = 0;
                    ++index;
                    downX = remoteX;
                }
                invalidate();
                break;
            // Releasing snaps the offset back to 0 and reports the current selection, even when it
            // did not change.
            case MotionEvent.ACTION_UP:
                anOffset = 0;
                invalidate();
                if (listener != null)
                    listener.onSelect(getSelectedString(), index);
                break;
        }
        // Because the view is clickable, View.onTouchEvent returns true, so MOVE and UP events
        // keep arriving.
        return super.onTouchEvent(event);
    }

    //向左移
    public void setAnLeftOffset() {
        if (index < strings.size() - 1) {
            index++;
            invalidate();
        }
    }

    //向右
    public void setAnRightOffset() {
        if (index > 0) {
            --index;
            invalidate();
        }
    }

    public void setSeeSize(int seeSize) {
        if (this.seeSize > 0) {
            this.seeSize = seeSize;
            invalidate();
        }
    }

    /**
     * A few labels are first mapped to the text used in the list, then the first exact match is
     * selected. Without a match the middle item is chosen: 5 items give index 2, 4 items also give
     * 2. An empty list gives index 0, with getSelectedString returning null. The list is kept by
     * reference, not copied.
     */
    public void setData(List<String> datas, String label) {
        this.index = -1;
        if (label.equals("名片")) {
            label = "扫名片";
        } else if (label.equals("扫描")) {
            label = "扫描";
        } else if (label.equals("相机")) {
            label = "照片";
        } else if (label.equals("视频")) {
            label = "视频";
        } else if (label.equals("扫码")) {
            label = "扫码";
        }
        this.strings = datas;
        for (int i = 0; i < datas.size(); ++i) {
            if (datas.get(i).equals(label)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            //默认居中
            index = datas.size() / 2;
        }

        if (listener != null)
            listener.onSelect(getSelectedString(), index);
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected string and its index.
     */
    public interface OnSelectListener {
        void onSelect(String s, int index);
    }
}
