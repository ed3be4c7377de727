/*
 * Base fragment that binds itself to a view model held by ViewModelManager and receives event bus
 * messages through CoreEventCenter. onCreateView calls prepareModleId, which keeps a view model
 * already assigned, looks one up by the stored id, or creates one keyed by the fragment's class
 * name, and in the last two cases calls the alreadyBindBaseViewModel hook. Event messages go to
 * handleMessage and, for three failure codes, to requestFailed with a response built from the
 * message. onDestroyView drops the reference and asks the manager to destroy the view model by id,
 * and onDestroy unregisters from the event center.
 */
package com.dortania.core.mvvm.appbase;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.apptask.TaskManager;
import com.dortania.core.mvvm.apptask.TaskToken;
import com.dortania.core.mvvm.apptask.ViewModelManager;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 所有Fragment Controller的基础类
 * 提供生命周期管理和EventBus处理
 */

public class CoreBaseFragment extends Fragment implements CoreBaseController {

    /**
     * Id of the bound view model; it is set only in prepareModleId and kept after
     * destoryViewModel, so a recreated view looks up the same id.
     */
    private String viewModelId;
    public String TAG = getClass().getSimpleName();
    private Toast mToast;

    /**
     * Default parameters for doTask(String); subclasses fill this before calling it.
     */
    public HashMap<String, Object> requestParams;
    public View mView;
    public CoreBaseViewModel coreBaseViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with unregister in onDestroy, so messages keep arriving
        // across view recreation for as long as the fragment exists.
        CoreEventCenter.register(this);
    }

    @Override
    public void showToast(String msg, int duration) {
        // The previous toast is cancelled first so that only the newest message is on screen,
        // centered.
        if (null != mToast)
            mToast.cancel();
        mToast = null;
        mToast = Toast.makeText(getActivity(), msg, duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    @Override
    public void cancelToast() {
        if (null != mToast)
            mToast.cancel();
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public CoreBaseViewModel getViewModel() {
        return coreBaseViewModel;
    }

    public void dismissProgress() {
    }

    public void showProgress() {
    }

    public void handleMessage(CoreEventBusMessage eventMessage) {


    }

    @Subscribe
    public void onEventBusMessage(CoreEventBusMessage tempMessage) {

        // handleMessage sees every message, including the failure ones handled next.
        handleMessage(tempMessage);
        // Codes are compared as strings: a message code of "999998" becomes a response with result
        // code 999998 that is passed to requestFailed; any other code only reaches handleMessage.
        if (tempMessage.getMessageCode().contentEquals(String.valueOf(999999))) {
            requestFailed(getRequestFailedResponse(tempMessage, 999999));
        } else if (tempMessage.getMessageCode().contentEquals(String.valueOf(999998))) {
            requestFailed(getRequestFailedResponse(tempMessage, 999998));
        } else if (tempMessage.getMessageCode().contentEquals(String.valueOf(999995))) {
            requestFailed(getRequestFailedResponse(tempMessage, 999995));
        }
    }

    private CoreServiceResponse getRequestFailedResponse(CoreEventBusMessage tempMessage, int requestCode) {

        // The token carries the message's method name and request code so that requestFailed can
        // tell which request failed.
        TaskToken taskToken = new TaskToken();
        taskToken.methodName = tempMessage.getMethodName();
        taskToken.requestCode = tempMessage.getRequestCode();
        CoreServiceResponse tempResponse = new CoreServiceResponse();
        tempResponse.setRequestCode(tempMessage.getRequestCode());
        tempResponse.setMessage(tempMessage.getMessage());
        tempResponse.setTokenObj(taskToken);
        tempResponse.setResultCode(requestCode);
        return tempResponse;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreEventCenter.unregister(this);
    }

    @Override
    public void requestFailed(CoreServiceResponse response) {
    }

    @Override
    public void requestSuccess(CoreServiceResponse response) {
        LogUtil.e("===requestSuccess===", this);
    }

    public void doTask(String methodName) {
        TaskManager.getInstance().doTask(coreBaseViewModel, methodName, requestParams);
    }

    public void doTask(String methodName, HashMap<String, Object> map) {
        TaskManager.getInstance().doTask(coreBaseViewModel, methodName, map);
    }

    public void cancelTask() {

        // Cancels every token the view model has recorded; does nothing when there is no view
        // model or no token list.
        if (null != coreBaseViewModel && null != coreBaseViewModel.getRequestToken()) {
            for (CoreBaseVectorToken tempToken : coreBaseViewModel.getRequestToken()) {
                cancelTask(tempToken.getTaskToken());
            }
        }
    }

    public void cancelTask(TaskToken taskToken) {
        TaskManager.getInstance().cancelTask(taskToken);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(this.getClass().getSimpleName(), ViewModelManager.getInstance().getVMInfo());
        // The view model is bound when the view is created, so it is ready before subclasses use
        // it in their view setup.
        prepareModleId();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void prepareModleId() {
        LogUtil.e("--onStart--coreBaseViewModel == null --", coreBaseViewModel == null ? "是空的" : coreBaseViewModel.getClass().getName());

        // A view model set earlier through setViewModel is kept as it is: only its id is stored,
        // and no lookup, binding or alreadyBindBaseViewModel call follows.
        if (coreBaseViewModel != null) {
            viewModelId = coreBaseViewModel.getViewModelId();
            LogUtil.e("--onStart--coreBaseViewModel == viewModelId --", viewModelId == null ? "没有viewModelId" : viewModelId);
        }

        if (coreBaseViewModel == null) {
            // On the first call viewModelId is still null; after onDestroyView it holds the
            // previous id, so a recreated view tries that id first.
            coreBaseViewModel = ViewModelManager.getInstance().viewModelForKey(viewModelId);

            if (coreBaseViewModel != null) {

                LogUtil.e("--onStart--根据viewModelId获得到的coreBaseViewModel--", "[CoreBaseActivity]当前的---coreBaseViewModel---" + coreBaseViewModel.getClass());
                LogUtil.e("--onStart--this--", this.getClass().getSimpleName());

                coreBaseViewModel.setActivity(getActivity());
                coreBaseViewModel.setFragment(this);
                alreadyBindBaseViewModel();
            } else {
                LogUtil.e("activity", this.getClass().getSimpleName() + "[onStart][baseviewmodel]:" + viewModelId + " is null");
                // Nothing was found, so a view model is created keyed by this fragment's class
                // name with the progress flag off, and its id becomes the fragment's id.
                CoreBaseViewModel newViewModel = ViewModelManager.getInstance().newViewModel(this.getClass().getName());
                coreBaseViewModel = newViewModel;
                coreBaseViewModel.showProgressBar = false;
                coreBaseViewModel.setActivity(getActivity());
                coreBaseViewModel.setFragment(this);
                viewModelId = coreBaseViewModel.getViewModelId();
                alreadyBindBaseViewModel();
                LogUtil.d("fragment--", "create new viewModel:[" + viewModelId + "]");
            }
        } else {
            LogUtil.e("fragment", "[" + this.getClass().getSimpleName() + "][onStart]: coreBaseViewModel is NOT null (should be null)");
            LogUtil.e("fragment--", this.getClass().getSimpleName() + viewModelId);
            LogUtil.e("fragment--", this.getClass().getSimpleName() + "[onStart][coreBaseViewModel]:" + coreBaseViewModel.getClass());
        }
    }

    public String getViewModelId() {
        return viewModelId;
    }

    @Override
    public void alreadyBindBaseViewModel() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryViewModel();
    }

    public void destoryViewModel() {


        LogUtil.e(this.getClass().getSimpleName(), "destoryViewModel() is called!!!");

        if (coreBaseViewModel != null) {
            LogUtil.e("--destoryViewModel--", coreBaseViewModel);
        }
        // The reference is cleared before the manager call, but viewModelId is kept for the next
        // prepareModleId.
        coreBaseViewModel = null;

        ViewModelManager.getInstance().destoryViewModel(viewModelId);
    }

    @Override
    public void setViewModel(CoreBaseViewModel coreBaseViewModel) {
        this.coreBaseViewModel = coreBaseViewModel;
    }
}
