/*
 * Fills two LinearLayouts with contact rows from two independent MyManager requests:
 * customer-service lines and property phones. A failed request shows its error as a toast and
 * leaves that container untouched. Tapping a row opens a confirmation built by DialogUtil.alert,
 * and its call button starts the dialler with the row's number. The tv_suggest view, wired by the
 * view binding to onClick, opens SuggestActivity.
 */
package cn.lorvatix.zhsq.module.my.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.common.BaseActivity;
import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.control.AlertDialogBase;
import cn.lorvatix.zhsq.module.my.MyManager;
import cn.lorvatix.zhsq.module.my.model.CustomerModel;
import cn.lorvatix.zhsq.utils.DialogUtil;
import cn.lorvatix.zhsq.utils.ToastUtil;

import java.util.List;

import callback.ResultCallback;

/**
 * 服务中心: the customer-service lines and the property's phones, each dialled on tap after a
 * confirmation, and the way to the feedback form.
 */
public class ServiceCenterActivity extends BaseActivity {

    /**
     * Holds the rows from getCustomerList.
     */
    @BindView(R.id.lin_customer)
    LinearLayout lin_customer;
    /**
     * Holds the rows from getPropertyCallList.
     */
    @BindView(R.id.lin_property)
    LinearLayout lin_property;

    @Override
    protected int getContentView() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getString(R.string.service_center));
        // Each callback writes only to its own container, so the two replies can arrive in either
        // order.
        MyManager.getInstance().getCustomerList(new ResultCallback<String, List<CustomerModel>>() {
            @Override
            public void run(String error, List<CustomerModel> list) {
                // A null error means success. The list may still be null, which showList turns
                // into an empty container.
                if (error == null) {
                    showList(lin_customer, list);
                } else {
                    ToastUtil.show(error);
                }
            }
        });
        MyManager.getInstance().getPropertyCallList(new ResultCallback<String, List<CustomerModel>>() {
            @Override
            public void run(String error, List<CustomerModel> list) {
                if (error == null) {
                    showList(lin_property, list);
                } else {
                    ToastUtil.show(error);
                }
            }
        });
    }

    /**
     * One row per contact: its name and number; a tap asks before dialling.
     */
    private void showList(LinearLayout container, List<CustomerModel> list) {
        // Clearing first makes a repeated call replace the rows instead of appending a second
        // copy.
        container.removeAllViews();
        // A null list leaves the container empty, and an empty list gives the same result through
        // the loop.
        if (list == null) {
            return;
        }
        for (final CustomerModel model : list) {
            // With attachToRoot false the row takes its layout params from container but is added
            // only by addView below.
            View row = LayoutInflater.from(this).inflate(R.layout.item_view_service_center, container, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(model.getName());
            ((TextView) row.findViewById(R.id.tv_phone)).setText(model.getPhone());
            // model is final and belongs to this iteration, so each row dials its own contact.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call(model);
                }
            });
            container.addView(row);
        }
    }

    private void call(final CustomerModel model) {
        // The title is the call string followed by the contact's name. The buttons are cancel
        // first and call second, which the check on which relies on.
        DialogUtil.alert(getString(R.string.call) + model.getName(), getString(R.string.cancel), getString(R.string.call),
                new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        // 2 is the second (call) button; the dialler opens with the number filled in.
                        if (which == 2) {
                            // ACTION_DIAL does not place the call itself, so no call permission is
                            // needed; the user still confirms in the dialler.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getPhone())));
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
    }

    @Override
    @OnClick({R.id.tv_suggest})
    public void onClick(View v) {
        // tv_suggest is the only id bound to this handler, so any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_suggest:
                SytActivityManager.startNew(SuggestActivity.class);
                break;
        }
    }
}
