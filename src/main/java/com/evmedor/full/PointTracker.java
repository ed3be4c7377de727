/*
 * Collects analytics points from app hooks and from manual calls, turning activity, fragment,
 * dialog, popup, click, refresh, load-more, scroll-exposure and service-response events into
 * records that it hands to a PointUploader. start() runs startTracking on the TaskRunner.
 * startTracking stores the config, initializes the database and FieldMapper, creates the uploader
 * and subscribes handlers to PointHookRegistry; until then the recording entry points return early
 * because the uploader is null. Page handlers all funnel into recordPageEvent, which maintains the
 * shared PageStack: a shown page takes the current top as its parent and is pushed, and a hidden
 * page takes the entry below it as its parent and is removed. FieldMapper turns view tags, page
 * parents and service bodies into parameter maps, and createPoint stamps each point with the
 * config's app, user, device, location and session fields.
 */
package com.evmedor.full;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chuanglan.shanyan_sdk.PageEntry;
import com.chuanglan.shanyan_sdk.ServiceResult;
import com.chuanglan.shanyan_sdk.PageStack;
import com.chuanglan.shanyan_sdk.PointTrackerConfig;
import com.chuanglan.shanyan_sdk.TaskRunner;
import com.chuanglan.shanyan_sdk.PointTrackerStartCallback;
import com.chuanglan.shanyan_sdk.ExposureTag;
import com.chuanglan.shanyan_sdk.ExposureManager;
import com.chuanglan.shanyan_sdk.PointHookRegistry;
import com.chuanglan.shanyan_sdk.PointLog;
import com.chuanglan.shanyan_sdk.ViewFilter;
import com.evmedor.full.api.ReqApiPoint;
import com.evmedor.full.api.ReqApiPointForExposure;
import com.evmedor.full.db.DBController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全量埋点采集器
 */
public class PointTracker {
    /**
     * When above zero, PointUploader.uploadAllPoints reads at most this many stored rows per
     * request; zero or less makes it read every stored point.
     */
    public int batchSize = 0;
    /**
     * Set from start's isDebug. PointUploader reads it after a failed upload: only when true does
     * it wipe local data on a test build in production, or otherwise show the server message as a
     * toast.
     */
    public boolean debug;
    /**
     * Null until startTracking stores it; isBlocked, updateSession, createPoint and getConfigInt
     * treat null as not started.
     */
    private PointTrackerConfig config;
    /**
     * Set to true before any hook is registered, so a second startTracking call only logs a
     * warning and changes nothing.
     */
    private boolean started;

    /**
     * volatile is needed by the double-checked locking in getInstance, so other threads never see
     * a partly built tracker.
     */
    private static volatile PointTracker instance;
    private Context context;
    /**
     * Created only in startTracking; while it is null, the public recording methods return without
     * doing anything.
     */
    private PointUploader uploader;
    private FieldMapper fieldMapper;

    private PointTracker() {
        fieldMapper = new FieldMapper();
    }

    /**
     * The first null check skips locking once the tracker exists, and the second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static PointTracker getInstance() {
        if (instance == null) {
            synchronized (PointTracker.class) {
                if (instance == null) {
                    instance = new PointTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Initialized from PageStack.getInstance(). The push, remove, top and pageBelow calls that
     * build parent links go through this field.
     */
    private PageStack eventIdGenerator = PageStack.getInstance();

    /**
     * A fragment that becomes not hidden records shown (1), and one that becomes hidden records
     * hidden (2).
     */
    private void handleFragmentShow(Fragment fragment) {
        trackFragmentLifecycle(fragment, !fragment.isHidden());
    }

    /**
     * Only resumed fragments are recorded; the user-visible hint picks the lifecycle, so a resumed
     * fragment whose hint is false records hidden (2).
     */
    private void handleFragmentResume(Fragment fragment) {
        if (fragment.isResumed()) {
            trackFragmentLifecycle(fragment, fragment.getUserVisibleHint());
        }
    }

