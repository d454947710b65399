/*
 * Shows text with adjustable letter spacing by putting a non-breaking space between each pair of
 * characters and scaling each such space horizontally with a ScaleXSpan of (spacing + 1) / 10.
 * setText stores the caller's text in originalText and setSpacing stores the factor; both rebuild
 * the displayed text, while getText hands back the stored text without the inserted spaces. For
 * example, spacing 0 draws each gap at one tenth of a space's width, and spacing 9 draws it at
 * full width.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShangshabanChangeTextSpaceView extends TextView {

  public ShangshabanChangeTextSpaceView(Context context) {
    super(context);
  }

  public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Default 0, which gives a scale of 0.1 for each inserted space.
   */
  private float spacing = Spacing.NORMAL;
  private CharSequence originalText;

  public float getSpacing() {
    return this.spacing;
  }

  public void setSpacing(float spacing) {
    this.spacing = spacing;
    applySpacing();
  }

  @Override
  public CharSequence getText() {
    // Returns the unspaced text, so callers never see the inserted spaces.
    return originalText;
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    originalText = text;
    applySpacing();
  }

  private void applySpacing() {
    // With no stored text, the displayed text is left as it is.
    if (this.originalText == null) return;
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < originalText.length(); i++) {
      builder.append(originalText.charAt(i));
      // No space follows the last character, so n characters become 2n - 1; for example, "abc"
      // becomes a, space, b, space, c.
      if (i + 1 < originalText.length()) {
        builder.append("\u00A0");
      }
    }
    SpannableString finalText = new SpannableString(builder.toString());
    if (builder.toString().length() > 1) {
      // Inserted spaces sit at the odd indices, so stepping by two from 1 scales only them; for
      // "abc" the spans go on indices 1 and 3.
      for (int i = 1; i < builder.toString().length(); i+=2) {
        finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    // Calls the superclass directly, since the overridden setText would replace originalText with
    // the spaced text and rebuild it again.
    super.setText(finalText, BufferType.SPANNABLE);
  }

  public class Spacing {
    public static final float NORMAL = 0f;
  }
}
