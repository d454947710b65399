/*
 * Full-screen photo viewer. initViews reads a serializable list of PhotoInfoModel and a start
 * index from the launching intent, drops the first entry whose imgUrl is "bitmap", then builds a
 * pager adapter and jumps to the start index. The adapter shows one zoomable PhotoView per
 * remaining entry and reads the activity's list directly, so the list must be filled before
 * setAdapter runs.
 */
package cn.lorvatix.zhsq.common;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.adapter.PhotoInfoModel;
import cn.lorvatix.zhsq.control.photovoew.PhotoView;
import cn.lorvatix.zhsq.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends BaseActivity{
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    SamplePagerAdapter adapter;

    List<PhotoInfoModel> list_photogroups = new ArrayList<>();
    private int posit = 0;
    /**
     * Intent extra keys: callers put the List<PhotoInfoModel> under EXTRA_DATA and the int start
     * position under EXTRA_IMAGE_INDEX.
     */
    public static final String EXTRA_DATA = "showData";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private void setAdapter() {
        adapter = new SamplePagerAdapter();
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the pager already has pages to move to; without the index
        // extra it opens at 0.
        viewPager.setCurrentItem(posit);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setLeftBtn(R.mipmap.btn_back_black);
        setTitle("");
        list_photogroups = (List<PhotoInfoModel>) getIntent().getSerializableExtra(EXTRA_DATA);
        posit = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        // Only the first match is removed. The break is required because continuing a for-each
        // loop after list.remove would throw ConcurrentModificationException on the next step.
        for (PhotoInfoModel model:list_photogroups){
            if (model.imgUrl.equals("bitmap")){
                list_photogroups.remove(model);
                break;
            }
        };
        setAdapter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_view_pager;
    }

    /**
     * Pages are built on demand, and each page's key object is the PhotoView itself, which is why
     * isViewFromObject compares by identity.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private List<View> list;

        @Override
        public int getCount() {
            return list_photogroups.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());

            ImageViewUtil.setScaleUrlGlideRotate(ViewPagerActivity.this, photoView, list_photogroups.get(position).imgUrl,0);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged
            // instead of keeping the existing ones.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
