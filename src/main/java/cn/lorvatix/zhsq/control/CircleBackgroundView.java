/*
 * Draws a filled circle in a set color on top of the normal view drawing. setColor rebuilds the
 * paint and invalidates the view, so the next draw uses the new color.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleBackgroundView extends View {
    private int color = Color.WHITE;
    private Paint paint;

    public CircleBackgroundView(Context context) {
        this(context, null);
    }

    public CircleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        updatePaint();
    }

    private void updatePaint() {
        paint = new Paint();
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Center and radius both come from the width, so the circle fits a square view. Width 100
        // gives center (50, 50) and radius 50; in a view 100 wide and 60 tall the bottom of the
        // circle is cut off.
        int r = getWidth() / 2;
        canvas.drawCircle(r, r, r, paint);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
    }
}
