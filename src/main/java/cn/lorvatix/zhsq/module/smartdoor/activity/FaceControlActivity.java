/*
 * Shows the face management screen. It sets the title and binds the lv_face list, and it starts
 * AddFamilyActivity through SytActivityManager when the title bar's right button is pressed, after
 * the base class handles the press.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.view.View;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.module.smarthome.activity.AddFamilyActivity;

/**
 * @describe 面部管理
 */
public class FaceControlActivity extends BaseActivity {

    @BindView(R.id.lv_face)
    GpListView lv_face;

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.face_management));

    }

    @Override
    protected void onRightBtnClick(View rightBtn) {
        super.onRightBtnClick(rightBtn);
        SytActivityManager.startNew(AddFamilyActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_face_control;
    }
}
