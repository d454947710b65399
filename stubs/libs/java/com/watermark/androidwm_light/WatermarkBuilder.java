// Stand-in for AndroidWM light (com.watermark.androidwm_light), the watermark library: a small
// replacement written from the app's calls
// (WatermarkBuilder.create(ctx, bitmap).loadWatermarkTexts(list).getWatermark().getOutputImage()).
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;

import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public class WatermarkBuilder {

    private final Bitmap background;
    private final List<WatermarkText> texts = new ArrayList<>();

    private WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(background);
    }

    public WatermarkBuilder loadWatermarkTexts(List<WatermarkText> watermarkTexts) {
        texts.addAll(watermarkTexts);
        return this;
    }

    /** Draws the texts on a copy of the picture; the picture given to create() is left as it is. */
    public Watermark getWatermark() {
        return new Watermark(background, texts);
    }
}
