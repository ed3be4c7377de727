/*
 * Tests whether audio recording really works by opening the microphone and reading samples. It
 * also reads the AppOps mode of operations for this app's uid and package. canRecordAudio is
 * static and needs no instance. The AppOps and permission helpers use the application context
 * taken by the constructor, and both return true at the first entry that passes.
 */
package com.chuanglan.shanyan_sdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;

/**
 * 权限检测工具：录音可用性与 AppOps 状态。
 */
public class PermissionChecker2 {

    /**
     * Application context, so the checker holds no reference to an Activity.
     */
    private final Context appContext;

    public PermissionChecker2(Context context) {
        appContext = context.getApplicationContext();
    }

    // ─── 权限检测 ──────────────────────────────────────────────────────────────

    /**
     * 实际打开麦克风、读取一段 PCM 数据，验证录音是否真正可用。
     */
    public static boolean canRecordAudio() {
        // 8 kHz mono 16-bit PCM: the 640-byte buffer holds 320 samples, which is 40 ms of audio.
        final int sampleRate = 8000;
        final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // A negative error code from here makes construction or startRecording throw, and the
        // catch turns that into false.
        final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        final byte[] testData = new byte[640];

        AudioRecord record = null;
        try {
            record = new AudioRecord(
                    MediaRecorder.AudioSource.DEFAULT,
                    sampleRate, channelConfig, audioFormat, bufferSize);
            // Throws IllegalStateException on a recorder that failed to initialize; the catch
            // handles it.
            record.startRecording();
        } catch (Exception e) {
            // record is still null when the constructor itself threw.
            if (record != null) record.release();
            return false;
        }
        // Recording can fail without an exception, so any state other than RECORDING also counts
        // as unavailable.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.stop();
            record.release();
            return false;
        }
        final int bytesRead = record.read(testData, 0, testData.length);
        // A count of 0 or a negative error code means no audio came in.
        if (bytesRead <= 0) {
            record.stop();
            record.release();
            return false;
        }
        // Each return after construction stops and releases the recorder, freeing the microphone.
        record.stop();
        record.release();
        return true;
    }

    // ─── AppOps 检测 ───────────────────────────────────────────────────────────

    private boolean hasAppOp(String op) {
        try {
            // Below Android M the check is skipped and the method returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppOpsManager manager = (AppOpsManager) appContext.getSystemService(Context.APP_OPS_SERVICE);
                // Returns true only for MODE_IGNORED; any other mode, and any exception, gives
                // false.
                if (manager.checkOp(op, Process.myUid(), appContext.getPackageName()) == AppOpsManager.MODE_IGNORED) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * 传入一个或多个 AppOps 操作名，任意一个为 MODE_IGNORED（1）则返回 true。
     *
     * @param ops AppOps 操作名
     */
    public boolean checkAnyAppOp(String... ops) {
        // Stops at the first ignored op; an empty list returns false.
        for (String op : ops) {
            if (hasAppOp(op)) return true;
        }
        return false;
    }

    // ─── 工具方法 ──────────────────────────────────────────────────────────────

    /**
     * 传入多个权限，任意一个通过 isGranted 检测则返回 true。
     */
    public boolean hasAnyGranted(String... permissions) {
        // Stops at the first permission that passes; no arguments returns false.
        for (String p : permissions) {
            if (isGranted(p)) return true;
        }
        return false;
    }

    // 未做实际检测，始终返回 false
    private boolean isGranted(String permission) {
        return false;
    }
}
