/*
 * A list row whose content slides left to reveal a strip of command buttons while the row is
 * editable. dispatchTouchEvent watches each touch: once a drag is clearly horizontal it shows the
 * button strip, stops the parent from intercepting, and moves the content by changing its left
 * margin. On release, checkShowOrHide picks the open or closed position from the fling speed or
 * the drag distance and runs a ScrollAnim there. Subclasses supply the content layout through
 * getContentView and render items in updateData. Taps and long presses reach the listener through
 * GestureUtil.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.SytViewManager;
import cn.lorvatix.zhsq.utils.GestureUtil;
import cn.lorvatix.zhsq.utils.LogUtil;

import com.renrimex.ui.Point2D;
import com.renrimex.utils.ScreenHelper;
import com.renrimex.utils.KeyboardUtils;

import app.AppHolder;
import callback.ArgCallback;

public abstract class GpMiscGridViewItem<T> extends FrameLayout {
    /**
     * Upper bound in ms for every slide animation, and the time a full button-width slide takes
     * when no fling speed is given.
     */
    private static final int ANIM_DURATION = 300;

    public interface GpMiscGridViewItemListener<T1> {
        void onClick(T1 data);

        void onLongClick(T1 data);
    }

    protected View rootView;

    private LinearLayout container;
    private LinearLayout cmdBtnContainer;
    private FrameLayout contentContainer;
    private View viewTopLine;
    private View viewBottomLine;

    private Unbinder unbinder;

    private T data;
    private boolean editable;
    private GpMiscGridViewItemListener<T> listener;

    /**
     * Drag state shared by dispatchTouchEvent, isMoving, updateContainerX and checkShowOrHide;
     * downX is the content offset when the drag began.
     */
    private int downX;
    private boolean moving = false;
    /**
     * Cleared by isMoving once a gesture turns out vertical, and set again only on up or cancel.
     */
    private boolean canMoving = true;
    private Point2D pointDown;
    private Point2D pointPrev;
    private Point2D pointCurrent;
    private long prevTime;
    private long currentTime;

    public GpMiscGridViewItem(Context context, AttributeSet set) {
        super(context, set);

        initViews(context, set);
    }

    // A fast fling decides the direction; otherwise snap open when dragged past half the button width.
    private void checkShowOrHide() {
        if (pointCurrent != null && pointPrev != null) {
            // Pixels moved between the last two samples divided by their gap in seconds: -30 px in
            // 20 ms is -1500 px/s before fixVelocity; negative means leftward and opens the
            // buttons.
            double velocityX = KeyboardUtils.fixVelocity((int)((pointCurrent.x - pointPrev.x) / ((double)(currentTime - prevTime) / 1000.0)));
            LogUtil.d("FLING", "velocityX:" + velocityX);
            if (Math.abs(velocityX) > 100.0) {
                if (velocityX > 0) {
                    hideCmdButtons(Math.abs(velocityX));
                }
                else {
                    showCmdButtons(Math.abs(velocityX));
                }
            }
            else {
                // Slow release: content at x = -70 with a 120 px strip gives 70 > 60, so it opens;
                // at -50 it closes.
                if (-contentContainer.getX() > cmdBtnContainer.getWidth() / 2) {
                    showCmdButtons(0);
                }
                else {
                    hideCmdButtons(0);
                }
            }
        }
    }

    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    private void createCmdButton(String text, final int index, final int color) {
        Button button = new Button(getContext());
        button.setBackgroundColor(color);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // 15 dp of horizontal padding; the button matches the strip's height, which
        // showCmdButtonsContainer sets to the content's height.
        final int px = KeyboardUtils.dpToPx(15);
        button.setPadding(px, 0, px, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        cmdBtnContainer.addView(button, params);
    }

    private void hideCmdButtons(double velocity) {
        int beginX = (int)contentContainer.getX();
        double containerWidth = cmdBtnContainer.getWidth();
        Animation animation = new ScrollAnim(beginX, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            // Duration scales with the distance still to travel: beginX -60 with a 120 px strip
            // gives 60/120*300 = 150 ms; with a fling of 1500 px/s it is 60/1.5 = 40 ms, raised to
            // 60.
            duration = (int)(Math.abs(beginX) / containerWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        }
        else {
            duration = (int)(Math.abs(beginX) / (velocity / 1000));
        }
        if (duration <= 60) {
            duration = 60;
        }
        // The result is always kept within 60 to 300 ms.
        animation.setDuration(duration > ANIM_DURATION ? ANIM_DURATION : duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The strip is hidden only after the slide ends, so it stays visible while the
                // content moves back over it.
                cmdBtnContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Clears any running slide first, so two ScrollAnims never write the margin at once.
        contentContainer.clearAnimation();
        contentContainer.startAnimation(animation);
    }

    private void initContentContainer() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)contentContainer.getLayoutParams();
        // The content keeps the screen width, so changing its left margin shifts it rather than
        // resizing it.
        layoutParams.width = (int)ScreenHelper.getScreenSize().x;
        contentContainer.setLayoutParams(layoutParams);
    }

    private boolean isMoving(Point2D point) {
        if (!canMoving) {
            return false;
        }

        // A mostly vertical gesture disables swiping until the touch ends.
        if (Math.abs(point.y - pointDown.y) > Math.abs(point.x - pointDown.x)) {
            canMoving = false;
            return false;
        }

        // Horizontal travel must beat vertical by more than 10 px: dx 15, dy 3 starts a drag; dx
        // 8, dy 2 does not yet.
        return Math.abs(point.x - pointDown.x) - Math.abs(point.y - pointDown.y) > 10;
    }

    private void setContainerX(int x) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)contentContainer.getLayoutParams();
        // Position is held in the left margin, not in a translation, so both dragging and
        // ScrollAnim go through a relayout.
        layoutParams.leftMargin = x;
        contentContainer.setLayoutParams(layoutParams);
    }

    private void setParentInterceptTouchEvent(boolean intercept) {
        ViewParent parentView = getParent();
        if (parentView != null) {
            // Passing true stops the parent from taking the drag over; false gives it back.
            parentView.requestDisallowInterceptTouchEvent(intercept);
        }
    }

    private void showCmdButtons(double velocity) {
        int beginX = (int)contentContainer.getX();
        double containerWidth = cmdBtnContainer.getWidth();
        // Target is minus the strip width, which puts the whole strip on screen.
        Animation animation = new ScrollAnim(beginX, (int)-containerWidth);
        animation.setInterpolator(new DecelerateInterpolator());
        int duration;
        if (velocity == 0) {
            // Remaining distance to the open position: beginX -70 with a 120 px strip gives |70 -
            // 120| = 50, so 50/120*300 = 125 ms.
            duration = (int)(Math.abs(-beginX - containerWidth) / containerWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        }
        else {
            duration = (int)(Math.abs(-beginX - containerWidth) / (velocity / 1000));
        }
        if (duration <= 60) {
            duration = 60;
        }
        animation.setDuration(duration > ANIM_DURATION ? ANIM_DURATION : duration);
        contentContainer.clearAnimation();
        contentContainer.startAnimation(animation);
    }

    private void showCmdButtonsContainer() {
        cmdBtnContainer.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = cmdBtnContainer.getLayoutParams();
        // The strip is given the content's current height before it shows.
        params.height = contentContainer.getHeight();
        cmdBtnContainer.setLayoutParams(params);
    }

    private void updateContainerX() {
        // Offset at drag start plus the finger's travel since pointDown: downX -120 dragged +40
        // gives -80.
        int x = (int)((double)downX + pointCurrent.x - pointDown.x);
        if (x > 0) {
            LogUtil.d("FIX", "FIX X:" + x);
            // Content never moves right of its resting place; a drag to +80 is held at 0.
            x = 0;
        }

        setContainerX(x);
    }

    public void cancelEditing() {
        // Animated close; reset snaps back without animation.
        hideCmdButtons(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        LogUtil.d("MISC", "onTouchEvent:" + event.getAction());
        if (!editable) {
            // Non-editable rows get plain dispatch, with no swipe tracking.
            return super.dispatchTouchEvent(event);
        }

        LogUtil.d("MISC", "onTouchEvent1");
        Point2D point = new Point2D(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointDown = point;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moving && isMoving(point)) {
                    moving = true;
                    downX = (int)contentContainer.getX();
                    // pointDown is re-based at the moment the drag starts, so the content does not
                    // jump by the 10 px threshold.
                    pointDown = point;
                    showCmdButtonsContainer();
                    setParentInterceptTouchEvent(true);
                }

                if (moving) {
                    // The previous sample is kept so checkShowOrHide can compute the release
                    // speed.
                    pointPrev = pointCurrent;
                    prevTime = currentTime;
                    pointCurrent = point;
                    currentTime = System.currentTimeMillis();
                    updateContainerX();
                }
                // Children still get move events, and returning true keeps the rest of the gesture
                // coming here.
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    if (event.getAction() == MotionEvent.ACTION_CANCEL)
                        LogUtil.d("TC", "=====11111111111-------------------------");
                    else
                        LogUtil.d("TC", "=====22222222222-------------------------");
                    // The release point counts as the last sample before the open or close
                    // decision.
                    pointCurrent = point;
                    currentTime = System.currentTimeMillis();
                    updateContainerX();
                    checkShowOrHide();
                }
                // Reset on every up or cancel, so the next gesture starts fresh and the parent may
                // intercept again.
                moving = false;
                canMoving = true;
                setParentInterceptTouchEvent(false);
                break;
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    public T getData() {
        return data;
    }

    public boolean getEditable() {
        return editable;
    }

    public GpMiscGridViewItemListener<T> getListener() {
        return listener;
    }

    protected void initViews(Context context, AttributeSet set) {
        setClickable(true);
        setFocusableInTouchMode(true);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_misc_list_view, this, true);
        container = (LinearLayout)findViewById(R.id.container);
        cmdBtnContainer = (LinearLayout)findViewById(R.id.cmd_button_container);
        contentContainer = (FrameLayout)findViewById(R.id.content_container);
        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);

        // getContentView runs while the base constructor is still running, so a subclass override
        // cannot depend on its own instance fields.
        View contentView = View.inflate(AppHolder.getApp(), getContentView(), null);
        contentContainer.addView(contentView);
        initContentContainer();
        // Binds the subclass's annotated views against the inflated row; onDestroy undoes it.
        unbinder = ButterKnife.bind(this, rootView);

        GestureUtil.attachGesture(this, new ArgCallback<Integer>() {
            @Override
            public void run(Integer index) {
                // Index 0 from GestureUtil goes to onClick and 2 to onLongClick; the listener is
                // looked up per event, so it may be set after construction.
                if (index == 0) {
                    if (listener != null) {
                        listener.onClick(data);
                    }
                }
                else if (index == 1) {

                }
                else if (index == 2) {
                    if (listener != null) {
                        listener.onLongClick(data);
                    }
                }
            }
        });
    }

    public boolean isEditing() {
        // True only while the content rests exactly at the open position and no drag is under way;
        // the non-zero check rules out a strip of zero width.
        return contentContainer.getX() != 0 && contentContainer.getX() == -cmdBtnContainer.getWidth() && !moving;
    }

    protected abstract int getContentView();

    public void onDestroy() {
        // Call once per row, since ButterKnife's unbinder cannot be unbound twice.
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches this row hides the soft keyboard of the current activity.
        KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
        return super.onTouchEvent(event);
    }

    public void reset() {
        // Immediate close with no animation, unlike cancelEditing.
        setContainerX(0);
        cmdBtnContainer.setVisibility(GONE);
    }

    public void setBottomLineVisibility(boolean visible) {
        viewBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    protected void setContainerPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Arguments are in dp and converted to pixels here.
        container.setPadding(KeyboardUtils.dpToPx(paddingLeft), KeyboardUtils.dpToPx(paddingTop), KeyboardUtils.dpToPx(paddingRight), KeyboardUtils.dpToPx(paddingBottom));
    }

    public void setData(T data, int index) {
        // Stored before updateData runs, so getData and later listener calls see the new item.
        this.data = data;
        updateData(data, index);
    }

    public void setEditButtons(String[] buttons, int backgroundColor) {
        // Replaces any earlier buttons; all new buttons share one background colour.
        clearCmdButtons();
        for (int index = 0; index < buttons.length; ++index) {
            createCmdButton(buttons[index], index, backgroundColor);
        }
    }

    public void setEditable(boolean flag) {
        // Only gates swipe handling; a strip that is already open stays open.
        editable = flag;
    }

    public void setListener(GpMiscGridViewItemListener<T> listener) {
        this.listener = listener;
    }

    public void setTopLineVisibility(boolean visible) {
        viewTopLine.setVisibility(visible ? VISIBLE : GONE);
    }

    protected abstract void updateData(T data, int index);

    class ScrollAnim extends Animation {
        private int beginX;
        private int endX;

        public ScrollAnim(int begin, int end) {
            beginX = begin;
            endX = end;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Interpolates the margin each frame: begin -70, end -120 at 0.5 gives -95.
            int x = (int)(beginX + (endX - beginX) * interpolatedTime);
            setContainerX(x);
        }
    }
}
