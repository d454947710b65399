// Stand-in for AndroidWM light (com.watermark.androidwm_light), the watermark library: a small
// replacement written from the app's calls. One text mark: its text, where it sits (fractions of
// the picture's width and height, from the top-left corner), and how it looks.
package com.watermark.androidwm_light.bean;

import android.graphics.Color;

public class WatermarkText {

    final String text;
    double positionX;
    double positionY;
    int textColor = Color.BLACK;
    int textAlpha = 255;
    double rotation;
    double textSize = 20;
    float shadowBlur;
    float shadowX;
    float shadowY;
    int shadowColor;

    public WatermarkText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Left edge of the text, as a fraction of the picture's width (0..1). */
    public WatermarkText setPositionX(double x) {
        this.positionX = x;
        return this;
    }

    /** Top edge of the text, as a fraction of the picture's height (0..1). */
    public WatermarkText setPositionY(double y) {
        this.positionY = y;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** A shadow under the text: blur radius, x/y offset (px), colour. */
    public WatermarkText setTextShadow(float blurRadius, float shadowX, float shadowY, int shadowColor) {
        this.shadowBlur = blurRadius;
        this.shadowX = shadowX;
        this.shadowY = shadowY;
        this.shadowColor = shadowColor;
        return this;
    }

    /** 0 (invisible) .. 255 (opaque). */
    public WatermarkText setTextAlpha(int alpha) {
        this.textAlpha = alpha;
        return this;
    }

    /** Clockwise rotation in degrees, about the text's top-left corner. */
    public WatermarkText setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    /** Text size for a picture 500 px wide; it grows and shrinks with the picture's width. */
    public WatermarkText setTextSize(double size) {
        this.textSize = size;
        return this;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getRotation() {
        return rotation;
    }

    public double getTextSize() {
        return textSize;
    }

    public float getShadowBlur() {
        return shadowBlur;
    }

    public float getShadowX() {
        return shadowX;
    }

    public float getShadowY() {
        return shadowY;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
