/*
 * FrameLayout that passes every size change on to one optional listener, after the framework's own
 * onSizeChanged handling has run.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeChangedFrameLayout extends FrameLayout {
  public SizeChangedFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SizeChangedFrameLayoutListener getListener() {
    return listener;
  }

  public void setListener(SizeChangedFrameLayoutListener listener) {
    this.listener = listener;
  }

  public interface SizeChangedFrameLayoutListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
  }

  /**
   * Only one listener is held; setting another replaces it, and null turns forwarding off.
   */
  private SizeChangedFrameLayoutListener listener;

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Without a listener, the size change is handled by the superclass alone.
    if (listener != null) {
      listener.onSizeChanged(w, h, oldw, oldh);
    }
  }
}
