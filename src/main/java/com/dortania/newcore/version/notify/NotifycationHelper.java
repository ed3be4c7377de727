/*
 * Shows a download-progress notification for an app file and, once the download is reported
 * finished, starts an installer activity for the file at path. The constructor builds the
 * notification but posts it immediately only below Android O. Callers then feed percentages to
 * setDownLoadAppProgress and finish with downloadSuccess, which passes the Integer.MAX_VALUE
 * sentinel. Every method reads the shared static VersionHelper.applicationContext, so it must be
 * non-null before construction, and manager, builderO and notification carry state between calls.
 */
package com.dortania.newcore.version.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dortania.core.R;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.version.VersionHelper;
import com.dortania.newcore.version.util.FileProvider7;

import java.io.File;

public class NotifycationHelper {

    /**
     * Used both as the notification ID and, as the string "18", as the channel ID on Android O and
     * later.
     */
    private final int NOTIFICATION_ID = 18;
    private NotificationManager manager;
    private Notification.Builder builderO;
    private RemoteViews notifyView;
    private Notification notification;
    private String path;
    private int logoId;

    public NotifycationHelper(int logoId, String path) {
        this.logoId = logoId;
        this.path = path;
        initNotify();
    }

    private void initNotify() {
        notifyView = new RemoteViews(VersionHelper.applicationContext.getPackageName(), R.layout.notify);
        notifyView.setImageViewResource(R.id.icon_iv, logoId);
        manager = (NotificationManager) VersionHelper.applicationContext.getSystemService(VersionHelper.applicationContext.NOTIFICATION_SERVICE);
        // Built on every SDK level, but only the Android O path reads it; the pre-O path wraps
        // notifyView in its own NotificationCompat builder.
        builderO = new Notification.Builder(VersionHelper.applicationContext).setAutoCancel(true)
                .setContentTitle("下载app")
                .setContentText("正在下载，请稍侯...")
                .setSmallIcon(logoId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance so that frequent progress updates post without sound.
            NotificationChannel importance = new NotificationChannel(NOTIFICATION_ID + "", "app_download", NotificationManager.IMPORTANCE_LOW);
            importance.canBypassDnd();//可否绕过，请勿打扰模式
            importance.canShowBadge();//桌面launcher消息角标
            importance.enableLights(true);//闪光
            importance.enableVibration(false);//震动
            importance.setLightColor(Color.RED);
            importance.shouldShowLights();

            manager.createNotificationChannel(importance);
            builderO.setChannelId(NOTIFICATION_ID + "");
            // On O and later this first notification is only built, not posted, so nothing appears
            // until the first setDownLoadAppProgress call.
            notification = builderO.build();

            /** 设置为不可清除 */
            notification.flags |= Notification.FLAG_NO_CLEAR;
        } else {
            // Below O the custom layout starts at 0 of 100 and is posted at once.
            notifyView.setProgressBar(R.id.progressbar_down, 100, 0, false);
            notifyView.setTextViewText(R.id.progress_tv, "0%");
            notifyView.setTextViewText(R.id.download_tv, "正在下载，请稍侯...");

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(VersionHelper.applicationContext, NOTIFICATION_ID + "");
            mBuilder.setSmallIcon(logoId);
            mBuilder.setContent(notifyView);

            notification = mBuilder.build();
            /** 设置为不可清除 */
            notification.flags |= Notification.FLAG_NO_CLEAR;

            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Starts the installer activity right away and also returns the same intent, which callers
     * wrap in a PendingIntent for the notification tap. FLAG_ACTIVITY_NEW_TASK is required because
     * the start comes from an application context, not an activity.
     */
    private Intent install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileProvider7.setIntentDataAndType(VersionHelper.applicationContext, intent, "application/vnd.android.package-archive", new File(path), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VersionHelper.applicationContext.startActivity(intent);
        return intent;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO() {
        // canRequestPackageInstalls exists only from API 26, hence the TargetApi annotation and
        // the SDK check in downloadSuccess.
        return VersionHelper.applicationContext.getPackageManager().canRequestPackageInstalls();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The settings page for this package opens only when installs are not yet allowed; with
        // the permission granted nothing happens.
        if (!isHasInstallPermissionWithO()) {
            //注意这个是8.0新API
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + VersionHelper.applicationContext.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VersionHelper.applicationContext.startActivity(intent);
        }
    }

    /**
     * With a null manager this does nothing; otherwise it removes whatever notification is showing
     * under NOTIFICATION_ID.
     */
    public void cancle() {
        if (null != manager) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * The completion update runs first and starts the installer. Only then, on an O+ device with
     * an app targeting O+, the permission settings page may be opened.
     */
    public void downloadSuccess() {
        setDownLoadAppProgress(Integer.MAX_VALUE);
        // Any exception from the permission step is logged and swallowed, so callers never see it.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && VersionHelper.applicationContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                startInstallPermissionSettingActivity();
            }
        } catch (Exception e) {
            LogUtil.e("install", "install e = " + e.getMessage());
        }
    }

    /**
     * progress is a percentage of 100, and Integer.MAX_VALUE means finished. For example, 42 shows
     * "已经下载进度 42%" and a bar at 42/100 on O+, or "42%" in the custom view below O.
     */
    public void setDownLoadAppProgress(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null != builderO) {
                if (progress == Integer.MAX_VALUE) {
                    builderO.setContentText("下载完毕,请稍等.");
                    // Plain assignment drops FLAG_NO_CLEAR and leaves only FLAG_AUTO_CANCEL.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentIntent = PendingIntent.getActivity(VersionHelper.applicationContext, 0, install(), PendingIntent.FLAG_UPDATE_CURRENT);
                    manager.notify(NOTIFICATION_ID, notification);
                    // The notification is posted with the install intent and then removed
                    // immediately under the same ID.
                    manager.cancel(NOTIFICATION_ID);

                } else {
                    builderO.setContentText("已经下载进度 " + progress + "%");
                    builderO.setProgress(100, progress, false);
                    // Rebuilt each time because an already built Notification does not pick up
                    // later builder changes, so FLAG_NO_CLEAR must be set again on each new
                    // object.
                    notification = builderO.build();
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                    manager.notify(NOTIFICATION_ID, notification);
                }
            }
        } else {
            if (progress == Integer.MAX_VALUE) {//下载完毕后，变换通知形式
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.contentView.setTextViewText(R.id.download_tv, "下载完成");

                notification.contentIntent = PendingIntent.getActivity(VersionHelper.applicationContext, 0, install(), PendingIntent.FLAG_UPDATE_CURRENT);
                manager.notify(NOTIFICATION_ID, notification);
                manager.cancel(NOTIFICATION_ID);
            } else {
                // Below O the same Notification is changed through its contentView and re-posted,
                // with no rebuild.
                notification.contentView.setTextViewText(R.id.progress_tv, progress + "%");
                notification.contentView.setProgressBar(R.id.progressbar_down, 100, progress, false);
                manager.notify(NOTIFICATION_ID, notification);
            }
        }
    }

}
