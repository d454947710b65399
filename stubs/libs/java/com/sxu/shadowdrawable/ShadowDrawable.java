// Stand-in for JuHonggang's ShadowDrawable (com.sxu.shadowdrawable.ShadowDrawable): a small
// replacement written from the app's calls (the static setShadowDrawable(...) setter). A Drawable
// that draws a rounded rectangle filled with the given colour(s) (a left-to-right gradient when
// they differ) over a soft shadow of the given colour, blur radius and offset; the shape is inset
// so that the shadow stays inside the view's bounds.
package com.sxu.shadowdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ShadowDrawable extends Drawable {

    private final int[] bgColor;
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private ShadowDrawable(int[] bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.bgColor = bgColor;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The shape drawn with this paint casts the shadow; the fill drawn over it hides the shape.
        shadowPaint.setColor(shadowColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
    }

    /**
     * Gives the view a background of this drawable (and a software layer, which shadows need).
     * shapeRadius is the corner radius, shadowRadius the blur, offsetX/Y the shadow's shift, all in px.
     */
    public static void setShadowDrawable(View view, int[] bgColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
        if (bgColor != null && bgColor.length > 1) {
            bgPaint.setShader(new LinearGradient(rect.left, rect.centerY(), rect.right, rect.centerY(),
                    bgColor, null, Shader.TileMode.CLAMP));
        } else if (bgColor != null && bgColor.length == 1) {
            bgPaint.setColor(bgColor[0]);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        shadowPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
