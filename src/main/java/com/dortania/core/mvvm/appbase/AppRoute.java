/*
 * Starts a new activity for a target class from either an activity or a fragment, and gives each
 * launch a new view model from ViewModelManager. Every navigation method creates the view model
 * keyed by the target's class name, puts its id into the intent under ACTIVITY_TOKEN_KEY, and
 * starts the activity with or without a result depending on requestCode. The receiving
 * CoreBaseFragmentActivity reads that id back in onCreate and looks the view model up in onStart,
 * so this extra is the link between the two screens. Variants that take a methodName also start a
 * TaskManager task on the new view model before the launch, so a request can already be running
 * when the target screen appears.
 */
package com.dortania.core.mvvm.appbase;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dortania.core.cores.excep.ExceptionController;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.apptask.TaskManager;
import com.dortania.core.mvvm.apptask.ViewModelManager;

import java.util.HashMap;

import okhttp3.Route;

public class AppRoute {

    private static AppRoute sRoute;
    private ExceptionController controller;

    /**
     * Extra key under which every navigation method stores the new view model's id;
     * CoreBaseFragmentActivity.onCreate reads the same key to find its view model.
     */
    public static String ACTIVITY_TOKEN_KEY = "activity_token_key";
    // 无返回的请求码
    public static int WITHOUT_RESULTCODE = -1;

    public AppRoute() {

    }

    public static AppRoute getInstance() {
        // Creation is guarded by a lock on the okhttp3 Route class object, so concurrent first
        // calls build only one AppRoute; the null check runs under the lock on every call.
        synchronized (Route.class) {
            if (sRoute == null) {
                sRoute = new AppRoute();
            }
            return sRoute;
        }
    }

