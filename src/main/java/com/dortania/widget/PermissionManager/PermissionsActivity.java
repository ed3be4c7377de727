/*
 * An Activity that checks permissions and ends with result 0 (granted) or 1 (refused), or sends
 * the user to this app's system settings page. Its launch intent carries a runtime-permission
 * array, an app-op array and an optional refusal message. onCreate rejects launches without the
 * runtime-permission extra. While permissionsGranted is true, each onResume asks
 * PermissionChecker2 about both arrays and then either hands off, shows the non-cancelable dialog,
 * or tries to finish. onRequestPermissionsResult clears the flag on refusal, so the next onResume
 * skips the checks once and sets the flag again.
 */
package com.dortania.widget.PermissionManager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.PermissionChecker2;

import java.util.Arrays;
import java.util.List;

import weight.ttpc.com.weight.R;

public class PermissionsActivity extends Activity {

    private PermissionChecker2 permissionHelper;

    /**
     * Starts true in onCreate so the first onResume runs the checks; a false value makes one
     * onResume skip them.
     */
    private boolean permissionsGranted;

    /**
     * Null or empty falls back to R.string.string_help_text in showPermissionDialog.
     */
    private String deniedMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the runtime-permission extra is required; the ops array and message may be absent.
        if (getIntent() != null && getIntent().hasExtra("com.pelnevo.widget.runTime.permission")) {
            deniedMessage = getIntent().getStringExtra("com.pelnevo.widget.denied.msg");
            permissionHelper = new PermissionChecker2(this);
            permissionsGranted = true;
        } else
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A requestCode other than 0 also takes the else branch; an empty grantResults counts as
        // all granted.
        if (requestCode == 0 && allGranted(grantResults)) {
            permissionsGranted = true;
            finishIfAllGranted();
        } else {
            permissionsGranted = false;
            showPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionsGranted) {
            String[] pers = getRuntimePermissions();
            String[] ops = getOpsPermissions();
            // The runtime array is tested first and the app-op array second; finishing is
            // attempted only when both helper calls return false.
            if (permissionHelper.hasAnyGranted(pers)) {
                handleRuntimePermissions(pers);
            } else if (permissionHelper.checkAnyAppOp(ops)) {
                showPermissionDialog();
            } else
                finishIfAllGranted();
        } else {
            // Re-arms the checks so a later resume, such as a return from the settings screen,
            // runs them again.
            permissionsGranted = true;
        }
    }

    private void handleRuntimePermissions(String... permissions) {
    }

    /**
     * Stops at the first PERMISSION_DENIED; any other value counts as granted.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    private void finishIfAllGranted() {
        List<String> pers = Arrays.asList(getRuntimePermissions());
        // The activity finishes with 0 unless RECORD_AUDIO is in the requested list and
        // canRecordAudio() is false; then the dialog shows.
        if (pers != null && (!pers.contains(Manifest.permission.RECORD_AUDIO)
                || PermissionChecker2.canRecordAudio())) {
            //0 表示权限已授予
            setResult(0);
            finish();
        } else {
            showPermissionDialog();
        }
    }

    private String[] getRuntimePermissions() {
        return getIntent().getStringArrayExtra("com.pelnevo.widget.runTime.permission");
    }

    private String[] getOpsPermissions() {
        // Not checked in onCreate, so this returns null when the extra is missing.
        return getIntent().getStringArrayExtra("com.pelnevo.widget.ops.permission");
    }

    private void showPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (TextUtils.isEmpty(deniedMessage))
            builder.setMessage(R.string.string_help_text);
        else
            builder.setMessage(deniedMessage);
        // Refusal path: result 1, then the activity closes.
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //1 表示权限被拒绝
                setResult(1);
                finish();
            }
        });
        // Does not finish; after the settings screen, onResume repeats the checks while
        // permissionsGranted is true.
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        // Back and outside touches cannot dismiss the dialog, so the user leaves only through one
        // of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

}
