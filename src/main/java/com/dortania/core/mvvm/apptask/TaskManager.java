/*
 * Runs HTTP requests for view models through reflection and RxJava, and keeps one registry of
 * pending requests keyed by the request code as a string. A doTask call builds the request object
 * from a map of named values and invokes the matching API method. It then wraps the observable
 * through HttpManager, registers a TaskToken that holds the subscriber, and subscribes. Each
 * emitted BaseResult becomes a CoreServiceResponse, its token is dropped from the registry and
 * ViewModelManager is notified; any error posts an event through CoreEventCenter and cancels every
 * registered task. Tokens must be in the registry before subscribing, because the response mapping
 * looks them up by code.
 */
package com.dortania.core.mvvm.apptask;

import android.os.Message;

import rx.Observable;
import com.google.gson.Gson;
import rx.functions.Func1;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.services.CoreServiceMediator;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.services.Field_Method_Parameter_Annotation;
import com.dortania.core.cores.utils.CoreFileUtil;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.appbase.CoreBaseViewModel;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Subscriber;
import rx.Subscription;

/**
 * Singleton obtained through getInstance. The registry map is shared by both doTask overloads, the
 * cancel methods and the subscriber callbacks. The public entry points that change the registry
 * are synchronized on the instance.
 */
public class TaskManager {
    /**
     * Iterates a snapshot from getAllCurrentTask rather than the live map, because removeTask
     * deletes map entries while the loop runs. Each token is both removed from the registry and
     * unsubscribed. An empty registry makes the loop do nothing.
     */
    public synchronized void cancelAllTask() {
        List<TaskToken> currentTask = getAllCurrentTask();
        Iterator<TaskToken> iterator = currentTask.iterator();
        while (iterator.hasNext()) {
            removeTask(iterator.next());
        }
    }

    /**
     * Does nothing for a null token or for a code that is no longer registered, so a second cancel
     * of the same token has no effect. The check is by request code only: it passes when any token
     * with the same code is registered.
     */
    public synchronized void cancelTask(TaskToken taskToken) {
        if (isContains(taskToken)) {
            removeTask(taskToken);
        }
    }

    /**
     * doTask calls this before storing its new token. An older pending request with the same code
     * is unsubscribed and dropped, and the new token then takes its map slot.
     */
    private synchronized void cancelUnDoTaskBySameRequest(String requestCode) {
        TaskToken taskToken = getTaskTokenByRequestCode(requestCode);
        // A null result means no request with this code is pending, so nothing is cancelled.
        if (taskToken != null) {
            LogUtil.e("---cancelUnDoTaskBySameRequest---", taskToken);
            //如果发现有同样的请求，就取消之前的请求
            cancelTask(taskToken);
        }
    }

    /**
     * Removes the entry under the token's own requestCode, which is the same string as the lookup
     * key when the token was stored by doTask. When the token carries a view model id that
     * ViewModelManager still resolves, removeRequestToken is called on that view model with the
     * id. It does not unsubscribe; removeTask does that after calling this, and onNext uses it
     * alone once a result has arrived.
     */
    private synchronized void clearRequestCodeAndTaskTokenByRequestCode(String requestCode) {
        LogUtil.e("---getTaskTokenByRequestCode---requestCode--", requestCode);
        TaskToken taskToken = getTaskTokenByRequestCode(requestCode);
        if (taskToken != null) {
            requestCodeAndTokenMap.remove(String.valueOf(taskToken.requestCode));
            if (taskToken.viewModelId != null) {
                CoreBaseViewModel coreBaseViewModel = ViewModelManager.getInstance().viewModelForKey(taskToken.viewModelId);
                if (coreBaseViewModel != null) {
                    coreBaseViewModel.removeRequestToken(taskToken.viewModelId);
                }
            }
        }
    }