    /**
     * push目标定义类到导航栈
     */
    @SuppressWarnings("rawtypes")
    public void nextController(Activity activity, Class targetControllerClass, int requestCode) {
        Intent intent = null;
        String targetName = targetControllerClass.getName();
        LogUtil.e("--nextController--", "[Route][" + activity.getClass().getSimpleName() + "] go to [" + targetControllerClass.getSimpleName() + "]");
        // The view model is created before the intent and is keyed by the target's class name; its
        // id is what the target activity later resolves.
        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetName);
        LogUtil.e("--nextController--", "[viewModel][" +viewModel.getActivityClass()+"]");
        try {
            // Class.forName resolves the name taken from the same Class object; if it throws
            // ClassNotFoundException, the catch below only logs and no activity is started.
            intent = new Intent(activity, Class.forName(targetName));
            // Plain navigation carries no pending request, so the target starts with the progress
            // flag off.
            viewModel.showProgressBar = false;
            intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
            // WITHOUT_RESULTCODE (-1) selects startActivity; any other value, say 5, goes to
            // startActivityForResult(intent, 5), so the caller's onActivityResult later receives
            // code 5.
            if (requestCode == WITHOUT_RESULTCODE)
                activity.startActivity(intent);
            else
                activity.startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("activity", "[Route][nextController] catch ClassNotFoundException" + e);
        }
    }

    /**
     * 碎片化用：push目标定义类到导航栈
     */
    @SuppressWarnings("rawtypes")
    public void nextControllerForFragment(Fragment fragment, Class targetControllerClass, int requestCode) {
        Intent intent = null;
        String targetName = targetControllerClass.getName();
        LogUtil.e("--nextController--", "[Route][" + fragment.getClass().getSimpleName() + "] go to [" + targetControllerClass.getSimpleName() + "]");
        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetName);
        LogUtil.e("--nextController--", "[viewModel][" +viewModel.getActivityClass()+"]");
        try {
            // The fragment's host activity is the intent's context, while the launch goes through
            // the fragment so that a result is delivered back to the fragment.
            intent = new Intent(fragment.getActivity(), Class.forName(targetName));
            viewModel.showProgressBar = false;
            intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
            if (requestCode == WITHOUT_RESULTCODE)
                fragment.startActivity(intent);
            else
                fragment.startActivityForResult(intent, requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("activity", "[Route][nextController] catch ClassNotFoundException" + e);
        }
    }

    /**
     * 碎片化用：push目标定义类到导航栈
     */
    @SuppressWarnings("rawtypes")
    public void nextControllerForFragmentWithIntent(Fragment fragment, Class targetControllerClass, int requestCode, Intent intent) {
        String targetName = targetControllerClass.getName();
        LogUtil.e("--nextController--", "[Route][" + fragment.getClass().getSimpleName() + "] go to [" + targetControllerClass.getSimpleName() + "]");
        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetName);
        LogUtil.e("--nextController--", "[viewModel][" +viewModel.getActivityClass()+"]");
        viewModel.showProgressBar = false;
        // The caller's intent is changed in place: setClass replaces any component already set,
        // and the token extra is added alongside whatever extras it already holds.
        intent.setClass(fragment.getActivity(), targetControllerClass);
        intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
        if (requestCode == WITHOUT_RESULTCODE)
            fragment.startActivity(intent);
        else
            fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * push目标定义类到导航栈
     */
    @SuppressWarnings("rawtypes")
    public void nextControllerWithIntent(Activity activity, Class targetControllerClass, int requestCode, Intent intent) {
        String targetName = targetControllerClass.getName();
        LogUtil.e("--nextController--", "[Route][" + activity.getClass().getSimpleName() + "] go to [" + targetControllerClass.getSimpleName() + "]");
        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetName);
        LogUtil.e("--nextController--", "[viewModel][" +viewModel.getActivityClass()+"]");
        viewModel.showProgressBar = false;
        intent.setClass(activity, targetControllerClass);
        intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
        if (requestCode == WITHOUT_RESULTCODE)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 碎片化用：push 新的类，request 请求带着 intent 原来的 params 以及methodName
     */
    @SuppressWarnings("rawtypes")
    public void nextControllerForFragmentWithIntent(Fragment fragment, Class targetClass, String methodName, HashMap<String, Object> map, int requestCode, Intent intent) {

        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetClass.getName());
        LogUtil.e("activity", "[Route][" + fragment.getClass().getSimpleName() + "] go to [" + targetClass + "]");

        // With a methodName, the request starts on the new view model before the activity
        // launches, its token is stored on the view model, and the progress flag is turned on;
        // with null, no task runs and showProgressBar keeps whatever value the view model had.
        if (methodName != null) {
            viewModel.setTaskToken(TaskManager.getInstance().doTask(viewModel, methodName, map));
            viewModel.showProgressBar = true;
        }

        intent.setClass(fragment.getActivity(), targetClass);
        intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
        if (requestCode == WITHOUT_RESULTCODE)
            fragment.startActivity(intent);
        else
            fragment.startActivityForResult(intent, requestCode);

    }


    /**
     * push 新的类，request 请求带着 intent 原来的 params 以及methodName
     */
    @SuppressWarnings("rawtypes")
    public void nextControllerWithIntent(Activity activity, Class targetClass, String methodName, HashMap<String, Object> map, int requestCode, Intent intent) {

        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetClass.getName());
        LogUtil.e("activity", "[Route][" + activity.getClass().getSimpleName() + "] go to [" + targetClass + "]");

        if (methodName != null) {
            viewModel.setTaskToken(TaskManager.getInstance().doTask(viewModel, methodName, map));
            viewModel.showProgressBar = true;
        }

        // Extras the caller put on the intent travel along; only the target class and the token
        // extra are set here.
        intent.setClass(activity, targetClass);
        intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
        if (requestCode == WITHOUT_RESULTCODE)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * push 新的类，request 请求带着 methodName  map 数据
     */
    @SuppressWarnings("rawtypes")
    public void nextController(Activity activity, Class targetClass, String methodName, HashMap<String, Object> map, int requestCode) {

        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetClass.getName());
        // setRequestMethod is called with the view model's own id even when methodName is null;
        // the task itself starts below only for a non-null name.
        viewModel.setRequestMethod(methodName, viewModel.getViewModelId());
        LogUtil.e("activity", "[Route][" + activity.getClass().getSimpleName() + "] go to [" + targetClass + "]");

        try {
            if (methodName != null) {
                viewModel.setTaskToken(TaskManager.getInstance().doTask(viewModel, methodName, map));
                viewModel.showProgressBar = true;
            }

            // Unlike the intent variants, this builds a fresh intent, so only the token extra
            // reaches the target; the map goes to the task, not to the intent.
            Intent intent = new Intent(activity, Class.forName(targetClass.getName()));

            intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
            if (requestCode == WITHOUT_RESULTCODE)
                activity.startActivity(intent);
            else
                activity.startActivityForResult(intent, requestCode);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("activity", "[Route] [" + targetClass + "] catch ClassNotFoundException" + e);
        }
    }

    /**
     * 碎片化用：push 新的类，request 请求带着 methodName  map 数据
     */
    @SuppressWarnings("rawtypes")
    public void nextControllerForFragment(Fragment fragment, Class targetClass, String methodName, HashMap<String, Object> map, int
            requestCode) {

        CoreBaseViewModel viewModel = ViewModelManager.getInstance().newViewModel(targetClass.getName());
        viewModel.setRequestMethod(methodName, viewModel.getViewModelId());
        LogUtil.e("activity", "[Route][" + fragment.getClass().getSimpleName() + "] go to [" + targetClass + "]");

        try {
            if (methodName != null) {
                viewModel.setTaskToken(TaskManager.getInstance().doTask(viewModel, methodName, map));
                viewModel.showProgressBar = true;
            }

            // Same order as the activity version: the task starts before the intent is built, then
            // the launch goes through the fragment so that results come back to it.
            Intent intent = new Intent(fragment.getActivity(), Class.forName(targetClass.getName()));
            intent.putExtra(ACTIVITY_TOKEN_KEY, viewModel.getViewModelId());
            if (requestCode == WITHOUT_RESULTCODE)
                fragment.startActivity(intent);
            else
                fragment.startActivityForResult(intent, requestCode);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.e("activity", "[Route] [" + targetClass + "] catch ClassNotFoundException" + e);
        }
    }
}
