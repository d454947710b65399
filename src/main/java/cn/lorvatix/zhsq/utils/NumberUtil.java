/*
 * Parses numbers with a fallback value, and attaches a watcher that rewrites an amount field after
 * each edit. Each tryParse overload trims first and returns the default on any exception, which
 * covers a null text as well as a malformed number. The watcher writes back only when its rewrite
 * changed the text.
 */
package cn.lorvatix.zhsq.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Number parsing with a default, and the money input rule (at most two decimals).
 */
public class NumberUtil {
    public static int tryParse(String text, int defaultValue) {
        try {
            // e.g. " 42 " gives 42, while "4.2" or null give defaultValue.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long tryParse(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float tryParse(String text, float defaultValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double tryParse(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Keeps an amount typed into editText well formed: at most two digits after the point, "." at
     * the start becomes "0.", and no leading zero before another digit.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                int point = fixed.indexOf('.');
                // e.g. "12.345" has its point at 2 and three digits after it, so it is cut to
                // "12.34".
                if (point >= 0 && fixed.length() - point - 1 > 2) {
                    fixed = fixed.substring(0, point + 3);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                // Only one leading zero goes per pass: "05" becomes "5", "0.5" stays, and "00"
                // becomes "0".
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                // setText fires this watcher again, so the next pass strips another leading zero
                // ("001" to "01" to "1"); the repeats stop once a pass leaves the text unchanged.
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    // The cursor is placed after the last character of the rewritten text.
                    editText.setSelection(fixed.length());
                }
            }
        });
    }
}
