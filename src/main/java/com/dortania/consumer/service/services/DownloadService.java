/*
 * Downloads a file from a URL to a local path, both given in the start intent, and then hands it
 * to the package installer. A worker thread streams the bytes and sends FAIL, FINISH or DOWNLOAD
 * messages with a percentage to a main-thread handler, and only that handler touches the
 * notification, AppDownloadManager state and toasts. On Android O and later the notification is
 * built with Notification.Builder on its own channel. Earlier versions use a RemoteViews layout. A
 * finished download sets a tap intent that opens the installer and tries to open it at once.
 * Before each startActivity, AspectManager gets a join point for that call.
 */
package com.dortania.consumer.service.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.dortania.newcore.version.util.FileProvider7;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.cores.utils.LogUtil;

import consumer.ttpc.com.consumer.R;
import download.AppDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Service {

    public static final String ACTION = "com.pelnevo.consumer.download";
    /**
     * Handler message codes; DOWNLOAD carries the percentage in arg1.
     */
    private static final int FAIL = 0x0000;
    private static final int FINISH = 0x0001;
    private static final int DOWNLOAD = 0x0002;

    private String url;
    private String path;


    private RemoteViews notifyView;
    private Notification notification;
    private NotificationManager manager;
    public final int jd = 100;

    /**
     * Kept so progress updates on O and later rebuild the same builder; null until initNotify
     * runs.
     */
    Notification.Builder builderO;

    /**
     * Also used, as the string "18", for the notification channel id.
     */
    private final int NOTIFICATION_ID = 18;


    /**
     * Built on the main thread with the service, so download-thread messages run where
     * notification and toast calls are made.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    // Progress goes to 100 first, which swaps in the finished notification with
                    // its installer tap intent, so the file can be installed from there even if
                    // the direct attempt below does not complete.
                    setDownLoadAppProgress(100);
                    AppDownloadManager.getInstance(DownloadService.this).setState(path, AppDownloadManager.STATE_DOWNLOADED);
                    CoreToast.showToast(ConsumerApplicationLike.getAppContext(), "下载完成", Toast.LENGTH_LONG);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        } else {
                            install();
                        }
                    } catch (Exception e) {
                        // A failure to open the installer or settings is only logged, so stopSelf
                        // still runs.
                        LogUtil.d("install", "install e = " + e.getMessage());
                    }
                    stopSelf();

                    break;
                case FAIL:
                    LogUtil.d("install", "install status  =  FAIL");
                    AppDownloadManager.getInstance(DownloadService.this).setState(path, AppDownloadManager.STATE_STOPPED);
                    CoreToast.showToast(ConsumerApplicationLike.getAppContext(), "下载失败", Toast.LENGTH_LONG);
                    // The progress notification has FLAG_NO_CLEAR, so it is removed here instead
                    // of being left undismissable.
                    manager.cancel(NOTIFICATION_ID);
                    stopSelf();
                    break;
                case DOWNLOAD:
                    setDownLoadAppProgress(msg.arg1);
                    break;
            }
        }
    };


    public void download(final String url) {
        notifyView = new RemoteViews(ConsumerApplicationLike.getAppContext().getPackageName(), R.layout.notify);

        new Thread(new Runnable() {
            @Override
            public void run() {
                {
                    // Any earlier file at the path is removed before writing begins.
                    File file = new File(path);
                    if (file.exists()) file.delete();
                }
                InputStream is = null;
                OutputStream os = null;
                try {
                    URL apkUrl = new URL(url);
                    URLConnection conn = apkUrl.openConnection();
                    // The content length is -1 when the server does not send one; dividing by 100
                    // gives the byte step per percent, e.g. 250,000 bytes gives a step of 2,500.
                    int sum_file_size = conn.getContentLength();
                    if (sum_file_size >= 100) {

                        sum_file_size = sum_file_size / 100;
                    } else {
                        // Below 100 bytes or unknown length gives a step of 0, which turns off
                        // intermediate progress so only the final 100 is shown.
                        sum_file_size = 0;
                    }
                    is = conn.getInputStream();
                    int sum_read_size = 0;
                    int read_len = 0;
                    byte[] bytes = new byte[1024];
                    os = new FileOutputStream(path);
                    int percen = 0;
                    while ((read_len = is.read(bytes)) != -1) {
                        os.write(bytes, 0, read_len);
                        sum_read_size += read_len;
                        // one progress step per hundredth of the file
                        if (sum_file_size > 0 && sum_read_size >= sum_file_size) {
                            Message msg = Message.obtain();
                            msg.arg1 = ++percen;
                            msg.what = DOWNLOAD;
                            handler.sendMessage(msg);
                            // The counter resets to 0 and discards bytes past the step, and one
                            // read of up to 1024 bytes counts as at most one step, so the
                            // percentage can lag behind the real amount.
                            sum_read_size = 0;
                        }
                    }
                    // Sent after the loop whatever the step size was, so the notification always
                    // reaches 100 on success.
                    Message msg = Message.obtain();
                    msg.arg1 = 100;
                    msg.what = DOWNLOAD;
                    handler.sendMessage(msg);

                    os.flush();
                    os.close();
                    is.close();
                    // FINISH is the last step in the try, sent only after the file is flushed and
                    // closed; any exception before it sends FAIL instead.
                    handler.sendEmptyMessage(FINISH);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(FAIL);
                } finally {
                    try {
                        if (os != null) os.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        if (is != null) is.close();
                    } catch (Exception ignored) {
                    }
                }
            }

        }).start();
        // Runs after the thread starts but still before any handler message, since download is
        // called from onStartCommand on the same main thread the handler uses.
        initNotify();


    }

    private void initNotify() {
        manager = (NotificationManager) ConsumerApplicationLike.getAppContext().getSystemService(ConsumerApplicationLike.getAppContext().NOTIFICATION_SERVICE);
        boolean liner = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        builderO = new Notification.Builder(this)
                .setAutoCancel(true)
                .setContentTitle("下载app")
                .setContentText("正在下载，请稍后...")
                .setSmallIcon(R.mipmap.logo);


        if (liner) {
            // Low importance keeps the progress updates quiet.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_ID + "", "app_download", NotificationManager.IMPORTANCE_LOW);
            channel.canBypassDnd();
            channel.canShowBadge();
            channel.enableLights(true);
            channel.enableVibration(false);
            channel.setLightColor(Color.RED);
            channel.shouldShowLights();

            manager.createNotificationChannel(channel);

            builderO.setChannelId(NOTIFICATION_ID + "");
            notification = builderO.build();
            // Keeps the notification from being swiped away while downloading; the finished
            // notification replaces it with auto-cancel.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            manager.notify(NOTIFICATION_ID, notification);
        } else {
            // Before O the custom layout carries the progress bar, starting at 0 of 100.
            notifyView.setProgressBar(R.id.progressbar_down, 100, 0, false);
            notifyView.setTextViewText(R.id.progress_tv, "0%");
            notifyView.setTextViewText(R.id.download_tv, "正在下载，请稍侯...");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_ID + "");
            builder.setSmallIcon(R.mipmap.logo);
            builder.setContent(notifyView);
            notification = builder.build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            manager.notify(NOTIFICATION_ID, notification);
        }

    }

    /**
     * 安装apk
     */
    private Intent install() {
        // Started from the application context, which is why installIntent adds
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = installIntent();

        Context app = ConsumerApplicationLike.getAppContext();
        if (app instanceof Application) {
            // AspectManager is told about the call only when the context is an Application; the
            // activity starts either way.
            AspectManager.aspectOf().beforeStartActivity(Factory.makeJP(startInstallJoinPoint, this, app, intent));
        }
        app.startActivity(intent);
        return intent;
    }

    /** The installer's intent for the downloaded file, not started. */
    private Intent installIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the view intent at the file at path with the APK MIME type.
        FileProvider7.setIntentDataAndType(this, intent, "application/vnd.android.package-archive", new File(path), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 判断当前应用是否有安装权限
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context counts as no permission, which sends the user to the settings page.
        if (context == null) {
            return false;
        }
        // canRequestPackageInstalls exists only from O, and this method is called only on that
        // branch.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    private PendingIntent jumpIntent() {
        PendingIntent contentIntent;
        int flag;
        // From Android S a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there; request code 0 with FLAG_UPDATE_CURRENT reuses and refreshes one PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            contentIntent = PendingIntent.getActivity(ConsumerApplicationLike.getAppContext(), 0, installIntent(), flag);
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
            contentIntent = PendingIntent.getActivity(ConsumerApplicationLike.getAppContext(), 0, installIntent(), flag);
        }
        return contentIntent;
    }

    /**
     * Both describe a Context.startActivity(Intent) call and are passed to AspectManager with this
     * service, the context and the intent.
     */
    private static final JoinPoint.StaticPart startPermissionJoinPoint;

    private static final JoinPoint.StaticPart startInstallJoinPoint;

    static {
        Factory factory = new Factory("DownloadService.java", DownloadService.class);
        startPermissionJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 120);
        startInstallJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 297);
    }

    /**
     * 开启安装未知来源权限
     */
    private void startInstallPermissionSettingActivity() {
        // With permission the installer opens at once; without it the settings page for this
        // package opens, and installing is then left to the notification's tap intent.
        if (isHasInstallPermissionWithO(ConsumerApplicationLike.getAppContext())) {
            install();
            return;
        }
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        Context app = ConsumerApplicationLike.getAppContext();
        if (app instanceof Application) {
            AspectManager.aspectOf().beforeStartActivity(Factory.makeJP(startPermissionJoinPoint, this, app, intent));
        }
        app.startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued progress, finish and fail messages so none update the notification after
        // the service is gone.
        handler.removeMessages(FAIL);
        handler.removeMessages(FINISH);
        handler.removeMessages(DOWNLOAD);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the earlier url and path in place, so a restart with no intent
        // repeats the last download.
        if (intent != null) {
            url = intent.getStringExtra("url");
            path = intent.getStringExtra("path");
        }
        // The download starts once the intent has named the file and where it goes.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
            // There is no running-download guard, so each qualifying start command begins another
            // thread writing to the path.
            download(url);
        }


        return super.onStartCommand(intent, flags, startId);

    }


    /**
     * Values of 100 or more switch to the finished notification: auto-cancel with a tap intent
     * that opens the installer. Lower values update the text and progress bar. On O and later
     * nothing happens while builderO is null. Before O the method relies on the notification that
     * initNotify built.
     */
    protected void setDownLoadAppProgress(int i) {
        LogUtil.d("install", "setDownLoadAppProgress  num = " + i);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (builderO != null) {
                if (i >= 100) {
                    builderO.setContentText("下载完毕,请稍等.");
                    notification = builderO.build();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentIntent = jumpIntent();
                    // Cancelling first makes the system post the replaced notification fresh with
                    // its new flags, not just update the old one.
                    manager.cancel(NOTIFICATION_ID);
                    manager.notify(NOTIFICATION_ID, notification);
                } else {
                    builderO.setContentText("已经下载进度 " + i + "%");
                    builderO.setProgress(100, i, false);
                    notification = builderO.build();
                    manager.notify(NOTIFICATION_ID, notification);

                }
            }
        } else {

            if (i >= 100) {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.contentView.setTextViewText(R.id.download_tv, "下载完成");
                notification.contentIntent = jumpIntent();
                manager.cancel(NOTIFICATION_ID);
                manager.notify(NOTIFICATION_ID, notification);
            } else {

                notification.contentView.setTextViewText(R.id.progress_tv, i + "%");
                notification.contentView.setProgressBar(R.id.progressbar_down, 100, i, false);
                manager.notify(NOTIFICATION_ID, notification);
            }
        }
    }
}
