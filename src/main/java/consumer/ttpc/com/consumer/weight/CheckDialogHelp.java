/*
 * Builds and shows the app-update AlertDialog. createDialog fills a layout with the version
 * description, sets a versioned title and a button that starts the download; UpdateConfig then
 * builds the dialog as forced or dismissible by suggestion level. Reflection on the dialog's
 * mShowing field decides whether a button click closes it: the forced path clears it in update,
 * and the optional path's second button sets it back. createDialog must run before showDialog,
 * because alertDialog is only built there.
 */
package consumer.ttpc.com.consumer.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import consumer.ttpc.com.consumer.MainActivity;
import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.bean.VersionJson;
import consumer.ttpc.com.consumer.service.DownloadService;
import consumer.ttpc.com.consumer.utils.MyToast;
import consumer.ttpc.com.consumer.utils.Tools;

import java.lang.reflect.Field;

/**
 * What: 检查版本对话框的帮助类
 */

public class CheckDialogHelp {

    private AlertDialog.Builder dialogBuilder;

    /**
     * Null until createDialog runs; showDialog's catch absorbs the exception if it is called
     * earlier.
     */
    private AlertDialog alertDialog;

    /**
     * 创建对话框
     *
     * @param activity 对话框依赖的activity
     * @param version  最新版本信息
     */
    public void createDialog(final FragmentActivity activity, final VersionJson version) {
        dialogBuilder = new AlertDialog.Builder(activity);

        //寻找layout
        LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog, not a view group, hosts it.
        View mview = factory.inflate(R.layout.fragment_check_version, null);

        final TextView textView = (TextView) mview.findViewById(R.id.dialog_version_update_content);
        textView.setText(version.getDescription());

        //更新的内容
        dialogBuilder.setView(mview);
        // The title format string receives the version string as its argument.
        String title = activity.getResources().getString(R.string.dialog_version_update_title, version.getVersion());

        dialogBuilder.setTitle(title);

        // A click runs update, which first decides whether this click may close the dialog, then
        // starts the download.
        dialogBuilder.setPositiveButton(R.string.dialog_version_update_negative_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                update(dialog, version, activity);
            }

        });
        // Must run after the positive button is set, since it adds the negative button to the same
        // builder before the dialog is built from it.
        UpdateConfig(version);
    }

    /**
     * 按更新级别配置对话框，级别为"1"时为强制更新，不可取消
     *
     * @param versionJson
     */
    private void UpdateConfig(final VersionJson versionJson) {
        if (versionJson.getSuggestionLevel().equals("1")) {
            // Forced update: cancel, outside touches and keys are blocked, and no second button is
            // added, so the update button is the only action.
            dialogBuilder.setCancelable(false);
            alertDialog = dialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // Every key event is reported as handled, not only Back, so no key reaches the dialog.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;// true表示已处理，不再响应
                    }
                    return true;
                }
            });
        } else {
            dialogBuilder.setNegativeButton(R.string.dialog_version_update_positive_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    try {
                        // The field is looked up one class above the dialog's runtime class; if
                        // that fails, the exception is printed and the click still records the
                        // version.
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        // 将mShowing变量设为true，使对话框可以正常关闭
                        field.set(dialog, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stores the offered version in MainActivity's static field when this button
                    // is pressed.
                    MainActivity.sLatestVersion = versionJson.getVersion();
                }
            });
            alertDialog = dialogBuilder.create();
            // Optional update: outside touches close it, and the builder's default cancelable
            // setting leaves Back working too.
            alertDialog.setCanceledOnTouchOutside(true);
        }
    }

    private void update(DialogInterface dialog, VersionJson versionJson, FragmentActivity activity) {
        // Only level "1" keeps the dialog open after the click; other levels let the button close
        // it normally.
        if (versionJson.getSuggestionLevel().equals("1")) {
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                // 将mShowing变量设为false，使点击按钮后对话框不被关闭
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // When Tools.getSDPath returns empty, the URL is opened with ACTION_VIEW instead of
            // downloaded.
            String path = Tools.getSDPath();
            if (TextUtils.isEmpty(path)) {
                Uri uri = Uri.parse(versionJson.getDownloadUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            } else {
                // Otherwise DownloadService gets the URL and a target file under that path, e.g.
                // /sdcard gives /sdcard/bidding_hall.apk; the intent is limited to one fixed
                // package name.
                Intent intent = new Intent(activity, DownloadService.class);
                intent.putExtra("url", versionJson.getDownloadUrl());
                intent.putExtra("path", path + "/bidding_hall.apk");
                intent.setPackage("com.pelnevo.bidding_hall");
                activity.startService(intent);
                MyToast.showToast(activity, "开始下载", Toast.LENGTH_LONG);
            }

        } catch (Exception ex) {
            // A failure in either branch falls back to opening the URL with ACTION_VIEW; an
            // exception from that call is not caught here.
            ex.printStackTrace();
            Uri uri = Uri.parse(versionJson.getDownloadUrl());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        }
    }

    /**
     * Requires createDialog first; a failure to show, such as a null dialog or a finished
     * activity, is printed rather than thrown.
     */
    public void showDialog() {
        try {
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
