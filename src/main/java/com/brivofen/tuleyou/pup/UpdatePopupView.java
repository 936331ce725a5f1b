/*
 * A centered update prompt built from an AppVersionBean that shows the new version and an optional
 * description, and hides cancel for forced updates. Pressing update first requests all-files
 * storage permission through XXPermissions, then checks the app-install permission through
 * InstallUtils. Only when both are granted does the popup dismiss and call OnBackOkClick. If
 * install permission is denied, an alert offers to open the settings page, and that result leads
 * to the same callback or to a toast. D-pad keys move the selection between update and cancel.
 */
package com.brivofen.tuleyou.pup;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.CenterPopupView;
import com.maning.updatelibrary.InstallUtils;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.data.bean.AppVersionBean;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class UpdatePopupView extends CenterPopupView {

    OnBackOkClick onBackOkClick;
    Activity mActivity;
    AppVersionBean itemBean;

    public UpdatePopupView(@NonNull Activity context, AppVersionBean itemBean, OnBackOkClick onBackOkClick) {
        super(context);
        this.mActivity = context;
        this.itemBean = itemBean;
        this.onBackOkClick = onBackOkClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_update;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        TextView tvVersion = findViewById(R.id.tvVersion);
        TextView tvVersionContext = findViewById(R.id.tvVersionContext);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvUpSylste = findViewById(R.id.tvUpSylste);

        // A forceUpdate of 1 shows cancel and 2 hides it; any other value leaves the layout's
        // default visibility.
        if (itemBean.getForceUpdate() == 1) {
            tvCancel.setVisibility(View.VISIBLE);
        } else if (itemBean.getForceUpdate() == 2) {
            tvCancel.setVisibility(View.GONE);
        }

        // The version is prefixed with "V", so a newVersion of "2.1.0" is shown as "V2.1.0".
        tvVersion.setText("V" + itemBean.getNewVersion());

        // The description is shown only when displayDescription is exactly 1.
        if (itemBean.getDisplayDescription() == 1) {
            tvVersionContext.setVisibility(View.VISIBLE);
            tvVersionContext.setText(itemBean.getUpdateDescription());
        } else {
            tvVersionContext.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(view -> {
            dismiss();
        });

        tvUpSylste.setOnClickListener(view -> {
            chePermission();
        });
        // Update starts selected, so enter pressed before any arrow key starts the update path.
        tvUpSylste.setSelected(true);
    }

    private void chePermission() {
        try {
            // The install check runs only when every requested permission is granted; a partial
            // grant or a denial does nothing further here. An exception thrown while building or
            // sending the request is caught and shown as a long toast.
            XXPermissions.with(getContext()).permission(Permission.MANAGE_EXTERNAL_STORAGE).request((permissions, all) -> {
                if (all) {
                    checkInstallPermission();
                }
            });
        } catch (Exception e) {
            ToastUtils.showLong("无法打开存储权限，请前往设置界面手动开启存储权限！");
            Log.d("xxpermission", e.toString());
        }

    }

    /**
     * 检查是否允许安装应用
     */
    private void checkInstallPermission() {
        // On a grant the popup is dismissed before the callback runs.
        InstallUtils.checkInstallPermission(mActivity, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                dismiss();
                onBackOkClick.onClick();

            }

            @Override
            public void onDenied() {
                //弹出弹框提醒用户
                AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                        .setTitle("温馨提示")
                        .setMessage("必须授权才能安装APK，请设置允许安装")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("设置", (dialog, which) -> InstallUtils.openInstallPermissionSetting(mActivity,
                                new InstallUtils.InstallPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        dismiss();
                                        onBackOkClick.onClick();
                                    }

                                    @Override
                                    public void onDenied() {
                                        Toast.makeText(mActivity, "请先打开存储权限！", Toast.LENGTH_SHORT).show();
                                    }
                                })).create();
                alertDialog.show();


            }
        });
    }


    public interface OnBackOkClick {
        void onClick();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Right always selects update. Left selects cancel only while cancel is visible, so a
        // forced update can never move selection onto the hidden button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            findViewById(R.id.tvUpSylste).setSelected(true);
            findViewById(R.id.tvCancel).setSelected(false);
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && findViewById(R.id.tvCancel).getVisibility() == View.VISIBLE) {
            findViewById(R.id.tvUpSylste).setSelected(false);
            findViewById(R.id.tvCancel).setSelected(true);
        }

        // Enter clicks whichever button is selected, and the arrow handling keeps at most one of
        // them selected.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (findViewById(R.id.tvUpSylste).isSelected()) {
                findViewById(R.id.tvUpSylste).performClick();
            }
            if (findViewById(R.id.tvCancel).isSelected()) {
                findViewById(R.id.tvCancel).performClick();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
