/*
 * Stores tracking points as one JSON object per line in a file under the app files directory and
 * uploads them in batches. addApiPoint builds a point and queuePoint writes it on the TaskRunner.
 * Each write raises pendingCount, and reaching 50 starts an upload. uploadPoints reads the whole
 * file, and uploadBatch sends at most 1000 points per ApmReporter request, moving on to the rest
 * after each success and deleting the file after the last batch. Every path that ends an upload
 * calls scheduleUpload, which keeps one delayed upload pending.
 */
package com.chuanglan.shanyan_sdk;

import com.dortania.consumer.bean.ReqApiPoint;
import com.dortania.core.cores.utils.CoreMD5;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApiPointUploader {
    private final File pointFile;
    /**
     * Created once, so that removeCallbacks can find the instance that was posted earlier.
     */
    Runnable uploadRunnable;

    /**
     * uploadPoints sets this to the number of lines it read, and a full upload resets it to 0. For
     * example, after a failed upload of 60 lines it stays at 60, so the next write makes it 61 and
     * starts another upload at once.
     */
    private volatile int pendingCount;

    ApiPointUploader(){
        pointFile = new File(CommonApplicationLike.context.getFilesDir(), "apiPoints.txt");
        try {
            // A failure here is only printed. writePoint opens the file in append mode, which
            // creates the file when it is missing.
            pointFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        pendingCount = 0;
        LogUtil.e("ApiPointUploader",String.format(" path=%s exists=%s canRead=%s canWrite=%s",pointFile.getAbsolutePath(),pointFile.exists(),pointFile.canRead(),pointFile.canWrite()));
    }
    private void writePoint(ReqApiPoint point) {
        try {
            FileOutputStream out = new FileOutputStream(pointFile, true);
            String json = JsonUtils.toJson(point);
            out.write(json.getBytes());
            out.write("\n".getBytes());
            out.close();
            pendingCount++;
            if(pendingCount >= 50) {
                uploadPoints();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The phone value passes an MD5 of a fixed string as the default to CorePersistenceUtil. The
     * file write happens later, on the TaskRunner.
     */
    public void addApiPoint(String type,String apiModule, String httpMethod,Object body){
        ReqApiPoint point = new ReqApiPoint(
                httpMethod,
                type,
                body,
                "67",
                apiModule,
                HttpConfig.getUuUserId(),(String) CorePersistenceUtil.getParam("phoneNumberMD",CoreMD5.encrypt32("evmedor")),"4.5.3");
        LogUtil.e("ApiPointUploader","addApiPoint ="+point);
        queuePoint(point);
    }
    /**
     * Lines that throw or parse to null are skipped. A missing file gives an empty list, and a
     * read error keeps the points parsed before it.
     */
    public List<ReqApiPoint> readPoints() {
        List<ReqApiPoint> result = new ArrayList<>();
        try {
            if(!pointFile.exists()){
                return result;
            }
            BufferedReader reader = new BufferedReader(new FileReader(pointFile));
            String line = null;
            while ((line = reader.readLine()) != null) {
                try {
                    ReqApiPoint point = JsonUtils.fromJson(line,ReqApiPoint.class);
                    if(point != null){
                        result.add(point);
                    }
                }catch (Exception e){
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void queuePoint(ReqApiPoint point) {
        TaskRunner.getInstance().execute(() -> {
            writePoint(point);
        });
    }
    public void scheduleUpload(){
        if(uploadRunnable == null) {
            uploadRunnable = new Runnable() {
                @Override
                public void run() {
                    uploadPoints();
                }
            };
        }
        // Cancelling first means repeated calls push the upload back instead of stacking copies.
        // The delay 5*60*1000 is 300000 ms.
        TaskRunner.getInstance().removeCallbacks(uploadRunnable).postDelayed(uploadRunnable,5*60*1000);
    }
    public void uploadPoints(){
        List<ReqApiPoint> points = readPoints();
        LogUtil.e("ApiPointUploader","uploadToServer size="+(points == null?"0":points.size()));

        for (ReqApiPoint point : points) {
            LogUtil.e("ApiPointUploader","uploadToServer text="+point.toString());
        }
        pendingCount = points.size();
        uploadBatch(points);
    }
    /**
     * For example, with 2500 points, items 0-999 are sent first. Each success passes the rest on:
     * 1000 more, then the last 500, after which the file is deleted. An empty list only
     * reschedules.
     */
    public void uploadBatch(List<ReqApiPoint> points) {
        if(Tools.isEmpty(points)){
            scheduleUpload();
            return;
        }
        boolean hasMore = points.size() > 1000;
        List<ReqApiPoint> uploading;
        if(hasMore){
            uploading = points.subList(0,1000);
        } else {
            uploading = points;
        }
        boolean finalHasMore = hasMore;
        ApmReporter.Companion.reportBatch(uploading, new ApmCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("ApiPointUploader","埋点数据上传成功 "+uploading.size()+" 条");
                if(finalHasMore){
                    uploadBatch(points.subList(1000,points.size()));
                }else {
                    boolean delete = pointFile.delete();
                    LogUtil.e("ApiPointUploader","埋点数据全部上传成功 删除"+delete);
                    pendingCount = 0;
                    scheduleUpload();
                }
            }

            @Override
            public void onError(String desc) {
                LogUtil.e("ApiPointUploader","埋点数据上传失败 ="+desc+uploading.size()+" 条");
                // The file is left as it is, so the next upload rereads every line.
                scheduleUpload();
            }
        });
    }
}
