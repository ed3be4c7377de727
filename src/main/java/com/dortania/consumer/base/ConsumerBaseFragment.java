/*
 * Shared base for the app's fragments. It shows failed requests as toasts, forwards progress
 * requests to the hosting ConsuemerBaseActivity, and sends event-bus messages to overridable
 * login, logout and request hooks. onDestroy cancels pending HTTP tasks tagged with the view model
 * or the fragment.
 */
package com.dortania.consumer.base;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.chuanglan.shanyan_sdk.ToastUtil;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.core.mvvm.appbase.CoreBaseFragment;
import com.dortania.core.mvvm.appbase.CoreBaseViewModel;

import consumer.ttpc.com.httpmodule.httpcore.HttpTaskManager;

public abstract class ConsumerBaseFragment extends CoreBaseFragment {
    public boolean clearHistory = false;

    @Override
    public void requestFailed(CoreServiceResponse responseObj) {
        // The superclass handling runs first. Code 202 toasts the message and clears login info.
        // Other failures toast a non-empty message, except for request codes 1002 and 1022, which
        // stay silent.
        super.requestFailed(responseObj);
        if (responseObj.getResultCode() == 202) {
            CoreToast.showToast(getActivity(), responseObj.getMessage(), Toast.LENGTH_SHORT);
            AppBuildInfo.clearLoginInfo();
        } else {
            if (!TextUtils.isEmpty(responseObj.getMessage()) && responseObj.getRequestCode() != 1002 && responseObj.getRequestCode() != 1022)
                ToastUtil.showShort(responseObj.getMessage());
        }
    }

    /**
     * 显示等待ProgressDialog
     */
    @Override
    public void showProgress() {
        // When the fragment is detached or its host is not a ConsuemerBaseActivity, getActivity()
        // fails the instanceof check and nothing happens; dismissProgress behaves the same way.
        if (getActivity() instanceof ConsuemerBaseActivity)
            ((ConsuemerBaseActivity) getActivity()).showProgress();
    }

    @Override
    public void dismissProgress() {
        if (getActivity() instanceof ConsuemerBaseActivity)
            ((ConsuemerBaseActivity) getActivity()).dismissProgress();
    }


    @Override
    public void handleMessage(CoreEventBusMessage coreEventBusMessage) {
        super.handleMessage(coreEventBusMessage);
        if (coreEventBusMessage.getMessageCode().equals("21876")) {
            login();
        } else if (coreEventBusMessage.getMessageCode().equals("21875")) {
            logout();
        } else if (coreEventBusMessage.getMessageCode().equals("999997")) {
            // Unlike the activity, this forwards every "999997" response, request code 100001
            // included. It goes first to this fragment's hook and then to a BaseVM view model.
            if (coreEventBusMessage.getMessageObjects() instanceof CoreServiceResponse) {
                noViewModelRequestSuccess(((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getRequestCode(), ((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getResponse());
                if (coreBaseViewModel != null && coreBaseViewModel instanceof BaseVM) {
                    ((BaseVM) coreBaseViewModel).noViewModelRequestSuccess(((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getRequestCode(), ((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getResponse());
                }
            }
        }
    }

    protected void noViewModelRequestSuccess(int requestCode, Object successObj) {
    }

    protected void login() {
    }

    public void applyError() {
    }

    protected void logout() {

    }


    /**
     * Uses the fragment variants of AppRoute; the one-argument and the Intent-only forms pass
     * AppRoute.WITHOUT_RESULTCODE.
     */
    public void presentControllerFromFragment(Class<? extends ConsuemerBaseActivity> controllerClass) {
        AppRoute.getInstance().nextControllerForFragment(this, controllerClass, AppRoute.WITHOUT_RESULTCODE);
    }

    public void presentControllerFromFragment(Class<? extends ConsuemerBaseActivity> controllerClass, Intent intent) {
        AppRoute.getInstance().nextControllerForFragmentWithIntent(this, controllerClass, AppRoute.WITHOUT_RESULTCODE, intent);
    }

    public void presentControllerFromFragment(Class<? extends ConsuemerBaseActivity> controllerClass, Intent intent, int resultCode) {
        AppRoute.getInstance().nextControllerForFragmentWithIntent(this, controllerClass, resultCode, intent);
    }


    /**
     * 销毁时 取消ViewModel及自身的请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels pending requests tagged with the view model and
        // with this fragment.
        HttpTaskManager.getInstance().cancelByTarget(getViewModel());
        HttpTaskManager.getInstance().cancelByTarget(this);
    }
}
