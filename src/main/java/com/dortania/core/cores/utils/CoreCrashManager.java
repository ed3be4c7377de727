/*
 * Records crash and diagnostic text in a per-app log file, each entry prefixed with a millisecond
 * timestamp and followed by CRASH_END_SYMBOL. Building the single instance makes it the
 * process-wide uncaught-exception handler, keeping the previous handler so a crash is logged first
 * and then handed on. It also routes ActivityLeakTrace reports into the same file. The
 * three-argument getInstance is meant to run first, because only it sets CoreFileUtil.crashLogName
 * before the file is resolved.
 */
package com.dortania.core.cores.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dortania.newcore.apm.ActivityLeakTrace;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CoreCrashManager implements Thread.UncaughtExceptionHandler {
    /**
     * volatile so the double-checked read in getInstance() never sees a partly built instance.
     */
    private static volatile CoreCrashManager instance;
    private static final String TAG = "<<CrashCatch>>";
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private SimpleDateFormat myLogSdf;
    private File crashLogFile;
    public static final int MEMORY_LOG_FILE_MAX_SIZE = 409600;
    /**
     * Written after every entry by each recordLogServiceLog overload, so it separates one entry
     * from the next in the file.
     */
    public static String CRASH_END_SYMBOL = "------<evmedor_carsh_br>-------";
    private File file;
    private OutputStreamWriter writer;

    private CoreCrashManager(Context context) {
        this.myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The log file is resolved before this object becomes the default handler, so crashLogFile
        // is set by the time any crash arrives.
        this.init(context);
        // The earlier handler must be captured before it is replaced, because uncaughtException
        // forwards every crash to it.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        ActivityLeakTrace.getInstance().startTrace();
        ActivityLeakTrace.getInstance().setLeakTraceCallback(new ActivityLeakTrace.ILeakTraceCallback() {
            @Override public void onActivityLeak(String info) {
                getInstance().recordLogServiceLog(info);
            }
        });
    }

    private String addTime(String exceptionInfo) {
        // Each call builds its own formatter; the result is the current time in this pattern, one
        // space, then the entry text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        return date + " " + exceptionInfo;
    }

    public static CoreCrashManager getInstance() {
        if (instance == null) {
            synchronized (CoreCrashManager.class) {
                if (instance == null) {
                    instance = new CoreCrashManager(CommonApplicationLike.context);
                }
            }
        }
        return instance;
    }

    /**
     * First call from the app's start: the crash log of appName is written to a file named
     * logName (e.g. CoreFileUtil.CUSTOMER_APP, CoreFileUtil.ConsumerLog).
     */
    public static CoreCrashManager getInstance(Context context, String appName, String logName) {
        synchronized (CoreCrashManager.class) {
            // Only the first call that finds no instance applies logName; later calls return the
            // existing instance and their arguments have no effect.
            if (instance == null) {
                CoreFileUtil.crashLogName = logName;
                instance = new CoreCrashManager(context);
            }
        }
        return instance;
    }

    private void init(Context context) {
        this.crashLogFile = CoreFileUtil.createAllLogDirAccordingAppName(context);
    }

    public String getErrorInfo(Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        // Captures the full trace, including any cause chain, as text.
        throwable.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    public void recordLogServiceLog(Throwable exception) {
        final String crashLogString = this.getErrorInfo(exception);
        CoreFileUtil.writeFileToPathNoTime(crashLogFile, addTime(crashLogString), CRASH_END_SYMBOL);
    }

    @Override public void uncaughtException(Thread thread, Throwable ex) {
        try {
            recordLogServiceLog(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDefaultHandler.uncaughtException(thread, ex);
    }

    /**
     * Null is ignored. Otherwise the string from Gson is logged like any other entry.
     */
    public void recordLogServiceLog(Object object) {
        // Java picks the Throwable or String overload for arguments of those static types, so this
        // one receives other objects.
        if (object != null) {
            CoreFileUtil.writeFileToPathNoTime(crashLogFile, addTime(new Gson().toJson(object)), CRASH_END_SYMBOL);
        }
    }

    public void recordLogServiceLog(String content) {
        if (!TextUtils.isEmpty(content)) {
            CoreFileUtil.writeFileToPathNoTime(crashLogFile, addTime(content), CRASH_END_SYMBOL);
        }
    }
}
