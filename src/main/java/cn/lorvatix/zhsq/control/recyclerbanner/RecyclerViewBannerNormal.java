/*
 * Holds a horizontal RecyclerView whose pages snap one at a time, with a row of dots added above
 * it near the bottom. initBannerImageView copies the URLs and resets the list; with two or more,
 * the adapter reports Integer.MAX_VALUE positions, each showing the URL at position modulo count,
 * and the list starts near the middle so it can be swiped both ways. When scrolling settles, the
 * first fully visible position sets currentIndex and the dots. A main-thread Handler runs
 * playTask, which scrolls one page on and reschedules itself, but only while auto-play is on,
 * there are two or more URLs and the view is attached.
 */
package cn.lorvatix.zhsq.control.recyclerbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lorvatix.zhsq.utils.ImageViewUtil;

import com.example.library.banner.RecyclerViewBannerBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: pages of pictures from URLs that snap one at a time, dots showing the current page
 * and, when switched on, turning to the next page every interval. With more than one picture the
 * pages go round endlessly. An empty URL shows the default picture.
 */
public class RecyclerViewBannerNormal extends FrameLayout {
    /**
     * Default milliseconds between auto-play pages.
     */
    private static final int DEFAULT_INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicatorContainer;
    /**
     * Bound to the main looper, so playTask runs on the UI thread where the RecyclerView may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<String> urls = new ArrayList<>();
    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;
    private boolean showIndicator = true;
    private boolean autoPlaying = false;
    private int interval = DEFAULT_INTERVAL;
    /**
     * Index into urls of the page shown, from 0 to size - 1; it selects the lit dot.
     */
    private int currentIndex = 0;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // When nothing is visible the first position is -1 and next is 0, which the next > 0
            // test skips.
            int next = layoutManager.findFirstVisibleItemPosition() + 1;
            if (urls.size() > 1 && next > 0) {
                recyclerView.smoothScrollToPosition(next);
            }
            // schedulePlay first drops any pending run, so at most one playTask is queued at a
            // time.
            schedulePlay();
        }
    };

    public RecyclerViewBannerNormal(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BannerAdapter());
        // Each drag or fling settles on exactly one whole page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first >= 0 && !urls.isEmpty()) {
                        // Maps the endless position back to a URL: with four URLs, position
                        // 1073741821 gives index 1.
                        currentIndex = first % urls.size();
                        updateIndicator();
                    }
                    // After any settle, by the user or by auto-play, the timer starts a full
                    // interval again.
                    schedulePlay();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The user's swipe holds the auto-play back until the pages settle.
                    handler.removeCallbacks(playTask);
                }
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorContainer, lp);
    }

    /**
     * Shows these pictures from the first one; a tap on a picture reports its index in urls.
     */
    public void initBannerImageView(List<String> urls, RecyclerViewBannerBase.OnBannerItemClickListener listener) {
        // The banner keeps its own list, so later additions to or removals from the caller's list
        // do not reach it.
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        this.onBannerItemClickListener = listener;
        currentIndex = 0;
        // The item count switches among 0, 1 and Integer.MAX_VALUE with the URL count, so the
        // whole data set is reported changed.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (this.urls.size() > 1) {
            // Starts in the middle of the endless range, on a first picture.
            int middle = Integer.MAX_VALUE / 2;
            // Rounds down to a multiple of the count so the first page is urls[0]: with four URLs,
            // 1073741823 % 4 is 3, so the list starts at 1073741820.
            layoutManager.scrollToPosition(middle - middle % this.urls.size());
        } else {
            // With one picture or none there is no endless range; the list sits at position 0.
            layoutManager.scrollToPosition(0);
        }
        buildIndicator();
        schedulePlay();
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        buildIndicator();
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        schedulePlay();
    }

    /**
     * @param interval milliseconds between two pages when auto-playing
     */
    public void setIndicatorInterval(int interval) {
        this.interval = interval;
        // The new interval takes effect at once, since schedulePlay drops the pending run and
        // waits the full new interval.
        schedulePlay();
    }

    /**
     * Loads one picture into its page. An empty URL shows the default picture.
     */
    protected void loadImage(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageViewUtil.setScaleFXGlide(imageView, url);
    }

    private void schedulePlay() {
        handler.removeCallbacks(playTask);
        // Unless all three conditions hold, nothing stays queued, so setAutoPlaying(false) stops
        // play at once.
        if (autoPlaying && urls.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playTask, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing runs while detached; onAttachedToWindow queues playTask again.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        // A single picture or none gets no dots.
        if (!showIndicator || urls.size() <= 1) {
            indicatorContainer.setVisibility(GONE);
            return;
        }
        indicatorContainer.setVisibility(VISIBLE);
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // Opaque white for the current page, partly transparent white for the rest.
            drawable.setColor(i == currentIndex ? 0xFFFFFFFF : 0x88FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels using the screen density, truncating: 7 dp at density 2 gives 14
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // With no URLs getItemCount is 0, so nothing is bound and this modulo never divides by
            // zero.
            final int index = position % urls.size();
            loadImage((ImageView) holder.itemView, urls.get(index));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        // The listener is replaced on each bind, so a recycled page reports the
                        // index of the picture it shows now.
                        onBannerItemClickListener.onItemClick(index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // With two or more URLs the count is effectively endless, so the pages go round;
            // otherwise there is one page or none.
            return urls.size() > 1 ? Integer.MAX_VALUE : urls.size();
        }
    }
}
