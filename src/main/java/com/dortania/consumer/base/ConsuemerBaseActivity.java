/*
 * Shared base for the app's activities. It sets up the status bar, sends event-bus messages to
 * overridable login, logout and request hooks, and runs the update check. A version payload
 * becomes an ApkPatch and a VersionHelper that checks against the support fragment manager, and
 * checkVersion also hands any mobile patch to a PatchManager. One lazily built waiting dialog is
 * shared by showProgress and dismissProgress. onDestroy closes it and cancels pending HTTP tasks
 * tagged with the view model or the activity.
 */
package com.dortania.consumer.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chuanglan.shanyan_sdk.AppInfo;
import com.chuanglan.shanyan_sdk.WaitingDialog;
import com.google.gson.Gson;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.chuanglan.shanyan_sdk.ToastUtil;
import com.dortania.consumer.tools.ChannelUtil;
import com.chuanglan.shanyan_sdk.ShareManager;
import com.chuanglan.shanyan_sdk.StatusBarUtils;
import com.dortania.consumer.bean.AppInitInfo;
import com.dortania.consumer.bean.VersionJson;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.core.mvvm.appbase.CoreBaseFragmentActivity;
import com.dortania.core.mvvm.appbase.CoreBaseViewModel;
import com.dortania.newcore.patchmanager.PatchManager;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;
import com.dortania.newcore.version.VersionHelper;
import com.dortania.newcore.version.model.ApkPatch;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.httpcore.HttpTaskManager;

import java.util.List;

public abstract class ConsuemerBaseActivity extends CoreBaseFragmentActivity {
    /**
     * Static, so it is shared by every subclass and instance in the process: once any activity has
     * run checkVersion, later calls from any screen return at once until the process restarts.
     */
    static boolean isFirst = false;

