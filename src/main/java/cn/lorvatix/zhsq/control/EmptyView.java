package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

/**
 * Placeholder shown over a list that has no rows: a text, an optional image and an optional
 * button. The list twin of EmptyGridView, sharing its layout.
 */
public class EmptyView extends BaseView {

    public interface EmptyViewListener {
        void onClick(EmptyView view);
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cmd)
    TextView btnCmd;
    @BindView(R.id.img_emty)
    ImageView imgEmty;

    private EmptyViewListener listener;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnCmd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EmptyView.this);
                }
            }
        });
    }

    public void setListener(EmptyViewListener listener) {
        this.listener = listener;
    }

    /**
     * Blank text keeps the text shown; a blank button label hides the button.
     */
    public void setProperty(String textContent, String btnText) {
        if (!StringUtils.isBlank(textContent)) {
            tvContent.setText(textContent);
        }
        if (!StringUtils.isBlank(btnText)) {
            btnCmd.setVisibility(VISIBLE);
            btnCmd.setText(btnText);
        } else {
            btnCmd.setVisibility(GONE);
        }
    }

    /**
     * Text with an image instead of a button; a null image id hides the image.
     */
    public void setPropertyImg(String textContent, Integer imgId) {
        if (!StringUtils.isBlank(textContent)) {
            tvContent.setText(textContent);
        }
        btnCmd.setVisibility(GONE);
        if (imgId != null) {
            imgEmty.setImageResource(imgId);
            imgEmty.setVisibility(VISIBLE);
        } else {
            imgEmty.setVisibility(GONE);
        }
    }

    /**
     * Fills the list's height below the header, then shows. A list not laid out yet leaves the
     * height as the layout gives it.
     */
    public void show(AbsListView listView, View headerView) {
        if (listView != null && listView.getHeight() > 0) {
            int offset = 0;
            if (headerView != null) {
                offset = headerView.getHeight();
            }
            KeyboardUtils.adjustHeight(this, listView.getHeight() - offset);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_empty;
    }
}
