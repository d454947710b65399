/*
 * Formats numbers and strings with DecimalFormat, BigDecimal and String.format, and writes them
 * into a TextView. The fill/set helpers substitute a value for the "{0}" placeholder in a prefix
 * template. When highlight is on, they color the inserted part with R.color.syt_red through
 * SpanBuilder. The Yuan helpers instead shrink the unit suffix to three quarters of the view's
 * text size. Every method is static and keeps no state, so calls may come in any order.
 */
package app.listeners;

import android.text.Spannable;
import android.widget.TextView;

import com.renrimex.utils.SpanBuilder;
import com.renrimex.utils.StringUtils;
import com.renrimex.utils.KeyboardUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import cn.lorvatix.zhsq.R;

/**
 * 带格式的文字赋值
 */
public class TextFormatter {


    /**
     * 格式化固定格式的数量
     *
     * @param count 数量
     * @return 格式化之后的文本
     */
    public static String formatCount(long count) {
        // Groups digits in threes with no decimals, e.g. 1234567 becomes "1,234,567".
        DecimalFormat decimalFormat = new DecimalFormat(",###");//格式化设置
        return decimalFormat.format(count);
    }

    /**
     * 填写数量
     *
     * @param prefix 前缀
     * @param count  数量
     */
    public static String fillCount(String prefix, long count) {
        // Only the literal "{0}" is replaced, and every occurrence of it is; the offset and length
        // computed below do not affect the returned string.
        String highlightText = "{0}";
        int startHighlight = prefix.indexOf("{");
        DecimalFormat decimalFormat = new DecimalFormat(",###");//格式化设置
        String formattedCount = decimalFormat.format(count);
        int amountLength = formattedCount.length();
        String countText = prefix.replace(highlightText, formattedCount);
        return countText;
    }


    /**
     * 填写数量
     *
     * @param prefix 前缀
     * @param amount 数量
     */
    public static String fillAmount(String prefix, double amount) {
        String highlightText = "{0}";
        int startHighlight = prefix.indexOf("{");
        // Always two decimals with at least one integer digit and no grouping, e.g. 3.14159 gives
        // "3.14" and 0.5 gives "0.50"; DecimalFormat rounds half-even by default.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");//格式化设置
        String formattedAmount = decimalFormat.format(amount);
        int amountLength = formattedAmount.length();
        String amountText = prefix.replace(highlightText, formattedAmount);
        return amountText;
    }

