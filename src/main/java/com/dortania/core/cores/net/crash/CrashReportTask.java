/*
 * Uploads the crash log file that CoreFileUtil points to, and deletes it once the upload succeeds.
 * execute reads the whole file as UTF-8 and puts it in a request body with the app name and two
 * extra strings. It sends that body through CoreLogApi.reportCrashInfo. Deletion happens only in
 * the success callback, so a failed read or upload leaves the file for a later call.
 */
package com.dortania.core.cores.net.crash;

import android.content.Context;

import com.dortania.core.cores.services.CoreLogApi;
import com.dortania.core.cores.utils.CoreFileUtil;
import com.dortania.core.cores.utils.LogUtil;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Uploads the crash log that CoreCrashManager wrote (CoreLogApi.reportCrashInfo) and deletes it
 * once the server took it. An empty or missing log sends nothing.
 */
public class CrashReportTask {

    private static final String TAG = "CrashReportTask";

    private final String app;
    private final String extra1;
    private final String extra2;

    public CrashReportTask(Context context, String app, String extra1, String extra2) {
        this.app = app;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public void execute() {
        File log = CoreFileUtil.LOG_FILE_FOR_CRASH_REPORT;
        // A null path, a directory, a missing file or a zero-length file all return here before
        // any network call.
        if (log == null || !log.isFile() || log.length() == 0) {
            return;
        }
        String content;
        try {
            content = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A read failure is logged and nothing is sent; the file is kept.
            LogUtil.e(TAG, e);
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("app", app);
        body.put("content", content);
        body.put("extra1", extra1);
        body.put("extra2", extra2);
        HttpCoreBaseRequest<HashMap<String, Object>> request = new HttpCoreBaseRequest<>();
        request.setRequestBody(body);
        // On error the log stays on disk, so the next execute sends the same content again.
        HttpManager.getInstance()
                .doHttpDeal(HttpManager.getHttpService(CoreLogApi.class).reportCrashInfo(request))
                .subscribe(result -> CoreFileUtil.delCrashLogFile(),
                        error -> LogUtil.e(TAG, error));
    }
}
