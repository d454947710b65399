/*
 * Lists resident applications awaiting review in lv_family and lets the user reject or approve
 * each one. A row tap opens MemberAuditingDetailActivity with the row id. The adapter's dual-click
 * listener routes its first action to a rejection prompt and its second to an approval prompt. On
 * confirm, each calls setRoomAudit with status "3" or "2". The list loads in onResume, so it
 * reloads whenever the screen returns to the front, and again after each successful audit.
 */
package cn.lorvatix.zhsq.module.smarthome.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.control.list.GpListView;
import cn.lorvatix.zhsq.control.list.GpMiscListViewAdapter;
import cn.lorvatix.zhsq.module.smarthome.MyHomeManager;
import cn.lorvatix.zhsq.module.smarthome.adapter.MemberAuditingAdapter;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import callback.ResultCallback;

import app.listeners.ClickListeners;

public class MemberAuditingActivity extends BaseActivity {

    @BindView(R.id.lv_family)
    GpListView lv_family;

    MemberAuditingAdapter memberAuditingAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_member_auditing;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle(getString(R.string.resident_review));

        // The title-bar button opens the audit history; see onRightBtnClick.
        setRightBtn(getString(R.string.audit_record));


        memberAuditingAdapter = new MemberAuditingAdapter();
        memberAuditingAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<RoomAuditModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean b) {

            }

            @Override
            public void onClick(RoomAuditModel roomAuditModel) {
                // The id is turned into a String by concatenation, e.g. id 15 becomes "15".
                SytActivityManager.startNew(MemberAuditingDetailActivity.class, "id", roomAuditModel.getId() + "");
            }

            @Override
            public void onLongClick(RoomAuditModel roomAuditModel) {

            }

            @Override
            public void onCmd(int i, RoomAuditModel roomAuditModel) {

            }
        });

        memberAuditingAdapter.setOnDoubleClickLitener(new ClickListeners.DualClickListener<RoomAuditModel>() {

            @Override
            public void onFirstClick(final RoomAuditModel data, int position) {
                DialogUtil.alert(getString(R.string.confirm_rejection_of_application), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dlg, int nBtnIdx) {
                        // Only button index 2 sends the request; any other button just returns
                        // true.
                        if (nBtnIdx == 2) {
                            // Status "3" is sent from the rejection prompt.
                            setRoomAudit(data.getId() + "", "3");
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }

                });
            }

            @Override
            public void onSecondClick(final RoomAuditModel data, final int id) {
                DialogUtil.alert(getString(R.string.confirm_the_application), getString(R.string.cancel), getString(R.string.confirm), new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dlg, int nBtnIdx) {
                        if (nBtnIdx == 2) {
                            // Status "2" is sent from the approval prompt.
                            setRoomAudit(data.getId() + "", "2");
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }

                });
            }
        });


        // No refresh here; the first load comes from onResume.
        lv_family.setAdapter(memberAuditingAdapter);

    }

    @Override
    @OnClick({R.id.btn_add_family})
    public void onClick(View view) {
        // btn_add_family is the only id bound to this handler, so other views never reach this
        // branch.
        if (view.getId() == R.id.btn_add_family) {
            SytActivityManager.startNew(AddFamilyActivity.class);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the detail, history or add-family
        // screens.
        lv_family.refresh();
    }



    /**
     * The waiting indicator stays up until the callback runs. On error it is only hidden, with no
     * message shown, and the list is not reloaded.
     */
    private void setRoomAudit(String id, String status) {
        showWaiting(null);
        MyHomeManager.getInstance().setRoomAudit(id, status, new ResultCallback<String, String>() {
            @Override
            public void run(String error, String params) {

                hideWaiting();

                if (error == null) {
                    ToastUtil.show(getString(R.string.successful_operation));
                    lv_family.refresh();
                }
            }
        });
    }

    @Override
    protected void onRightBtnClick(android.view.View v) {
        super.onRightBtnClick(v);
        SytActivityManager.startNew(MemberAuditingHistoryActivity.class);
    }
}
