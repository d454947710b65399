/*
 * A list row that lays subclass content over a row of command buttons; when the row is editable, a
 * horizontal drag slides the content left to uncover the buttons. dispatchTouchEvent records the
 * down point and starts a slide once movement is mostly horizontal by more than 10px. It then
 * moves the content's left margin with the finger. On up or cancel it uses the last two move
 * samples to animate the content fully open or closed through ScrollAnim. Taps and long presses
 * come from GestureUtil and reach the listener with the bound data, and the listener's canTouch
 * can swallow a touch.
 */
package cn.lorvatix.zhsq.control.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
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
import com.renrimex.utils.ConfirmPopupWindow;
import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.ScreenHelper;
import app.AppHolder;
import callback.ArgCallback;

public abstract class GpMiscListViewItem<T> extends FrameLayout {
    // upper bound of the slide animation duration, in ms
    private static final int ANIM_DURATION = 300;
    protected View rootView;
    public Dialog mLoading;
    private LinearLayout container;
    private LinearLayout cmdBtnContainer;
    private FrameLayout contentContainer;
    private View viewTopLine;
    private View viewBottomLine;
    private boolean editable;
    private T data;
    private boolean moving = false; // is the view moving
    private boolean canMoving = true; // is the view can move
    /**
     * Content x at the moment sliding starts; finger deltas are added to it.
     */
    private int downX;
    /**
     * pointDown is the gesture start, moved to where sliding begins. pointPrev and pointCurrent
     * are the last two samples, used with their times to measure release speed.
     */
    private Point2D pointDown, pointCurrent, pointPrev;
    private long currentTime, prevTime;
    private GpMiscListViewItemListener<T> listener;
    private Unbinder unbinder;

