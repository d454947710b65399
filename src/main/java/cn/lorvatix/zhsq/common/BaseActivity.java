package cn.lorvatix.zhsq.common;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.utils.ClickUtils;

import com.renrimex.utils.ConfirmPopupWindow;
import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.ScreenHelper;

/**
 * Base of every screen: puts the subclass layout under a status-bar placeholder and a toolbar
 * (left button, title, right button), binds its views, registers the screen with
 * SytActivityManager, and offers a loading dialog. The window always draws under the status bar;
 * the placeholder takes its place unless hidden.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected abstract int getContentView();

    public Dialog mLoading;
    private Unbinder unbinder;

    private View viewStatus;
    private View toolbar;
    private View btnLeft;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private View btnRight;
    private ImageView ivRight;
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SytActivityManager.addActivity(this);
        setContentView(R.layout.activity_base);
        viewStatus = findViewById(R.id.base_status_bar);
        toolbar = findViewById(R.id.base_toolbar);
        btnLeft = findViewById(R.id.base_left_btn);
        ivLeft = (ImageView) findViewById(R.id.base_iv_left);
        tvLeft = (TextView) findViewById(R.id.base_tv_left);
        tvTitle = (TextView) findViewById(R.id.base_tv_title);
        btnRight = findViewById(R.id.base_right_btn);
        ivRight = (ImageView) findViewById(R.id.base_iv_right);
        tvRight = (TextView) findViewById(R.id.base_tv_right);
        FrameLayout flContent = (FrameLayout) findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(getContentView(), flContent, true);
        // A touch on the screen background hides the keyboard and is then handled as usual.
        flContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(BaseActivity.this);
                }
                return false;
            }
        });

        initStatusBar();
        // The toolbar buttons have their own listeners: subclasses override onClick(View) for
        // their own views without calling super.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftBtnClick(v);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClick(v);
            }
        });

        unbinder = ButterKnife.bind(this);
        mLoading = ConfirmPopupWindow.createLoadingDialog(this);
        initViews();
    }

    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        SytViewManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SytViewManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SytActivityManager.removeActivity(this);
        SytViewManager.onDestroy(this);
        hideWaiting();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Default: back.
     */
    protected void onLeftBtnClick(View v) {
        finish();
    }

    protected void onRightBtnClick(View v) {
    }

    /**
     * The message is not shown: the loading dialog has only its spinner.
     */
    public void showWaiting(String waitingMessage) {
        if (mLoading != null && !isFinishing()) {
            mLoading.show();
        }
    }

    public void hideWaiting() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    /**
     * True when the previous accepted click was less than a second ago.
     */
    protected boolean isFastClick() {
        return !ClickUtils.isNoDoubleClick();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    protected void setAcitvityTitleColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    protected void setLeftBtn(int iconRes) {
        setLeftBtn(iconRes, tvLeft.getText().toString());
    }

    /**
     * Text only; "" leaves no back button.
     */
    protected void setLeftBtn(String text) {
        setLeftBtn(0, text);
    }

    /**
     * iconRes 0 = no icon.
     */
    protected void setLeftBtn(int iconRes, String text) {
        if (iconRes == 0) {
            ivLeft.setVisibility(View.GONE);
        } else {
            ivLeft.setImageResource(iconRes);
            ivLeft.setVisibility(View.VISIBLE);
        }
        tvLeft.setText(text);
        tvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        btnLeft.setVisibility(iconRes == 0 && TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void setLeftBtn(int iconRes, String text, int textColorRes) {
        setLeftBtn(iconRes, text);
        tvLeft.setTextColor(ContextCompat.getColor(this, textColorRes));
    }

    /**
     * Text only; "" hides the right button.
     */
    protected void setRightBtn(String text) {
        ivRight.setVisibility(View.GONE);
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        btnRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void setRightBtn(int iconRes) {
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(iconRes);
        ivRight.setVisibility(View.VISIBLE);
        btnRight.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    protected void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    protected void hideStatus() {
        viewStatus.setVisibility(View.GONE);
    }

    protected void showStatus() {
        viewStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Toolbar background; a dark one (light = false) gets white button texts.
     */
    protected void setToolbarColor(int colorRes, boolean light) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        int textColor = light ? ContextCompat.getColor(this, R.color.base_toolbar_text) : Color.WHITE;
        tvLeft.setTextColor(textColor);
        tvRight.setTextColor(textColor);
    }

    /**
     * Colour of the status-bar placeholder; light = dark status icons.
     */
    protected void setCustomStatusColor(int colorRes, boolean light) {
        viewStatus.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        setStatusIconsDark(light);
    }

    /**
     * Dark status icons, for a light status bar.
     */
    protected void setLightMode() {
        setStatusIconsDark(true);
    }

    protected void setLightMode(int colorRes) {
        setCustomStatusColor(colorRes, true);
    }

    /**
     * Transparent status bar over the content (an image at the top shows through it).
     */
    protected void setTransparentForImageView() {
        setTransparentForImageView(null);
    }

    /**
     * As setTransparentForImageView(), and moves offsetView down by the status-bar height so it
     * is not covered.
     */
    protected void setTransparentForImageView(View offsetView) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (offsetView != null && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            lp.topMargin += ScreenHelper.getStatusBarHeight(this);
            offsetView.setLayoutParams(lp);
        }
    }

    /**
     * The window lays its content out under a transparent status bar; the placeholder view, as
     * high as the status bar, gives it its colour.
     */
    private void initStatusBar() {
        viewStatus.getLayoutParams().height = ScreenHelper.getStatusBarHeight(this);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setStatusIconsDark(true);
    }

    private void setStatusIconsDark(boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
