/*
 * Runs an app-update dialog through data-bound fields: it downloads either a patch or the whole
 * APK with the system DownloadManager, shows progress, checks the result's SHA-1 and starts
 * installation. The constructor stores the update details, marks an existing verified APK as
 * downloaded and registers a completion receiver. updateCilck then either reuses that file or
 * calls download, which enqueues a request and starts a one-second polling timer that feeds
 * percent, currentSize and totleSize. Each completion broadcast goes through checkStatus to
 * downPatchOver or apkDownloadOver, and a failed or unusable patch falls back to the whole APK.
 * downloadId and isDowningPatch mark the current request, and destroy must be called to unregister
 * the receiver and stop the timer.
 */
package com.dortania.newcore.version.dialog;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import org.aspectj.lang.JoinPoint;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import org.aspectj.runtime.reflect.Factory;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.functions.Action1;
import com.chuanglan.shanyan_sdk.AspectManager;
import androidx.lifecycle.MutableLiveData;
import com.dortania.newcore.version.util.FileDigest;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.binding.command.ReplyCommand;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;
import com.dortania.newcore.patchmanager.util.Utils;
import com.dortania.newcore.version.VersionHelper;
import com.dortania.newcore.version.model.ApkPatch;
import com.dortania.newcore.version.util.FileProvider7;
import com.dortania.newcore.version.view.CircleProgressView;
import com.evmedor.patch.PatchUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UpdateFragmentVm {

    public ObservableField<String> versionName = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    /**
     * Starts true and is cleared on the first tap of updateCilck.
     */
    public ObservableBoolean isNormalType = new ObservableBoolean(true);
    public ObservableBoolean isPause = new ObservableBoolean(false);
    public ObservableBoolean isDownloadSuccess = new ObservableBoolean(false);
    /**
     * True only when the constructor's mustFlag is exactly 1.
     */
    public ObservableBoolean isMust = new ObservableBoolean(false);

    /**
     * percent runs 0 to 100, while currentSize and totleSize hold whole megabytes truncated by
     * getFileUnit.
     */
    public ObservableInt percent = new ObservableInt();
    public ObservableInt currentSize = new ObservableInt();
    public ObservableInt totleSize = new ObservableInt();
    /**
     * Set to null purely as a signal for observers to close the dialog.
     */
    public MutableLiveData<Object> close = new MutableLiveData<>();
    /**
     * Fixed name inside fileDir, deleted before each patch download and again after every merge
     * attempt.
     */
    private String patchName = "outPatch.patch";

    private DownloadManager downloadManager = null;
    /**
     * Overwritten by every enqueue, so the timer, checkStatus and remove always act on the most
     * recent request only.
     */
    private long downloadId;
    private Context context;
    private String apkFilePath;
    private String fileName;
    private String fileDir;
    private String TAG = "UpdateFragmentVm";
    private String downloadUrl;
    private ApkPatch apkPatch;
    private String channel;
    /**
     * Expected digest of the final APK; when empty, isApkIllegal reports every file as valid.
     */
    private String sha1;

    private Subscription timer;
    /**
     * Tells checkStatus whether a successful download is a patch to merge or the finished APK.
     */
    private boolean isDowningPatch = false;
    private VersionHelper.OnUpdateListener onUpdateListener;

    /**
     * If an APK is already marked downloaded it is checked again: a valid file goes straight to
     * apkDownloadOver, an invalid one to the browser fallback, and no new download starts.
     */
    public ReplyCommand updateCilck = new ReplyCommand(() -> {
        isNormalType.set(false);
        if (isDownloadSuccess.get()) {
            if (!isApkIllegal()) {
                apkDownloadOver();
            } else {
                startDownSystem();
            }
            return;
        }
        download();

    });

    /**
     * Opens downloadUrl with whatever handles ACTION_VIEW; NEW_TASK is needed because the activity
     * starts from the application context.
     */
    public ReplyCommand systemDownload = new ReplyCommand(() -> {
        try {
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = VersionHelper.applicationContext;
            if (context instanceof Application) {
                // The join point is handed to AspectManager only when the context is an
                // Application, and always before startActivity.
                AspectManager.aspectOf().beforeStartActivity(Factory.makeJP(downloadLinkJoinPoint, this, context, intent));
            }
            context.startActivity(intent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    });

    /**
     * Notifies observers and the listener first, then removes the current request so
     * DownloadManager stops it.
     */
    public ReplyCommand closeClick = new ReplyCommand(() -> {
        close.setValue(null);
        if (onUpdateListener != null) {
            onUpdateListener.onClose();
        }
        if (downloadManager != null) {
            downloadManager.remove(downloadId);
        }
    });

    public ReplyCommand progressClick = new ReplyCommand(() -> {
    });

    /**
     * The target path is fileDir plus app name, underscore and versionName, so app "Demo" at
     * version "2.1" gives "Demo_2.1.apk"; VersionHelper.applicationContext must already be set.
     */
    public UpdateFragmentVm(String url, String fileDir, int versionNum, String versionName, String content, int mustFlag, String sha1, String channel, ApkPatch apkPatch, VersionHelper.OnUpdateListener onUpdateListener) {
        this.downloadUrl = url;
        this.fileDir = fileDir;
        this.channel = channel;
        this.apkPatch = apkPatch;

        this.sha1 = sha1;
        this.versionName.set(versionName);
        this.content.set(content);
        isMust.set(mustFlag == 1);
        this.onUpdateListener = onUpdateListener;
        context = VersionHelper.applicationContext;
        fileName = Utils.getAppName(VersionHelper.applicationContext) + "_" + this.versionName.get() + ".apk";
        apkFilePath = new File(fileDir, fileName).getAbsolutePath();
        Log.d(TAG, "apkFilePath=" + apkFilePath);
        File fileMayExist = new File(apkFilePath);
        // An existing readable file counts as downloaded only if its digest matches; a mismatched
        // file is deleted so a later download starts clean.
        if (fileMayExist.exists() && fileMayExist.canRead() && fileMayExist.isFile()) {
            if (!isApkIllegal()) {
                isDownloadSuccess.set(true);
            } else {
                isDownloadSuccess.set(false);
                fileMayExist.delete();
            }
        }
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered once per instance; destroy is the only place that unregisters it.
        registerReceiver();

    }

    /**
     * Fires for every ACTION_DOWNLOAD_COMPLETE broadcast, including other downloads; checkStatus
     * re-reads the row for downloadId.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    private void cancelTimer() {
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
    }

    /**
     * Forces the display to 100% and current size to the total, and calls onSuccess before the
     * digest check, so a mismatched file still reports success and then hands over to the browser.
     */
    private void apkDownloadOver() {
        currentSize.set(totleSize.get());
        percent.set(100);
        if (onUpdateListener != null) {
            onUpdateListener.onSuccess();
        }
        cancelTimer();
        isDownloadSuccess.set(true);
        if (!isApkIllegal()) {
            downloadSuccess();
        } else {
            Log.d(TAG, "download over,but sha1 don't equals:" + apkFilePath);
            startDownSystem();
        }
    }

    /**
     * Uses the patch path only when the channel matches, the patch targets the installed version,
     * a source APK path is known, a patch URL exists and sha1 is set so the merged file can be
     * checked.
     */
    private boolean checkApkPatch() {
        if (apkPatch == null) {
            return false;
        }
        return TextUtils.equals(channel, apkPatch.getTargetChannel()) && TextUtils.equals(apkPatch.getTargetVersion(), PatchUtils.getAppVersion(VersionHelper.applicationContext)) && !TextUtils.isEmpty(PatchUtils.getSourceApkPath(VersionHelper.applicationContext)) && !TextUtils.isEmpty(apkPatch.getPatchUrl()) && !TextUtils.isEmpty(sha1);
    }

    /**
     * Returns true when the file is missing, unreadable, not a regular file, fails the digest
     * comparison or hashing throws; with no sha1 it returns false without touching the file.
     */
    private boolean isApkIllegal() {
        if (TextUtils.isEmpty(sha1)) {
            return false;
        }
        try {
            File apkFile = new File(apkFilePath);
            // The expected value is lowercased and compared with FileDigest.hex output as
            // returned.
            return !apkFile.exists() || !apkFile.canRead() || !apkFile.isFile() || !sha1.toLowerCase().equals(FileDigest.hex(apkFilePath, "SHA-1"));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Chooses the patch or whole-APK request, then starts the progress timer that runs until
     * cancelTimer.
     */
    private void download() {
        if (checkApkPatch()) {
            isDowningPatch = true;
            downPatchApk();
        } else {
            downWholeApk();
        }
        // Observable.interval emits on RxJava's computation scheduler by default, so the progress
        // fields are set off the main thread.
        timer = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {

                    // One query is reused across ticks, and its filter is reset each tick so it
                    // follows downloadId after a switch from patch to whole APK.
                    DownloadManager.Query query = new DownloadManager.Query();

                    @Override
                    public void call(Long aLong) {
                        query.setFilterById(downloadId);
                        Cursor cursor = downloadManager.query(query);
                        // No row for the id, either not yet visible or removed, means the tick is
                        // skipped.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            return;
                        }
                        int sofarBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        cursor.close();
                        // For example 3,145,728 of 10,485,760 bytes gives 30 percent, currentSize
                        // 3 and totleSize 10; a zero or negative total gives 0.
                        percent.set(totalBytes > 0 ? (int) (sofarBytes * 1.0f / totalBytes * 100) : 0);
                        currentSize.set(getFileUnit(sofarBytes));
                        totleSize.set(getFileUnit(totalBytes));
                    }
                });
    }

    /**
     * Static join point descriptors, one per startActivity call site, built once by
     * initJoinPoints.
     */
    private static JoinPoint.StaticPart installJoinPoint;
    private static JoinPoint.StaticPart permissionSettingJoinPoint;
    private static JoinPoint.StaticPart systemDownloadJoinPoint;


    /**
     * Builds a VIEW intent for the APK with the package-archive MIME type through FileProvider7,
     * and starts it from the application context in a new task.
     */
    private Intent install() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            FileProvider7.setIntentDataAndType(
                    VersionHelper.applicationContext,
                    intent,
                    "application/vnd.android.package-archive",
                    new File(apkFilePath),
                    true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = VersionHelper.applicationContext;
            if (context instanceof Application) {
                AspectManager.aspectOf().beforeStartActivity(Factory.makeJP(installJoinPoint, this, context, intent));
            }
            context.startActivity(intent);
            return intent;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    static {
        // Runs before any instance exists, so each startActivity path already has its descriptor.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each descriptor records a call to startActivity(Intent) on Context; the trailing numbers
        // are passed as they stand.
        Factory joinPointFactory = new Factory("UpdateFragmentVm.java", UpdateFragmentVm.class);
        installJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 262);
        permissionSettingJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 276);
        systemDownloadJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 417);
        downloadLinkJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("401", "startActivity", "android.content.Context", "android.content.Intent", "arg0", "", "void"), 141);
    }

    /**
     * Declared after the static block without an initializer, so the value assigned in
     * initJoinPoints is kept.
     */
    private static JoinPoint.StaticPart downloadLinkJoinPoint;

    /**
     * Integer division truncates, so 1,572,864 bytes gives 1.
     */
    private int getFileUnit(int bytes) {
        return bytes / 1024 / 1024;
    }


    private boolean isHasInstallPermissionWithO() {

        // This API exists only from Android O, which is why downloadSuccess checks the SDK level
        // before reaching it.
        return VersionHelper.applicationContext.getPackageManager().canRequestPackageInstalls();
    }

    private void registerReceiver() {
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Removes the finished patch request before enqueueing the whole APK, and downloadId then
     * points at the new request.
     */
    private void retryDownWholeApk() {
        downloadManager.remove(downloadId);
        downWholeApk();
    }

    /**
     * Acts only on STATUS_SUCCESSFUL and STATUS_FAILED; pending, running and paused states are
     * ignored until a later broadcast.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            Log.d(TAG, "checkStatus " + status);
            c.close();
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.d(TAG, "STATUS_SUCCESSFUL isDowningPatch?" + isDowningPatch);
                    // Routes on isDowningPatch, which downWholeApk resets, so a success after a
                    // fallback is treated as the finished APK.
                    if (isDowningPatch) {
                        downPatchOver();
                    } else {
                        apkDownloadOver();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    c.close();
                    //下载失败
                    Log.d(TAG, "STATUS_FAILED isDowningPatch?" + isDowningPatch);
                    // A failed patch falls back quietly to the whole APK; the timer keeps running
                    // and follows the new downloadId.
                    if (isDowningPatch) {
                        downWholeApk();
                    } else {
                        // A failed whole-APK download shows a toast, notifies the listener and
                        // stops the timer, but the receiver stays registered.
                        String errorMessage = "下载失败：";
                        CoreToast.showToast(errorMessage);
                        if (onUpdateListener != null) {
                            onUpdateListener.onFailed(new RuntimeException(errorMessage));
                        }
                        cancelTimer();
                    }
                    break;
            }
        } else {
            c.close();
        }
    }


    /**
     * Merges the patch on an io thread and delivers the result on the main thread; any failure
     * yields null, which leads to a whole-APK retry.
     */
    private void downPatchOver() {
        File patchFile = new File(fileDir, patchName);
        Observable.just(patchFile.getAbsolutePath())
                .map(patchPath -> {
                    try {
                        String oldApk = PatchUtils.getSourceApkPath(VersionHelper.applicationContext);
                        if (TextUtils.isEmpty(oldApk)) {
                            // RxJava 1 lets map emit null, and the subscriber uses null as its
                            // failure signal.
                            return null;
                        }
                        // The merge writes the new APK at apkFilePath from the installed source
                        // APK; any nonzero result counts as failure.
                        int patchResult = PatchUtils.patch(oldApk, apkFilePath, patchPath);
                        Log.d(TAG, "patch result=" + patchResult);
                        if (patchResult != 0) {
                            return null;
                        }
                        File oldApkFile = new File(apkFilePath);
                        if (!oldApkFile.exists()) {
                            return null;
                        }
                        // checkApkPatch required a non-empty sha1, so this digest check always
                        // runs on the merged file.
                        if (isApkIllegal()) {
                            return null;
                        }
                        return apkFilePath;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "patch e=" + e);
                        return null;
                    } finally {
                        // The patch file is deleted whatever the outcome, including the early null
                        // returns.
                        new File(patchPath).delete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String oldApk) {
                        if (oldApk != null) {
                            // apkDownloadOver checks the digest again and sets isDownloadSuccess
                            // itself before this line.
                            apkDownloadOver();
                            isDownloadSuccess.set(true);
                        } else {
                            Log.d(TAG, "patch merge error,down whole apk=");
                            retryDownWholeApk();
                        }
                    }
                });
    }

    /**
     * Deletes any earlier file at the target path before enqueueing, and clears isDowningPatch so
     * the next success goes to apkDownloadOver.
     */
    private void downWholeApk() {
        File file = new File(apkFilePath);
        if (file.exists()) {
            file.delete();
        }
        isDowningPatch = false;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedOverRoaming(false);
        request.setTitle(Utils.getAppName(VersionHelper.applicationContext) + "版本更新");
        request.setDescription("新版本下载中...");
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // DownloadManager writes straight to apkFilePath, which is the file that isApkIllegal and
        // install read later.
        request.setDestinationUri(Uri.fromFile(file));

        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Same setup as downWholeApk but with the patch URL and fixed patch file; it leaves
     * isDowningPatch as set by download.
     */
    private void downPatchApk() {
        File patchFile = new File(fileDir, patchName);
        if (patchFile.exists()) {
            patchFile.delete();
        }
        DownloadManager.Request patchRequest = new DownloadManager.Request(Uri.parse(apkPatch.getPatchUrl()));
        patchRequest.setAllowedOverRoaming(false);
        patchRequest.setTitle(Utils.getAppName(VersionHelper.applicationContext) + "增量更新");
        patchRequest.setDescription("增量包下载中...");
        patchRequest.setVisibleInDownloadsUi(true);
        patchRequest.setDestinationUri(Uri.fromFile(patchFile));

        downloadId = downloadManager.enqueue(patchRequest);
    }

    /**
     * Shows a toast and opens downloadUrl in a browser; this path uses
     * CommonApplicationLike.context instead of VersionHelper.applicationContext.
     */
    private void startDownSystem() {
        try {
            CoreToast.showToast("更新异常，将使用系统浏览器继续下载");
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = CommonApplicationLike.context;
            if (context instanceof Application) {
                AspectManager.aspectOf().beforeStartActivity(Factory.makeJP(systemDownloadJoinPoint, this, context, intent));
            }
            context.startActivity(intent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Without install permission it opens the unknown-sources settings page for this package
     * instead of installing; the user taps update again later, which goes through apkDownloadOver
     * and back here.
     */
    private void startInstallPermissionSettingActivity() {
        try {
            if (!isHasInstallPermissionWithO()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                Uri packageURI = Uri.parse("package:" + VersionHelper.applicationContext.getPackageName());
                intent.setData(packageURI);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = VersionHelper.applicationContext;
                if (context instanceof Application) {
                    AspectManager.aspectOf().beforeStartActivity(Factory.makeJP(permissionSettingJoinPoint, this, context, intent));
                }
                context.startActivity(intent);
            } else {
                install();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 注销广播并取消计时器
     */
    public void destroy() {
        // receiver is set at construction and never cleared, so this depends only on context
        // having been set.
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        cancelTimer();
    }


    /**
     * The permission step runs only when both the device and the app's targetSdkVersion are
     * Android O or later; other devices install directly.
     */
    public void downloadSuccess() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && VersionHelper.applicationContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                startInstallPermissionSettingActivity();
            } else {
                install();
            }
        } catch (Exception e) {
            LogUtil.e("install", "install" + " e = " + e.getMessage());
        }
    }

    /**
     * @描述: 设置暂停状态
     */
    public static void setPause(CircleProgressView view, boolean pause) {
        view.setPause(pause);
    }

    /**
     * @描述: 设置百分比
     */
    public static void setPercent(CircleProgressView view, int percent) {
        view.setPercent(percent);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), which never
        // actually returns.
        throw (T) thrown;
    }

}
