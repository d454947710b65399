/*
 * Shows a dialog that explains face capture. It sizes its panel from the screen dimensions and
 * fills three text views with colored, partly clickable styled text. initViews looks up the text
 * views and sizes the panel. onLoad then makes the content visible and calls setTexts, which
 * writes into those views, so setTexts only works after initViews has run. getContentView supplies
 * the layout for the content area.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.common.WebViewActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.renrimex.utils.KeyboardUtils;

public class FaceEntryDialog extends AlertDialogBase {

    TextView tv1;
    TextView tv2;
    TextView tvExplanation;

    public FaceEntryDialog(Context context) {
        super(context);
    }


    /**
     * Reads the display height in pixels from the context's resources; initViews uses it to give
     * the content area 70% of the screen height.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The panel is 90% of the screen width, truncated to int: a 1080 px wide screen gives 972
        // px. Its height wraps its content. CENTER_IN_PARENT keeps it centered, and this only has
        // an effect if ll_dialog's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((double) getScreenWidth(getContext()) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.findViewById(R.id.ll_dialog).setLayoutParams(layoutParams);
        // The content container fills the panel's width and gets a fixed height of 70% of the
        // screen height (1920 px gives 1344 px), whatever the length of the text inside it.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((double) getScreenHeight(getContext()) * 0.7d));
        flContentContainer.setLayoutParams(layoutParams2);
        tv1 = findViewById(R.id.tvDesc1);
        tv2 = findViewById(R.id.tvDesc2);
        tvExplanation = findViewById(R.id.tv_explanation);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The content is made visible first, then the three text views are filled.
        setContentVisibility(true);
        setTexts();
    }

    public void setTexts() {
        // Tapping the linked phrase opens WebViewActivity on a help page, titled with the same
        // string the phrase displays.
        final ClickableSpan clickablSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                SytActivityManager.startNew(WebViewActivity.class, "title", getContext().getString(R.string.face_entry_explanation2), "url", "https://help.example/CollectionInstructions.html");
            }
        };
        // The explanation line is a black lead-in followed by a blue phrase. setClickSpan attaches
        // the click handler to that phrase only, and create() writes the built text into the view.
        SpanUtils.with(tvExplanation)
                .append(getContext().getString(R.string.face_entry_explanation1)).setForegroundColor(KeyboardUtils.getColor(R.color.black_4b))
                .append(getContext().getString(R.string.face_entry_explanation2)).setForegroundColor(KeyboardUtils.getColor(R.color.blue_1a)).setClickSpan(clickablSpan)
                .create();

        // Each setForegroundColor colors the segment appended just before it. Here the heading is
        // scaled to 1.2×, the following lines are separated by newlines, and the red parts
        // highlight individual phrases within mixed black and red lines.
        SpanUtils.with(tv1)
                .append(getContext().getString(R.string.description_)).setForegroundColor(KeyboardUtils.getColor(R.color.black_4b)).setFontProportion(1.2f)
                .append("\n")
                .append(getContext().getString(R.string.description_1)).setForegroundColor(KeyboardUtils.getColor(R.color.black_4b))
                .append("\n")
                .append(getContext().getString(R.string.description_2_1)).setForegroundColor(KeyboardUtils.getColor(R.color.black_4b))
                .append(getContext().getString(R.string.description_2_2)).setForegroundColor(KeyboardUtils.getColor(R.color.red_e3))
                .appendLine()
                .append(getContext().getString(R.string.description_2_3)).setForegroundColor(KeyboardUtils.getColor(R.color.black_4b))
                .append("\n")
                .append(getContext().getString(R.string.description_3)).setForegroundColor(KeyboardUtils.getColor(R.color.red_e3))
                .create();

        // Same heading style as the first block, followed by one black line and one red line.
        SpanUtils.with(tv2)
                .append(getContext().getString(R.string.description_)).setForegroundColor(KeyboardUtils.getColor(R.color.black_4b)).setFontProportion(1.2f)
                .append("\n")
                .append(getContext().getString(R.string.description_4)).setForegroundColor(KeyboardUtils.getColor(R.color.black_4b))
                .append("\n")
                .append(getContext().getString(R.string.description_5)).setForegroundColor(KeyboardUtils.getColor(R.color.red_e3))
                .create();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_face_entry;
    }
}
