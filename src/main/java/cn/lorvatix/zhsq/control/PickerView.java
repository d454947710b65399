/*
 * Keeps two values: selectedIndex, the committed choice, and position, a float that drawing
 * follows. setData and setSelectedIndex clamp both, set them together and cancel any animation.
 * Touch moves only position, and scrollToIndex then animates it to a whole index. selectedIndex is
 * committed, and the listener called, only when that animation ends. onDraw lays out the rows
 * around position, and onMeasure asks for five rows of height unless the parent fixes the height.
 */
package cn.lorvatix.zhsq.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: the values' toString() texts in a column, the selected one in the middle
 * between two lines. Drag or fling to scroll, tap a row to move it to the middle. The listener
 * hears only selections made by the user, not setSelectedIndex or setData.
 */
public class PickerView extends View {

    public interface PickerViewListener {
        void onSelectedIndexChanged(PickerView pv, int index);
    }

    /**
     * Sets the default height and also how fast rows fade in onDraw.
     */
    private static final int VISIBLE_ROWS = 5;

    /**
     * Holds the list given to setData itself, assigned there without a copy.
     */
    private List<Object> data = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * The item shown in the middle, fractional while scrolling.
     */
    private float position = 0;
    private PickerViewListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float selectedTextSize;
    private final float textSize;
    private final int touchSlop;

    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private float lastY;
    private float downY;
    private boolean dragging;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 40dp row height, so the default height is 5 × 40 = 200dp.
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        // Movement within the touch slop counts as a tap, not a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setData(List<Object> data) {
        // Null becomes an empty list. With no items, the clamp below gives max(0, min(i, -1)) = 0.
        this.data = data == null ? new ArrayList<Object>() : data;
        // The selection stays where it was, moved back to the last item when the list is shorter.
        selectedIndex = Math.max(0, Math.min(selectedIndex, this.data.size() - 1));
        stopAnimation();
        position = selectedIndex;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        // Ignored when there are no items. Otherwise out-of-range values are clamped; for example,
        // 9 on 5 items selects 4.
        if (data.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, data.size() - 1));
        stopAnimation();
        position = selectedIndex;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the committed value, not the row under the middle during a scroll.
     */
    public Object getSelectedValue() {
        if (data.isEmpty()) {
            return null;
        }
        return data.get(selectedIndex);
    }

    public void setListener(PickerViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The default is five rows high. EXACTLY takes the parent's height and AT_MOST caps the
        // default, while the width is always the spec's size.
        int height = (int) (itemHeight * VISIBLE_ROWS);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        // Draws only the rows that can be on screen: half the visible rows plus one on each side
        // of position. For example, position 2.3 gives floor(-1.2) = -2, clamped to 0, through
        // min(n-1, ceil(5.8)) = 6.
        int first = Math.max(0, (int) Math.floor(position - VISIBLE_ROWS / 2f - 1));
        int last = Math.min(data.size() - 1, (int) Math.ceil(position + VISIBLE_ROWS / 2f + 1));
        for (int i = first; i <= last; i++) {
            float distance = Math.abs(i - position);
            // Each row sits its index distance from position times the row height, so a fractional
            // position scrolls the rows smoothly.
            float y = centerY + (i - position) * itemHeight;
            // Rows fade and shrink with their distance from the middle.
            float closeness = Math.max(0, 1 - distance / (VISIBLE_ROWS / 2f + 0.5f));
            // Text shrinks from 18sp in the middle to 15sp one row away, then stays at 15sp.
            textPaint.setTextSize(textSize + (selectedTextSize - textSize) * Math.max(0, 1 - distance));
            int grey = distance < 0.5f ? 0x33 : 0x99;
            // Alpha is 255 × (0.3 + 0.7 × closeness): 255 in the middle, about 165 at 1.5 rows
            // away, and 76 from 3 rows on. Rows within half a row of the middle also get the
            // darker grey.
            textPaint.setColor(((int) (255 * (0.3f + 0.7f * closeness)) << 24) | (grey << 16) | (grey << 8) | grey);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moves the baseline so the text is centred vertically on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(data.get(i)), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty picker declines touches, so its parent gets them.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = downY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float dy = event.getY() - lastY;
                    // Moving the finger down lowers position and brings earlier rows to the
                    // middle. It is clamped to the first and last item, so there is no overscroll.
                    position = Math.max(0, Math.min(data.size() - 1, position - dy / itemHeight));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // The fling adds a fifth of a second of release speed, measured in rows. For
                    // example, -1000 px/s with 100px rows gives -2, so position 3.4 targets
                    // round(5.4) = 5.
                    float fling = velocityTracker.getYVelocity() * 0.2f / itemHeight;
                    target = Math.round(position - fling);
                } else {
                    // A tap moves the tapped row to the middle.
                    target = Math.round(position + (event.getY() - getHeight() / 2f) / itemHeight);
                }
                recycleTracker();
                // Clamped again, because a fling or a tap can point past either end.
                scrollToIndex(Math.max(0, Math.min(data.size() - 1, target)));
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                // A cancelled gesture settles on the nearest row, and position is already in
                // range.
                scrollToIndex(Math.round(position));
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel, so the cancelled animation's onAnimationEnd
            // neither commits an old index nor calls the listener.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Settles on an index after a user gesture and tells the listener when it changed.
     */
    private void scrollToIndex(final int index) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, index);
        // Duration is 120 ms plus 60 ms per row of distance, capped at 400 ms; for example, 2 rows
        // take 240 ms and 5 or more take 400 ms.
        animator.setDuration((long) Math.min(400, 120 + 60 * Math.abs(index - position)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // Snaps exactly to the index, removing any float error left by the animation.
                position = index;
                invalidate();
                // Settling back on the same row commits nothing and calls no listener.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onSelectedIndexChanged(PickerView.this, index);
                    }
                }
            }
        });
        animator.start();
    }
}
