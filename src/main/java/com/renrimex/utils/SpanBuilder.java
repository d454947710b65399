/*
 * Wraps a string in one SpannableString and applies color and size spans to ranges through
 * chainable setters.
 */
package com.renrimex.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder {

    private String text;
    private SpannableString spannable;

    public SpanBuilder(String str) {
        text = str;
        spannable = new SpannableString(text);
    }

    public SpanBuilder setForegroundColor(int color, int start, int end) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString getSpannable() {
        return spannable;
    }

    public SpanBuilder setTextSize(int textSize, int start, int end) {
        // The size is in dp because the second argument is true; text inserted at either edge of
        // the range is not styled.
        spannable.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }


}
