/*
 * Tracks one token per request and forwards request results to the bound fragment or activity.
 * getTokenByMethod, setRequestMethod and setBaseRequest each register a CoreBaseVectorToken in the
 * requestToken Vector, but only when no entry with that method name exists yet. setTaskToken later
 * attaches a TaskToken to the entry with a matching request code. On success, setResponse hands
 * the payload to the subclass's doPackData and then calls requestSuccess on the view. On failure,
 * requestFailed runs preFailedHandle and then calls the view's requestFailed. isFragment picks
 * which of the two views is notified.
 */
package com.dortania.core.mvvm.appbase;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.apptask.TaskToken;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.exception.BaseHttpException;

import java.util.Vector;

public abstract class CoreBaseViewModel {
    private String viewModelId;
    private String activityClassName;

    private Vector<CoreBaseVectorToken> requestToken = new Vector<>();

    /**
     * ViewModelManager.notifyViewModel clears this on a 200 result and fills it from the
     * ExceptionController on any other result.
     */
    public BaseHttpException exception;

    public Boolean showProgressBar;
    private Activity activity;
    private Fragment fragment;

    /**
     * Returns the first entry with this code, or null. Entries added by getTokenByMethod or
     * setRequestMethod keep the default code 0, so a lookup for 0 can match them.
     */
    private CoreBaseVectorToken getVTokenByRequestCode(int requstCode) {
        for (CoreBaseVectorToken token : requestToken) {
            if (token.getRequestCode() == requstCode)
                return token;
        }
        return null;
    }

    /**
     * Uses contentEquals, so a null stored name or a null argument throws NullPointerException.
     */
    private boolean isHasVTokenByMethodName(String methodName) {
        for (CoreBaseVectorToken token : requestToken) {
            if (token.getRequestMethodName().contentEquals(methodName)) {
                return true;
            }
        }
        return false;
    }


