/*
 * Shows the organization's phone list and, when an entry is tapped, places a call to its number
 * once the CALL_PHONE permission is in hand. A tap stores the entry in mData and starts
 * requestPermission. If the permission is already granted, the call confirmation shows at once;
 * otherwise the system prompt answers in onRequestPermissionsResult. A grant leads to the same
 * confirmation dialog, while a denial offers the app's settings page and closes the screen if the
 * user declines. mData is the only state shared between the tap and the later dialog, so it must
 * be set before doSomeThing runs.
 */
package cn.lorvatix.zhsq.module.more.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.more.adapter.TelListAdapter;
import cn.lorvatix.zhsq.module.more.model.TelListModel;
import cn.lorvatix.zhsq.utils.DialogUtil;

public class TelListActivity extends BaseActivity {

    /**
     * Request code shared by the permission request and the settings screen launch;
     * onRequestPermissionsResult only reacts when the code matches.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    @BindView(R.id.lv_list)
    GpListView lv_list;

    TelListAdapter mAdapter;

    /**
     * Entry picked by the last tap, read by doSomeThing for the dialog title and the dialed
     * number; it stays null until the first tap.
     */
    private TelListModel mData;

    @Override
    protected int getContentView() {
        return R.layout.activity_tel_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.frequently_used_telephone));

        // The list is scoped by the current organization's id, turned into a string by
        // concatenating it with an empty string; getMyOrganizationInfo must return an object here,
        // since getId is called on it.
        mAdapter = new TelListAdapter("" + LoginManager.getInstance().getMyOrganizationInfo().getId());
        mAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<TelListModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean bSuccess) {

            }

            @Override
            public void onClick(TelListModel data) {
                // Stored before the permission check because a grant can arrive later in a
                // separate callback that has no access to the tapped item.
                mData = data;
                requestPermission();
            }

            @Override
            public void onLongClick(TelListModel data) {

            }

            @Override
            public void onCmd(int cmd, TelListModel data) {

            }
        });
        lv_list.setAdapter(mAdapter);
        // Starts the first load right after the adapter is attached.
        lv_list.refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // grantResults is empty when the permission interaction is interrupted, and nothing
        // happens then; only the first result is read because exactly one permission is asked for.
        if (requestCode == MY_PERMISSIONS_REQUEST && grantResults.length > 0) {
            String deleteFunc;
            boolean bFinish = true;
            // bFinish ends up true only when the permission was granted, and deleteFunc supplies
            // the permission label inserted into the prompt text.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                deleteFunc = "拨打电话";
                bFinish = false;
            } else {
                deleteFunc = "";
            }
            if (bFinish) {
                doSomeThing();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“" + deleteFunc + "”权限以便给您更好的服务。",
                        getString(R.string.cancel),
                        getString(R.string.go_open),
                        new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int which) {
                                // 2 is the second (confirm) button
                                if (which == 2) {
                                    // Opens the system details page for this package so the user
                                    // can switch the permission on by hand.
                                    Uri packageURI = Uri.parse("package:cn.lorvatix.zhsq");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            packageURI);
                                    startActivityForResult(intent, MY_PERMISSIONS_REQUEST);
                                }else {
                                    // Any other button closes the screen, since no call can be
                                    // made without the permission.
                                    finish();
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {
                                // Dismissing the dialog also closes the screen.
                                finish();
                            }
                        });
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Requests the call permission, or calls right away when it is already granted.
     */
    private void requestPermission() {
        // Checked on every tap, so a permission revoked later is asked for again.
        int permissionCheckCall = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);

        if (permissionCheckCall != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(
                            TelListActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}
                            , MY_PERMISSIONS_REQUEST);
        } else {
            doSomeThing();
        }


    }

    /**
     * Asks for confirmation before dialing mData. ACTION_CALL dials straight away without a dialer
     * step, which is why CALL_PHONE must be granted first. For example, an entry whose tel is
     * 12345 yields the URI tel:12345.
     */
    private void doSomeThing() {
        DialogUtil.alert(getString(R.string.call) + mData.getName(),
                getString(R.string.cancel),
                getString(R.string.call),
                new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        // 2 is the second (call) button
                        if (which == 2) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + mData.getTel()));
                            startActivity(intent);
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
    }
}