    public GpMiscListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Decides where the content settles after release. Speed is the x distance between the last
     * two samples over their time gap, in px/s, passed through KeyboardUtils.normalizeVelocity.
     * Above 100 the direction decides (right closes, left opens) and the speed sets the animation
     * time. Otherwise the row opens only if more than half the button width is uncovered: with
     * 200px of buttons, content at -120 opens and content at -80 closes.
     */
    private void checkShowOrHide() {
        // Without two samples there is no speed to measure, so nothing is animated.
        if (pointCurrent == null || pointPrev == null)
            return;

        // Milliseconds become seconds so that the speed below is in px per second.
        double time = (currentTime - prevTime) / 1000.0; // s
        double distance = pointCurrent.x - pointPrev.x;

        double velocityX = KeyboardUtils.normalizeVelocity((int) (distance / time));

        LogUtil.d("FLING", "velocityX:" + velocityX);

        if (Math.abs(velocityX) > 100) { // 快速fling
            if (velocityX > 0) {
                hideCmdButtons(Math.abs(velocityX));
            } else {
                showCmdButtons(Math.abs(velocityX));
            }
        } else { // 一般fling,总是放回去
            if (-contentContainer.getX() > cmdBtnContainer.getWidth() / 2) {
                showCmdButtons(0);
            } else {
                hideCmdButtons(0);
            }
        }
    }

    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    /**
     * index is the button's slot in the cmds array and position is the row's list position; both
     * are captured so the listener learns which command on which row was pressed.
     */
    private void createCmdButton(String cmd, final int index, final int position) {
        Button button = new Button(getContext());
        button.setBackgroundColor(0xFFFF0000);
        button.setTextColor(Color.WHITE);
        button.setText(cmd);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCmd(index, data, position);
            }
        });

        // 15dp on each side. The width wraps the text and the height fills the container, which
        // showCmdButtonsContainer sizes to the content height.
        int padding = KeyboardUtils.dp2px(15);
        button.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cmdBtnContainer.addView(button, params);
    }

    /**
     * Animates the content from its current x back to 0. With velocity 0 the time scales with
     * distance over button width: 100px of a 200px width gives 150ms. With a speed, the time is
     * distance over px per ms. Both are clamped to 60..300ms.
     */
    private void hideCmdButtons(double velocity) {
        int fromX = (int) contentContainer.getX();
        int toX = 0;
        double cmdWidth = cmdBtnContainer.getWidth();

        Animation anim = new ScrollAnim(fromX, toX);
        anim.setInterpolator(new DecelerateInterpolator());

        int duration;
        if (velocity == 0) {
            duration = (int) (Math.abs(fromX - toX) / cmdWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            duration = (int) (Math.abs(fromX - toX) / (velocity / 1000.0));
        }
        duration = duration <= 60 ? 60 : duration;
        duration = duration > ANIM_DURATION ? ANIM_DURATION : duration;
        anim.setDuration(duration);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The buttons are hidden only when the animation ends, so they stay visible while
                // the content slides back over them.
                cmdBtnContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Stops any slide still running so two ScrollAnims do not both rewrite the margin.
        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    /**
     * The event x is in this view's coordinates. The content's x is negative when slid open, so
     * the uncovered button area counts as outside the content.
     */
    private boolean inContent(MotionEvent e) {
        float eventX = e.getX();
        return eventX >= contentContainer.getX() && eventX < contentContainer.getX() + contentContainer.getWidth();
    }

    /**
     * Content is as wide as the screen, so at x 0 it covers the buttons; sliding moves it by its
     * left margin.
     */
    private void initContentContainer() {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.width = (int) (ScreenHelper.getScreenSize().x);
        contentContainer.setLayoutParams(params);
    }

    /**
     * Once a move is more vertical than horizontal, canMoving stays false until up or cancel, so a
     * scroll cannot turn into a slide midway. A slide starts only when horizontal distance exceeds
     * vertical distance by more than 10px: dx 25 with dy 12 starts one, dx 18 with dy 10 does not.
     */
    private boolean isMoving(Point2D p) {
        if (!canMoving)
            return false;

        if (Math.abs(p.y - pointDown.y) > Math.abs(p.x - pointDown.x)) {
            canMoving = false;
            return false;
        }

        return Math.abs(p.x - pointDown.x) - Math.abs(p.y - pointDown.y) > 10;
    }

    /**
     * The slide offset lives in the left margin, so each change requests a new layout and getX
     * reflects it afterwards.
     */
    private void setContainerX(int x) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.leftMargin = x;
        contentContainer.setLayoutParams(params);
    }

    /**
     * true stops the parent list from taking over the gesture while a slide runs; it is released
     * on up or cancel.
     */
    private void setParentInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Mirrors hideCmdButtons but targets minus the button width. The remaining distance is |-fromX
     * - cmdWidth|: from -50 with 200px of buttons, 150px gives 225ms at velocity 0, clamped to
     * 60..300ms. There is no end listener, so the buttons stay visible.
     */
    private void showCmdButtons(double velocity) {
        int fromX = (int) contentContainer.getX();
        double cmdWidth = cmdBtnContainer.getWidth();
        int toX = (int) (-cmdWidth);

        Animation anim = new ScrollAnim(fromX, toX);
        anim.setInterpolator(new DecelerateInterpolator());

        int duration;
        if (velocity == 0) {
            duration = (int) (Math.abs(-fromX - cmdWidth) / cmdWidth * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            duration = (int) (Math.abs(-fromX - cmdWidth) / (velocity / 1000.0));
        }
        duration = duration <= 60 ? 60 : duration;
        duration = duration > ANIM_DURATION ? ANIM_DURATION : duration;
        anim.setDuration(duration);

        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    // show cmd buttons back ground 显示按钮容器
    private void showCmdButtonsContainer() {
        // Shown as sliding starts and given the content's height so the buttons fill the row.
        cmdBtnContainer.setVisibility(VISIBLE);

        ViewGroup.LayoutParams params = cmdBtnContainer.getLayoutParams();
        params.height = contentContainer.getHeight();
        cmdBtnContainer.setLayoutParams(params);
    }

    private void updateContainerX() {
        // Content follows the finger from where it started: started at -200 with the finger moved
        // +50 gives -150. It is stopped at 0 on the right, and leftward it is not bounded here.
        int x = (int) (this.downX + this.pointCurrent.x - this.pointDown.x);
        if (x > 0) {
            LogUtil.d("FIX", "FIX X:" + x);
            x = 0;
        }

        setContainerX(x);
    }

    public void cancelEditing() {
        hideCmdButtons(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("MISC", "dispatchTouchEvent");
        // Only touches over the content are offered to canTouch, so presses on uncovered buttons
        // always go through; a refusal drops the whole event.
        if (inContent(ev) && listener != null && !listener.canTouch(this)) {
            // 当前处于编辑状态，不允许滑动
            return false;
        }

        LogUtil.d("MISC", "onTouchEvent:" + ev.getAction());

        // Non-editable rows take the plain FrameLayout path.
        if (editable) {
            LogUtil.d("MISC", "onTouchEvent1");
            Point2D point = new Point2D(ev.getX(), ev.getY());

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.pointDown = point;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // keep show cmd buttons

                    // judge is moving
                    // when canMoving is false, unTouch it!!
                    if (!moving && isMoving(point)) {
                        // The baseline resets to this point and the current x, so the content does
                        // not jump by the distance already travelled before the threshold.
                        moving = true;
                        this.downX = (int) contentContainer.getX();
                        this.pointDown = point;
                        this.pointCurrent = point;
                        this.currentTime = System.currentTimeMillis();

                        showCmdButtonsContainer();

                        setParentInterceptTouchEvent(true);
                    }

                    if (moving) {
                        this.pointPrev = this.pointCurrent;
                        this.prevTime = this.currentTime;
                        this.pointCurrent = point;
                        this.currentTime = System.currentTimeMillis();

                        updateContainerX();
                    }
                    // A move is always reported as handled and is still dispatched to the
                    // children.
                    super.dispatchTouchEvent(ev);

                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // judge it's fling!
                    // or reset it
                    if (moving) {
                        if (ev.getAction() == MotionEvent.ACTION_CANCEL)
                            LogUtil.d("TC", "=====11111111111-------------------------");
                        else
                            LogUtil.d("TC", "=====22222222222-------------------------");

                        // The release point counts as the last sample, so the speed comes from the
                        // final move and this up.
                        this.pointCurrent = point;
                        this.currentTime = System.currentTimeMillis();

                        updateContainerX();
                        checkShowOrHide();
                    }
                    // Reset on every up or cancel, slide or not, so the next gesture can start a
                    // slide.
                    moving = false; // reset all when it up
                    canMoving = true;
                    setParentInterceptTouchEvent(false);
                    break;
                default:
                    super.dispatchTouchEvent(ev);

                    return true;
            }
            // Down and up also reach the children, and the row claims the event either way.
            super.dispatchTouchEvent(ev);

            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    public T getData() {

        return data;
    }

    public boolean getEditable() {
        return editable;
    }

    public GpMiscListViewItemListener<T> getListener() {
        return listener;
    }

    public void hideWaiting() {
        mLoading.dismiss();
    }

    protected void initViews(Context context, AttributeSet attrs) {
        setClickable(true);
        setFocusableInTouchMode(true);

        // One loading dialog per row, shown by showWaiting and dismissed by hideWaiting.
        mLoading = ConfirmPopupWindow.createLoadingDialog(context);

        // item_misc_list_view must provide the five ids looked up below; the subclass layout from
        // getContentView goes inside content_container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_misc_list_view, this, true);
        container = (LinearLayout) findViewById(R.id.container);
        cmdBtnContainer = (LinearLayout) findViewById(R.id.cmd_button_container);
        contentContainer = (FrameLayout) findViewById(R.id.content_container);
        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);

        // Inflated without a parent, so the child root's own layout_ attributes are dropped and
        // the container's defaults apply.
        contentContainer.addView(inflate(AppHolder.getApp(), getContentView(), null)); // add child content to container
        initContentContainer();

        // Binds the subclass's ButterKnife fields against the inflated tree; onDestroy releases
        // them.
        unbinder = ButterKnife.bind(this, rootView);

        GestureUtil.attachGesture(this, new ArgCallback<Integer>() {
            @Override
            public void run(Integer arg0) {
                // Code 0 forwards onClick and 2 forwards onLongClick, both with the bound data; 1
                // does nothing.
                if (arg0 == 0) {
                    if (listener != null)
                        listener.onClick(data);
                } else if (arg0 == 1) {

                } else if (arg0 == 2) {
                    if (listener != null)
                        listener.onLongClick(data);
                }
            }
        });
    }

    public boolean isEditing() {
        // Open means resting exactly at minus the button width and not being dragged; positions
        // mid-slide or mid-animation count as closed.
        return contentContainer.getX() != 0 && contentContainer.getX() == -cmdBtnContainer.getWidth() && !moving;
    }

    public void onDestroy() {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

    // 触摸item时隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard of the activity from SytActivityManager.lastOrDefault for each
        // touch event that reaches the row.
        KeyboardUtils.hideKeyboard(SytActivityManager.lastOrDefault());
        return super.onTouchEvent(event);
    }

    public void reset() {
        // Puts the content back at x 0 without animating and hides the buttons, so a row bound to
        // new data starts closed.
        setContainerX(0);
        cmdBtnContainer.setVisibility(GONE);
    }

    public void setBottomLineVisibility(boolean visible) {
        viewBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setContainerPadding(int left, int top, int right, int bottom) {
        // Arguments are in dp and converted to px.
        container.setPadding(KeyboardUtils.dp2px(left), KeyboardUtils.dp2px(top), KeyboardUtils.dp2px(right), KeyboardUtils.dp2px(bottom));
    }

    // 设置item的数据
    public void setData(T data, int position) {
        // Stored so that click, long-click and command callbacks report the item last bound.
        this.data = data;
        updateData(data, position);
    }

    /**
     * clear cmd buttons and create cmd button
     */
    public void setEditButtons(String[] cmds, int position) {
        // Old buttons are removed first, so each bind replaces the set. Buttons appear in array
        // order, and each index matches its array slot.
        clearCmdButtons();

        for (int i = 0; i < cmds.length; i++) {
            createCmdButton(cmds[i], i, position);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(GpMiscListViewItemListener<T> listener) {
        this.listener = listener;
    }

    public void setTopLineVisibility(boolean visible) {
        viewTopLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showWaiting() {
        mLoading.show();
    }

    // 设置数据
    abstract protected void updateData(T data, int position);

    protected abstract int getContentView(); // 获取view的内容

    /**
     * Moves the content by rewriting its left margin on each frame, so getX and inContent follow
     * the visible position.
     */
    class ScrollAnim extends Animation {
        private int beginX;
        private int endX;

        // beginX 和 endX 正负都有可能，所以此处没必要考虑正负,或则说考虑已经无意义
        public ScrollAnim(int beginX, int endX) {
            this.beginX = beginX;
            this.endX = endX;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Linear blend from beginX to endX: -200 to 0 at interpolated 0.25 gives -150. The
            // decelerate interpolator sets the pace.
            int currentX = (int) (beginX + (endX - beginX) * interpolatedTime);

            setContainerX(currentX);
        }
    }

    /**
     * 当前子项的监听接口
     *
     * @param <T> the type parameter
     */
    public interface GpMiscListViewItemListener<T> {
        /**
         * Can touch boolean.
         *
         * @param item the item
         * @return the boolean
         */
        boolean canTouch(GpMiscListViewItem item);

        void onClick(T data);

        /**
         * On cmd.
         *
         * @param index   the index
         * @param data    the data
         * @param pos     the position
         */
        void onCmd(int index, T data, int pos);

        void onLongClick(T data);
    }
}