    private boolean isHasVTokenByRequestCode(int requstCode) {
        for (CoreBaseVectorToken token : requestToken) {
            if (token.getRequestCode() == requstCode)
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "CoreBaseViewModel{" +
                "viewModelId='" + viewModelId + '\'' +
                ", activityClassName='" + activityClassName + '\'' +
                ", requestToken=" + requestToken +
                ", showProgressBar=" + showProgressBar +
                ", activity=" + activity +
                ", fragment=" + fragment +
                '}';
    }

    public CoreBaseViewModel() {
    }

    public Activity getActivity() {
        return activity;
    }

    public String getActivityClass() {
        return activityClassName;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Vector<CoreBaseVectorToken> getRequestToken() {
        return requestToken;
    }

    /**
     * Returns null when no entry matches. It also returns null for an entry made by setBaseRequest
     * until a TaskToken is attached to it.
     */
    public TaskToken getTaskTokenByMethodName(String methodName) {
        for (CoreBaseVectorToken token : requestToken) {
            if (token.getRequestMethodName().contentEquals(methodName)) {
                return token.getTaskToken();
            }
        }
        return null;
    }

    /**
     * Returns nothing. Registers an entry keyed by method name whose TaskToken carries this
     * model's own id; a repeat call with the same name changes nothing.
     */
    public void getTokenByMethod(String requestMethodName) {

        if (!isHasVTokenByMethodName(requestMethodName)) {
            TaskToken taskToken = new TaskToken();
            taskToken.viewModelId = this.viewModelId;
            taskToken.methodName = requestMethodName;

            CoreBaseVectorToken vToken = new CoreBaseVectorToken();
            vToken.setRequestMethodName(requestMethodName);
            vToken.setTaskToken(taskToken);
            requestToken.add(vToken);
        }
    }

    public String getViewModelId() {
        return viewModelId;
    }

    /**
     * setResponse calls this with response.getResponse() before the view's requestSuccess runs, so
     * data stored here is ready when the view reacts.
     */
    public abstract void doPackData(Object data);

    public abstract boolean isFragment();


    /**
     * Removes only the first entry whose TaskToken carries the given id, then returns true. The
     * loop returns right after remove, so iteration never continues over the changed Vector.
     * Entries without a TaskToken are skipped.
     */
    public boolean removeRequestToken(String viewModalID) {
        for (CoreBaseVectorToken token : requestToken) {
            if (token.getTaskToken() != null && token.getTaskToken().viewModelId.contentEquals(viewModalID)) {
                LogUtil.e("--removeRequestToken--before removed size--", requestToken.size());
                requestToken.remove(token);
                LogUtil.e("--removeRequestToken--removed--", token);
                LogUtil.e("--removeRequestToken--left--size--", requestToken.size());
                LogUtil.e("--removeRequestToken--left--", requestToken);
                return true;
            }
        }
        return false;
    }


    /**
     * The hook runs first, whether or not a view is bound. In fragment mode, a fragment that is
     * not a CoreBaseFragment is silently ignored. In activity mode, the activity is cast to
     * CoreBaseController without a check, so any other activity type throws ClassCastException.
     */
    public void requestFailed(CoreServiceResponse response) {
        preFailedHandle(response);
        if (isFragment()) {
            if (fragment != null) {
                if (fragment instanceof CoreBaseFragment)
                    ((CoreBaseFragment) fragment).requestFailed(response);
            } else {
                LogUtil.e("activity", "[" + getClass().getSimpleName() + "][requestFailed]:requestFailed,but fragment is null");
            }
        } else {
            if (activity != null) {
                ((CoreBaseController) activity).requestFailed(response);
            } else {
                LogUtil.e("activity", "[" + getClass().getSimpleName() + "][requestFailed]:requestFailed,but activity is null");
            }
        }
    }

    public void preFailedHandle(CoreServiceResponse response) {

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivityClass(String className) {
        this.activityClassName = className;
    }

    /**
     * baseRequest must be non-null because its code is read. If the name is already registered,
     * nothing changes, including the stored request.
     */
    public void setBaseRequest(HttpCoreBaseRequest baseRequest, String requestMethodName) {
        if (!isHasVTokenByMethodName(requestMethodName)) {
            CoreBaseVectorToken vToken = new CoreBaseVectorToken();
            vToken.setRequestMethodName(requestMethodName);
            vToken.setBaseRequest(baseRequest);
            vToken.setRequestCode(baseRequest.getCode());
            requestToken.addElement(vToken);
        }
        LogUtil.e("vector-setBaseRequest-", requestToken);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same as getTokenByMethod, except the TaskToken is stamped with the given id instead of this
     * model's own.
     */
    public void setRequestMethod(String requestMathodName, String viewModelID) {

        if (!isHasVTokenByMethodName(requestMathodName)) {
            TaskToken taskToken = new TaskToken();

            taskToken.viewModelId = viewModelID;
            taskToken.methodName = requestMathodName;

            CoreBaseVectorToken vToken = new CoreBaseVectorToken();
            vToken.setRequestMethodName(requestMathodName);
            vToken.setTaskToken(taskToken);
            requestToken.add(vToken);
        }
    }

    public void setRequestToken(Vector<CoreBaseVectorToken> requestedToken) {
        this.requestToken = requestedToken;
    }

    /**
     * Synchronized on this model, so responses are packed and delivered one at a time. response
     * must be non-null. A missing fragment goes unlogged, while a missing activity is logged.
     */
    public synchronized void setResponse(CoreServiceResponse response) {
        LogUtil.e("--setResponse--", "[" + getClass().getSimpleName() + "]" + response);

        doPackData(response.getResponse());

        LogUtil.e("--setResponse--this--", this);
        LogUtil.e("--isFragment--this--", isFragment());
        if (isFragment()) {
            if (fragment != null) {
                if (fragment instanceof CoreBaseFragment)
                    ((CoreBaseFragment) fragment).requestSuccess(response);
            }
        } else {
            if (activity != null) {
                if (activity instanceof CoreBaseController)
                    ((CoreBaseController) activity).requestSuccess(response);
            } else {
                LogUtil.e("--setResponse--", "[" + getClass().getSimpleName() + "][setResponse]:Activity not bind for viewmodel " + viewModelId + " or the binded activity is not started!");
            }
        }

    }

    /**
     * Finds the entry by taskToken.requestCode and swaps in this TaskToken; with no match, nothing
     * is stored. Example: an entry made by setBaseRequest with code 5 receives a TaskToken whose
     * requestCode is 5.
     */
    public void setTaskToken(TaskToken taskToken) {

        CoreBaseVectorToken oldToken = getVTokenByRequestCode(taskToken.requestCode);

        if (oldToken != null) {
            oldToken.setTaskToken(taskToken);
        }

        LogUtil.e("vector-setTaskToken-oldToken-change--", oldToken);
        LogUtil.e("vector-setTaskToken-", requestToken);
    }

    public void setViewModelId(String viewModelId) {
        this.viewModelId = viewModelId;
    }
}
