// Stand-in for WrBug's timelineview (com.wrbug.timeline.TimeLineView): a small replacement
// written from the app's calls (setPointStrings(list, step), setStep(step)). A View that draws
// the steps as dots on a horizontal line with their labels below; the steps up to the current
// one (1-based) are drawn in the highlight colour, the rest in grey.
package com.wrbug.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TimeLineView extends View {

    private static final int DONE_COLOR = 0xFF2196F5;
    private static final int TODO_COLOR = 0xFFCCCCCC;
    private static final int DONE_TEXT_COLOR = 0xFF333333;
    private static final int TODO_TEXT_COLOR = 0xFF999999;

    private final List<String> points = new ArrayList<>();
    private int step;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    /** The step labels, in order, and the current step (1 = the first). */
    public void setPointStrings(List<String> pointStrings, int step) {
        points.clear();
        if (pointStrings != null) {
            points.addAll(pointStrings);
        }
        setStep(step);
    }

    /** The current step, 1-based; kept within 0..number of steps. */
    public void setStep(int step) {
        this.step = Math.max(0, Math.min(step, points.size()));
        invalidate();
    }

    public int getStep() {
        return step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = points.size();
        if (n == 0) {
            return;
        }
        float left = getPaddingLeft();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float lineY = getPaddingTop() + 16 * density;
        float radius = 6 * density;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < n - 1; i++) {
            float x1 = left + cell * (i + 0.5f);
            paint.setColor(i + 1 < step ? DONE_COLOR : TODO_COLOR);
            canvas.drawLine(x1, lineY, x1 + cell, lineY, paint);
        }
        for (int i = 0; i < n; i++) {
            float x = left + cell * (i + 0.5f);
            boolean done = i < step;
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(x, lineY, i + 1 == step ? radius * 1.4f : radius, paint);
            paint.setColor(done ? DONE_TEXT_COLOR : TODO_TEXT_COLOR);
            paint.setFakeBoldText(i + 1 == step);
            canvas.drawText(points.get(i), x, lineY + radius + 20 * density, paint);
        }
        paint.setFakeBoldText(false);
    }
}
