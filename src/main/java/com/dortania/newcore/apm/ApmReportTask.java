/*
 * AsyncTask that sends one APM record. doInBackground gathers the app id, type, version name,
 * device model, OS release and process run time into a map. It posts the map through
 * CoreLogApi.reportServerInfo and waits for the answer on its background thread. Any failure, from
 * the package lookup or the request, is logged and dropped.
 */
package com.dortania.newcore.apm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.dortania.core.cores.services.CoreLogApi;
import com.dortania.core.cores.utils.LogUtil;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;

import java.util.HashMap;

/**
 * Reports one APM record of the app (its app id and record type, with the app version, the
 * device and how long the process has run) to the log server, off the main thread.
 */
public class ApmReportTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final String appId;
    private final int type;

    public ApmReportTask(Context context, String appId, int type) {
        // The application context keeps the task from holding on to an activity while it runs.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.type = type;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            HashMap<String, Object> record = new HashMap<>();
            record.put("appId", appId);
            record.put("type", type);
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            record.put("appVersion", info.versionName);
            record.put("deviceModel", Build.MODEL);
            record.put("osVersion", Build.VERSION.RELEASE);
            // The time since process start, e.g. a process started at 10,000 ms elapsed realtime
            // and reporting at 25,000 ms gives 15,000.
            record.put("elapsedMs", SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
            HttpCoreBaseRequest request = new HttpCoreBaseRequest();
            request.setRequestBody(record);
            // toBlocking().first() waits for the first answer; the answer itself is discarded, and
            // an error surfaces as an exception caught below.
            HttpManager.getHttpService(CoreLogApi.class).reportServerInfo(request).toBlocking().first();
        } catch (Exception e) {
            LogUtil.e("ApmReportTask", "apm report failed: " + e.getMessage());
        }
        return null;
    }
}
