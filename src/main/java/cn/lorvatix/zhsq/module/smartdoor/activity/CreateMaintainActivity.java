/*
 * Screen for filing a repair request. The user enters details, chooses a public or personal area
 * (a personal area also needs a time), may attach up to nine photos, and submits through
 * MyDoorManager.repairsSubmit. The house starts as the logged-in account's house and is replaced
 * when MaintainChooseRoomActivity posts a HouseEvent on MyHomeManager's bus, which the activity
 * listens to until it is destroyed. Each picked photo is waited on briefly, compressed with Luban
 * and uploaded through CityAndCommunityManager, and the returned URL is kept in imgList in step
 * with the adapter. Submission passes a confirm dialog and then field checks before the request is
 * sent.
 */
package cn.lorvatix.zhsq.module.smartdoor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.PictureManager;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.FullyGridLayoutManager;
import cn.lorvatix.zhsq.control.ItemSelectorTimeListView;
import cn.lorvatix.zhsq.control.adapter.AddAndListPhotoAdapter;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.smartdoor.MyDoorManager;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.PhotoUtils;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.PathUtils;
import com.renrimex.data.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.ArgCallback;
import callback.ResultCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreateMaintainActivity extends BaseActivity {
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.tv_change_house)
    TextView tv_change_house;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ed_remark)
    EditText ed_remark;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    AddAndListPhotoAdapter recyclerAdapter;

    /**
     * Holds the localized area label that is sent as the area parameter. It stays empty until a
     * radio button is chosen, and repairsSubmit uses that emptiness to demand a choice.
     */
    private String areaType="";
    /**
     * Starts as the account's house and is replaced by room-change events. Its fields are read
     * only at submit time.
     */
    MyHouseModel myHouseModel;
    PictureManager selectPictureManager;

    /**
     * Uploaded photo URLs in the same order as the adapter's images, so a position reported by
     * onRemoveClick indexes both.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * False until the public area is chosen. When true, the time row is hidden and no time is
     * required.
     */
    private boolean bPublic;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_maintain;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.repair));
        // Registers on MyHomeManager's bus so that a MaintainRoomChange event replaces the house
        // on this form. It is unregistered in onDestroy.
        addSubscriber();

        // The photo grid is built before the house and account data are read, so the picker exists
        // before any activity result arrives.
        initPhotoView();

        // Needs a logged-in account with a house, because getName is called on the result at once.
        myHouseModel= LoginManager.getInstance().getMyHouseInfo();
        tv_change_house.setText(myHouseModel.getName());
        tv_name.setText(LoginManager.getInstance().getAccount().getName());
        tv_phone.setText(LoginManager.getInstance().getAccount().getPhone());

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rad_public counts as the personal area, which shows
                // the time row again.
                if(checkedId==R.id.rad_public){
                    areaType=getString(R.string.public_area);
                    ll_time.setVisibility(View.GONE);
                    bPublic=true;
                }
                else{
                    areaType=getString(R.string.personal_area);
                    ll_time.setVisibility(View.VISIBLE);
                    bPublic=false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeSubscriber();
    }

    private void addSubscriber() {
        MyHomeManager.getInstance().getEventBus().register(this);
    }

    private void removeSubscriber() {
        MyHomeManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * 初始化图片控件
     */
    private void initPhotoView() {
        // Sets up a three-column vertical grid. setMaxSize(9) caps the number of photo slots.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        // Must run before any add-photo tap, because onAddClick uses selectPictureManager without
        // a null check.
        initSelectPictureManager();
        recycler.setLayoutManager(manager);
        recyclerAdapter = new AddAndListPhotoAdapter(this);
        // Puts the add-photo slot into the adapter before it is attached to the RecyclerView.
        recyclerAdapter.initAddPhoto();
        recyclerAdapter.setMaxSize(9);
        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onAddClick() {
                selectPictureManager.showSelectPicturePopupWindow1();
            }

            @Override
            public void onRemoveClick(int position) {
                // Removes the URL at the same position the adapter reports, which keeps imgList
                // aligned with the adapter's list.
                imgList.remove(position);
            }
        });
    }

    /**
     * Only events tagged MaintainRoomChange are handled. Other HouseEvents on the same bus are
     * ignored.
     */
    @EventBus.Subscribe
    private void onEvent(HouseEvent event){
        if(event.getArg().eventType==MaintainChooseRoomActivity.MaintainRoomChange){
            // The event data is cast to MyHouseModel; the name shown is updated to match the new
            // house.
            myHouseModel=(MyHouseModel) event.getArg().data;
            tv_change_house.setText(myHouseModel.getName());
        }
    }

    @OnClick({R.id.tv_time,R.id.tv_change_house,R.id.btn_create})
    public void OnClick(View view){
        switch(view.getId()){
            // The picked time goes straight into tv_time, which is both the display and the value
            // submitted.
            case R.id.tv_time:
                ItemSelectorTimeListView.show(new ArgCallback<String>() {
                    @Override
                    public void run(String time) {
                        tv_time.setText(time);
                    }
                });
                break;
            case R.id.tv_change_house:
                // The chosen room does not come back as an activity result. It arrives later as a
                // HouseEvent handled by onEvent.
                SytActivityManager.startNew(MaintainChooseRoomActivity.class);
                break;
            case R.id.btn_create:
                DialogUtil.alert(getString(R.string.confirm_submission), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        // Only button code 2 starts submission. Any other button does nothing
                        // beyond the dialog's own handling.
                        if(which==2){
                            repairsSubmit();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
                break;
        }
    }

    //提交
    private void repairsSubmit(){
        // Checks run in this order: details, then area, then time. For example, a personal area
        // with details filled in but no time stops at the third check with a toast, and nothing is
        // sent.
        if (ed_remark.getText().toString().trim().isEmpty()) {
            ToastUtil.show(getString(R.string.enter_repair_details));
            return;
        }
        if(TextUtils.isEmpty(areaType)){
            ToastUtil.show(getString(R.string.select_area));
            return;
        }

        // The time is required only when the area is not public. An empty time is allowed, and
        // sent, for the public area.
        if(!bPublic && tv_time.getText().toString().isEmpty()){
            ToastUtil.show(getString(R.string.please_choose_a_time));
            return;
        }

        showWaiting(null);
        // The details are sent as typed, although only the trimmed text was checked. The tv_time
        // text is sent as is, and the URLs are joined by PhotoUtils.strUrl.
        MyDoorManager.getInstance().repairsSubmit(myHouseModel,ed_remark.getText().toString(),areaType,tv_time.getText().toString(), PhotoUtils.strUrl(imgList),new ResultCallback<String, String>() {
            @Override
            public void run(String error, String s) {
                // The waiting indicator is hidden in both outcomes. The screen closes only on
                // success, so a failed submit leaves the form filled in.
                hideWaiting();
                if(error==null){
                    ToastUtil.show(getString(R.string.submitted_successfully));
                    finish();
                }
                else
                    ToastUtil.show(error);
            }
        });
    }

    /**
     * Builds the picker only once and turns cropping off. Every selected path is handed to
     * uploadImage.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onDefaultPicSelect(String url) {

                }

                @Override
                public void onPictureSelect(String url) {
                    Log.d("CreateMaintainActivity", url);
                    uploadImage(url);
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String url) {
        // The indicator shown here is hidden only in the compression-error callback or the upload
        // callback.
        showWaiting(null);
        final File fileAvatar = new File(url);
        // Waits at most 2 s for the picked file to have content; an empty one then fails in the upload.
        long deadline = System.currentTimeMillis() + 2000;
        // Polls every 20 ms on the calling thread. For example, a file that gains content after 60
        // ms ends the loop on the fourth check.
        while (true) {
            if (fileAvatar.length() != 0 || System.currentTimeMillis() >= deadline) {
                break;
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Luban skips compression for files of 100 KB or less and writes its output to the
        // app's external cache directory.
        Luban.with(this).load(url).ignoreBy(100).setTargetDir(PathUtils.getExternalAppCachePath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                // On a compression error the indicator is hidden and the error is shown. Nothing is
                // uploaded.
                hideWaiting();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file, not the original, is uploaded.
                CityAndCommunityManager.getInstance().upload(file,new ResultCallback<String, String>() {
                    @Override
                    public void run(String error, String s) {
                        hideWaiting();
                        // A failed upload shows its error. On success the URL is added to
                        // imgList and the adapter together, keeping their positions aligned.
                        if(error==null){
                            imgList.add(s);
                            recyclerAdapter.addImgUrl(s);
                        }else{
                            ToastUtil.show(error);
                        }
                    }
                });

            }
        }).launch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker, which handles its own camera and gallery request
        // codes. This relies on initViews having created it.
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Forwards permission results so the picker can continue a request that was waiting for
        // permission.
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
