/*
 * Shows one sort option as its text plus an arrow. The text is colored syt_red when the option is
 * current and c3 otherwise, and the arrow's direction follows the option's sortType. The SortItem
 * is shared with the owning SortView, and changeSortType flips its sortType in place between
 * ascending and descending before redrawing.
 */
package cn.lorvatix.zhsq.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseView;
import cn.lorvatix.zhsq.utils.ImageViewUtil;

import com.renrimex.utils.KeyboardUtils;

public class SortItemView extends BaseView {
  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.img_arrow) ImageView imgArrow;
  private SortView.SortItem data;
  private boolean isCurrent;

  public SortView.SortItem getData() {
    return data;
  }

  public void setData(SortView.SortItem data) {
    this.data = data;
    // Only the text is set here; color and arrow are drawn on the next setIsCurrent or
    // changeSortType.
    tvContent.setText(data.text);
  }

  public void setIsCurrent(boolean isCurrent) {
    this.isCurrent = isCurrent;
    update();
  }

  public SortItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected int getContentView() {
    return R.layout.view_sort_item;
  }

  public void changeSortType() {
    // Ascending becomes descending, and every other value becomes ascending.
    data.sortType = data.sortType == SortView.SORT_TYPE_ASC ? SortView.SORT_TYPE_DESC : SortView.SORT_TYPE_ASC;
    update();
  }

  private void update() {
    tvContent.setTextColor(KeyboardUtils.getColor(isCurrent ? R.color.syt_red : R.color.c3));

    if (data.sortType == SortView.SORT_TYPE_ASC) {
      // Ascending shows the sort arrow rotated 180 degrees; descending shows it unrotated.
      Bitmap bitmap = ImageViewUtil.rotateBitmap(R.mipmap.arrow_sort, 180);
      imgArrow.setImageBitmap(bitmap);
    } else {
      imgArrow.setImageResource(R.mipmap.arrow_sort);
    }
  }
}
