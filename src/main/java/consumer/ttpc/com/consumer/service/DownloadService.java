/*
 * Downloads a file from a URL to a local path while showing progress in a custom notification,
 * then opens the system package installer on the result. onStartCommand stores the url and path
 * extras. A thread started in onCreate polls until both are non-empty and then calls download
 * once. download builds the notification on that thread and streams the file on a second thread,
 * posting DOWNLOAD, FINISH or FAIL messages to the handler, which updates the notification and
 * shows toasts. FINISH and FAIL both stop the service.
 */
package consumer.ttpc.com.consumer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import consumer.ttpc.com.consumer.ConsumerApplication;
import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.utils.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 更新下载APP的service
 */
public class DownloadService extends Service{

    // 进度条最大值
    public final int jd = 100;
    /**
     * Custom layout for the notification; download creates it before initNotify attaches it.
     */
    private RemoteViews notifyView;
    private Notification notification;
    /**
     * The same id is used for every notify and cancel, so each progress update replaces the one
     * notification.
     */
    private final int NOTIFICATION_ID = 0x12;
    private NotificationManager manager;
    /**
     * Set from intent extras in onStartCommand and read by the background threads; both must be
     * non-empty before the download starts.
     */
    private String path;
    private String url;

     /**下载成功*/
    private static final int FINISH = 1;
    /**下载失败*/
    private static final int FAIL = 0;
    /**下载中*/
    private static final int DOWNLOAD = 2;

    // Action
    public static final String ACTION = "com.pelnevo.download";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * messages from the download thread are handled there and never touch the notification from
     * the worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case DOWNLOAD:
                // arg1 carries a percentage from 0 to 100, used both as the label text and as the
                // progress bar value against jd.
                int rate = msg.arg1;
                notification.contentView.setTextViewText(R.id.progress_tv, rate + "%");
                notification.contentView.setProgressBar(R.id.progressbar_down,jd, rate, false);
                manager.notify(NOTIFICATION_ID, notification);
                break;
            case FINISH:
                // Plain assignment replaces the FLAG_NO_CLEAR set in initNotify, so the finished
                // notification can be dismissed and clears itself when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.contentView.setTextViewText(R.id.download_tv, "下载完成");
                // Tapping the finished notification reopens the installer for the downloaded file.
                notification.contentIntent = PendingIntent.getActivity(ConsumerApplication.application, 0, install(), PendingIntent.FLAG_UPDATE_CURRENT);
                manager.notify(NOTIFICATION_ID, notification);
                MyToast.showToast(ConsumerApplication.appContext, "下载完成", 1);
                // The installer is also launched at once, without waiting for a tap.
                ConsumerApplication.appContext.startActivity(install());
                stopSelf();
                break;
            case FAIL:
                MyToast.showToast(ConsumerApplication.appContext, "下载失败", 1);
                // On failure the progress notification is removed rather than left on screen.
                manager.cancel(NOTIFICATION_ID);
                stopSelf();
                break;
            default:
                break;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Spins until onStartCommand has supplied both url and path, then downloads
                // exactly once and lets the thread end.
                while (true) {
                    if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                        download(url);
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("devtag","service");
        // A null intent leaves any earlier url and path unchanged.
        if (intent != null) {
            url = intent.getStringExtra("url");
            path=intent.getStringExtra("path");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载程序
     *
     * @param urlStr 下载地址
     */
    public void download(final String urlStr) {
        // initNotify reads notifyView, so the view must be built first; both run before the worker
        // thread starts, so the handler finds notification and manager already set.
        notifyView = new RemoteViews(ConsumerApplication.appContext.getPackageName(), R.layout.notify);
        initNotify();
        new Thread(new Runnable() {

            @Override
            public void run() {

                File file = new File(path);
                // Any existing file at path is removed before writing starts.
                if (file.exists()) {
                    file.delete();
                }
                InputStream is = null;
                OutputStream os = null;
                try {
                    URL url = new URL(urlStr);

                    URLConnection connection = url.openConnection();

                    // length is the byte count for one percent: a content length of 250000 gives
                    // 2500. When the server reports no length (-1) or fewer than 100 bytes, length
                    // stays 0 and no intermediate progress is sent.
                    int length = 0;
                    int lastLength = connection.getContentLength();
                    if (lastLength >= jd) {
                        length = lastLength / jd;
                    }
                    is = connection.getInputStream();

                    byte[] b = new byte[1024];
                    int len;
                    int len2 = 0;
                    int i = 0;

                    os = new FileOutputStream(path);

                    while ((len = is.read(b)) != -1) {

                        os.write(b, 0, len);
                        len2 += len;
                        // Each time at least length bytes have accumulated, one more percent is
                        // reported, capped at jd. With length 2500 and 1024-byte reads, the third
                        // read brings len2 to 3072 and reports 1%; len2 then restarts at 0, so the
                        // extra 572 bytes are not carried over.
                        if (length > 0 && len2 >= length) {
                            Message msg = Message.obtain();
                            msg.arg1 = i = Math.min(i + 1, jd);
                            msg.what = DOWNLOAD;
                            handler.sendMessage(msg);
                            len2 = 0;
                        }
                    }

                    // After the stream ends, 100% is always sent, so the bar completes even when
                    // no intermediate steps were reported.
                    Message msg = Message.obtain();
                    msg.arg1 = 100;
                    msg.what = DOWNLOAD;
                    handler.sendMessage(msg);

                    // 刷新，关闭
                    os.flush();
                    os.close();
                    is.close();
                    // FINISH is queued after the 100% message and the handler takes messages in
                    // order, so the bar is full before the completion text appears.
                    handler.sendEmptyMessage(FINISH);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, from a malformed URL to an I/O error, sends FAIL; the finally
                    // block then closes whichever streams were opened.
                    handler.sendEmptyMessage(FAIL);
                } finally {
                    closeQuietly(os);
                    closeQuietly(is);
                }
            }
        }).start();
    }

    /**
     * Null-safe close that swallows errors; on success it also runs after the explicit closes
     * above.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * 待下载的通知栏的显示
     */
    private void initNotify() {
        // Starts the notification at 0% with FLAG_NO_CLEAR, so the user cannot swipe it away
        // during the download.
        notification = new Notification();
        notification.icon = R.mipmap.logo;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.contentView = notifyView;
        notification.contentView.setProgressBar(R.id.progressbar_down,jd, 0, false);
        notification.contentView.setTextViewText(R.id.progress_tv, "0%");
        notification.contentView.setTextViewText(R.id.download_tv, "正在下载，请稍后...");
        manager = (NotificationManager) ConsumerApplication.appContext.getSystemService(ConsumerApplication.appContext.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 下载完成后，点击弹出安装界面
     */
    private Intent install() {
        // ACTION_VIEW on the file at path with the APK MIME type; FLAG_ACTIVITY_NEW_TASK is
        // required because the intent is started from the application context rather than an
        // activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so none reach the handler after the service is destroyed.
        handler.removeMessages(FAIL);
        handler.removeMessages(FINISH);
        handler.removeMessages(DOWNLOAD);
        stopSelf();
    }
}
