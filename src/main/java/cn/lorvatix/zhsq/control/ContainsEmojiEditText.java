/*
 * Adds an emoji-stripping InputFilter after the filters the field already has. For each insertion
 * the filter walks the inserted text one code point at a time. At the first emoji it starts a copy
 * of the text before it, then appends later non-emoji code points and skips further emoji. It
 * returns null when nothing was removed, so the insertion goes through unchanged. Otherwise it
 * shows the toast and returns the stripped copy.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import cn.lorvatix.zhsq.utils.ToastUtil;

/**
 * EditText that refuses emoji: typed or pasted emoji are dropped, with a toast.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The filters set by the superclass constructor, such as a maxLength from XML, are copied
        // first so that adding this one keeps them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                // Steps by code point rather than by char, so a surrogate pair is tested and
                // dropped as one unit; for example, 'a', U+1F600 and 'b' give kept = "a" and then
                // "ab".
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    int len = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        if (kept == null) {
                            // Created only at the first emoji, holding the text that came before
                            // it, so input without emoji is never copied.
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(source, i, i + len);
                    }
                    i += len;
                }
                // Returning null makes the framework accept the source exactly as typed.
                if (kept == null) {
                    return null;
                }
                ToastUtil.show("不支持输入表情");
                return kept;
            }
        };
        setFilters(filters);
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // emoticons, pictographs, flags...
                || (cp >= 0x2600 && cp <= 0x27BF)  // miscellaneous symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)  // arrows and stars used as emoji
                || cp == 0xFE0F || cp == 0x200D    // emoji presentation selector, joiner
                || (cp >= 0xE000 && cp <= 0xF8FF); // private use (old carrier emoji)
    }
}
