/*
 * Search box view built on an AutoCompleteTextView with an overlay hint label. Typed text is
 * debounced: each change that differs from the last seen text cancels any pending callback and
 * schedules listener.onTextChanged 500 ms later on the main thread, so only the last text of a
 * burst of typing is reported. Focus changes switch between the overlay hint and the field's own
 * hint and open the keyboard. setArray attaches a suggestion list, and a picked suggestion goes to
 * listener.onItemClick.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.control.adapter.SearchAdapter;

import com.renrimex.utils.KeyboardUtils;

import java.util.List;

import app.AppHolder;

public class AutoCompleteSearchTextView extends BaseView{
    @BindView(R.id.edt_search)
    AutoCompleteTextView edtSearch;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.view_style_num)
    TextView viewStyleNum;

    @BindView(R.id.view_bg_search)
    FrameLayout viewBgSearch;

    /**
     * Last text seen by the watcher. It starts empty, so the first non-empty input counts as a
     * change, and it lets afterTextChanged ignore a repeat of the same string.
     */
    private String text = "";

    /**
     * Replaced in initViews by the enter_search_content string resource, and later by setHint.
     */
    private String hint ="输入搜索内容";
    private SearchTextViewListener listener;
    private boolean focus = false;

    /**
     * Bound to the main looper, so the delayed callback runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    SearchAdapter<String> adapter;

    public AutoCompleteSearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_auto_search_text;
    }

    @Override
    protected void initViews() {
        super.initViews();
        hint = App.getinst().getResources().getString(R.string.enter_search_content);

        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (text.equals(s.toString()))
                    return;
                text = s.toString();
                textChanged(s.toString());

            }
        });
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus = hasFocus;
                updateHint();
                // The keyboard is requested only when focus is gained; losing focus does not hide
                // it here.
                if (hasFocus) {
                    KeyboardUtils.showKeyboard(edtSearch);//弹出键盘
                }
            }
        });
    }

    /**
     * Focused: the overlay label is hidden and the hint shows inside the field. Unfocused: the
     * field hint is cleared and the overlay shows only while the field is empty. So the two hints
     * never show at the same time.
     */
    private void updateHint() {
        if (focus) {
            tvHint.setVisibility(GONE);
            edtSearch.setHint(hint);
        } else {
            edtSearch.setHint("");
            tvHint.setVisibility(TextUtils.isEmpty(edtSearch.getText().toString()) ? VISIBLE : GONE);
        }
    }

    public void setStyle(String style){
        viewStyleNum.setText(style);
    }
    public void setListener(SearchTextViewListener listener) {
        this.listener = listener;
    }

    public interface SearchTextViewListener {
        void onTextChanged(String text);
        void onItemClick(String text);
    }

    private void textChanged(final String text) {
        // A null token removes every pending callback on this handler, which cancels the previous
        // debounce; that is enough because textChanged is the only code that posts to it. Example:
        // typing "a" then "ab" within 500 ms reports only "ab", 500 ms after the last keystroke.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the delay ends, so one that was set or cleared in the
                // meantime is the one used.
                if (listener != null) {
                    listener.onTextChanged(text);
                }
            }
        }, 500);
    }

    public String getText() {
        return edtSearch.getText().toString();
    }


    public SearchTextViewListener getListener() {
        return listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        viewBgSearch.setBackgroundColor(color);
    }
    public void setBackgroundEdtSearchColor(int color) {
        // The argument goes to setBackgroundResource, so it must be a resource id, not a color
        // value.
        edtSearch.setBackgroundResource(color);
    }


    /**
     * Each call builds a new adapter and item listener. The listener reads the adapter field when
     * clicked, so the item text comes from the list of the latest call.
     */
    public void setArray(List<String> arr) {
        adapter = new SearchAdapter<String>(AppHolder.getApp(), android.R.layout.simple_list_item_1, arr,-1);
        edtSearch.setAdapter(adapter);

        edtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(adapter.getItem(position));
                }
            }
        });
        edtSearch.setThreshold(1);//输入1个字开始提示
    }


    /**
     * Updates both the overlay text and the stored in-field hint, then reapplies them for the
     * current focus state.
     */
    public void setHint(String hint) {
        this.hint = hint;
        tvHint.setText(hint);
        updateHint();
    }

    public void setHintColor(int color) {
        tvHint.setTextColor(KeyboardUtils.getColor(color));
        edtSearch.setHintTextColor(KeyboardUtils.getColor(color));
    }
}
