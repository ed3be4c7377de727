/*
 * Runs reflected HTTP calls and keeps track of them so they can be cancelled. A caller passes an
 * api name and a CoreRequest. ServiceApiHelp turns the name into a RequestInfo, HttpManager
 * supplies the service object, and the reflected method must return an RxJava Single, which is
 * subscribed with results delivered on the Android main thread. Each live subscription stays in
 * map under a generated key until its callback or a cancel method removes it. The code-taking
 * loaders also guard single-task requests through singleTaskList and singleTaskKeys. The listener
 * sees onStart, then response or error callbacks, then onFinal; a request turned away by the
 * single-task gate gets only onCancel.
 */
package com.dortania.newcore.network;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.patchmanager.util.Utils;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.exception.RetryWhenNetworkException;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;

import java.io.File;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class  CommonDataLoader implements ResultCode{
    /**
     * Created lazily by getInstance. Every loader and cancel method shares the maps below through
     * this one instance.
     */
    private static CommonDataLoader mInstance;

    private CommonDataLoader() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static CommonDataLoader getInstance() {
        if (mInstance == null) {
            synchronized (CommonDataLoader.class) {
                if (mInstance == null) {
                    mInstance = new CommonDataLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * Running calls, keyed by "<prefix>-<request key>-<start millis>". Entries are removed by the
     * success and error callbacks and by the cancel methods.
     */
    private ConcurrentMap<String, Subscription> map = new ConcurrentHashMap<>();

    /**
     * Keys of single-task requests now in flight. A key is added just before the reflected call
     * and removed when onError or onSuccess runs, when the call is cancelled, or when setup fails.
     */
    private List<String> singleTaskList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Request key of each running single-task call, keyed like map, so that a cancel can also
     * free the single-task key.
     */
    private ConcurrentMap<String, String> singleTaskKeys = new ConcurrentHashMap<>();

    /**
     * Shared by the three cancel methods. Unsubscribing ends the call, so the cleanup its
     * callbacks would normally do is done here instead. For requests started without the
     * single-task flag, singleTaskKeys has no entry, so the remove returns null and singleTaskList
     * is left untouched.
     */
    private void cancelEntry(String keyMap, Subscription subscription) {
        subscription.unsubscribe();
        map.remove(keyMap);
        String taskKey = singleTaskKeys.remove(keyMap);
        if (taskKey != null) {
            singleTaskList.remove(taskKey);
        }
    }

    /**
     * An empty map is reported as an Exception rather than ignored, so callers must catch it. This
     * method unsubscribes every entry and removes it from the map, freeing any single-task key.
     */
    public void cancelAllTask() throws Exception{
        if(map.size() == 0){
            throw new Exception("当前没有任务");
        }else {
            // Removing entries while iterating is allowed here, because ConcurrentHashMap
            // iterators are weakly consistent and do not throw ConcurrentModificationException.
            for (Map.Entry<String,Subscription> entry : map.entrySet()){
                cancelEntry(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Matches the code at the start of the generated key ("<code>-"), so code 1 leaves keys such
     * as "11-list-<millis>" or "2-list-1<millis>" alone. Every matching entry has unsubscribe() called.
     */
    public void cancelTaskForCode(int code) throws Exception{
        if(map.size() == 0){
            throw new Exception("当前没有任务");
        }else {
            String value = null;
            for (Map.Entry<String,Subscription> entry : map.entrySet()){
                // Keys written by startCacheLoader(String, ...) begin with the request's
                // toString(), and uploadFile keys begin with the api name. This prefix match
                // therefore targets calls started by the two code-taking loaders, unless those
                // strings happen to begin with the same digits and dash.
                if(entry.getKey().startsWith(code + "-")){
                    value = entry.getKey();
                    cancelEntry(entry.getKey(), entry.getValue());
                }
            }
            if(!TextUtils.isEmpty(value)){
                map.remove(value);
            }
        }
    }

    /**
     * Matching is by substring of the generated key. The text can hit the request key or any
     * other part of it.
     */
    public void cancelTaskForKey(String key) throws Exception{
        if(map.size() == 0){
            throw new Exception("当前没有任务");
        }else {
            String value = null;
            for (Map.Entry<String,Subscription> entry : map.entrySet()){
                // For example, key "1" matches "3-list-1000" through the digits of its timestamp,
                // and "list" also matches "3-playlist-1000".
                if(entry.getKey().contains(key)){
                    value = entry.getKey();
                    cancelEntry(entry.getKey(), entry.getValue());
                }
            }
            if(!TextUtils.isEmpty(value)){
                map.remove(value);
            }
        }
    }

    public void startImageLoader(String url, Listener<Bitmap,Object> listener){

    }

    public void startImageLoaderWithDefaultImg(ImageView imageView, String url) {
    }

    public void startImageLoader(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
        }
    }

    public void startImageLoaderWithDefaultImg(ImageView imageView, String url, int width, int height) {
    }

    public void startImageLoader(ImageView imageView, String url, int width, int height) {
    }

    public void startImageLoader(ImageView imageView, String url, int width, int height, int placeholderId, int errorId) {
    }

    /**
     * 用于定制任务并发，任务单一，网络进行中无法进行其他点击请求。
     * 使用注意不能嵌套使用，嵌套使用会因为都是用的同一个Key而导致事件无回掉。
     */
    public void startCacheLoader(int code, String api, CoreRequest coreRequest) {
        // Records whether this call added the single-task key. The catch block then frees the key
        // only when it was added here, and never one held by another running call.
        boolean registered = false;
        try {
            // Single-task gate: while a request with this key is in flight, another request with
            // the same key is turned away.
            if (coreRequest.isSingeTask()) {
                if (singleTaskList.contains(coreRequest.getKey())) {
                    // A turned-away request gets onCancel only, with no onStart or onFinal, and
                    // nothing is sent.
                    coreRequest.getListener().onCancel();
                    return;
                } else {
                    singleTaskList.add(coreRequest.getKey());
                    registered = true;
                }
            }

            // Looks up the service class and method registered for this api name. A failed lookup
            // or invoke lands in the catch block below.
            RequestInfo requestInfo = ServiceApiHelp.getApiClassNameForMethodName(api);
            Class<?> cls = requestInfo.getApiClass();
            // HttpManager.getHttpService supplies the object for that class, and the reflected
            // method is invoked on it.
            Object obj = HttpManager.getHttpService(cls);//实例化对象
            // The body is wrapped together with the code, so the reflected method must take
            // exactly one HttpCoreBaseRequest. Any other signature makes invoke throw, which the
            // catch turns into a bare onFinal.
            HttpCoreBaseRequest httpCoreBaseRequest = new HttpCoreBaseRequest();
            httpCoreBaseRequest.setRequestBody(coreRequest.getRequest());
            httpCoreBaseRequest.setCode(code);
            Object result = requestInfo.getRequestMethod().invoke(obj, httpCoreBaseRequest);//调用方法
            // Only a Single is accepted. Any other return value throws, so the listener sees
            // onFinal without onStart.
            if (result instanceof Single) {
                Single<BaseResult> g = (Single<BaseResult>) result;
                coreRequest.getListener().onStart();
                // Map key made of the code, the request key and the start time: code 3, key "list"
                // and time 1000 give "3-list-1000". The time suffix lets two calls with the same
                // code and key sit in map together; a null key shows up as "null".
                String keyMap = code + "-" + coreRequest.getKey() + "-" + System.currentTimeMillis();
                // Network retries through RetryWhenNetworkException are added only when
                // HttpConfig.isRetry() is on.
                Single<BaseResult> temp = HttpConfig.isRetry() ? g.retryWhen(new RetryWhenNetworkException()) : g;
                // Results are observed on the main thread, so the toasts and every listener
                // callback below run there.
                Subscription subscription = temp.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber() {

                            @Override
                            public void onError(Throwable e) {
                                Log.e("retrofit_onError", e != null ? "" + e.getMessage() : "error信息为空");
                                // A throwable without a message gets the generic server-error
                                // toast, whatever its type. Otherwise the toast is picked by
                                // exception class, checked in the order below, and anything
                                // unmatched falls to the generic request-failed toast.
                                if (e.getMessage() != null) {
                                    if (e instanceof UnknownHostException || e instanceof ProtocolException || e instanceof java.net.ConnectException) {
                                        LogUtil.e("-Throwable-UnknownHostException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "网络异常，请检查网络环境！");
                                    } else if (e instanceof JSONException) {//解析异常
                                        LogUtil.e("-Throwable-JSONException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "数据格式异常，请稍后再试！");
                                    } else if (e instanceof SSLException) {
                                        LogUtil.e("-Throwable-SSLException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "连接异常或者服务器异常，请稍后再试！");
                                    } else if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {//Socket超时异常
                                        LogUtil.e("-Throwable-TimeoutException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "连接服务器超时，请检查网络环境");
                                    } else {
                                        LogUtil.e("-Throwable-业务异常-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "请求失败，请稍后再试");
                                    }
                                } else {
                                    CoreToast.showToast(Utils.getApplication(), "服务器异常，请稍后再试！");
                                }

                                // All bookkeeping is cleared before the listener is called. A
                                // listener that starts the same single-task request again from
                                // onErrorResponse or onFinal therefore passes the gate.
                                map.remove(keyMap);
                                singleTaskKeys.remove(keyMap);
                                singleTaskList.remove(coreRequest.getKey());
                                // Both error overloads are called, one identified by the int code
                                // and one by the request key, so a listener can handle either
                                // form.
                                coreRequest.getListener().onErrorResponse(code, e);
                                coreRequest.getListener().onErrorResponse(coreRequest.getKey(), e);
                                coreRequest.getListener().onFinal();
                                e.printStackTrace();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                // Cleared first, as in onError, so that no listener callback sees
                                // this call as still running.
                                map.remove(keyMap);
                                singleTaskKeys.remove(keyMap);
                                singleTaskList.remove(coreRequest.getKey());
                                if (result instanceof BaseResult) {
                                    BaseResult temp = (BaseResult) result;
                                    // Code 200 in the BaseResult means success, and getResult goes
                                    // to both onResponse overloads.
                                    if (temp.getCode() == 200) {
                                        coreRequest.getListener().onResponse(temp.getResult());
                                        coreRequest.getListener().onResponse(coreRequest.getKey(), temp.getResult());
                                    } else {
                                        // Any other code is reported through both error overloads.
                                        // Code 201 also posts event 8738 with the error message
                                        // through CoreEventCenter.
                                        if (temp.getCode() == 201) {
                                            CoreEventCenter.postMessage(8738, temp.getErrorMessage());
                                        }
                                        coreRequest.getListener().onErrorResponse(temp.getCode(), temp.getErrorResult(), temp.getErrorMessage());
                                        coreRequest.getListener().onErrorResponse(coreRequest.getKey(), temp.getErrorResult(), temp.getErrorMessage());
                                    }
                                }

                                // Runs after either branch. When the result is not a BaseResult,
                                // this is the only callback after onStart.
                                coreRequest.getListener().onFinal();
                            }
                });

                // Stored after subscribe returns. Callbacks are posted to the main thread, so when
                // this method runs on the main thread they cannot run before this put.
                map.put(keyMap, subscription);
                // Only single-task calls get this reverse entry, which cancelEntry uses to free
                // the key in singleTaskList.
                if (coreRequest.isSingeTask()) {
                    singleTaskKeys.put(keyMap, coreRequest.getKey());
                }
            } else {
                throw new IllegalArgumentException("api定义返回参数必须是Single类型");
            }
        } catch (Exception e) {
            // Setup failures, including the non-Single case, free the key this call added and end
            // with onFinal. The exception itself is only printed and is not passed to the
            // listener.
            if (registered) {
                singleTaskList.remove(coreRequest.getKey());
            }
            e.printStackTrace();
            coreRequest.getListener().onFinal();
        }
    }

    /**
     * Same flow as the code-taking startCacheLoader, including the single-task gate, key format,
     * retry choice and callbacks. The one difference is that headerMap is passed to the reflected
     * method as a second argument.
     */
    public void startCacheLoaderWithHeaders(int code, String api, HashMap<String, String> headerMap, CoreRequest coreRequest) {
        boolean registered = false;
        try {
            if (coreRequest.isSingeTask()) {
                if (singleTaskList.contains(coreRequest.getKey())) {
                    coreRequest.getListener().onCancel();
                    return;
                } else {
                    singleTaskList.add(coreRequest.getKey());
                    registered = true;
                }
            }

            RequestInfo requestInfo = ServiceApiHelp.getApiClassNameForMethodName(api);
            Class<?> cls = requestInfo.getApiClass();
            Object obj = HttpManager.getHttpService(cls);//实例化对象
            HttpCoreBaseRequest httpCoreBaseRequest = new HttpCoreBaseRequest();
            httpCoreBaseRequest.setRequestBody(coreRequest.getRequest());
            httpCoreBaseRequest.setCode(code);
            Object result = null;
            // The reflected method must take (HttpCoreBaseRequest, HashMap) in that order, or
            // invoke throws and the catch ends with onFinal.
            result = requestInfo.getRequestMethod().invoke(obj, httpCoreBaseRequest, headerMap);//调用方法
            if (result instanceof Single) {
                Single<BaseResult> g = (Single<BaseResult>) result;
                coreRequest.getListener().onStart();
                String keyMap = code + "-" + coreRequest.getKey() + "-" + System.currentTimeMillis();
                Single<BaseResult> temp = HttpConfig.isRetry() ? g.retryWhen(new RetryWhenNetworkException()) : g;
                Subscription subscription = temp.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber() {
                            @Override
                            public void onError(Throwable e) {
                                Log.e("retrofit_onError", e != null ? "" + e.getMessage() : "error信息为空");
                                if (e.getMessage() != null) {
                                    if (e instanceof UnknownHostException || e instanceof ProtocolException || e instanceof java.net.ConnectException) {
                                        LogUtil.e("-Throwable-UnknownHostException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "网络异常，请检查网络环境！");
                                    } else if (e instanceof JSONException) {//解析异常
                                        LogUtil.e("-Throwable-JSONException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "数据格式异常，请稍后再试！");
                                    } else if (e instanceof SSLException) {
                                        LogUtil.e("-Throwable-SSLException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "连接异常或者服务器异常，请稍后再试！");
                                    } else if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {//Socket超时异常
                                        LogUtil.e("-Throwable-TimeoutException-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "连接服务器超时，请检查网络环境");
                                    } else {
                                        LogUtil.e("-Throwable-业务异常-", e.getMessage());
                                        CoreToast.showToast(Utils.getApplication(), "请求失败，请稍后再试");
                                    }
                                } else {
                                    CoreToast.showToast(Utils.getApplication(), "服务器异常，请稍后再试！");
                                }

                                // Cleared before the listener calls here too, so a callback can
                                // start the same key again.
                                map.remove(keyMap);
                                singleTaskKeys.remove(keyMap);
                                singleTaskList.remove(coreRequest.getKey());
                                coreRequest.getListener().onErrorResponse(code, e);
                                coreRequest.getListener().onErrorResponse(coreRequest.getKey(), e);
                                coreRequest.getListener().onFinal();
                                e.printStackTrace();
                            }

                            @Override
                            public void onSuccess(Object baseResult) {
                                map.remove(keyMap);
                                singleTaskKeys.remove(keyMap);
                                singleTaskList.remove(coreRequest.getKey());
                                if (baseResult instanceof BaseResult) {
                                    BaseResult temp = (BaseResult) baseResult;
                                    if (temp.getCode() == 200) {
                                        coreRequest.getListener().onResponse(temp.getResult());
                                        coreRequest.getListener().onResponse(coreRequest.getKey(), temp.getResult());
                                    } else {
                                        if (temp.getCode() == 201) {
                                            CoreEventCenter.postMessage(8738, temp.getErrorMessage());
                                        }
                                        coreRequest.getListener().onErrorResponse(temp.getCode(), temp.getErrorResult(), temp.getErrorMessage());
                                        coreRequest.getListener().onErrorResponse(coreRequest.getKey(), temp.getErrorResult(), temp.getErrorMessage());
                                    }

                                }

                                coreRequest.getListener().onFinal();
                            }
                        });

                map.put(keyMap, subscription);
                if (coreRequest.isSingeTask()) {
                    singleTaskKeys.put(keyMap, coreRequest.getKey());
                }
            } else {
                throw new IllegalArgumentException("api定义返回参数必须是Single类型");
            }

        } catch (Exception e) {
            if (registered) {
                singleTaskList.remove(coreRequest.getKey());
            }
            e.printStackTrace();
            coreRequest.getListener().onFinal();
        }
    }

    /**
     * Retries are always on along this path, regardless of HttpConfig.isRetry().
     */
    public void startCacheLoader(String api, CoreRequest coreRequest) {
        startCacheLoader(api, coreRequest, true);
    }

    /**
     * Lighter path with no single-task gate and no int code. The request's isSingeTask flag is
     * ignored and nothing is written to singleTaskList or singleTaskKeys, so cancelling these
     * calls touches only map.
     */
    public void startCacheLoader(String api, CoreRequest coreRequest, boolean isRetry) {

        try {
            RequestInfo requestInfo = ServiceApiHelp.getApiClassNameForMethodName(api);
            Class<?> cls = requestInfo.getApiClass();
            Object obj = HttpManager.getHttpService(cls);//实例化对象
            // The raw request object is passed as it is, not wrapped in HttpCoreBaseRequest, so
            // the target method takes the request type itself as its one argument.
            Object result = requestInfo.getRequestMethod().invoke(obj, coreRequest.getRequest());//调用方法
            if (result instanceof Single) {
                Single<BaseResult> g = (Single<BaseResult>) result;
                coreRequest.getListener().onStart();
                // The key prefix is the request's toString(): a request printing as "Req" with key
                // "list" at time 1000 gives "Req-list-1000". cancelTaskForCode matches these only
                // if that text begins with the code and a dash.
                String keyMap = coreRequest.getRequest().toString() + "-" + coreRequest.getKey() + "-" + System.currentTimeMillis();
                // isRetry decides whether RetryWhenNetworkException is applied; callbacks run on
                // the main thread either way.
                Single<BaseResult> temp = isRetry ? g.retryWhen(new RetryWhenNetworkException()).observeOn(AndroidSchedulers.mainThread()) : g.observeOn(AndroidSchedulers.mainThread());
                Subscription subscription = temp.subscribe(new SingleSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // The toast is chosen by centralizedError rather than inline, and only the
                        // key-based error overload is called, not the code-based one.
                        centralizedError(e);
                        map.remove(keyMap);
                        coreRequest.getListener().onErrorResponse(coreRequest.getKey(), e);
                        coreRequest.getListener().onFinal();
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        map.remove(keyMap);
                        if (result instanceof BaseResult) {
                            BaseResult temp = (BaseResult) result;
                            // Same 200 and 201 handling as the code-taking loaders.
                            if (temp.getCode() == 200) {
                                coreRequest.getListener().onResponse(temp.getResult());
                                coreRequest.getListener().onResponse(coreRequest.getKey(), temp.getResult());
                            } else {
                                if (temp.getCode() == 201) {
                                    CoreEventCenter.postMessage(8738, temp.getErrorMessage());
                                }
                                coreRequest.getListener().onErrorResponse(temp.getCode(), temp.getErrorResult(), temp.getErrorMessage());
                                coreRequest.getListener().onErrorResponse(coreRequest.getKey(), temp.getErrorResult(), temp.getErrorMessage());
                            }
                        }

                        coreRequest.getListener().onFinal();
                    }
                });

                // Stored so that cancelAllTask and cancelTaskForKey can reach this call.
                map.put(keyMap, subscription);
            } else {
                throw new IllegalArgumentException("api定义返回参数必须是Single类型");
            }
        } catch (Exception e) {
            e.printStackTrace();
            coreRequest.getListener().onFinal();
        }
    }

    /**
     * 统一处理服务器异常
     */
    public void centralizedError(Throwable e) {
        Log.e("retrofit_onError", e != null ? "" + e.getMessage() : "error信息为空");
        // Unlike the inline handlers, this checks e for null before reading its message, so a null
        // throwable yields the generic server-error toast instead of failing.
        if (e != null && e.getMessage() != null) {
            // Exception classes are checked in the same order as the inline handlers, but the
            // connection and JSON cases show different toast text.
            if (e instanceof UnknownHostException || e instanceof ProtocolException || e instanceof java.net.ConnectException) {
                LogUtil.e("-Throwable-UnknownHostException-", e.getMessage());
                CoreToast.showToast(Utils.getApplication(), "请打开您的网络！");
            } else if (e instanceof JSONException) {//解析异常
                LogUtil.e("-Throwable-JSONException-", e.getMessage());
                CoreToast.showToast(Utils.getApplication(), "服务器异常，请稍后再试！");
            } else if (e instanceof SSLException) {
                LogUtil.e("-Throwable-SSLException-", e.getMessage());
                CoreToast.showToast(Utils.getApplication(), "连接异常或者服务器异常，请稍后再试！");
            } else if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {//Socket超时异常
                LogUtil.e("-Throwable-TimeoutException-", e.getMessage());
                CoreToast.showToast(Utils.getApplication(), "连接服务器超时，请检查网络环境");
            } else {
                LogUtil.e("-Throwable-业务异常-", e.getMessage());
                CoreToast.showToast(Utils.getApplication(), "请求失败，请稍后再试");
            }
        } else {
            CoreToast.showToast(Utils.getApplication(), "服务器异常，请稍后再试！");
        }
    }

    /**
     * 上传文件到服务器
     *
     * @param fileFilePath 文件路径
     * @param api          api方法名
     */
    public void uploadFile(String fileFilePath, String api, CoreRequest coreRequest) {
        // If the file does not exist, the method returns without any listener callback, not even
        // onFinal.
        File fileFile = new File(fileFilePath);
        if (fileFile.exists()) {
            // The whole file becomes one multipart part under form field "aFile", carrying the
            // file's own name and typed multipart/form-data.
            RequestBody requestBodyIcon = RequestBody.create(MediaType.parse("multipart/form-data"), fileFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("aFile", fileFile.getName(), requestBodyIcon);
            try {
                RequestInfo requestInfo = ServiceApiHelp.getApiClassNameForMethodName(api);
                Class<?> cls = requestInfo.getApiClass();
                Object obj = HttpManager.getHttpService(cls);//实例化对象
                // The reflected method must take the single MultipartBody.Part. The CoreRequest's
                // own request object is never read, which is why createUploadRequest passes null.
                Object result = requestInfo.getRequestMethod().invoke(obj, body);//调用方法
                if (result instanceof Single) {
                    Single<BaseResult> g = (Single<BaseResult>) result;
                    coreRequest.getListener().onStart();
                    // Keys here start with the api name: api "upload", key "avatar" and time 1000
                    // give "upload-avatar-1000".
                    String keyMap = api + "-" + coreRequest.getKey() + "-" + System.currentTimeMillis();
                    Single<BaseResult> temp = HttpConfig.isRetry() ? g.retryWhen(new RetryWhenNetworkException()) : g;
                    Subscription subscription = temp.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleSubscriber() {
                                @Override
                                public void onError(Throwable e) {
                                    // Upload errors are only logged and reported through the
                                    // key-based overload. No toast is shown, centralizedError is
                                    // not used, and e is null-checked before its stack trace is
                                    // printed.
                                    Log.e("retrofit_onError", e != null ? "" + e.getMessage() : "error信息为空");
                                    map.remove(keyMap);
                                    coreRequest.getListener().onErrorResponse(coreRequest.getKey(), e);
                                    coreRequest.getListener().onFinal();
                                    if (e != null) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    map.remove(keyMap);
                                    if (result instanceof BaseResult) {
                                        BaseResult temp = (BaseResult) result;
                                        if (temp.getCode() == 200) {
                                            coreRequest.getListener().onResponse(temp.getResult());
                                            coreRequest.getListener().onResponse(coreRequest.getKey(), temp.getResult());
                                        } else {
                                            // Non-200 codes go only to the key-based error
                                            // overload, and code 201 posts no event on this path.
                                            coreRequest.getListener().onErrorResponse(coreRequest.getKey(), temp.getErrorResult(), temp.getErrorMessage());
                                        }

                                    }

                                    coreRequest.getListener().onFinal();
                                }
                            });

                    map.put(keyMap, subscription);
                } else {
                    throw new IllegalArgumentException("api定义返回参数必须是Single类型");
                }
            } catch (Exception e) {
                // Reached when setup fails: lookup, invoke or a non-Single result. The listener
                // gets only onFinal.
                e.printStackTrace();
                coreRequest.getListener().onFinal();
            }
        }

    }
}
