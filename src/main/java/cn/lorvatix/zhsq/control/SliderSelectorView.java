/*
 * Lists items in a ListView and reports which item a finger is over while it touches or drags
 * across the list. dispatchTouchEvent turns the touch's Y position into a row index by dividing by
 * a fixed row height of 18dp. It clamps that index to the list and calls the listener only when
 * the index differs from the last one reported in the same gesture. The gesture state is cleared
 * when the finger lifts or the gesture is cancelled, and the inner Adapter reads the data field on
 * every call.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;

import com.renrimex.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SliderSelectorView extends BaseView {
  @BindView(R.id.lv_selector_items) ListView lvSelectorItems;

  private List<Object> data = new ArrayList<>();
  private Adapter adapter = new Adapter();
  /**
   * Last index reported in the current gesture; null means none yet, so the first event of a
   * gesture always reports.
   */
  private Integer index = null;
  private SliderSelectorViewListener listener;

  public void setData(List<Object> data) {
    this.data = data;
    // Setting a fresh adapter makes the list reload its rows from the new data.
    lvSelectorItems.setAdapter(new Adapter());
  }

  public SliderSelectorViewListener getListener() {
    return listener;
  }

  public void setListener(SliderSelectorViewListener listener) {
    this.listener = listener;
  }

  public SliderSelectorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean result = super.dispatchTouchEvent(ev);
    // Selection only follows events that the view hierarchy consumed.
    if (result) {
      // Rows are taken to be 18dp tall; at a density of 2 that is 36px, so a touch at y = 80 maps
      // to floor(80 / 36) = 2.
      int height = KeyboardUtils.dpToPx(18);
      // The product is zero when the list is empty, so nothing is reported and data.get is never
      // reached.
      if (data.size() * height == 0) {
        return result;
      }
      int index = (int) Math.floor(ev.getY() / height);
      // Touches above the first row or below the last row clamp to the first or last item; with 5
      // items, any row past 4 becomes 4.
      if (index < 0) { index = 0; }
      if (index >= data.size()) { index = data.size() - 1; }
      // equals compares the boxed value, so dragging within one row reports it only once.
      if (this.index == null || (! this.index.equals(index))) {
        this.index = index;
        if (listener != null) {
          listener.onSelect(index, data.get(index));
        }
      }
    }
    // The reset runs after the check, so an UP over a new row still reports before the gesture
    // state clears.
    if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
      this.index = null;
    }
    return result;
  }

  @Override protected void initViews() {
    super.initViews();
    lvSelectorItems.setAdapter(adapter);
    // No dividers, so rows stack directly and the fixed-height math above stays aligned with them.
    lvSelectorItems.setDividerHeight(0);
  }

  @Override protected int getContentView() {
    return R.layout.view_slider_selector;
  }

  public interface SliderSelectorViewListener {
    void onSelect(int index, Object data);
  }

  /**
   * As an inner class, every call reads the current data list of the enclosing view; ids are
   * simply positions.
   */
  class Adapter extends BaseAdapter {
    public Adapter() {
      super();
    }

    @Override
    public int getCount() {
      return data.size();
    }

    @Override
    public Object getItem(int position) {
      return data.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        // Inflates a row only when the list has no recycled view to reuse.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_slider_selector, parent, false);
      }
      TextView tvItem = (TextView) convertView.findViewById(R.id.tv_item);
      // Each item is shown by its toString, so items must not be null.
      tvItem.setText(data.get(position).toString());
      return convertView;
    }
  }
}
