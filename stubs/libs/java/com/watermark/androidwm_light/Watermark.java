// Stand-in for AndroidWM light (com.watermark.androidwm_light), the watermark library: a small
// replacement written from the app's calls. Holds the watermarked copy of the picture.
package com.watermark.androidwm_light;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.List;

public class Watermark {

    /** Picture width at which a text's size is used as it is (in px). */
    private static final float REFERENCE_WIDTH = 500f;

    private final Bitmap outputImage;

    Watermark(Bitmap background, List<WatermarkText> texts) {
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        float scale = out.getWidth() / REFERENCE_WIDTH;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (WatermarkText text : texts) {
            paint.setColor(text.getTextColor());
            paint.setAlpha(text.getTextAlpha());
            paint.setTextSize((float) text.getTextSize() * scale);
            if (text.getShadowBlur() > 0) {
                paint.setShadowLayer(text.getShadowBlur(), text.getShadowX(), text.getShadowY(), text.getShadowColor());
            } else {
                paint.clearShadowLayer();
            }
            float x = (float) (text.getPositionX() * out.getWidth());
            float y = (float) (text.getPositionY() * out.getHeight());
            canvas.save();
            canvas.rotate((float) text.getRotation(), x, y);
            canvas.drawText(text.getText(), x, y - paint.ascent(), paint);
            canvas.restore();
        }
        outputImage = out;
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