    /**
     * 格式化固定格式的金额
     *
     * @param amount 金额
     * @return 格式化之后的文本
     */
    public static String formatAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");//格式化设置
        return String.valueOf(decimalFormat.format(amount));
    }

    /**
     * 高亮显示动态填充的金额
     *
     * @param textView  文本页面
     * @param prefix    文本前缀
     * @param amount    待填充数值
     * @param highlight 是否高亮
     */
    public static void setAmountText(TextView textView, String prefix, double amount, boolean highlight) {
        // The cast truncates toward zero before formatting, so 12.99 is shown as "12" and -3.7 as
        // "-3".
        setCountText(textView, prefix, (long) amount, highlight);
    }

    /**
     * 高亮显示动态填充的元
     *
     * @param textView  文本页面
     * @param prefix    文本前缀
     * @param count     待填充数值
     * @param highlight 是否高亮
     */
    public static void setCountText(TextView textView, String prefix, long count, boolean highlight) {
        String highlightText = "{0}";
        // The highlight starts at the first '{' in prefix, so the template must not contain an
        // earlier '{' than the "{0}" placeholder, or the wrong characters get colored.
        int startHighlight = prefix.indexOf("{");
        DecimalFormat decimalFormat = new DecimalFormat(",###");//格式化设置
        String formattedCount = decimalFormat.format(count);
        // The span length is that of the formatted number, e.g. prefix "共{0}件" with 1500 gives
        // "共1,500件" and colors offsets 1 to 6.
        int amountLength = formattedCount.length();
        String countText = prefix.replace(highlightText, formattedCount);
        if (highlight) {
            Spannable spannable = new SpanBuilder(countText).setForegroundColor(KeyboardUtils.getColor(R.color.syt_red), startHighlight, startHighlight + amountLength).getSpannable();
            textView.setText(spannable);
        } else {
            textView.setText(countText);
        }
    }

    /**
     * @param textView  文本页面
     * @param prefix    文本前缀
     * @param amount    待填充数值
     * @param highlight 是否高亮
     */
    public static void setRoundedText(TextView textView, String prefix, double amount, boolean highlight) {
        // The BigDecimal is built from the double's exact binary value before rounding to two
        // places half-up. String.valueOf on the rounded double drops trailing zeros, so 2.5 is
        // shown as "2.5", not "2.50".
        BigDecimal bigDecimal = new BigDecimal(amount);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        setHighlightedText(textView, prefix, String.valueOf(bigDecimal.doubleValue()), highlight);
    }

    /**
     * 高亮显示动态填充的字符串
     *
     * @param textView  文本页面
     * @param prefix    文本前缀
     * @param content   待填充数值
     * @param highlight 是否高亮
     */
    public static void setHighlightedText(TextView textView, String prefix, String content, boolean highlight) {
        String highlightText = "{0}";
        // As with setCountText, the colored range begins at the first '{' of prefix and spans
        // content's length.
        int startHighlight = prefix.indexOf("{");
        int contentLength = content.length();
        String contentText = prefix.replace(highlightText, content);
        if (highlight) {
            Spannable spannable = new SpanBuilder(contentText).setForegroundColor(KeyboardUtils.getColor(R.color.syt_red), startHighlight, startHighlight + contentLength).getSpannable();
            textView.setText(spannable);
        } else {
            textView.setText(contentText);
        }
    }

    /**
     * 高亮显示动态填充的字符串
     *
     * @param textView  文本页面
     * @param prefix    文本前缀
     * @param content   待填充数值
     * @param highlight 是否高亮
     */
    public static void setNullableHighlightedText(TextView textView, String prefix, String content, boolean highlight) {
        String highlightText = "{0}";
        int startHighlight = prefix.indexOf("{");
        // A null content is turned into the four-character text "null" instead of causing a
        // failure on length().
        content = String.valueOf(content);
        int contentLength = content.length();
        String contentText = prefix.replace(highlightText, content);
        if (highlight) {
            Spannable spannable = new SpanBuilder(contentText).setForegroundColor(KeyboardUtils.getColor(R.color.syt_red), startHighlight, startHighlight + contentLength).getSpannable();
            textView.setText(spannable);
        } else {
            textView.setText(contentText);
        }
    }

    /**
     * 高亮显示动态填充的字符串
     *
     * @param textView 文本页面
     * @param template 文本模板
     * @param objects  待填充数值
     */
    public static void setFormattedText(TextView textView, String template, Object... objects) {
        // Offsets are recorded per argument so that all spans can be applied after the whole
        // template has been filled in.
        int[] startHighlights = new int[objects.length];
        int[] contentLengths = new int[objects.length];
        // 文本信息
        String formattedText = template;
        for (int i = 0; i < objects.length; i++) {
            String content = objects[i].toString();
            String highlightText = "{" + i + "}";
            // Each start offset is looked up in the text as it stands after the earlier
            // placeholders were replaced, so the replacement lengths of earlier arguments are
            // already accounted for.
            int startHighlight = formattedText.indexOf(highlightText);
            int contentLength = content.length();
            // 设置文字
            formattedText = formattedText.replace(highlightText, content);
            startHighlights[i] = startHighlight;
            contentLengths[i] = contentLength;
        }
        // With no arguments the template is set as a Spannable with no color spans.
        SpanBuilder spanBuilder = new SpanBuilder(formattedText);
        int color = KeyboardUtils.getColor(R.color.syt_red);
        for (int i = 0; i < objects.length; i++) {
            spanBuilder.setForegroundColor(color, startHighlights[i], startHighlights[i] + contentLengths[i]);
        }
        Spannable spannable = spanBuilder.getSpannable();
        textView.setText(spannable);
    }

    /**
     * 根据格式化文字信息
     *
     * @param textView
     * @param money
     */
    public static void setYuanText(TextView textView, double money) {
        // Truncates to whole yuan before grouping, e.g. 12345.9 becomes "12,345元".
        setCountWithSuffix(textView, (long) money, "元");
    }

    /**
     * 根据格式化文字信息
     *
     * @param textView
     * @param money
     */
    public static void setYuanDecimalText(TextView textView, double money) {
        setDecimalWithSuffix(textView, money, "元");

    }


    /**
     * Only the suffix is resized; the span runs from the end of the number to the end of the
     * caption. For example, "1,234元" resizes offsets 5 to 6.
     */
    private static void setCountWithSuffix(TextView textView, long number, String suffix) {
        DecimalFormat decimalFormat = new DecimalFormat(",###");//格式化设置
        String countText = decimalFormat.format(number);
        int countLength = countText.length();
        String caption = countText + suffix;
        // getTextSize is in pixels, and three quarters of it is cast to int before
        // KeyboardUtils.toSpanSize converts it.
        int spanSize = (int) KeyboardUtils.toSpanSize((int) (textView.getTextSize() * 3.0f / 4));
        Spannable riverCaptionSpan = new SpanBuilder(caption)
                .setTextSize(spanSize, countLength, caption.length())
                .getSpannable();
        textView.setText(riverCaptionSpan);
    }

    public static void setDoubleText(TextView textView, double number) {
        // String.valueOf on a number is never blank, so these wrappers always show the number's
        // text, e.g. "1.0E10" for large doubles.
        setTextOrEmpty(textView, String.valueOf(number));
    }

    public static void setIntText(TextView textView, int number) {
        setTextOrEmpty(textView, String.valueOf(number));
    }

    public static void setLongText(TextView textView, long number) {
        setTextOrEmpty(textView, String.valueOf(number));
    }

    public static void setTextOrEmpty(TextView textView, String text) {
        String res = text;
        // Null, empty or whitespace-only text, as StringUtils.isBlank defines it, is replaced by
        // an empty string.
        if (StringUtils.isBlank(text)) {
            res = "";
        }
        textView.setText(res);
    }

    public static void setFormattedDecimalText(TextView textView, double decimalValue, String suffix) {
        // The suffix is joined into the format pattern itself, so any '%' in it is parsed as a
        // conversion. The number uses the default locale's decimal separator.
        textView.setText(String.format("%1$.2f" + suffix, decimalValue));
    }

    private static void setDecimalWithSuffix(TextView textView, double decimalValue, String suffix) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");//格式化设置
        String countText = decimalFormat.format(decimalValue);
        int countLength = countText.length();
        String caption = countText + suffix;
        // Same suffix sizing as setCountWithSuffix, applied after the two-decimal number, e.g.
        // "3.50元" resizes offsets 4 to 5.
        int spanSize = (int) KeyboardUtils.toSpanSize((int) (textView.getTextSize() * 3.0f / 4));
        Spannable riverCaptionSpan = new SpanBuilder(caption)
                .setTextSize(spanSize, countLength, caption.length())
                .getSpannable();
        textView.setText(riverCaptionSpan);
    }

    /**
     * Does nothing.
     *
     * @param textView 文本视图
     * @param count    计数
     */
    public static void clearCount(TextView textView, long count) {
    }
}
