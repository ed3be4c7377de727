/*
 * Builds point records and moves them through local storage to the server. The build methods fill
 * a point from PointTracker.createPoint, stamp it with a timestamp, ids and a parent event id, add
 * darkMode and ab to its parameters and encode them. Regular points are saved to the database on
 * the TaskRunner, while exposure points are returned to the caller. Uploads read stored rows, send
 * them through FullApiManager, delete them when the code is "200" and repeat; when no points
 * remain, scheduleUpload runs another attempt 60 seconds later. pendingCount counts inserts, so
 * 100 saved points trigger an early upload.
 */
package com.evmedor.full;

import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.SafeRunnable;
import com.chuanglan.shanyan_sdk.PageEntry;
import com.chuanglan.shanyan_sdk.PageStack;
import com.chuanglan.shanyan_sdk.TaskRunner;
import com.chuanglan.shanyan_sdk.PointParamEncoder;
import com.chuanglan.shanyan_sdk.PointLog;
import com.dortania.core.cores.utils.CoreMD5;
import com.dortania.core.cores.utils.CoreToast;
import com.evmedor.full.api.FullApiManager;
import com.evmedor.full.api.ReqApiPoint;
import com.evmedor.full.api.ReqApiPointForExposure;
import com.evmedor.full.db.DBController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointUploader {
    private FullApiManager apiManager;
    /**
     * Incremented for each insert and reset by uploadAllPoints to the number of rows it read.
     */
    private volatile int pendingCount = 0;

    /**
     * PointTracker passes config.getUploadAppId() here.
     */
    PointUploader(String appId) {
        apiManager = new FullApiManager(appId);

    }

    /**
     * 写入数据库，累计满100条时触发上传
     *
     * @param point
     */
    private void insertPoint2(ReqApiPoint point) {
        try {
            DBController.getInstance().insertPoint(point);
            pendingCount++;
            // For example, with 99 inserts counted, the next insert brings the count to 100 and
            // uploads on this TaskRunner task; the upload then resets the count.
            if (pendingCount >= 100) {
                uploadAllPoints();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Page events use event type 1, a null action type, and the page id as both action id and page
     * id.
     */
    public ReqApiPoint buildSimplePoint(String actionId, PageEntry entry, Map map, String content) {
        String parentPageId = null;
        if (entry != null) {
            parentPageId = entry.pageId;
        }
        return buildPoint(1, actionId, null, actionId, parentPageId, map, content);
    }

    public ReqApiPoint buildPoint(int eventType, String actionId, Integer actionType, String pageId, String parentId, Map map, String content) {
        String eventId;
        // A page event takes its parent event id from the parent page's stored id, while other
        // events take it from their own page. For example, showing page B over A gives B's point
        // A's event id.
        if (eventType == 1) {
            eventId = PageStack.getInstance().getEventId(parentId);
        } else {
            eventId = PageStack.getInstance().getEventId(pageId);
        }
        return createAndSavePoint(eventType, actionId, actionType, pageId, parentId, map, content, eventId, 0);
    }

    public ReqApiPoint createAndSavePoint(int eventType, String actionId, Integer actionType, String pageId, String parentId, Map map, String content, String eventId, int flutter) {
        // An empty action id returns null without saving anything.
        if (TextUtils.isEmpty(actionId)) {
            return null;
        }

        try {
            ReqApiPoint point = PointTracker.getInstance().createPoint(ReqApiPoint.class);

            point.setFlutter(flutter);
            point.setEventType(eventType);
            point.setTimestamp(CommonUtils.getCurrentTimeMillis());
            point.setPageId(pageId);
            point.setActionId(actionId);
            point.setActionType(actionType);
            point.setParentPageId(parentId);
            point.setContent(content);
            point.setParentEventId(eventId);
            // The event id is the MD5 of the timestamp followed by the action id as text; for
            // example, timestamp 5 with action "a" hashes "5a".
            String uniqueId = CoreMD5.encrypt32(point.getTimestamp() + point.getActionId());
            point.setEventId(uniqueId);

            if (map == null) {
                map = new HashMap();
            }

            // When a map is given, darkMode and ab are written into that same map object.
            if (PointTracker.getInstance().getConfig() != null) {
                map.put("darkMode",PointTracker.getInstance().getConfig().getDarkMode());
                map.put("ab",PointTracker.getInstance().getConfig().getAb());
            }
            // The config's encoding value, app id, timestamp and action id all go to the encoder
            // together with the map.
            Map params = PointParamEncoder.encode(PointTracker.getInstance().getConfigInt(), point.getAppId(), point.getTimestamp(), point.getActionId(), map);

            point.setParams(params);

            PointLog.debugFormat("FullPointUploader", "addPoint= %s ---params =%s", point, map.toString());

            // The insert happens later on the TaskRunner, so the point is returned before it is
            // stored.
            savePointAsync(point);

            return point;
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public ReqApiPoint buildCurrentPoint(String actionId, int actionType, Map map) {
        String pageId = null;
        String parentPageId = null;
        // The page comes from the entry in top(), and the parent from the entry pageBelow() returns for that
        // page.
        PageEntry entry = PageStack.getInstance().top();
        if (entry != null) {
            pageId = entry.pageId;

            entry = PageStack.getInstance().pageBelow(pageId);
            if (entry != null) {
                parentPageId = entry.pageId;
            }
        }

        // String concatenation turns a null action id into the text "null", so the empty check in
        // createAndSavePoint does not reject it.
        actionId = "" + actionId;
        return buildPoint(3, actionId, actionType, pageId, parentPageId, map, null);
    }

    /**
     * Builds the point the same way as createAndSavePoint but does not save it. pointId becomes
     * the parent event id directly, with no PageStack lookup.
     */
    ReqApiPointForExposure buildExposure(int eventType, String actionId, Integer actionType, String pageId, String parentId, Map map, String content, String pointId, int flutter) {
        if (TextUtils.isEmpty(actionId)) {
            return null;
        }

        try {

            ReqApiPointForExposure point = PointTracker.getInstance().createPoint(ReqApiPointForExposure.class);

            point.setFlutter(flutter);
            point.setEventType(eventType);
            point.setTimestamp(CommonUtils.getCurrentTimeMillis());
            point.setPageId(pageId);
            point.setActionId(actionId);
            point.setActionType(actionType);
            point.setParentPageId(parentId);
            point.setContent(content);
            point.setParentEventId(pointId);
            String uniqueId = CoreMD5.encrypt32(point.getTimestamp() + point.getActionId());
            point.setEventId(uniqueId);

            if (map == null) {
                map = new HashMap();
            }

            if (PointTracker.getInstance().getConfig() != null) {
                map.put("darkMode",PointTracker.getInstance().getConfig().getDarkMode());
                map.put("ab",PointTracker.getInstance().getConfig().getAb());
            }
            Map params = PointParamEncoder.encode(PointTracker.getInstance().getConfigInt(), point.getAppId(), point.getTimestamp(), point.getActionId(), map);

            point.setParams(params);
            return point;
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        }
        return null;

    }

    public List<ReqApiPoint> getAllPoints() {
        List<ReqApiPoint> list = DBController.getInstance().getAllData();
        return list;
    }

    public List<ReqApiPoint> getPointsLimited(int limit) {
        return DBController.getInstance().getAllData(limit);
    }

    public void savePointAsync(ReqApiPoint point) {
        // The insert, and any upload that it triggers, runs on the TaskRunner rather than on the
        // caller's thread.
        TaskRunner.getInstance().execute(() -> insertPoint2(point));
    }

    Long insertExposureData(ReqApiPointForExposure exposure) {
        return DBController.getInstance().insertToExposureData(exposure);
    }

    /**
     * Created once and reused, so removeCallbacks can find an earlier post of the same object.
     */
    Runnable uploadTask;

    public void scheduleUpload() {
        if (uploadTask == null) {
            uploadTask = new SafeRunnable() {
                @Override
                public void doWork() {
                    uploadAllPoints();
                }
            };
        }

        // Removing before posting keeps at most one delayed upload pending; each call restarts the
        // 60-second delay.
        TaskRunner.getInstance().removeCallbacks(uploadTask).postDelayed(uploadTask, 60000L); // 60秒后上传
    }


    public void uploadExposures() {
        // Every stored exposure goes in one request, and the method calls itself after each
        // successful delete until none remain.
        List<ReqApiPointForExposure> allDataFromExposure = DBController.getInstance().getAllDataFromExposure();
        if (allDataFromExposure.isEmpty()) {
            PointLog.debug("FullPointUploader", "列表曝光数据已全部上传");
            return;
        }
        UploadResponse response = apiManager.uploadFullData(allDataFromExposure);
        if (response != null && TextUtils.equals("200", response.getCode())) {
            PointLog.debug("FullPointUploader", "列表曝光数据上传成功，删除本地数据" + allDataFromExposure.size() + "条");
            DBController.getInstance().deleteExposures(allDataFromExposure);
            // 继续上传剩余数据
            uploadExposures();
        } else {
            // Failure handling only happens in debug mode; otherwise the failed rows stay stored
            // for a later call.
            if (PointTracker.getInstance().debug) {
                if (CommonUtils.isTestBuildInProduction()) {
                    PointLog.debug("FullPointUploader", "测试包在正式环境下无需上传埋点数据，删除本地数据");
                    DBController.getInstance().deleteAllFromExposure();
                } else {
                    if (response != null) {
                        CoreToast.showToast(response.getMessage());
                    }
                }
            }
        }
    }

    public void uploadAllPoints() {
        List<ReqApiPoint> list;
        // A positive batchSize limits each request; the success path reads again, so all rows
        // still go out in batches.
        if (PointTracker.getInstance().batchSize > 0) {
            list = getPointsLimited(PointTracker.getInstance().batchSize);
        } else {
            list = getAllPoints();
        }
        PointLog.debug("FullPointUploader", "uploadToServer size=" + (list == null ? "0" : list.size()));
        // The count restarts from the rows read, so the next 100-insert threshold is measured from
        // this upload.
        pendingCount = list == null ? 0 : list.size();
        uploadPoints(list);
    }



    /**
     * 上传传入的数据，列表为空时延时再次上传
     *
     * @param list
     */
    public void uploadPoints(List<ReqApiPoint> list) {
        // With nothing stored, the next attempt runs 60 seconds later through scheduleUpload.
        if (CommonUtils.isCollectionEmpty(list)) {
            scheduleUpload();
            return;
        }

        UploadResponse response = apiManager.uploadFullData(list);
        // Success deletes the points sent, and then reads the next batch.
        if (response != null && TextUtils.equals("200", response.getCode())) {
            PointLog.debug("FullPointUploader", "全量埋点数据上传成功，删除本地数据");
            DBController.getInstance().deletePoints(list);
            // 继续上传剩余数据
            uploadAllPoints();
        } else {
            // Failure is handled as in uploadExposures: points are wiped only in debug on a test
            // build in production, and otherwise stay stored.
            if (PointTracker.getInstance().debug) {
                if (CommonUtils.isTestBuildInProduction()) {
                    PointLog.debug("FullPointUploader", "测试包在正式环境下无需上传埋点数据，删除本地数据");
                    DBController.getInstance().deleteAllData();
                } else {
                    if (response != null) {
                        CoreToast.showToast(response.getMessage());
                    }
                }
            }
        }
    }


}
