/*
 * Shows an empty-state panel for a grid, made of a message, an optional command button and an
 * optional image. Its fields are bound by id from the view_empty layout. The owning grid fills the
 * texts through setProperty or setPropertyImg, then calls show to size the panel to the grid and
 * make it visible, and calls hide to remove it. Presses on the button go to the registered
 * EmptyGridViewListener.
 */
package cn.lorvatix.zhsq.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.KeyboardUtils;
import com.renrimex.utils.StringUtils;

public class EmptyGridView extends BaseView {

    public interface EmptyGridViewListener {

        void onClick(EmptyGridView view);
    }

    public interface ErrorGridViewListener {
        void onErrorClick(EmptyGridView view);
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cmd)
    TextView btnCmd;
    @BindView(R.id.img_emty)
    ImageView imgEmty;

    private EmptyGridViewListener listener;
    private ErrorGridViewListener errorlistener;

    public EmptyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyGridViewListener getListener() {
        return listener;
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The click handler is registered once here but reads the listener only when pressed, so
        // setListener can be called before or after this.
        btnCmd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EmptyGridView.this);
                }
            }
        });

    }

    public void setListener(EmptyGridViewListener listener) {
        this.listener = listener;
    }

    /**
     * 设置提示文本
     *
     * @param textContent 内容
     * @param btnText     按钮提示文本
     */
    public void setProperty(String textContent, String btnText) {

        // A blank message keeps whatever text the view already shows.
        if (!StringUtils.isBlank(textContent)) {
            tvContent.setText(textContent);
        }

        // A blank button label hides the button rather than showing an empty one.
        if (!StringUtils.isBlank(btnText)) {
            btnCmd.setVisibility(VISIBLE);
            btnCmd.setText(btnText);
        } else {
            btnCmd.setVisibility(GONE);
        }

    }

    public void setPropertyImg(String textContent, Integer imgId) {
        if (!StringUtils.isBlank(textContent)) {
            tvContent.setText(textContent);
        }

        // This variant always hides the command button, and a null image id hides the image view.
        btnCmd.setVisibility(GONE);

        if(imgId!=null){
            imgEmty.setImageResource(imgId);
        }else {
            imgEmty.setVisibility(GONE);
        }

    }

    public void show(GridView listView, View headerView) {
        if (listView != null) {
            int offset = 0;
            if (headerView != null) {
                offset = headerView.getHeight();
            }
            // The panel height becomes the grid height less the header height: a 900 px grid with
            // a 200 px header gives 700. With no grid the size is left alone.
            KeyboardUtils.adjustHeight(this, listView.getHeight() - offset);
        }
        setVisibility(VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_empty;
    }
}
