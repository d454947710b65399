/*
 * Shows one drawable through an image matrix built from two parts: baseMatrix fits the drawable
 * into the padded view, and suppMatrix holds the user's zoom and pan. Touch events go to a
 * ScaleGestureDetector for pinches and a GestureDetector for drags and taps; each gesture edits
 * suppMatrix, then applyMatrix pulls the picture back into bounds and sets the combined matrix. A
 * new drawable or a new frame resets the zoom and rebuilds the fit. getScale reads the zoom
 * straight from suppMatrix.
 */
package cn.lorvatix.zhsq.control.photovoew;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

/**
 * ImageView for a full-screen picture that can be zoomed: pinch to zoom (1x to 4x), double tap to
 * zoom in to 2x at the tap and again to go back to 1x, drag to pan a zoomed picture. At 1x, or
 * when the picture's edge is reached, horizontal drags go to the parent (the ViewPager).
 */
public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    /**
     * Fits the picture into the view (fit-centre); the user's zoom and pan go on top of it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Zoom and pan applied on top of baseMatrix; reset to identity whenever the picture or frame
     * changes.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix holding baseMatrix followed by suppMatrix, reused on every call instead of
     * allocated.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Scratch array filled by Matrix.getValues in getScale.
     */
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes to super because this class's own setScaleType ignores every value.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Keeps the zoom between the limits.
                if (scale * factor < MIN_SCALE) {
                    // Example: at 1.5x a pinch factor of 0.5 would give 0.75x, so the factor
                    // becomes 1 / 1.5 and the zoom lands on exactly 1x.
                    factor = MIN_SCALE / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the focus point keeps the spot between the fingers in place;
                // applyMatrix then centres or clamps the edges.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is in progress the finger movement is not used as a pan, so the
                // picture is zoomed without also sliding.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // A drag that cannot move the picture further sideways goes to the parent.
                RectF r = getDisplayRect();
                // Half a pixel of slack allows for float rounding after applyMatrix has clamped an
                // edge to 0 or to the width.
                boolean atLeft = r == null || r.left >= -0.5f;
                boolean atRight = r == null || r.right <= getWidth() + 0.5f;
                // distanceX is the old position minus the new, so a negative value is a drag to
                // the right, which needs room on the left; only mostly horizontal drags are handed
                // over.
                if (Math.abs(distanceX) > Math.abs(distanceY)
                        && ((distanceX < 0 && atLeft) || (distanceX > 0 && atRight))) {
                    allowParentIntercept(true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 margin counts a zoom just under 2x as 2x: from 1x or 1.5x a double tap
                // zooms to 2x, from 2x or more it goes back to 1x.
                float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps only, so the first tap of a double tap does not also
                // click.
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always MATRIX: the zoom lives in the image matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts unzoomed and fitted to the view; the resource and URI setters below
        // do the same.
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The fit depends on the view's size, so a real change of frame refits; this is where
        // baseMatrix is first built once width and height are known.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    /**
     * The current zoom, 1 when the picture just fits.
     */
    public float getScale() {
        suppMatrix.getValues(values);
        // Only scales and translations are ever posted to suppMatrix, so its X scale equals the
        // zoom, e.g. 2 after a double tap from 1x.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable the touch is handled as in a plain ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running double-tap zoom so the finger takes over from the
            // current scale.
            cancelZoomAnimation();
            // A zoomed picture keeps the gesture unless a drag hits its edge.
            allowParentIntercept(getScale() <= MIN_SCALE + 0.01f);
        }
        // A second finger means a pinch, which the parent must not take over.
        if (event.getPointerCount() > 1) {
            allowParentIntercept(false);
        }
        // The scale detector sees each event first, so isInProgress is already current when
        // onScroll checks it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A zoom left below 1x springs back to 1x about the view's centre.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            zoomTo(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
        }
        // The view keeps every event; handing a gesture to the parent rests only on
        // requestDisallowInterceptTouchEvent.
        return true;
    }

    private void allowParentIntercept(boolean allow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Allowing interception means not disallowing it, hence the negation.
            parent.requestDisallowInterceptTouchEvent(!allow);
        }
    }

    private void zoomTo(final float target, final float focusX, final float focusY) {
        cancelZoomAnimation();
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        // The zoom animation runs for 200 milliseconds.
        zoomAnimator.setDuration(200);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float wanted = (Float) animation.getAnimatedValue();
                // Each frame turns the wanted absolute zoom into a factor on the current one: a
                // frame wanting 1.5 while the zoom is 1.2 posts 1.25.
                float factor = wanted / getScale();
                suppMatrix.postScale(factor, factor, focusX, focusY);
                applyMatrix();
            }
        });
        zoomAnimator.start();
    }

    private void cancelZoomAnimation() {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    private void resetMatrix() {
        if (suppMatrix == null) {
            // Called from ImageView's constructor, before the fields are set.
            return;
        }
        cancelZoomAnimation();
        suppMatrix.reset();
        Drawable d = getDrawable();
        // Size inside the padding; it is 0 before the first layout, and then baseMatrix stays the
        // identity.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit inside and centres: a 2000x1000 picture in a
            // 1000x1000 area is scaled by 0.5 to 1000x500 and placed 250 down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Returns the drawable's bounds in view coordinates; the RectF is the shared field rect,
     * overwritten by the next call.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture on screen (centred when smaller than the view) and shows the result.
     */
    private void applyMatrix() {
        RectF r = getDisplayRect();
        if (r != null) {
            float dx = 0;
            float dy = 0;
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // Per axis, a picture no wider than the view is centred, and a wider one is moved only
            // far enough to close a gap at an edge: in a 1000-wide view, a 2000-wide picture whose
            // left is at 100 gets dx -100.
            if (r.width() <= viewWidth) {
                dx = (viewWidth - r.width()) / 2 - r.left;
            } else if (r.left > 0) {
                dx = -r.left;
            } else if (r.right < viewWidth) {
                dx = viewWidth - r.right;
            }
            if (r.height() <= viewHeight) {
                dy = (viewHeight - r.height()) / 2 - r.top;
            } else if (r.top > 0) {
                dy = -r.top;
            } else if (r.bottom < viewHeight) {
                dy = viewHeight - r.bottom;
            }
            // The correction is stored in suppMatrix so the next gesture starts from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        } else {
            // With no drawable, only baseMatrix is applied.
            drawMatrix.set(baseMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