    /**
     * Visible and invisible hooks both require a fragment that is not hidden and has a true
     * user-visible hint; visible records 1 here, and invisible records 2 below.
     */
    private void handleFragmentVisible(Fragment fragment) {
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            trackFragmentLifecycle(fragment, true);
        }
    }

    private void handleFragmentInvisible(Fragment fragment) {
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            trackFragmentLifecycle(fragment, false);
        }
    }

    /**
     * Recorded as a view action with event type 2 and action type 2 through trackViewAction.
     */
    private void trackRefresh(View view) {
        PointLog.debug("FullPointer", "onRefresh " + view);
        trackViewEvent(view, 2);
    }

    /**
     * Same path as refresh, but with action type 3.
     */
    private void trackLoadMore(RecyclerView view) {
        PointLog.debug("FullPointer", "onLoadMore " + view);
        trackViewEvent(view, 3);
    }

    /**
     * Type 1 routes the exposure point to ExposureManager.getInstance().enter and type 0 to ExposureManager.getInstance().exit, in trackExposure.
     */
    private void trackViewEnter(View view) {
        trackExposure(view, 1);
    }

    private void trackViewExit(View view) {
        trackExposure(view, 0);
    }

    /**
     * Every child returned by getTaggedViews() gets exactly one call per scroll event: enter (1) when isOnScreen() is
     * true, exit (0) otherwise.
     */
    private void trackScrollChildren(NestedScrollView scrollView) {
        List<View> views = ExposureManager.getInstance().getTaggedViews(scrollView);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (ExposureManager.getInstance().isOnScreen(v)) {
                trackExposure(v, 1);
            } else {
                trackExposure(v, 0);
            }
        }
    }

    /**
     * The dialog's root view text becomes the point content and is recorded as shown (1); a
     * dismiss passes no content.
     */
    private void trackDialogShow(Dialog dialog) {
        View dialogRoot = ViewHelper.getDialogRoot(dialog);
        String name = ViewHelper.getContent(dialogRoot);
        PointLog.debug("FullPointer", "dialogShow " + name);
        recordPageEvent(dialog, 1, name);
    }

    /**
     * A click becomes an event with type 2 and action type 1. The parent page comes from the
     * PageStack entry below the view's page, inside recordEventWithContent.
     */
    private void trackViewClick(View view) {
        String eventId = ViewHelper.getActionId(view);
        String pageId = ViewHelper.getPageId(view);
        Object object = ViewHelper.getViewTag(view);
        String content = ViewHelper.getContent(view);

        // Extra parameters are parsed from the view's tag object under the VIEWTAG block, keyed by
        // the action id.
        Map map = fieldMapper.parseParams(eventId, object, BlockType.VIEWTAG);
        PointLog.debugFormat("FullPointer", "anyViewClick actionId: %s pageId=%s content=%s map=%s", eventId, pageId, content, map);

        recordEventWithContent(eventId, pageId, 2, 1, map, content);
    }

    /**
     * Lifecycle 2 records the dialog as hidden and removes its page id from the PageStack.
     */
    private void trackDialogDismiss(Dialog dialog) {
        trackPageLifecycle(dialog, 2);
    }

    /**
     * Mirrors trackDialogShow, with the text taken from the popup's root view.
     */
    private void trackPopupShow(PopupWindow popupWindow) {
        String name = ViewHelper.getContent(ViewHelper.getPopupRoot(popupWindow));
        PointLog.debug("FullPointer", "popupWindowShow " + name);
        recordPageEvent(popupWindow, 1, name);
    }

    private void trackPopupDismiss(PopupWindow popupWindow) {
        trackPageLifecycle(popupWindow, 2);
    }

    /**
     * A positive numeric code replaces the string key. For example, getCode()=404 with getKey()="x" gives key
     * "404", while getCode()=0 keeps "x".
     */
    private void trackServiceResponse(ServiceResult serviceResult) {
        int code = serviceResult.getCode();
        String keyCode = serviceResult.getKey();
        if (code > 0) {
            keyCode = String.valueOf(code);
        }
        // When the code is not positive and getKey() is empty, nothing is recorded.
        if (TextUtils.isEmpty(keyCode)) {
            return;
        }

        // Codes that config.isBlockedCode accepts are dropped before any parsing.
        if (isBlocked(keyCode)) {
            return;
        }
        // Only String bodies are handled; any other body type skips both the body parameters and
        // the response parameters below.
        if (!(serviceResult.getBody() instanceof String)) {
            return;
        }
        String text = (String) serviceResult.getBody();
        Map map = fieldMapper.parseServiceParams(String.valueOf(keyCode), text, BlockType.SERVICECODE);
        if (map != null) {
            PointLog.debugFormat("FullPointer", "code %s params=%s", keyCode, map);
            // Body parameters become an event of type 3 with action type 5, attached to whatever
            // page is on top of the PageStack.
            uploader.buildCurrentPoint(keyCode, 5, map);
        }

        // The response lookup always uses the numeric code, so a zero code looks up "0" even when
        // keyCode came from getKey().
        Map c2 = fieldMapper.parseResponseParams(String.valueOf(code), serviceResult.getResponse());
        if (c2 != null) {
            PointLog.debugFormat("FullPointer", "code %s respParams=%s", code, c2);
            // Response parameters are recorded under the same keyCode, with action type 6.
            uploader.buildCurrentPoint(keyCode, 6, c2);
        }
    }

    /**
     * Lifecycle 0 takes recordPageEvent's final branch: the point is parented to the current top
     * and the stack is left unchanged.
     */
    private void trackActivityCreate(Activity activity) {
        trackPageLifecycle(activity, 0);
    }

    private void trackActivityStart(Activity activity) {
        trackActivityLifecycle(activity, true);
    }

    private void trackActivityStop(Activity activity) {
        trackActivityLifecycle(activity, false);
    }

    /**
     * release runs only after the destroy point is recorded, so the page lookups in
     * recordPageEvent happen first.
     */
    private void trackActivityDestroy(Activity activity) {
        trackPageLifecycle(activity, 3);
        ViewHelper.release(activity);
    }

    /**
     * Binding happens before the create point is recorded; a fragment that has no view yet is
     * recorded without binding.
     */
    private void trackFragmentCreate(Fragment fragment) {
        if (fragment.getView() != null) {
            ViewHelper.bindFragment(fragment.getView(), fragment);
        }
        trackPageLifecycle(fragment, 0);
    }

    private void trackFragmentDestroy(Fragment fragment) {
        trackPageLifecycle(fragment, 3);
        ViewHelper.release(fragment);
    }

    /**
     * The callback fires after setup but before the first upload. The uploader is still null here
     * when startTracking returned early for a null config.
     */
    private void startAfterInit(Application application, PointTrackerConfig config1, boolean debug1, PointTrackerStartCallback callback) {
        startTracking(application, config1, debug1);
        callback.onStartOver();
        if (uploader == null) {
            return;
        }
        // Sends points stored before this start; if none are stored, uploadAllPoints schedules a
        // retry 60 seconds later. Stored exposures are sent afterwards.
        uploader.uploadAllPoints();
        uploader.uploadExposures();
    }

    /**
     * Start maps to shown (1) and stop maps to hidden (2).
     */
    private void trackActivityLifecycle(Activity activity, boolean isStart) {
        trackPageLifecycle(activity, isStart ? 1 : 2);
    }

    /**
     * Only views whose tag is an ExposureTag with a non-empty getExposureId() produce an exposure. That getExposureId() value
     * becomes the exposure id.
     */
    private void trackExposure(View view, int type) {
        Object tag = ViewHelper.getViewTag(view);
        if (!(tag instanceof ExposureTag)) {
            return;
        }
        ExposureTag ex = (ExposureTag) tag;
        if (TextUtils.isEmpty(ex.getExposureId())) {
            return;
        }

        // The parent page is the PageStack entry below the view's page, and the page's stored
        // event id is passed as the parent event id.
        String page = ViewHelper.getPageId(view);
        String actionId = ViewHelper.getActionId(view);
        String content = ViewHelper.getContent(view);
        Map map = fieldMapper.parseParams(actionId, tag, BlockType.VIEWTAG);
        String parentId = null;
        String temp = page;
        PageEntry entry = eventIdGenerator.pageBelow(temp);
        if (entry != null) {
            parentId = entry.pageId;
        }

        String eventId = PageStack.getInstance().getEventId(temp);

        // Built with event type 2, action type 7 and flag 0. buildExposure does not save the
        // point; it returns null for an empty action id, and then nothing reaches ExposureManager.
        ReqApiPointForExposure point = uploader.buildExposure(2, actionId, 7, temp, parentId, map, content, eventId, 0);
        if (point != null) {
            point.setExposureId(ex.getExposureId());
            if (type == 1) {
                ExposureManager.getInstance().enter(point);
            } else {
                ExposureManager.getInstance().exit(point);
            }
        }
    }

    /**
     * Visible maps to shown (1) and anything else maps to hidden (2).
     */
    private void trackFragmentLifecycle(Fragment fragment, boolean isVisible) {
        trackPageLifecycle(fragment, isVisible ? 1 : 2);
    }

    private void trackPageLifecycle(Object pageObj, int lifeCycle) {
        recordPageEvent(pageObj, lifeCycle, null);
    }

    /**
     * Classes matched by config.isIgnoredPage and untrackable fragments are skipped before any lookup.
     */
    private void recordPageEvent(Object pageObj, int lifeCycle, String content) {
        // Ignored classes and untrackable fragments return before the PageStack is touched.
        if (config.isIgnoredPage(pageObj.getClass())) {
            return;
        }
        if ((pageObj instanceof Fragment) && !ViewHelper.isFragmentTrackable((Fragment) pageObj)) {
            return;
        }

        String pageId = ViewHelper.getPageIdOf(pageObj);
        Object par = ViewHelper.getParentObject(pageObj);

        PointLog.debugFormat("FullPointer", "onPageLifeCycle pageId= %s page=%s lifeCycle=%s par=%s", pageId, pageObj, lifeCycle, par);
        // Page parameters come from the page's parent object under the PAGE block. ext1 always
        // carries the lifecycle number, for example ext1=3 on destroy.
        Map map = fieldMapper.parseParams(pageId, par, BlockType.PAGE);
        if (map == null) {
            map = new HashMap();
        }
        map.put("ext1", lifeCycle);

        ReqApiPoint point;
        if (lifeCycle == 1) { // shown

            // Shown pages take the entry from top() as parent before this page's own entry is added
            // by push().
            point = uploader.buildSimplePoint(pageId, eventIdGenerator.top(), map, content);
            eventIdGenerator.push(new PageEntry(ViewHelper.getPageLabel(pageObj), pageId));
            try {
                // Stores the new point's event id under the page id; buildPoint later uses it as
                // the parent event id for this page's events and for pages shown above it. An
                // empty page id makes buildSimplePoint return null, so this call throws and the
                // exception is only printed.
                PageStack.getInstance().setEventId(pageId, point.getEventId());
            } catch (Exception e){
                e.printStackTrace();
            }

        } else if (lifeCycle == 2) { // hidden
            // The entry for this page is read by pageBelow() before remove() is called on the same id.
            point = uploader.buildSimplePoint(pageId, eventIdGenerator.pageBelow(pageId), map, content);
            eventIdGenerator.remove(pageId);

        } else {
            // Create (0) and destroy (3) are parented to the current top and leave the stack
            // unchanged.
            point = uploader.buildSimplePoint(pageId, eventIdGenerator.top(), map, content);
        }

    }

    /**
     * eventType is passed on as the action type, so refresh gives action type 2 and load-more
     * gives 3.
     */
    private void trackViewEvent(View view, int eventType) {
        trackViewAction(view, eventType);
    }

    /**
     * An invalid config is only logged, and setup still runs; a null config skips setup. Any
     * second call returns at the started check.
     */
    private void startTracking(Application application, PointTrackerConfig config, boolean isDebug) {
        if (!isConfigValid(config)) {
            PointLog.error("FullPointer", "FullPointerConfig is wrong");
            if (config == null) {
                return;
            }
        }
        if (this.started) {
            PointLog.warn("FullPointer", "FullPointer has started.");
            return;
        }

        // started is set before the database and uploader exist, so a concurrent second call
        // cannot run setup twice after it passes this point.
        this.debug = isDebug;
        this.started = true;
        this.context = application;
        // The database is initialized before the uploader is created and before any hook can save
        // a point.
        DBController.getInstance().init(this.context);
        uploader = new PointUploader(config.getUploadAppId());
        this.config = config;
        PointHookRegistry.registerLifecycleCallbacks(application);
        PointLog.setDebug(isDebug);

        fieldMapper.init(context);


        // Click tracking is subscribed no matter what the config flags are.
        PointHookRegistry.global().onClick().subscribe(view -> trackViewClick(view));

        PointLog.debugFormat("FullPointer", "startPoints hasFieldMap: " + fieldMapper.hasFieldMap());

        // Service responses are hooked only when a field map exists and config.isServiceHookEnabled() is true.
        if (fieldMapper.hasFieldMap() && config.isServiceHookEnabled()) {
            PointHookRegistry.services().onService().subscribe(result -> trackServiceResponse(result));
        }

        PointHookRegistry.global().onActivityCreate().subscribe(activity ->
                trackActivityCreate(activity)
        ).onActivityStart().subscribe(activity ->
                trackActivityStart(activity)
        ).onActivityStop().subscribe(activity ->
                trackActivityStop(activity)
        ).onActivityDestroy().subscribe(activity ->
                trackActivityDestroy(activity)
        );

        // Fragment hooks are registered only for fragments hosted in a FragmentActivity.
        PointHookRegistry pointUtil = PointHookRegistry.forHost(FragmentActivity.class);

        pointUtil.onFragmentCreate(Fragment.class).subscribe(fragment ->
                trackFragmentCreate(fragment)
        ).onFragmentDestroy(Fragment.class).subscribe(fragment ->
                trackFragmentDestroy(fragment)
        );

        pointUtil.onFragmentShow(Fragment.class).subscribe(fragment ->
                handleFragmentShow(fragment)
        );

        pointUtil.onFragmentResume(Fragment.class).subscribe(fragment ->
                handleFragmentResume(fragment)
        );

        pointUtil.onFragmentVisible(Fragment.class).subscribe(fragment ->
                handleFragmentVisible(fragment)
        );

        pointUtil.onFragmentInvisible(Fragment.class).subscribe(fragment ->
                handleFragmentInvisible(fragment)
        );

        // Refresh and load-more hooks apply to every view through ViewFilter.ALL, whatever the
        // config says.
        PointHookRegistry.global().onRefresh(ViewFilter.ALL).subscribe(view -> trackRefresh(view));

        PointHookRegistry.global().onLoadMore(ViewFilter.ALL).subscribe(recyclerView -> trackLoadMore(recyclerView));


        // Exposure and scroll hooks exist only when config.isExposureEnabled() is true.
        if (config.isExposureEnabled()) {
            PointHookRegistry.global().onViewEnter(ViewFilter.ALL).subscribe(view ->
                    trackViewEnter(view)
            );

            PointHookRegistry.global().onViewExit(ViewFilter.ALL).subscribe(view ->
                    trackViewExit(view)
            );

            PointHookRegistry.global().onScroll(ViewFilter.ALL).subscribe(nestedScrollView -> trackScrollChildren(nestedScrollView));
        }

        // Dialog and popup hooks are always registered; their show and dismiss events pass through
        // recordPageEvent like activity and fragment events.
        PointHookRegistry.global().onDialogShow(Dialog.class).subscribe(dialog -> trackDialogShow(dialog)
        ).onDialogDismiss(Dialog.class).subscribe(dialog -> trackDialogDismiss(dialog));

        PointHookRegistry.global().onPopupShow(PopupWindow.class).subscribe(popupWindow -> trackPopupShow(popupWindow)
        ).onPopupDismiss(PopupWindow.class).subscribe(popupWindow -> trackPopupDismiss(popupWindow));
    }

    /**
     * Needs app id, uid, platform and version to be non-empty; user id and session id are not
     * checked.
     */
    private boolean isConfigValid(PointTrackerConfig config) {
        return config != null
                && !TextUtils.isEmpty(config.getAppId())
                && !TextUtils.isEmpty(config.getUid())
                && !TextUtils.isEmpty(config.getPlatform())
                && !TextUtils.isEmpty(config.getVersion());
    }

    /**
     * 接收前端转发的曝光数据并保存
     *
     * @param flutterExposureUUid 区分来自前端平台的曝光id
     */
    public void onExposureReceived(String flutterExposureUUid, int eventType, String actionId, Integer actionType, String pageId, String parentPageId, String content, String parentEventId, Map nativeExposureParams) {
        // Exposures that arrive before start has finished are dropped.
        if (uploader == null) {
            return;
        }
        PointLog.debug("FullPointer", "接收到曝光数据:" + flutterExposureUUid);
        // Flag 1 marks an exposure received from outside, and the caller's parentEventId is used
        // as is instead of being looked up in the PageStack.
        ReqApiPointForExposure post = uploader.buildExposure(2, actionId, 7, pageId, parentPageId, nativeExposureParams, content, parentEventId, 1);
        if (post == null) {
            return;
        }
        post.setExposureId(flutterExposureUUid);
        // Only enter is called here; removeExposure later passes an exit for the same id.
        ExposureManager.getInstance().enter(post);

    }

    /**
     * 记录一条埋点数据
     */
    public void recordEvent(String eventId, String pageId, int eventType, int actionType) {
        if (uploader == null) {
            return;
        }

        // The point carries no extra parameters.
        recordEventWithParams(eventId, pageId, eventType, actionType, null);
    }

    /**
     * Callers must make sure the uploader exists. The parent page is the PageStack entry below
     * pageId, or null when none is found.
     */
    void recordEventWithParams(String eventId, String pageId, int eventType, int actionType, Map param) {
        String parentPageId = null;
        PageEntry entry = eventIdGenerator.pageBelow(pageId);
        if (entry != null) {
            parentPageId = entry.pageId;
        }
        uploader.buildPoint(eventType, eventId, actionType, pageId, parentPageId, param, null);
    }

    /**
     * Same as recordEventWithParams, but it also attaches text content.
     */
    void recordEventWithContent(String eventId, String pageId, int eventType, int actionType, Map param, String content) {
        String parentPageId = null;
        PageEntry entry = eventIdGenerator.pageBelow(pageId);
        if (entry != null) {
            parentPageId = entry.pageId;
        }
        uploader.buildPoint(eventType, eventId, actionType, pageId, parentPageId, param, content);
    }

    public Long insertExposure(ReqApiPointForExposure exposure) {
        if (uploader == null) {
            // Returns 0 before start; otherwise it returns whatever the database insert returns.
            return 0L;
        }
        return uploader.insertExposureData(exposure);
    }

    public void recordPoint(int eventType, String actionId, Integer actionType, String pageId, String parentPageId, String content, String eventId, Map param) {
        if (uploader == null) {
            return;
        }

        // The caller supplies the event id and parent page directly with flag 1, and no PageStack
        // lookup takes place.
        uploader.createAndSavePoint(eventType, actionId, actionType, pageId, parentPageId, param, content, eventId, 1);
    }

    public void recordBlockEvent(String eventId, String pageId, int eventType, int actionType, Object object) {
        if (uploader == null) {
            return;
        }

        // A null block type records the event with no parameters. Action type 6 parses the object
        // as a service response, and any other type parses it as a tagged object.
        BlockType type = BlockType.getBlockByEventType(eventType, actionType);

        Map map = null;
        if (type != null) {
            if (actionType == 6) {
                map = fieldMapper.parseResponseParams(eventId, object);
            } else {
                map = fieldMapper.parseParams(eventId, object, type);
            }
        }

        recordEventWithParams(eventId, pageId, eventType, actionType, map);
    }


    /**
     * 手动收集 持久化
     */
    public void recordPointSimple(int eventType, String actionId, Integer actionType, String pageId, String parentPageId, Map param) {
        if (uploader == null) {
            return;
        }

        // The parent page comes from the caller, but buildPoint still takes the parent event id
        // from the PageStack.
        uploader.buildPoint(eventType, actionId, actionType, pageId, parentPageId, param, null);
    }

    public void trackViewAction(View view, int actionType) {
        if (uploader == null) {
            return;
        }

        // Records event type 2 for the view's action id and page id.
        recordEvent(ViewHelper.getActionId(view), ViewHelper.getPageId(view), 2, actionType);
    }

    public boolean isBlocked(String code) {
        // Before start, no code counts as blocked.
        if (config == null) {
            return false;
        }
        return config.isBlockedCode(code);
    }

    public void removeExposure(String exposureId) {
        // Only the exposure id is set; the exit call matches on this otherwise empty point.
        ReqApiPointForExposure post = new ReqApiPointForExposure();
        post.setExposureId(exposureId);
        ExposureManager.getInstance().exit(post);
    }

    /**
     * Setup runs later on the TaskRunner thread, so this returns before tracking has started.
     */
    public void start(Application application, PointTrackerConfig config, boolean isDebug, PointTrackerStartCallback callback) {
        TaskRunner.getInstance().execute(() -> startAfterInit(application, config, isDebug, callback));
    }

    /**
     * Does nothing before start; afterwards createPoint puts the new id on every point created
     * later.
     */
    public void updateSession(String sessionId) {
        if (null != config) {
            this.config.setSessionId(sessionId);
        }
    }

    /**
     * newInstance needs an accessible no-argument constructor, and its exceptions go to the
     * caller; the uploader's builders catch them and return null. Without a config, the point
     * keeps only its default field values.
     */
    public <T extends ReqApiPoint> T createPoint(Class<T> cls) throws IllegalAccessException, InstantiationException {
        T point = cls.newInstance();

        if (config != null) {
            point.setAppId(config.getAppId());
            point.setUid(config.getUid());
            point.setUserId(config.getUserId());
            point.setPlatform(config.getPlatform());
            point.setVersion(config.getVersion());

            point.setNetwork(config.getNetwork());
            point.setBrand(config.getBrand());
            point.setOsVersion(config.getOsVersion());

            point.setProvince(this.config.getProvince());
            point.setCity(this.config.getCity());
            point.setDistrict(this.config.getDistrict());
            point.setLongitude(this.config.getLongitude());
            point.setLatitude(this.config.getLatitude());
            //sessionId
            point.setSessionId(this.config.getSessionId());
        }

        return point;
    }

    public PointTrackerConfig getConfig() {
        return config;
    }

    /**
     * Passed as the first argument to PointParamEncoder.encode; it is null before start.
     */
    public Integer getConfigInt() {
        if (config == null) {
            return null;
        }
        return config.getParamsEncoding();
    }
}