    /**
     * 等待框
     */
    private WaitingDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag from isFontIconDark, which subclasses may override, picks dark status-bar text
        // and icons when true.
        StatusBarUtils.setup(this, isFontIconDark());
    }

    /**
     * 是否是亮色，true则深色字体
     *
     * @return
     */
    protected boolean isFontIconDark() {
        return true;
    }


    /**
     * Handles a code "100001" message whose payload is a VersionJson. It builds the same update
     * check as checkVersion, but without the once-per-process guard, without storing the version,
     * with an empty string where checkVersion passes the SHA-1, and without starting a
     * PatchManager.
     */
    private void checkVersionByUmeng(CoreEventBusMessage coreEventBusMessage) {
        if (coreEventBusMessage.getMessageObjects() instanceof VersionJson) {
            final VersionJson versionJson = (VersionJson) coreEventBusMessage.getMessageObjects();
            if (versionJson == null) {
                return;
            }
            ApkPatch apkPatch = null;
            // If parsing yields null, the exception is caught after apkPatch was created, so an
            // empty ApkPatch is passed on instead of null. If Gson itself throws, apkPatch stays
            // null. The update check runs in both cases.
            try {
                AppInitInfo appInitInfo = new Gson().fromJson(versionJson.getAppInitInfo(), AppInitInfo.class);
                apkPatch = new ApkPatch();
                apkPatch.setPatchUrl(appInitInfo.getPatchUrl());
                apkPatch.setTargetVersion(appInitInfo.getTargetVersion());
                apkPatch.setTargetChannel(appInitInfo.getTargetChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            VersionHelper versionHelper = new VersionHelper(versionJson.getVersion(),
                    versionJson.getDownloadUrl(),
                    versionJson.getSuggestionLevel(),
                    versionJson.getDescription(),
                    R.mipmap.logo,
                    "",
                    ChannelUtil.getChannel(CommonApplicationLike.context),
                    apkPatch);
            // The listener callbacks are empty, so this class does not act on the outcome of the
            // check.
            versionHelper.check(getSupportFragmentManager(), new VersionHelper.OnUpdateListener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onFailed(Exception e) {

                }

                @Override
                public void onNone() {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * Does nothing when no dialog exists or it is not showing; the dialog object is kept so
     * showProgress can reuse it.
     */
    public void dismissProgress() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {

    }

    /**
     * 设置Fragment
     */
    protected void fragmentStart(int view, Fragment fragment) {
        // There are three cases. If the container holds no fragment, the given one is added. If it
        // holds an added fragment, that one is shown and the given fragment is ignored. If it
        // holds one that is known but not added, that one is removed and the given one added, in
        // two separately committed transactions in that order.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment1 = fragmentManager.findFragmentById(view);
        if (fragment1 == null) {
            fragmentManager.beginTransaction().add(view, fragment).commit();
        } else {
            if (fragment1.isAdded()) {
                fragmentManager.beginTransaction().show(fragment1).commit();
            } else {
                fragmentManager.beginTransaction().remove(fragment1).commit();
                fragmentManager.beginTransaction().add(view, fragment).commit();
            }
        }
    }

    @Override
    public CoreBaseViewModel getViewModel() {
        // coreBaseViewModel is inherited; handleMessage reads the field directly and onDestroy
        // reads it through this getter.
        return coreBaseViewModel;
    }

    @Override
    public void setViewModel(CoreBaseViewModel viewModel) {
        this.coreBaseViewModel = viewModel;
    }

    @Override
    public void handleMessage(CoreEventBusMessage coreEventBusMessage) {
        super.handleMessage(coreEventBusMessage);
        // A "999997" message with a CoreServiceResponse payload goes to this activity's hook and,
        // when the view model is a BaseVM, to its hook too, except for request code 100001. A
        // "999997" message with any other payload matches none of the later codes and is ignored.
        if ("999997".equals(coreEventBusMessage.getMessageCode())
                && coreEventBusMessage.getMessageObjects() instanceof CoreServiceResponse) {
            if (((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getRequestCode() != 100001) {
                noViewModelRequestSuccess(((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getRequestCode(), ((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getResponse());
                if (coreBaseViewModel != null && coreBaseViewModel instanceof BaseVM) {
                    ((BaseVM) coreBaseViewModel).noViewModelRequestSuccess(((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getRequestCode(), ((CoreServiceResponse) coreEventBusMessage.getMessageObjects()).getResponse());
                }
            }
        } else if ("21876".equals(coreEventBusMessage.getMessageCode())) {
            // login and logout are empty here; subclasses override them to react to the "21876"
            // and "21875" messages.
            login();
        } else if ("21875".equals(coreEventBusMessage.getMessageCode())) {
            logout();
        } else if ("8738".equals(coreEventBusMessage.getMessageCode())) {
            // The server no longer takes the session (201): it ends here as a logout does.
            AppBuildInfo.clearLoginInfo();
            logout();
        } else if (coreEventBusMessage.getMessageCode().contentEquals("100001")) {
            checkVersionByUmeng(coreEventBusMessage);
        }
    }

    protected void noViewModelRequestSuccess(int requestCode, Object successObject) {
    }

    protected void login() {
    }

    protected void logout() {
    }

    /**
     * Each overload opens the given screen through AppRoute. The forms without a resultCode pass
     * AppRoute.WITHOUT_RESULTCODE, and the Intent forms carry the caller's extras.
     */
    public void presentController(Class<? extends ConsuemerBaseActivity> presentedController) {
        AppRoute.getInstance().nextController(this, presentedController, AppRoute.WITHOUT_RESULTCODE);
    }

    public void presentController(Class<? extends ConsuemerBaseActivity> presentedController, Intent intent) {
        AppRoute.getInstance().nextControllerWithIntent(this, presentedController, AppRoute.WITHOUT_RESULTCODE, intent);
    }

    public void presentController(Class<? extends ConsuemerBaseActivity> presentedController, int resultCode) {
        AppRoute.getInstance().nextController(this, presentedController, resultCode);
    }

    public void presentController(Class<? extends ConsuemerBaseActivity> presentedController, Intent intent, int resultCode) {
        AppRoute.getInstance().nextControllerWithIntent(this, presentedController, resultCode, intent);
    }

    /**
     * 获取栈顶Activity
     *
     * @param context
     * @return
     */
    public static String getRunningActivityName(Context context) {
        // Returns the class name of the top activity of the most recent task. It returns null when
        // the service, the task list, the first task or its top activity is missing. On newer
        // Android versions getRunningTasks may report only the caller's own tasks.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        String runningActivity = null;
        if (null != activityManager) {
            List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
            if (taskInfos != null && taskInfos.size() > 0) {
                ActivityManager.RunningTaskInfo topTaskInfo = taskInfos.get(0);
                if (null != topTaskInfo) {
                    ComponentName topActivity = topTaskInfo.topActivity;
                    if (topActivity != null) {
                        runningActivity = topActivity.getClassName();
                    }
                }
            }
        }
        return runningActivity;
    }

    /**
     * 状态栏为全透
     */
    private void fullScreen() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, which
        // leaves the bar fully transparent.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        // result stays 0 when the platform dimension is not found; only a thrown exception
        // triggers the 20 dp fallback. The return inside finally hands back result in every case
        // and discards any exception.
        int result = 0;
        try {

            int resourceId = getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            //获取失败,用获取另一种方式获取,以dp转为px的方式
            result = Tools.dpToPx(ConsuemerBaseActivity.this, 20.0F);
        } finally {
            return result;
        }
    }

    /**
     * activity销毁时 取消ViewModel及自身的请求
     */
    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so it is not left attached to a destroyed
        // window. The two cancelByTarget calls then drop pending requests registered under the
        // view model and under the activity itself.
        dismissProgress();
        super.onDestroy();
        HttpTaskManager.getInstance().cancelByTarget(getViewModel());
        HttpTaskManager.getInstance().cancelByTarget(this);
    }

    @Override
    public void showToast(String message, int duration) {
    }

    @Override
    public void showToast(final String text) {
    }

    /**
     * 服务请求失败时调用 子类复写后自行处理
     */
    @Override
    public void requestFailed(CoreServiceResponse responseObj) {
        // Result code 202 shows the response body as a toast and calls AppBuildInfo.clearLoginInfo(). Other failures show
        // the message only when it is non-empty.
        if (responseObj.getResultCode() == 202) {
            CoreToast.showToast(this, responseObj.getResponse().toString(), Toast.LENGTH_SHORT);
            AppBuildInfo.clearLoginInfo();
        } else {
            if (!TextUtils.isEmpty(responseObj.getMessage())) {
                ToastUtil.showShort(responseObj.getMessage());
            }
        }
    }

    @Override
    public void requestSuccess(CoreServiceResponse responseObj) {
    }

    /**
     * 关闭Toast
     */
    @Override
    public void cancelToast() {
    }

    /**
     * 显示等待ProgressDialog
     */
    public void showProgress() {
        if (loadDialog == null) {
            // Built once and reused. The back-key handler below sets the field to null, so the
            // next call builds a fresh dialog.
            loadDialog = new WaitingDialog(ConsuemerBaseActivity.this);
            // 不能点击外面取消
            loadDialog.setCancelable(false);
            // 返回键关闭等待框
            loadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // With setCancelable(false) the dialog does not close on back by itself, so
                    // this listener closes it. onKey sees both key down and key up: the first
                    // event dismisses and nulls the field, so the second finds null and returns
                    // false.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && loadDialog != null &&
                            loadDialog.isShowing()) {
                        loadDialog.dismiss();
                        loadDialog = null;
                        return true;
                    }
                    return false;
                }
            });
        }
        // Stops show from being called again when several requests ask for progress before a
        // dismiss.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void checkVersion(VersionJson versionState) {
        // isFirst is set before any work, so an exception further down still blocks every later
        // call.
        if (isFirst) {
            return;
        }
        isFirst = true;
        // Stores the server's version under the key "version" before the check runs.
        CorePersistenceUtil.setParam("version", versionState.getVersion());
        ApkPatch apkPatch = null;
        try {
            AppInitInfo appInitInfo = new Gson().fromJson(versionState.getAppInitInfo(), AppInitInfo.class);
            apkPatch = new ApkPatch();
            apkPatch.setPatchUrl(appInitInfo.getPatchUrl());
            apkPatch.setTargetVersion(appInitInfo.getTargetVersion());
            apkPatch.setTargetChannel(appInitInfo.getTargetChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        VersionHelper versionHelper = new VersionHelper(versionState.getVersion(),
                versionState.getDownloadUrl(),
                versionState.getSuggestionLevel(),
                versionState.getDescription(),
                R.mipmap.logo,
                versionState.getSha1(),
                ChannelUtil.getChannel(CommonApplicationLike.context),
                apkPatch);
        versionHelper.check(getSupportFragmentManager(), new VersionHelper.OnUpdateListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onFailed(Exception e) {

            }

            @Override
            public void onNone() {

            }

            @Override
            public void onSuccess() {

            }
        });

        // The patch check runs only when the payload carries a mobile patch. An exception from
        // setUUID is swallowed, so startCheck still runs.
        if (versionState.getMobilePatch() != null) {
            PatchManager patchManager = new PatchManager(this, "consumer");
            try {
                patchManager.setUUID(AppInfo.getChannel());
            } catch (Exception e) {

            }
            patchManager.startCheck(versionState.getMobilePatch());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ShareManager after the superclass has handled it.
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
