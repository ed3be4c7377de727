/*
 * Shows an update prompt for a new app version and, when the user chooses to update, downloads the
 * package through DownloadService or falls back to opening the download URL in another app.
 * newInstance packs the VersionJson into the arguments that onCreate reads back, and returns null
 * for suggestion levels 3 and 4, so callers must check before showing. The dialog's negative
 * button drives startUpdate, which asks for storage permission before starting the download. If
 * the permission is permanently denied, the settings page is opened with request code 1, and
 * onActivityResult retries startUpdate when the user comes back.
 */
package com.dortania.consumer.controller.fragment.version;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortania.consumer.R;
import com.dortania.consumer.bean.VersionJson;
import com.dortania.consumer.service.services.DownloadService;
import com.dortania.core.cores.utils.CoreToast;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 检查版本
 */

public class CheckVersionFragment extends DialogFragment {

    private static String TAG = CheckVersionFragment.class.getName();
    private VersionJson versionInfo;

    /**
     * Set to true by newInstance on every call, including the calls that return null; nothing in
     * this class sets it back to false.
     */
    public static volatile boolean isShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance; without its arguments getArguments() is
        // null and onCreate fails here.
        versionInfo = (VersionJson) getArguments().getSerializable("CheckVersionFragment.version.info");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getResources().getString(R.string.dialog_version_update_title, versionInfo.getVersion());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(title);
        View contentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_check_version, null);
        ((TextView) contentView.findViewById(R.id.dialog_version_update_content)).setText(versionInfo.getDescription());
        dialogBuilder.setView(contentView);
        // The negative button gets a null listener here and is rewired after show(), because
        // AlertDialog only creates its button views once shown; the View listener set later also
        // keeps the button from dismissing the dialog on its own, so startUpdate decides when it
        // closes.
        dialogBuilder.setNegativeButton(R.string.dialog_version_update_negative_button, null);
        AlertDialog dialog;
        // Level 1 is a forced update: the dialog can't be cancelled, has no positive button, and
        // the negative button is the only way forward.
        if (versionInfo.getSuggestionLevel() == 1) {
            dialogBuilder.setCancelable(false);
            dialog = dialogBuilder.create();
            dialog.show();
            // 强制升级时拦截所有按键，避免对话框被关闭
            dialog.setOnKeyListener((keyDialog, keyCode, event) -> true);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> startUpdate());
        } else {
            // For optional levels the positive button tells the host activity only if it
            // implements UpdateConfirmListener; otherwise it just closes the dialog.
            dialogBuilder.setPositiveButton(R.string.dialog_version_update_positive_button, (dialog1, which) -> {
                if (getActivity() != null && getActivity() instanceof UpdateConfirmListener) {
                    ((UpdateConfirmListener) getActivity()).onUpdateConfirmed();
                }
            });

            dialog = dialogBuilder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> startUpdate());
        }
        // Outside taps close optional prompts; level 1 turns this back off so the forced prompt
        // stays up.
        dialog.setCanceledOnTouchOutside(true);
        if (versionInfo.getSuggestionLevel() == 1) {
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    private void startUpdate() {
        // 外部存储不可用时改为打开下载页
        String path;
        // getExternalCacheDir can return null, in which case the NullPointerException is caught
        // and the download page opens without dismissing the dialog; an empty path dismisses
        // first.
        try {
            path = getContext().getExternalCacheDir().getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                requestStoragePermission(Permission.Group.STORAGE);
            } else {
                dismiss();
                openDownloadPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openDownloadPage();
        }
    }

    private void openDownloadPage() {
        Uri uri = Uri.parse(versionInfo.getDownloadUrl());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(it);
    }

    private void requestStoragePermission(String... permissionsParams) {
        AndPermission.with(this)
                .runtime()
                .permission(permissionsParams)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        String path;
                        // The path is read again after the grant instead of being passed in from
                        // startUpdate.
                        path = getContext().getExternalCacheDir().getAbsolutePath();
                        startDownload(path);
                        dismiss();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                // A plain denial leaves the update dialog open so the user can tap again; only a
                // permanent denial leads to the settings prompt.
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                    showPermissionDeniedDialog(getActivity(), permissions);
                }
            }
        }).start();
    }

    public void showPermissionDeniedDialog(final Context context, List<String> permissions) {
        // Not cancelable, so the user must pick settings or cancel; cancelling leaves the update
        // dialog in place.
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle("请允许获取存储空间权限")
                .setMessage("由于悦途无法获取存储空间权限，不能正常运行新版悦途APP，请在设置-悦途-权限中开启权限后再继续更新版本")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // 打开系统权限设置页
                        AndPermission.with(CheckVersionFragment.this).runtime().setting().start(1);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one given to the settings page, so coming back from settings
        // re-runs the whole startUpdate check, including the permission request.
        switch (requestCode) {
            case 1:
                startUpdate();
                break;
        }
    }

    private void startDownload(String path) {
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.putExtra("url", versionInfo.getDownloadUrl());
        // Every download targets the same consumer.apk name in the external cache dir; setPackage
        // keeps the service intent inside this app.
        intent.putExtra("path", path + "/consumer.apk");
        intent.setPackage(getActivity().getPackageName());
        getActivity().startService(intent);
        CoreToast.showToast(getContext(), "开始下载", Toast.LENGTH_LONG);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static CheckVersionFragment newInstance(VersionJson info) {
        isShowing = true;
        CheckVersionFragment fragment = null;
        // 升级等级为3或4时不显示更新框
        if (info.getSuggestionLevel() == 3 || info.getSuggestionLevel() == 4) {
            return fragment;
        }
        fragment = new CheckVersionFragment();
        Bundle args = new Bundle();
        args.putSerializable("CheckVersionFragment.version.info", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity to learn that the user accepted an optional update; the
     * fragment checks with instanceof, so implementing it is optional.
     */
    public interface UpdateConfirmListener {
        void onUpdateConfirmed();
    }

}
