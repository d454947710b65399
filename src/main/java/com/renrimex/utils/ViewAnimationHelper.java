/*
 * Static helpers that fade or slide a view in or out over 200 ms, set its visibility around the
 * animation and run an optional callback when it ends. Slide offsets are multiples of the view's
 * own size, so a direction constant picks a point one full width or height away on that side. The
 * out methods return null, and skip the callback, for views already GONE; the in methods always
 * start.
 */
package com.renrimex.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimationHelper {
    /**
     * Direction codes for slideIn and slideOut; any other value gives zero offset on both axes, so
     * nothing moves.
     */
    public static final int FROM_LEFT = 0;
    public static final int FROM_TOP = 1;
    public static final int FROM_RIGHT = 2;
    public static final int FROM_BOTTOM = 3;
    /**
     * Length of every animation here, in milliseconds.
     */
    private static final int DURATION = 200;

    /**
     * Moves from an offset position back to the view's resting place. For FROM_LEFT, fromX is -1
     * relative to self, so a 300 px wide view starts 300 px to the left and ends at 0.
     */
    private static TranslateAnimation createSlideInAnimation(int dir) {
        float fromX, fromY;
        switch (dir) {
            case FROM_LEFT:
                fromX = -1;
                fromY = 0;
                break;
            case FROM_TOP:
                fromX = 0;
                fromY = -1;
                break;
            case FROM_RIGHT:
                fromX = 1;
                fromY = 0;
                break;
            case FROM_BOTTOM:
                fromX = 0;
                fromY = 1;
                break;
            default:
                fromX = 0;
                fromY = 0;
                break;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                fromX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * Mirror of the slide-in: starts at rest and ends one view size off toward the named side.
     * With FROM_BOTTOM, a 100 px tall view ends 100 px below.
     */
    private static TranslateAnimation createSlideOutAnimation(int dir) {
        float toX, toY;
        switch (dir) {
            case FROM_LEFT:
                toX = -1;
                toY = 0;
                break;
            case FROM_TOP:
                toX = 0;
                toY = -1;
                break;
            case FROM_RIGHT:
                toX = 1;
                toY = 0;
                break;
            case FROM_BOTTOM:
                toX = 0;
                toY = 1;
                break;
            default:
                toX = 0;
                toY = 0;
                break;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation fadeOut(final View view, final Runnable onEnd) {
        // A GONE view has nothing to fade, so null is returned and onEnd never runs; callers must
        // handle both.
        if (view.getVisibility() == View.GONE) return null;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(DURATION);
        // An INVISIBLE view is made visible so the fade can be seen.
        view.setVisibility(View.VISIBLE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden explicitly when the fade ends; otherwise it would show again
                // at full opacity once the animation stops applying.
                view.setVisibility(View.GONE);
                if (onEnd != null) onEnd.run();
            }
        });
        view.startAnimation(alphaAnimation);
        return alphaAnimation;
    }

    public static Animation slideOut(final View view, int dir, final Runnable onEnd) {
        // Same guard as fadeOut: a GONE view gets no animation, no callback and a null result.
        if (view.getVisibility() == View.GONE) return null;
        TranslateAnimation animation = createSlideOutAnimation(dir);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // Hiding the view at the end stops it from snapping back into place once the
                // translation no longer applies.
                view.setVisibility(View.GONE);
                if (onEnd != null) onEnd.run();
            }
        });
        view.startAnimation(animation);
        return animation;
    }

    /**
     * No visibility check: the view is shown first, fades in from fully transparent and stays
     * VISIBLE afterwards.
     */
    public static Animation fadeIn(final View view, final Runnable onEnd) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(DURATION);
        view.setVisibility(View.VISIBLE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onEnd != null) onEnd.run();
            }
        });
        view.startAnimation(alphaAnimation);
        return alphaAnimation;
    }

    public static Animation slideIn(final View view, int dir, final Runnable onEnd) {
        TranslateAnimation animation = createSlideInAnimation(dir);
        // The view is made visible before starting, so it is seen moving in from its offset
        // position.
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                if (onEnd != null) onEnd.run();
            }
        });
        view.startAnimation(animation);
        return animation;
    }

}
