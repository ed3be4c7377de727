/*
 * Singleton that creates, caches and finds view models, and routes request results to them. The
 * three newViewModel variants build an id from the class name, "@" and TaskManager's activity
 * counter. Each reuses a cached model with that id, or creates the class mapped in viewModelPlist
 * by reflection and caches it. Results arrive through handler messages or through notifyViewModel.
 * Both paths read the model id from the response's TaskToken, look the model up with
 * viewModelForKey, and call setResponse for code 200 or requestFailed for any other code.
 * destoryViewModel removes a model together with every entry that shares its class prefix.
 */
package com.dortania.core.mvvm.apptask;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.excep.ExceptionController;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.core.mvvm.appbase.CoreBaseFragment;
import com.dortania.core.mvvm.appbase.CoreBaseViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ViewModelManager {
    /**
     * Maps a screen class name to a view model class name. It is static and filled only by
     * addViewModelPlist, so it must be set before any newViewModel call.
     */
    private static HashMap<String, String> viewModelPlist;
    private static ViewModelManager vmManager;
    /**
     * Static, but assigned in the private constructor, so it stays null until getInstance first
     * runs.
     */
    private static ConcurrentMap<String, CoreBaseViewModel> viewModelMap;
    private ExceptionController controller;
    /**
     * Made with the no-argument Handler constructor, so it binds to the looper of whichever thread
     * first calls getInstance, and its messages are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handlerMessage(msg);
        }
    };

    private ViewModelManager() {
        viewModelMap = new ConcurrentHashMap<>();
    }


    /**
     * Locks AppRoute.class rather than this class, so creation is serialized with any other code
     * that uses that lock.
     */
    public static ViewModelManager getInstance() {
        synchronized (AppRoute.class) {
            if (vmManager == null) {
                vmManager = new ViewModelManager();
            }
            return vmManager;
        }
    }

    /**
     * msg.obj must be a CoreServiceResponse. The branch is chosen by msg.what, not by the
     * response's result code. A response with no token posts an event instead. A token whose model
     * is gone drops the message.
     */
    private void handlerMessage(Message msg) {
        CoreServiceResponse mResponse = (CoreServiceResponse) msg.obj;
        TaskToken token = mResponse.getTokenObj();
        if (token != null) {
            LogUtil.e("--handlerMessage-----token--", token);
            String viewModelId = token.viewModelId;
            CoreBaseViewModel baseViewModel = viewModelForKey(viewModelId);

            LogUtil.e("--handlerMessage-----token--", token);
            LogUtil.e("--handlerMessage-------viewModelId--", viewModelId);
            LogUtil.e("--handlerMessage-----model--", baseViewModel);

            if (baseViewModel == null) {
                return;
            }
            switch (msg.what) {
                case 200:
                    baseViewModel.setResponse(mResponse);
                    break;
                default:
                    baseViewModel.requestFailed(mResponse);
                    break;
            }
        } else {
            CoreEventCenter.postMessage(999998, "网络失败");
        }

    }

    /**
     * The key is the class name plus "@" with no counter, so a second instance of the same class
     * is rejected and false is returned. The id is set on the model before the check, even when it
     * is rejected.
     */
    public boolean addNewViewModel(CoreBaseViewModel baseViewModel) {
        String viewModelKey = baseViewModel.getClass().getName() + "@";
        baseViewModel.setViewModelId(viewModelKey);
        if (viewModelMap.containsKey(viewModelKey)) {
            return false;
        } else {
            viewModelMap.put(viewModelKey, baseViewModel);
            return true;
        }
    }

    /**
     * The first map is kept by reference and later maps are merged into it, so changes to that
     * first map show up here.
     */
    public void addViewModelPlist(HashMap<String, String> viewModels) {
        if (viewModelPlist == null) {
            viewModelPlist = viewModels;
        } else {
            viewModelPlist.putAll(viewModels);
        }
    }

    /**
     * Removes the exact id, then every key that starts with the part up to and including "@".
     * Example: "a.B@3" gives the prefix "a.B@", which removes "a.B@1" and "a.B@" as well. An id
     * without "@" removes only itself. Removing from the map while iterating its keys is allowed
     * by ConcurrentHashMap.
     */
    public void destoryViewModel(String viewModelID) {
        if (TextUtils.isEmpty(viewModelID)) {
            return;
        }

        LogUtil.e("---destoryViewModel---viewModelId--", viewModelID);
        LogUtil.e("---destoryViewModel---viewModelMap left --", viewModelMap.size());
        viewModelMap.remove(viewModelID);

        Set<String> keySet = viewModelMap.keySet();
        Iterator<String> iterator = keySet.iterator();

        if (!viewModelID.contains("@")) {
            return;
        }
        String className = viewModelID.substring(0, viewModelID.indexOf("@") + 1);
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.startsWith(className)) {
                viewModelMap.remove(key);
            }
        }
        LogUtil.e("---destoryViewModel---销毁后剩余--", viewModelMap.size());

    }

    public Handler getHandler() {
        return handler;
    }

    public String getVMInfo() {
        return "viewModelMap size:" + (viewModelMap == null ? "null" : viewModelMap.size()) + " | " +
                "viewModelPlist size:" + (viewModelPlist == null ? "null" : viewModelPlist.size());
    }

    /**
     * Keyed by the screen class name, not the model class. The same counter value returns the
     * cached model. Unlike the other two variants, this one binds no activity or fragment.
     */
    public synchronized CoreBaseViewModel newViewModel(String className) {
        CoreBaseViewModel baseViewModel;
        String viewModelId = className + "@" + TaskManager.getInstance().getActivityCounter();
        LogUtil.e("--newViewModel--", viewModelId);
        LogUtil.e("--newViewModel--viewModelMap缓存中有几个view？ ", viewModelMap.isEmpty() ? "0" : viewModelMap.size());
        baseViewModel = viewModelMap.get(viewModelId);
        LogUtil.e("--newViewModel--缓存中是否有这个id对应的view？   ", baseViewModel == null ? "没有" : "有");
        if (baseViewModel == null) {
            // If className has no entry, Class.forName throws NullPointerException, and a
            // reflection failure is rethrown as IllegalStateException. newInstance needs an
            // accessible no-argument constructor.
            String viewModelClassName = viewModelPlist.get(className);
            try {
                baseViewModel = (CoreBaseViewModel) Class.forName(viewModelClassName).newInstance();
            } catch (InstantiationException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            }
            baseViewModel.setViewModelId(viewModelId);
            baseViewModel.setActivityClass(className);
            viewModelMap.put(viewModelId, baseViewModel);
            LogUtil.e("--newViewModel--新生成一个viewmodel对象   ", baseViewModel);
        }
        return baseViewModel;
    }


    /**
     * The activity is bound only when the model is created, so a cached model keeps the activity
     * it was created with.
     */
    public synchronized CoreBaseViewModel newViewModelWithActivity(Activity activity) {
        CoreBaseViewModel baseViewModel;
        String className = activity.getClass().getName();
        String viewModelId = className + "@" + TaskManager.getInstance().getActivityCounter();
        baseViewModel = viewModelMap.get(viewModelId);
        if (baseViewModel == null) {
            String viewModelClassName = viewModelPlist.get(className);
            try {
                baseViewModel = (CoreBaseViewModel) Class.forName(viewModelClassName).newInstance();
            } catch (InstantiationException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            }
            baseViewModel.setViewModelId(viewModelId);
            baseViewModel.setActivityClass(className);
            baseViewModel.setActivity(activity);
            viewModelMap.put(viewModelId, baseViewModel);
        }
        return baseViewModel;
    }

    /**
     * On creation, binds both the fragment's activity and the fragment. Afterwards it always
     * passes the model to the fragment stored in it; for a cached model, that is the fragment from
     * creation, not the argument. The cast requires that stored fragment to be a CoreBaseFragment.
     */
    public synchronized CoreBaseViewModel newViewModelWithFragment(Fragment fragment) {
        CoreBaseViewModel baseViewModel;
        String className = fragment.getClass().getName();
        String viewModelId = className + "@" + TaskManager.getInstance().getActivityCounter();
        baseViewModel = viewModelMap.get(viewModelId);
        if (baseViewModel == null) {
            String viewModelClassName = viewModelPlist.get(className);
            try {
                baseViewModel = (CoreBaseViewModel) Class.forName(viewModelClassName).newInstance();
            } catch (InstantiationException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Cannot create view model " + viewModelClassName, e);
            }
            baseViewModel.setViewModelId(viewModelId);
            baseViewModel.setActivityClass(className);
            baseViewModel.setActivity(fragment.getActivity());
            baseViewModel.setFragment(fragment);

            viewModelMap.put(viewModelId, baseViewModel);
        }

        CoreBaseFragment mCoreBaseFragment = (CoreBaseFragment) baseViewModel.getFragment();
        mCoreBaseFragment.setViewModel(baseViewModel);
        return baseViewModel;
    }


    /**
     * Unlike handlerMessage, this switches on getResultCode. A failure dereferences controller, so
     * setController must have been called first. Responses marked isNoViewModel post event codes
     * instead of touching a model. A destroyed model drops the response, and a response with no
     * token is ignored.
     */
    public void notifyViewModel(CoreServiceResponse response) {
        TaskToken token = response.getTokenObj();
        if (token != null) {
            String viewModelId = token.viewModelId;
            CoreBaseViewModel baseViewModel = viewModelForKey(viewModelId);

            LogUtil.e("--ViewModelManager---notifyViewModel--token--", token);
            LogUtil.e("--ViewModelManager---notifyViewModel----viewModelId--", viewModelId);
            LogUtil.e("--ViewModelManager---notifyViewModel--model--", baseViewModel == null ? "这个model对象被销毁了" : baseViewModel);
            LogUtil.e("--ViewModelManager---notifyViewModel--response--", response);

            if (!response.isNoViewModel()) {
                if (baseViewModel != null) {
                    switch (response.getResultCode()) {
                        case 200:
                            baseViewModel.exception = null;
                            baseViewModel.setResponse(response);
                            break;
                        default:
                            baseViewModel.exception = controller.throwException(String.valueOf(response.getResultCode()), response.getMessage());
                            LogUtil.e("--exception-----errorCode--", baseViewModel.exception.getCode());
                            LogUtil.e("--exception-----errorMessage--", baseViewModel.exception.getErrorMessage());

                            baseViewModel.requestFailed(response);
                    }
                }
            } else {
                switch (response.getResultCode()) {
                    case 200:
                        LogUtil.e("--NO_VIEW_MODEL_REQUEST_SUCCESS--", response);
                        CoreEventCenter.postMessage(999997, response);
                        break;
                    default:
                        LogUtil.e("--NO_VIEW_MODEL_REQUEST_FAILED--", response);
                        CoreEventCenter.postMessage(999996, response);
                        break;
                }
            }
        }

    }

    public void setController(ExceptionController mController) {
        this.controller = mController;
    }

    /**
     * Returns null for a null or unknown key, which callers treat as a destroyed model.
     */
    public CoreBaseViewModel viewModelForKey(String key) {
        LogUtil.e("---viewModelForKey---", viewModelMap.size());
        LogUtil.e("---viewModelForKey---", viewModelMap);

        if (key != null && viewModelMap.containsKey(key)) {
            return viewModelMap.get(key);
        } else {
            return null;
        }
    }
}
