/*
 * Runs the screen where a user requests certification for a home. The user picks community,
 * building, unit and room in that order through separate selection screens, picks an applicant
 * type, optionally attaches photos, and submits. The selection screens report back through the
 * event bus of MyHomeManager, which this activity joins in initViews and leaves in onDestroy. Each
 * UNIT event replaces addHouseModel, refills the four location labels and loads the community's
 * ApplyAttachModel. That model decides in apply() whether photos are mandatory for the chosen
 * type. Photos go through uploadImage (wait, watermark, compress, upload), and only the returned
 * URLs are kept in imgList.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.App;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.PictureManager;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.FullyGridLayoutManager;
import cn.lorvatix.zhsq.control.TimeSelector;
import cn.lorvatix.zhsq.control.adapter.AddAndListPhotoAdapter;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.city.activity.ChooseCommunityAcitvity;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.model.AddHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.ApplyAttachModel;
import cn.lorvatix.zhsq.module.smarthome.model.HouseEvent;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.GpsUtil;
import cn.lorvatix.zhsq.utils.PhotoUtils;
import cn.lorvatix.zhsq.utils.ToastUtil;

import android.util.Log;
import com.blankj.utilcode.util.PathUtils;
import com.renrimex.data.EventBus;
import com.renrimex.utils.DateUtils;
import com.renrimex.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.AppHolder;

import callback.ArgCallback;
import callback.ResultCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyHouseAuthActivity extends BaseActivity {
    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.tv_simple_binding)
    TextView tv_simple_binding;
    @BindView(R.id.tv_simple_unit)
    TextView tv_simple_unit;
    @BindView(R.id.tv_simple_room)
    TextView tv_simple_room;
    @BindView(R.id.tv_type_1)
    TextView tv_type_1;
    @BindView(R.id.tv_type_2)
    TextView tv_type_2;
    @BindView(R.id.tv_type_3)
    TextView tv_type_3;
    @BindView(R.id.lin_time)
    LinearLayout lin_time;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_photo_count)
    TextView tv_photo_count;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Written only in onEvent, together with the four location labels, which this class sets
     * nowhere else. So the non-blank label checks in onClick and apply are what keep this field
     * from being dereferenced while still null.
     */
    AddHouseModel addHouseModel;
    /**
     * Takes 1, 2 or 3 from the three type buttons and is sent as a string in apply. It also
     * chooses which ApplyAttachModel flag applies to photos.
     */
    private int type = 1;//认证类型
    /**
     * Stays in step with type: 1 while types 1 and 2 are selected, 2 while type 3 is selected.
     */
    private int validityType = 1;//有效期限类型
    AddAndListPhotoAdapter recyclerAdapter;
    PictureManager selectPictureManager;
    /**
     * Serves as the adapter's maximum and as the denominator of the count label, so two uploaded
     * photos show as "2/3".
     */
    private int photoCount = 3;

    private static final int MY_PERMISSIONS_LOCAL = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_house_auth;
    }

    @Override
    protected void initViews() {
        // initPhotoView runs before addSubscriber, so the picture manager and adapter exist before
        // any event or picker result can arrive.
        super.initViews();
        setTitle(getString(R.string.certification_information));
        initPhotoView();
        addSubscriber();
    }
    private void initPhotoView(){
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 4, 1, false);
        // Must precede any add click, because onAddClick, onActivityResult and
        // onRequestPermissionsResult all dereference selectPictureManager without a null check.
        initSelectPictureManager();
        recycler.setLayoutManager(mLayoutManager);
        recyclerAdapter = new AddAndListPhotoAdapter(MyHouseAuthActivity.this);
        recyclerAdapter.initAddPhoto();
        recyclerAdapter.setMaxSize(photoCount);
        recycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickLitener(new AddAndListPhotoAdapter.OnItemClickLitener() {

            @Override
            public void onAddClick() {
                // Opens the picker. A chosen file comes back through onActivityResult to the
                // listener set in initSelectPictureManager, and from there to uploadImage.
                selectPictureManager.showSelectPicturePopupWindow1();
            }

            @Override
            public void onRemoveClick(int position) {
                // Removes by the position the adapter reports, from the list of uploaded URLs kept
                // in upload order, then refreshes the "n/photoCount" label.
                imgList.remove(position);
                tv_photo_count.setText(imgList.size()+"/"+photoCount);
            }
        });
    }

    /**
     * URLs returned by the upload service, appended in upload order. Its size drives the count
     * label and the mandatory-photo checks, and PhotoUtils.strUrl turns it into the single string
     * sent by apply.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    @OnClick({R.id.btn_house_auth,R.id.tv_community, R.id.tv_simple_binding, R.id.tv_simple_unit, R.id.tv_time,
            R.id.tv_simple_room, R.id.tv_type_1, R.id.tv_type_2, R.id.tv_type_3})
    public void onClick(View view) {
        // The building, unit and room branches each check that the label one level up is
        // non-blank, which forces the order community, building, unit, room. Every selection
        // screen receives addHouseModel, and its choice comes back through onEvent rather than as
        // an activity result.
        switch (view.getId()) {
            case R.id.btn_house_auth:
                apply();
                break;
            case R.id.tv_community:
                SytActivityManager.startNew(ChooseCommunityAcitvity.class);
                break;
            case R.id.tv_simple_binding:
                if (StringUtils.isBlank(tv_community.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_select_a_community));
                    return;
                }
                // The "type" extra is 1 when HouseSelectedActivity is opened for a building and 2
                // when it is opened for a unit, as the matching titles show.
                SytActivityManager.startNew(HouseSelectedActivity.class,
                        "title", getString(R.string.select_ridge),
                        "mid_name",addHouseModel.getCommunitName(),
                        "communityId", addHouseModel.getCommunitId(),
                        "type", 1,
                        "addHouseModel", addHouseModel);

                break;
            case R.id.tv_simple_unit:
                if (StringUtils.isBlank(tv_simple_binding.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_select_a_building));
                    return;
                }
                // mid_name joins the names already chosen with "·", so community "A" and building
                // "B" give "A·B". The room branch adds the unit name as a third part.
                SytActivityManager.startNew(HouseSelectedActivity.class,
                        "title", getString(R.string.select_unit),
                        "mid_name",addHouseModel.getCommunitName() + "·" + addHouseModel.getBindingName(),
                        "buildingName", addHouseModel.getBindingName(),
                        "communityId", addHouseModel.getCommunitId(),
                        "type", 2,
                        "addHouseModel", addHouseModel);
                break;
            case R.id.tv_simple_room:
                if (StringUtils.isBlank(tv_simple_unit.getText().toString())) {
                    ToastUtil.show(getString(R.string.please_select_a_unit));
                    return;
                }
                SytActivityManager.startNew(SimpleRoomSelectedActivity.class,
                        "title", getString(R.string.choose_a_room),
                        "mid_name",addHouseModel.getCommunitName() + "·" + addHouseModel.getBindingName() + "·" + addHouseModel.getUnitName(),
                        "buildingName", addHouseModel.getBindingName(),
                        "unitId", addHouseModel.getUnitId(),
                        "addHouseModel", addHouseModel);
                break;
            //认证类型 1，业主，2，配偶，3，租户
            case R.id.tv_type_1:
                // Types 1 and 2 hide the lease row, clear tv_time and reset validityType to 1, so
                // a date picked earlier under type 3 is sent as an empty string.
                type = 1;
                lin_time.setVisibility(View.GONE);
                tv_photo.setText(R.string.certification_auxiliary_information);
                validityType = 1;
                tv_time.setText("");
                tv_photo_count.setText(imgList.size()+"/"+photoCount);
                // The selected button gets white text on the blue shape, and the other two get
                // dark text on the gray border. The same pattern repeats in the next two cases.
                tv_type_1.setTextColor(getResources().getColor(R.color.white));
                tv_type_2.setTextColor(getResources().getColor(R.color.black_1a));
                tv_type_3.setTextColor(getResources().getColor(R.color.black_1a));
                tv_type_1.setBackgroundResource(R.drawable.shade_radius_blue5);
                tv_type_2.setBackgroundResource(R.drawable.radius_boder_gray);
                tv_type_3.setBackgroundResource(R.drawable.radius_boder_gray);
                break;
            case R.id.tv_type_2:
                lin_time.setVisibility(View.GONE);
                tv_photo.setText(R.string.certification_auxiliary_information);
                tv_time.setText("");
                tv_photo_count.setText(imgList.size()+"/"+photoCount);
                type = 2;
                validityType = 1;
                tv_type_1.setTextColor(getResources().getColor(R.color.black_1a));
                tv_type_2.setTextColor(getResources().getColor(R.color.white));
                tv_type_3.setTextColor(getResources().getColor(R.color.black_1a));
                tv_type_1.setBackgroundResource(R.drawable.radius_boder_gray);
                tv_type_2.setBackgroundResource(R.drawable.shade_radius_blue5);
                tv_type_3.setBackgroundResource(R.drawable.radius_boder_gray);
                break;
            case R.id.tv_type_3:
                // Unlike the other two cases, this one does not clear tv_time, so a date picked
                // before switching away and back is still shown and still sent.
                lin_time.setVisibility(View.VISIBLE);
                type = 3;
                validityType = 2;
                tv_photo.setText(R.string.photo_of_rental_contract_id);
                tv_photo_count.setText(imgList.size()+"/"+photoCount);
                tv_type_1.setTextColor(getResources().getColor(R.color.black_1a));
                tv_type_2.setTextColor(getResources().getColor(R.color.black_1a));
                tv_type_3.setTextColor(getResources().getColor(R.color.white));
                tv_type_1.setBackgroundResource(R.drawable.radius_boder_gray);
                tv_type_2.setBackgroundResource(R.drawable.radius_boder_gray);
                tv_type_3.setBackgroundResource(R.drawable.shade_radius_blue5);
                break;
            case R.id.tv_time:
                // The picked date is written as yyyy-MM-dd into tv_time. That text is what apply
                // checks for type 3 and what it sends as the validity end.
                TimeSelector.show(1, new Date(), new ArgCallback<Date>() {
                    @Override
                    public void run(Date arg) {
                        tv_time.setText(""+ DateUtils.formatDate(arg,"yyyy-MM-dd"));
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * Loaded for each community in getApplyAttachModel. While it is null, because it has not
     * loaded or the first load failed, apply requires no photos for any type.
     */
    ApplyAttachModel applyAttachModel;
    private void apply() {
        // The four location labels are checked from top to bottom, so the toast always names the
        // first missing level, and nothing is sent until all four are set.
        if (StringUtils.isBlank(tv_community.getText().toString())) {
            ToastUtil.show(getString(R.string.please_select_a_community));
            return;
        }
        if (StringUtils.isBlank(tv_simple_binding.getText().toString())) {
            ToastUtil.show(getString(R.string.please_select_a_building));
            return;
        }
        if (StringUtils.isBlank(tv_simple_unit.getText().toString())) {
            ToastUtil.show(getString(R.string.please_select_a_unit));
            return;
        }

        if (StringUtils.isBlank(tv_simple_room.getText().toString())) {
            ToastUtil.show(getString(R.string.please_select_room_number));
            return;
        }
        // Photos are required only when the attach flag for the chosen type equals 1. For example,
        // type 2 with getApplyAttachFamily() == 1 and an empty imgList stops here, while a flag of
        // 0 lets it submit with no photos.
        if (type == 1) {
            if(applyAttachModel!=null&&applyAttachModel.getApplyAttachOwner()==1){
                if(imgList.size()==0){
                    ToastUtil.show(getString(R.string.please_upload_the_certification_auxiliary_information));
                    return;
                }
            }
        } else if (type == 2) {
            if(applyAttachModel!=null&&applyAttachModel.getApplyAttachFamily()==1){
                if(imgList.size()==0){
                    ToastUtil.show(getString(R.string.please_upload_the_certification_auxiliary_information));
                    return;
                }
            }
        }else if(type==3){
            // A tenant always needs an expiry date, whatever the attach model says. The date is
            // checked before the photo requirement.
            if(StringUtils.isBlank(tv_time.getText().toString())){
                ToastUtil.show(getString(R.string.please_select_the_lease_expiration_date));
                return;
            }
            if(applyAttachModel!=null&&applyAttachModel.getApplyAttachHirer()==1){
                if(imgList.size()==0){
                    ToastUtil.show(getString(R.string.please_upload_the_certification_auxiliary_information));
                    return;
                }
            }
        }

        // The waiting dialog is hidden in the callback on both success and error.
        showWaiting(null);
        //type:认证类型 1，业主，2，配偶，3，租户
        //validityType:有效期限类型 1，永久 ，2，短期
        MyHomeManager.getInstance().apply(addHouseModel.getRoomId(), type+"", validityType+"", tv_time.getText().toString(), PhotoUtils.strUrl(imgList),
                new ResultCallback<String, List<RoomInfoModel>>() {
            @Override
            public void run(String errMsg, List<RoomInfoModel> result) {
                hideWaiting();
                if (errMsg == null) {
                    // This screen finishes before the apply-status screen opens, so Back from that
                    // screen does not return to this form.
                    finish();
                    SytActivityManager.startNew(MyHouseAuthApplyActivity.class);
                } else {
                    ToastUtil.show(errMsg);
                }

            }
        });

    }

    private void addSubscriber() {
        // Must stay balanced with removeSubscriber in onDestroy. Without registration, choices
        // made on the selection screens never reach onEvent.
        MyHomeManager.getInstance().getEventBus().register(this);
    }

    @EventBus.Subscribe
    private void onEvent(HouseEvent houseEvent) {
        // Only events whose eventType equals MyHomeManager.unit are handled. The whole model is
        // replaced and all four labels are refilled from it, so the labels always match
        // addHouseModel.
        if (houseEvent.getArg().eventType == MyHomeManager.unit) {
            addHouseModel = (AddHouseModel) houseEvent.getArg().data;
            tv_community.setText(addHouseModel.getCommunitName());
            tv_simple_binding.setText(addHouseModel.getBindingName());
            tv_simple_unit.setText(addHouseModel.getUnitName());
            tv_simple_room.setText(addHouseModel.getRoomName());
            // The attach rules are loaded again for every handled event, keyed on the community id
            // of the new model.
            getApplyAttachModel(addHouseModel.getCommunitId());
        }

    }

    private void getApplyAttachModel(String communitId) {
        showWaiting(null);
        // The waiting dialog is hidden on both outcomes. On error applyAttachModel keeps whatever
        // it held before, so the rules of a previously loaded community still apply.
        MyHomeManager.getInstance().getParamer(communitId, new ResultCallback<String, ApplyAttachModel>() {
            @Override
            public void run(String error, ApplyAttachModel arg) {
                hideWaiting();
                if (error == null) {
                    applyAttachModel = arg;
                } else {
                    ToastUtil.show(error);
                }
            }
        });
    }

    private void removeSubscriber() {
        MyHomeManager.getInstance().getEventBus().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        removeSubscriber();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded, so the picture manager can go on once its own
        // permission requests are answered.
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void requestPermissionLocal() {
        if (ContextCompat.checkSelfPermission(MyHouseAuthActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MyHouseAuthActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(MyHouseAuthActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_LOCAL);
        } else {
            doSomeThing();
        }
    }


    private void doSomeThing() {
        boolean openLocation = GpsUtil.isOPen(AppHolder.getApp());
        if (!openLocation) {
            DialogUtil.alert(getString(R.string.permission_location),
                    getString(R.string.cancel), getString(R.string.go_open), new AlertDialogBase.DialogListener() {
                @Override
                public boolean onClick(Dialog dlg, int which) {
                    switch (which) {
                        case 2:
                            // go to location service
                            Intent openLocationService = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(openLocationService, MY_PERMISSIONS_LOCAL);
                            break;
                        default:
                            break;
                    }
                    return true;
                }

                @Override
                public void onDialogCancel() {

                }
            });
            return;
        }
        SytActivityManager.startNew(ChooseCommunityAcitvity.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded unfiltered. This is how a picked or captured picture reaches
        // onPictureSelect and then uploadImage.
        selectPictureManager.onActivityResult(requestCode, resultCode, intent);

    }

    void initSelectPictureManager() {
        // Creates the manager only once, with cropping turned off. Picked paths go straight to
        // uploadImage, and errors are only printed.
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(false);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String path) {
                    uploadImage(path);
                }

                @Override
                public void onDefaultPicSelect(String file) {

                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void uploadImage(final String path) {
        // Shown once here and hidden exactly once, in whichever branch of the chain ends it:
        // watermark error, compression error, or the upload callback.
        showWaiting(null);
        // Polls in 20 ms steps until length() is nonzero, for at most 2 s; a file still empty then
        // fails in the watermark step, which says so.
        final File file = new File(path);
        // wait until the picked picture has been written out
        long deadline = System.currentTimeMillis() + 2000;
        while (file.length() == 0 && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The watermarked file, not the original, is what gets compressed and uploaded.
        CityAndCommunityManager.getInstance().watermark(this, file, new ResultCallback<String, File>() {
            @Override
            public void run(String errMsg, File arg) {
                if(errMsg==null){
                    Log.d("MyHouseAuthActivity", arg.getAbsolutePath() + "  " + arg.length());
                    // With Luban, ignoreBy(100) leaves files of 100 KB or less uncompressed. The
                    // output goes to the app's external cache directory.
                    Luban.with(MyHouseAuthActivity.this)
                            .load(arg)
                            .ignoreBy(100)
                            .setTargetDir(PathUtils.getExternalAppCachePath())
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure ends the chain with a toast, and
                                    // no photo is added.
                                    hideWaiting();
                                    ToastUtil.show(e.getMessage() != null ? e.getMessage() : e.toString());
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    CityAndCommunityManager.getInstance().upload(file, new ResultCallback<String, String>() {
                                        @Override
                                        public void run(String msgStr, String arg) {
                                            hideWaiting();
                                            if (msgStr == null) {
                                                // The URL is added both to imgList and to the
                                                // adapter, so the list sent by apply holds exactly
                                                // the photos the user sees. A failed upload adds to
                                                // neither.
                                                imgList.add(arg);
                                                tv_photo_count.setText(imgList.size()+"/"+photoCount);

                                                recyclerAdapter.addImgUrl(arg);
                                            } else {
                                                ToastUtil.show(msgStr);
                                            }
                                        }
                                    });
                                }
                            }).launch();

                }else{
                    hideWaiting();
                    ToastUtil.show(errMsg);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The App-wide choose-finish flag is reset to false each time this screen returns to the
        // foreground.
        App.getinst().setChooseFinish(false);
    }


}