    /**
     * Returns the registered token, or null when the request object or API method cannot be
     * resolved or something throws before the token is created. Every exception is caught and
     * logged here and never reaches the caller.
     */
    public synchronized <T> TaskToken doTask(final CoreBaseViewModel target, final String cmd, HashMap<String, Object> dataMap) {
        TaskToken taskToken = null;
        try {

            // Builds the request object from dataMap through the method registered for cmd. A null
            // result, meaning no mapping or not exactly one entry, is turned into an
            // IllegalArgumentException that is caught below.
            final HttpCoreBaseRequest baseRequest = getHttpCoreBaseRequest(dataMap, cmd);
            if (baseRequest == null) {
                throw new IllegalArgumentException("doTask() your baseRequest should not be null, check your params!");
            }
            LogUtil.e("baseRequest", baseRequest);
            // target may be null; the request still runs, but its token then has no view model id
            // and no view model is told about it.
            if (target != null) {
                //連接target
                target.setBaseRequest(baseRequest, cmd);
            }
            // The same cmd selects both the API method and, on the next line, the service instance
            // it is invoked on. The method receives the request object as its single argument.
            final Method method = CoreServiceMediator.getApiMethodByName(cmd);
            if (method == null) {
                throw new IllegalArgumentException("doTask() your request method should not be null, check your apis !");
            }
            //這邊是正式使用請求API
            Observable httpObservable = (Observable) method.invoke(CoreServiceMediator.getHttpServiceApiByMethod(cmd), baseRequest);
            // doHttpDeal wraps the raw API observable; its items are treated as BaseResult in the
            // map step below.
            Observable observable = HttpManager.getInstance().doHttpDeal(httpObservable);
            LogUtil.e("observable", observable);
            // The subscriber is also stored as the token's Subscription, so unsubscribing the
            // token in removeTask stops delivery to it. It captures this request's code and cmd at
            // creation for use in onError.
            final Subscriber<CoreServiceResponse> mSubscriber = new Subscriber<CoreServiceResponse>() {
                private int mSubscriberRequestCode = baseRequest.getCode();
                private String mSubscriberRequestMethod = cmd;

                @Override
                public void onCompleted() {
                }

                // Turns the failure into an event posted with this request's code and cmd, then
                // calls cancelAllTask. That cancels every registered request, including those
                // started by other calls, and not only this one.
                @Override
                public void onError(Throwable e) {
                    // An error with a null message skips logging and the type checks and posts
                    // 999995 instead. Every branch posts only while some registered token still
                    // has the same cmd, which isContainTaskTokenByRequest checks by method name.
                    if (e.getMessage() != null) {
                        e.printStackTrace();
                        LogUtil.e("-Throwable-type-", e);
                        LogUtil.e("-Throwable-requestCode-", mSubscriberRequestCode);
                        LogUtil.e("-Throwable-onError-", e.getMessage());
                        // Types are tested in this order and the first match wins. Connection,
                        // JSON, SSL and timeout failures post 999998 with different messages and
                        // append to the server-report log file. Anything else posts 999999 and
                        // appends to the crash-report log file. File writes happen only when
                        // LogUtil.getLogType() is true.
                        if (e instanceof java.net.UnknownHostException
                                || e instanceof java.net.ProtocolException
                                || e instanceof java.net.ConnectException) {
                            LogUtil.e("-Throwable-UnknownHostException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "请打开您的网络！", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else if (e instanceof org.json.JSONException) {
                            LogUtil.e("-Throwable-JSONException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "服务器异常，请稍后再试！", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else if (e instanceof javax.net.ssl.SSLException) {
                            LogUtil.e("-Throwable-SSLException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "连接异常或者服务器异常，请稍后再试！", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else if (e instanceof java.net.SocketTimeoutException
                                || e instanceof ConnectTimeoutException) {
                            LogUtil.e("-Throwable-TimeoutException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "连接服务器超时，请检查网络环境", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else {//业务exception
                            LogUtil.e("-Throwable-业务异常-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999999, mSubscriberRequestCode, "请求失败，请稍后再试", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_CRASH_REPORT, e.getMessage());
                            }
                        }
                    } else {
                        if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                            CoreEventCenter.postMessage(999995, mSubscriberRequestCode, "服务器异常，请稍后再试！", mSubscriberRequestMethod);
                        }
                    }
                    //清空全部请求体
                    cancelAllTask();
                }

                /**
                 * 这里是HttpCoreBaseRequest的code，
                 * 而且核心框架中，每个从后台返回的信息中，也有平行的同样id的信息，再由TaskManager统一管理
                 * {@link BaseResult}
                 * 这个code的存在而产生的
                 *
                 * @param coreServiceResponse 封装返回体
                 */
                @Override
                public void onNext(CoreServiceResponse coreServiceResponse) {
                    LogUtil.e("onNext--before--token size--", getRequestCodeAndTokenMap(TaskManager.this).size());
                    // Removes the token by the code that the map step copied into the response. If
                    // that step found no token, the response's code was never set from a token.
                    // Removal happens before notification, so the registry no longer lists this
                    // request when view models react.
                    removeRequestCodeToken(TaskManager.this, String.valueOf(coreServiceResponse.getRequestCode()));
                    LogUtil.e("onNext--after---token size--", getRequestCodeAndTokenMap(TaskManager.this).size());
                    LogUtil.e("onNext--after---token left--", getRequestCodeAndTokenMap(TaskManager.this));
                    // The response reaches ViewModelManager even when no token matched; in that
                    // case its token object is unset.
                    ViewModelManager.getInstance().notifyViewModel(coreServiceResponse);
                }
            };
            LogUtil.e("mSubscriber", mSubscriber);
            // The token can only be built once the subscriber exists, since the subscriber is
            // stored as its socketToken.
            taskToken = getTaskToken(cmd, target, baseRequest.getCode(), mSubscriber);
            LogUtil.e("taskToken", taskToken);
            String requestCode = String.valueOf(baseRequest.getCode());
            LogUtil.e("requestCode", requestCode);
            // Must run before the put below. It reads the map under the same key, so running it
            // afterwards would find and cancel the new token itself.
            cancelUnDoTaskBySameRequest(requestCode);
            if (target != null) {
                target.setTaskToken(taskToken);
            }
            // Registration happens before subscribe so the map step can find this token by code
            // when the result arrives.
            requestCodeAndTokenMap.put(requestCode, taskToken);
            // delay(long, TimeUnit) in RxJava 1 emits on the computation scheduler by default, so
            // even with zero seconds the map step and the subscriber run on that scheduler rather
            // than inside this synchronized call.
            observable.delay(0L, TimeUnit.SECONDS).map(new Func1<BaseResult, CoreServiceResponse>() {
                @Override
                public CoreServiceResponse call(BaseResult baseResult) {
                    LogUtil.e("core:<<call>>", "call");
                    CoreServiceResponse coreServiceResponse = new CoreServiceResponse();
                    // The key comes from the result's service code, which is expected to match the
                    // request's code. For example, a request with code 12 is stored under "12",
                    // and a result with service code 12 finds that token.
                    String requestCode = String.valueOf(baseResult.getServiceCode());
                    coreServiceResponse.setResultCode(baseResult.getCode());
                    coreServiceResponse.setResponse(baseResult.getResult());
                    coreServiceResponse.setMessage(baseResult.getErrorMessage());
                    coreServiceResponse.setNoViewModel(!baseResult.isBindViewModel());
                    // Only a lookup: the token stays registered until onNext removes it.
                    TaskToken tokenQueryResult = lookupTaskToken(TaskManager.this, requestCode);
                    if (tokenQueryResult != null) {
                        coreServiceResponse.setTokenObj(tokenQueryResult);
                        coreServiceResponse.setRequestCode(tokenQueryResult.requestCode);
                    }
                    LogUtil.e("core:<<response>>", coreServiceResponse.toString());
                    return coreServiceResponse;
                }
            }).flatMap(new Func1<CoreServiceResponse, Observable>() {
                @Override
                public Observable call(CoreServiceResponse coreServiceResponse) {
                    return Observable.just(coreServiceResponse);
                }
            }).subscribe(mSubscriber);
        } catch (IllegalArgumentException e) {
            // If the failure comes before getTaskToken, taskToken is still null, removeTask
            // ignores it, and the method returns null. A later failure removes and unsubscribes
            // the token, which is still returned.
            LogUtil.e("IllegalArgumentException", e);
            removeTask(taskToken);
        } catch (IllegalAccessException e) {
            LogUtil.e("IllegalAccessException", e);
            removeTask(taskToken);
        } catch (InvocationTargetException e) {
            LogUtil.e("InvocationTargetException", e);
            removeTask(taskToken);
        } catch (Exception e) {
            LogUtil.e("Exception", e);
            removeTask(taskToken);
            LogUtil.e("doTask", "请求发生异常!");
        }
        return taskToken;
    }

    /**
     * Asks the mediator for cmd's map, which must hold exactly one entry whose value is a Method;
     * any other size gives null. Arguments come from the method's
     * Field_Method_Parameter_Annotation: each name in args() is looked up in dataMap, in order,
     * and a missing name gives null. For example, args {"id","page"} with dataMap {id=5} gives [5,
     * null]. A null dataMap, a missing annotation or null args give an empty argument list.
     */
    private HttpCoreBaseRequest getHttpCoreBaseRequest(HashMap<String, Object> dataMap, String cmd) throws Exception {
        HttpCoreBaseRequest baseRequest = null;
        HashMap<?, ?> baseRequestToCoreServiceAndMethod = CoreServiceMediator.getServiceMediatorAndMethodByMethod(cmd);

        // A null map means cmd is unknown to the mediator; doTask turns the null result into its
        // own exception.
        if (baseRequestToCoreServiceAndMethod == null) return null;
        if (!baseRequestToCoreServiceAndMethod.isEmpty() && baseRequestToCoreServiceAndMethod.size() == 1) {
            for (Object key : baseRequestToCoreServiceAndMethod.keySet()) {
                Method method = (Method) baseRequestToCoreServiceAndMethod.get(key);
                LogUtil.e("getHttpCoreBaseRequest===key== ", key);
                LogUtil.e("getHttpCoreBaseRequest===value== ", baseRequestToCoreServiceAndMethod.get(key));
                Object[] parameters = null;
                if (dataMap != null) {
                    if (method.isAnnotationPresent(Field_Method_Parameter_Annotation.class)) {
                        Field_Method_Parameter_Annotation field_method_parameter_annotation = method.getAnnotation(Field_Method_Parameter_Annotation.class);
                        if (field_method_parameter_annotation.args() != null) {
                            parameters = new Object[field_method_parameter_annotation.args().length];
                            for (int i = 0; i < field_method_parameter_annotation.args().length; i++) {
                                Object value = dataMap.get(field_method_parameter_annotation.args()[i]);
                                parameters[i] = value;
                            }
                        } else {
                            parameters = new Object[]{};
                        }
                    } else {
                        parameters = new Object[]{};
                    }
                } else {
                    parameters = new Object[]{};
                }
                LogUtil.e("requestParams", Arrays.toString(parameters));
                // The result is cast to HttpCoreBaseRequest. If the argument count does not match
                // the method's signature, invoke throws, and doTask's catch blocks handle it.
                baseRequest = (HttpCoreBaseRequest) method.invoke(baseRequestToCoreServiceAndMethod, parameters);
            }
        } else {
            baseRequest = null;
        }

        return baseRequest;
    }

    /**
     * Creates the instance on the first call under the class lock, and every later call returns
     * the same object.
     */
    public static TaskManager getInstance() {
        synchronized (TaskManager.class) {
            if (taskManager == null) {
                taskManager = new TaskManager();
            }
            return taskManager;
        }
    }

    /**
     * Copies cmd, the request code and the subscriber into a new token, and adds the view model's
     * id when one is given. The token is not registered here.
     */
    private synchronized <T> TaskToken getTaskToken(String methodName, CoreBaseViewModel coreBaseViewModel, int requestCode,
                                                    Subscription socketToken) {
        TaskToken taskToken = new TaskToken();
        taskToken.methodName = methodName;
        taskToken.socketToken = socketToken;
        taskToken.requestCode = requestCode;

        if (coreBaseViewModel != null) {
            taskToken.viewModelId = coreBaseViewModel.getViewModelId();
        }
        LogUtil.e("----getTaskToken----", taskToken);
        return taskToken;
    }

    /**
     * Returns null for a code that is not in the registry.
     */
    private synchronized <T> TaskToken getTaskTokenByRequestCode(String requestCode) {
        LogUtil.e("---getTaskTokenByRequestCode---是否包含了这个请求code--", requestCodeAndTokenMap.containsKey(requestCode));
        if (requestCodeAndTokenMap.containsKey(requestCode)) {
            return requestCodeAndTokenMap.get(requestCode);
        }
        return null;
    }

    /**
     * Registry of pending requests, keyed by String.valueOf(request code) with the token as value.
     * It holds at most one token per code, because doTask cancels the older one before putting the
     * new.
     */
    private ConcurrentMap<String, TaskToken> requestCodeAndTokenMap = new ConcurrentHashMap<>();

    /**
     * Holds the singleton; only getInstance assigns it in this class.
     */
    public static TaskManager taskManager = null;

    /**
     * Static counter advanced by getActivityCounter and zeroed by resetActivityCounter.
     */
    private static long activityCounter = 0;

    /**
     * 全部的TaskTokenList
     */
    private List<TaskToken> tokenList;

    /**
     * Pre-increments, so after a reset the first call returns 1, the next 2, and so on.
     */
    public long getActivityCounter() {
        return ++activityCounter;
    }

    /**
     * 收集当前所有的TaskToken
     */
    public synchronized List<TaskToken> getAllCurrentTask() {
        // Fills a new synchronized list from the current map values, stores it in tokenList and
        // returns it. It is a snapshot, so later map changes do not appear in the returned list.
        ConcurrentMap.Entry<String, TaskToken> item = null;
        Iterator<?> iterator = requestCodeAndTokenMap.entrySet().iterator();
        tokenList = java.util.Collections.synchronizedList(new ArrayList<TaskToken>());
        while (iterator.hasNext()) {
            item = (ConcurrentMap.Entry<String, TaskToken>) iterator.next();
            TaskToken taskToken = item.getValue();
            tokenList.add(taskToken);
        }
        LogUtil.e("--getAllCurrentTask--", tokenList);
        return tokenList;
    }

    /**
     * Matches by method name (cmd), not by request code. It returns true when any registered token
     * was made for the same cmd, for example while another request to the same API is still
     * pending. It returns false on an empty registry.
     */
    public Boolean isContainTaskTokenByRequest(String request) {
        ConcurrentMap.Entry<String, TaskToken> item = null;
        Iterator<?> iterator = requestCodeAndTokenMap.entrySet().iterator();
        while (iterator.hasNext()) {
            item = (ConcurrentMap.Entry<String, TaskToken>) iterator.next();
            TaskToken taskToken = item.getValue();
            if (taskToken.methodName.contentEquals(request)) {
                LogUtil.e("-Throwable-业务异常--isContainTaskTokenByRequest--", taskToken);
                return true;
            }
        }
        LogUtil.e("-Throwable-业务异常--isContainTaskTokenByRequest--", request + "不包含在业务对象中");
        return false;
    }

    /**
     * Checks by request code only, so it reports true for any registered token with the same code,
     * not necessarily this exact object.
     */
    public Boolean isContains(TaskToken taskToken) {
        if (taskToken == null) {
            return false;
        }
        Object token = requestCodeAndTokenMap.get(String.valueOf(taskToken.requestCode));
        return token != null;
    }

    /**
     * First clears the registry entry and the view model's token, then unsubscribes the token's
     * subscriber if it is still subscribed. A null token does nothing. Every caller in this class
     * is a synchronized method.
     */
    private void removeTask(TaskToken taskToken) {
        if (taskToken != null) {
            clearRequestCodeAndTaskTokenByRequestCode(String.valueOf(taskToken.requestCode));
            LogUtil.e("---removeTask---token取消后---", requestCodeAndTokenMap);
            LogUtil.e("---要取消线程的对象---isUnsubscribed---", taskToken);
            LogUtil.e("---isUnsubscribed---", taskToken.socketToken.isUnsubscribed());
            if (!taskToken.socketToken.isUnsubscribed()) {
                taskToken.socketToken.unsubscribe();
            }
            LogUtil.e("---取消线程后---isUnsubscribed---", taskToken.socketToken.isUnsubscribed());
            LogUtil.e("tokenRemove", taskToken);
            LogUtil.e("tokenRemove left", requestCodeAndTokenMap.size());
            LogUtil.e("tokenRemove left", requestCodeAndTokenMap);
        }
    }

    /**
     * Zeroes the shared static counter, so the next getActivityCounter call returns 1.
     */
    public void resetActivityCounter() {
        activityCounter = 0;
    }

    /**
     * Same check and effect as cancelTask.
     */
    public synchronized void stopTask(TaskToken taskToken) {
        if (isContains(taskToken)) {
            removeTask(taskToken);
        }
    }

    /**
     * Builds a response carrying the token, result code 90001 and a failure message, and sends it
     * to ViewModelManager's handler. The result code is also used as Message.what.
     */
    private <T> void taskFailedHandle(final TaskToken taskToken) {
        CoreServiceResponse<T> coreServiceResponse = new CoreServiceResponse<T>();
        coreServiceResponse.setTokenObj(taskToken);
        coreServiceResponse.setResultCode(90001);
        coreServiceResponse.setMessage("请求失败");
        Message mess = new Message();
        mess.what = coreServiceResponse.getResultCode();
        mess.obj = coreServiceResponse;
        ViewModelManager.getInstance().getHandler().sendMessage(mess);
    }

    /**
     * Works like taskFailedHandle but uses code 90003 and a timeout message, and a null token
     * sends nothing.
     */
    private <T> void taskTimeoutHandle(final TaskToken taskToken) {
        if (taskToken != null) {
            CoreServiceResponse<T> coreServiceResponse = new CoreServiceResponse<T>();
            coreServiceResponse.setTokenObj(taskToken);
            coreServiceResponse.setResultCode(90003);
            coreServiceResponse.setMessage("请求超时");
            Message mess = new Message();
            mess.what = coreServiceResponse.getResultCode();
            mess.obj = coreServiceResponse;
            ViewModelManager.getInstance().getHandler().sendMessage(mess);
        }
    }

    /**
     * Upload variant with the same registration rules as the other doTask. The file is sent as
     * part "aFile" and baseRequest, passed through gson.toJson, as a separate body. The API method must
     * take (requestBody, part, param1, param2) in that order.
     */
    public synchronized <T> TaskToken doTask(final CoreBaseViewModel target, final String cmd,
                                             HashMap<String, Object> dataMap, String filePath, String param1, String param2) {
        // Same return rules as the other overload: null when failing before the token exists,
        // otherwise the token.
        TaskToken taskToken = null;
        try {
            final HttpCoreBaseRequest baseRequest = getHttpCoreBaseRequest(dataMap, cmd);
            if (baseRequest == null) {
                throw new IllegalArgumentException("doTask() your baseRequest should not be null, check your params!");
            }
            LogUtil.e("baseRequest", baseRequest);
            if (target != null) {
                //連接target
                target.setBaseRequest(baseRequest, cmd);
            }
            // target has already been given the request object by this point. A missing file
            // throws a plain Exception, which the catch-all handles, so the call returns null
            // without registering anything. A null filePath makes the File constructor throw
            // NullPointerException, which is handled the same way.
            File file = new File(filePath);
            if (!file.exists()) {
                throw new Exception("文件不存在请确认路径");
            }
            // Both bodies use the multipart/form-data media type. The file goes under part name
            // "aFile" with its own file name, and the request object is serialized by Gson into
            // the second body.
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("aFile", file.getName(), photo);
            Gson gson = new Gson();
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), gson.toJson(baseRequest));

            final Method method = CoreServiceMediator.getApiMethodByName(cmd);
            if (method == null) {
                throw new IllegalArgumentException("doTask() your request method should not be null, check your apis !");
            }
            //這邊是正式使用請求API
            Observable httpObservable = (Observable) method.invoke(CoreServiceMediator.getHttpServiceApiByMethod(cmd), requestBody, part, param1, param2);
            Observable observable = HttpManager.getInstance().doHttpDeal(httpObservable);
            LogUtil.e("observable", observable);
            // Behaves the same as the other doTask's subscriber: errors post an event and cancel
            // every task, and results remove this token and notify view models.
            final Subscriber<CoreServiceResponse> mSubscriber = new Subscriber<CoreServiceResponse>() {
                private int mSubscriberRequestCode = baseRequest.getCode();
                private String mSubscriberRequestMethod = cmd;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (e.getMessage() != null) {
                        e.printStackTrace();
                        LogUtil.e("-Throwable-type-", e);
                        LogUtil.e("-Throwable-requestCode-", mSubscriberRequestCode);
                        LogUtil.e("-Throwable-onError-", e.getMessage());
                        if (e instanceof java.net.UnknownHostException
                                || e instanceof java.net.ProtocolException
                                || e instanceof java.net.ConnectException) {
                            LogUtil.e("-Throwable-UnknownHostException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "请打开您的网络！", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else if (e instanceof org.json.JSONException) {
                            LogUtil.e("-Throwable-JSONException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "服务器异常，请稍后再试！", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else if (e instanceof javax.net.ssl.SSLException) {
                            LogUtil.e("-Throwable-SSLException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "连接异常或者服务器异常，请稍后再试！", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else if (e instanceof java.net.SocketTimeoutException
                                || e instanceof ConnectTimeoutException) {
                            LogUtil.e("-Throwable-TimeoutException-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999998, mSubscriberRequestCode, "连接服务器超时，请检查网络环境", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_SERVER_REPORT, e.getMessage());
                            }
                        } else {//业务exception
                            LogUtil.e("-Throwable-业务异常-", e.getMessage());
                            if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                                CoreEventCenter.postMessage(999999, mSubscriberRequestCode, "请求失败，请稍后再试", mSubscriberRequestMethod);
                            }
                            if (LogUtil.getLogType()) {
                                CoreFileUtil.writeFileToPath(CoreFileUtil.LOG_FILE_FOR_CRASH_REPORT, e.getMessage());
                            }
                        }
                    } else {
                        if (isContainTaskTokenByRequest(mSubscriberRequestMethod)) {
                            CoreEventCenter.postMessage(999995, mSubscriberRequestCode, "服务器异常，请稍后再试！", mSubscriberRequestMethod);
                        }
                    }
                    //清空全部请求体
                    cancelAllTask();
                }

                /**
                 * 这里是HttpCoreBaseRequest的code，
                 * 而且核心框架中，每个从后台返回的信息中，也有平行的同样id的信息，再由TaskManager统一管理
                 * {@link BaseResult}
                 * 这个code的存在而产生的
                 *
                 * @param coreServiceResponse 封装返回体
                 */
                @Override
                public void onNext(CoreServiceResponse coreServiceResponse) {
                    LogUtil.e("onNext--before--token size--", getRequestCodeAndTokenMap(TaskManager.this).size());
                    removeRequestCodeToken(TaskManager.this, String.valueOf(coreServiceResponse.getRequestCode()));
                    LogUtil.e("onNext--after---token size--", getRequestCodeAndTokenMap(TaskManager.this).size());
                    LogUtil.e("onNext--after---token left--", getRequestCodeAndTokenMap(TaskManager.this));
                    ViewModelManager.getInstance().notifyViewModel(coreServiceResponse);
                }
            };
            LogUtil.e("mSubscriber", mSubscriber);
            taskToken = getTaskToken(cmd, target, baseRequest.getCode(), mSubscriber);
            LogUtil.e("taskToken", taskToken);
            String requestCode = String.valueOf(baseRequest.getCode());
            LogUtil.e("requestCode", requestCode);
            // Same order rule as the other doTask: cancel any older request with this code before
            // storing the new token.
            cancelUnDoTaskBySameRequest(requestCode);
            if (target != null) {
                target.setTaskToken(taskToken);
            }
            requestCodeAndTokenMap.put(requestCode, taskToken);
            // Same pipeline as the other doTask: emissions move to the computation scheduler, each
            // result is matched to its token by service code, and then it is passed to the
            // subscriber.
            observable.delay(0L, TimeUnit.SECONDS).map(new Func1<BaseResult, CoreServiceResponse>() {
                @Override
                public CoreServiceResponse call(BaseResult baseResult) {
                    LogUtil.e("core:<<call>>", "call");
                    CoreServiceResponse coreServiceResponse = new CoreServiceResponse();
                    String requestCode = String.valueOf(baseResult.getServiceCode());
                    coreServiceResponse.setResultCode(baseResult.getCode());
                    coreServiceResponse.setResponse(baseResult.getResult());
                    coreServiceResponse.setMessage(baseResult.getErrorMessage());
                    coreServiceResponse.setNoViewModel(!baseResult.isBindViewModel());
                    TaskToken tokenQueryResult = lookupTaskToken(TaskManager.this, requestCode);
                    if (tokenQueryResult != null) {
                        coreServiceResponse.setTokenObj(tokenQueryResult);
                        coreServiceResponse.setRequestCode(tokenQueryResult.requestCode);
                    }
                    LogUtil.e("core:<<response>>", coreServiceResponse.toString());
                    return coreServiceResponse;
                }
            }).flatMap(new Func1<CoreServiceResponse, Observable>() {
                @Override
                public Observable call(CoreServiceResponse coreServiceResponse) {
                    return Observable.just(coreServiceResponse);
                }
            }).subscribe(mSubscriber);
        } catch (IllegalArgumentException e) {
            LogUtil.e("IllegalArgumentException", e);
            removeTask(taskToken);
        } catch (IllegalAccessException e) {
            LogUtil.e("IllegalAccessException", e);
            removeTask(taskToken);
        } catch (InvocationTargetException e) {
            LogUtil.e("InvocationTargetException", e);
            removeTask(taskToken);
        } catch (Exception e) {
            LogUtil.e("Exception", e);
            removeTask(taskToken);
            LogUtil.e("doTask", "请求发生异常!");
        }
        return taskToken;
    }

    /**
     * Gives the anonymous subscribers and mapping functions access to the registry; the manager is
     * passed in explicitly.
     */
    static ConcurrentMap getRequestCodeAndTokenMap(TaskManager manager) {
        return manager.requestCodeAndTokenMap;
    }

    /**
     * Drops the registry entry and the view model's token without unsubscribing; onNext uses it
     * once a result has arrived.
     */
    static void removeRequestCodeToken(TaskManager manager, String requestCode) {
        manager.clearRequestCodeAndTaskTokenByRequestCode(requestCode);
    }

    /**
     * Lookup by code string only; returns null when the code is not registered.
     */
    static TaskToken lookupTaskToken(TaskManager manager, String requestCode) {
        return manager.getTaskTokenByRequestCode(requestCode);
    }

    private <T> void cancelTaskHandle(TaskToken taskToken) {
    }
}
