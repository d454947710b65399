/*
 * Shows the community screen's header: the current city and area, a re-locate label and an
 * autocomplete search box. Taps on the re-locate label report "location" to one string callback.
 * Taps on the city or area labels both report "city". Search suggestions and the search listener
 * come from outside. The listener is attached only in onLoad, so setListener must run before
 * loading, or the search box keeps the old listener.
 */
package cn.lorvatix.zhsq.module.city.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.control.AutoCompleteSearchTextView;

import com.renrimex.utils.StringUtils;

import java.util.List;

import app.listeners.ClickListeners;

public class CommunityHeaderView extends BaseView {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.search)
    AutoCompleteSearchTextView search;
    @BindView(R.id.tv_re_location)
    TextView tv_re_location;
    @BindView(R.id.tv_area)
    TextView tv_area;

    String userId;

    /**
     * Only read in onLoad, so a value set after loading never reaches the search box.
     */
    AutoCompleteSearchTextView.SearchTextViewListener listener;
    ClickListeners.SingleClickListener<String> onSingleClickLitener;

    public CommunityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickListeners.SingleClickListener<String> getOnSingleClickLitener() {
        return onSingleClickLitener;
    }

    public void setOnSingleClickLitener(ClickListeners.SingleClickListener<String> onSingleClickLitener) {
        this.onSingleClickLitener = onSingleClickLitener;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_community_header;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Passes whatever listener was stored at load time, which may be null if setListener was
        // not called first.
        search.setListener(listener);
        tv_re_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the search listener, the click callback is read at click time, so it may
                // be set before or after loading. Taps are ignored while it is null.
                if (null != onSingleClickLitener) {
                    onSingleClickLitener.onSingleClick("location");
                }
            }
        });
        tv_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSingleClickLitener) {
                    onSingleClickLitener.onSingleClick("city");
                }
            }
        });
        tv_area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSingleClickLitener) {
                    // Sends the same key as the city label, so the receiver cannot tell an area
                    // tap from a city tap.
                    onSingleClickLitener.onSingleClick("city");
                }
            }
        });
    }

    public void setSearchData(List<String> data) {
        // Hands the suggestion list directly to the search box, and it can be called at any time
        // after binding.
        search.setArray(data);
    }

    public void setListener(AutoCompleteSearchTextView.SearchTextViewListener listener) {
        this.listener = listener;
    }

    public String getCity() {
        // Returns the label text, which after refreshData with a blank city is the default name
        // rather than a located city.
        return tv_city.getText().toString();
    }

    public void setLocationText(String locationText) {
        tv_re_location.setText(locationText);
    }

    public void refreshData(String city, String area) {
        // Blank or null values fall back to fixed default names, so refreshData(null, "") shows
        // the default city and the default area.
        tv_city.setText(StringUtils.isBlank(city) ? "宁波" : city);
        tv_area.setText(StringUtils.isBlank(area) ? "江北区" : area);
    }
}
