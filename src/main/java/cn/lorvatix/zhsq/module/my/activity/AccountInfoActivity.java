/*
 * Edits the signed-in user's profile. initViews fills in the name, intro, birthday, gender and
 * portrait from the profile cached by LoginManager. Taps on the portrait, birthday and gender
 * views open a picture picker, a date picker or a gender list. A picked picture is compressed with
 * Luban and uploaded, and the returned URL is kept in imgHead; the chosen gender is kept as a code
 * in strSex. The save button sends the edited fields and those two values to MyManager, then
 * reloads the profile and closes the screen.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.PictureManager;
import cn.lorvatix.zhsq.control.ItemSelectorListView;
import cn.lorvatix.zhsq.control.MyImageView;
import cn.lorvatix.zhsq.control.TimeSelector;
import cn.lorvatix.zhsq.module.city.CityAndCommunityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.login.model.UserInfoModel;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.utils.ToastUtil;

import com.blankj.utilcode.util.PathUtils;
import com.renrimex.utils.DateUtils;

import app.listeners.TextFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ArgCallback;
import callback.ResultCallback;
import callback.ItemCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人资料
 */
public class AccountInfoActivity extends BaseActivity {
    @BindView(R.id.ed_user_name)
    EditText ed_user_name;

    @BindView(R.id.ed_intro)
    EditText ed_intro;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.img_head)
    MyImageView img_head;

    /**
     * Gender code sent on save: "1" for male, "2" for female, and "0" when the stored profile has
     * neither; initViews sets it first and the gender list can change it.
     */
    String strSex;

    UserInfoModel userInfoModel;
    /**
     * Profile snapshot read once in initViews; later edits live in the views and the two fields
     * above, not in this object.
     */
    UserInfoModel personalData;

    /**
     * Labels for the gender list, rebuilt on each sexInfo call so male is always at index 0 and
     * female at index 1.
     */
    List<String> sex = new ArrayList<>();

    /**
     * Portrait URL to save: it starts as the stored portrait and is replaced by each successful
     * upload.
     */
    private String imgHead = "";

    /**
     * 修改个人资料
     */
    private void changePersonalData() {
        showWaiting(null);
        // Drops any query part before saving, e.g. "head.jpg?v=3" becomes "head.jpg"; a value with
        // no '?' is sent unchanged.
        if (!TextUtils.isEmpty(imgHead) && imgHead.contains("?")) {
            imgHead = imgHead.substring(0, imgHead.indexOf("?"));
        }
        // The birthday is sent as the displayed text, so its format is whatever the stored profile
        // or the date picker put there.
        MyManager.getInstance().changePersonalData(ed_user_name.getText().toString(), imgHead,
                strSex, ed_intro.getText().toString(), tv_birthday.getText().toString(),
                new ResultCallback<String, String>() {
                    @Override
                    public void run(String ret, String message) {
                        hideWaiting();
                        // A null ret means success, and only then is the profile reloaded, which
                        // also closes the screen.
                        if (ret == null) {
                            ToastUtil.show(getString(R.string.successfully_modified));
                            getPersonalData();
                        }
                    }
                });
    }

    /**
     * 获取个人资料
     */
    private void getPersonalData() {
        // Refreshes LoginManager's copy of the profile and finishes the activity as soon as the
        // call answers, whatever flag it reports.
        LoginManager.getInstance().getPersonalData(new ResultCallback<Boolean, String>() {
            @Override
            public void run(Boolean flag, String s) {
                finish();
            }
        });
    }

    /**
     * 性别
     */
    private void sexInfo() {
        sex = new ArrayList<>();
        sex.add(getString(R.string.male));
        sex.add(getString(R.string.female));
        ItemSelectorListView.show(getString(R.string.choose_gender), sex, new ItemCallback<ItemSelectorListView, Integer, String>() {
            @Override
            public void run(ItemSelectorListView view, Integer index, String s) {
                // The list index is 0-based, so the code is index + 1: picking female at index 1
                // stores "2". A negative index leaves both the code and the label as they were.
                if (index >= 0) {
                    strSex = (index + 1 + "");
                    TextFormatter.setTextOrEmpty(tv_sex, s);
                }
            }
        });
    }

    /**
     * Created in initSelectPictureManager during initViews; the click and result handlers below
     * assume that has already happened.
     */
    PictureManager selectPictureManager;

    /**
     * Blocks the calling thread for up to 2 s in the wait below, then hands the file to Luban.
     * Both the upload callback and the compression error path end with hideWaiting.
     */
    private void uploadImage(String path) {
        showWaiting(null);
        File file = new File(path);
        // Waits until the picked file has content before compression reads it, checking every 20
        // ms for at most 2 s; a file still empty then fails in the upload, which says so.
        long deadline = System.currentTimeMillis() + 2000;
        while (file.length() == 0 && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 压缩图片
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(PathUtils.getExternalAppCachePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    // Receives the copy written to the external app cache directory; with
                    // ignoreBy(100), Luban leaves images under about 100 KB uncompressed. The
                    // upload reports success as a null ret, with the image URL in message.
                    @Override
                    public void onSuccess(File file) {
                        // 上传图片
                        CityAndCommunityManager.getInstance().upload(file, new ResultCallback<String, String>() {
                            @Override
                            public void run(String ret, String message) {
                                hideWaiting();
                                if (ret == null) {
                                    img_head.setCircleUrlRound(message);
                                    imgHead = message;
                                } else {
                                    ToastUtil.show(ret);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaiting();
                        ToastUtil.show(e.getMessage());
                    }

                }).launch();
    }

    /**
     * Builds the picker only once and turns on cropping. Each picked path goes straight to
     * uploadImage, default-picture picks are ignored, and errors are shown as a toast.
     */
    void initSelectPictureManager() {
        if (selectPictureManager == null) {
            selectPictureManager = new PictureManager(this);
            selectPictureManager.setNeedCrop(true);
            selectPictureManager.setPictureSelectListner(new PictureManager.PictureSelectListner() {
                @Override
                public void onPictureSelect(String path) {
                    uploadImage(path);
                }

                @Override
                public void onDefaultPicSelect(String fileName) {
                }

                @Override
                public void throwError(Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(e.getMessage());
                }
            });
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.personal_information));
        setRightBtn(getString(R.string.save));
        userInfoModel = LoginManager.getInstance().getAccount();
        personalData = LoginManager.getInstance().getPersonalData();
        ed_user_name.setText(personalData.getNickName());
        ed_intro.setText(personalData.getIntro());
        tv_birthday.setText(personalData.getBirthday());
        // Maps the numeric sex value to a label and to the string code in strSex; any value other
        // than 1 or 2 shows as unknown with code "0".
        if (personalData.getSex() == 1) {
            tv_sex.setText(R.string.male);
            strSex = "1";
        } else if (personalData.getSex() == 2) {
            tv_sex.setText(R.string.female);
            strSex = "2";
        } else {
            tv_sex.setText(getString(R.string.unknown));
            strSex = "0";
        }
        img_head.setSize(45f);
        img_head.setCircleUrlRound(personalData.getPortrait());
        // Keeps the stored portrait, so saving without a new upload sends the existing URL back.
        imgHead = personalData.getPortrait();
        initSelectPictureManager();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_info;
    }

    @Override
    @OnClick({R.id.img_head, R.id.tv_birthday, R.id.tv_sex})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                selectPictureManager.showSelectPicturePopupWindow1();
                break;
            case R.id.tv_birthday:
                // The picker starts at today. The chosen date is shown as zero-padded yyyy/MM/dd,
                // and that text is what save later sends.
                TimeSelector.show(1, new Date(), new ArgCallback<Date>() {
                    @Override
                    public void run(Date date) {
                        tv_birthday.setText("" + DateUtils.formatDate(date, "yyyy/MM/dd"));
                    }
                });
                break;
            case R.id.tv_sex:
                sexInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker receives the results of the screens it started.
        selectPictureManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker can carry on once the permissions it asked for are answered.
        selectPictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // The title-bar save button triggers the update, with no local check of the fields first.
        changePersonalData();
    }
}
