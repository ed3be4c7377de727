/*
 * Base activity that picks up the view model AppRoute created for it and wires the lifecycle,
 * event bus messages and tasks to it. onCreate reads the view model id from the launching intent's
 * extras, and onStart resolves it through ViewModelManager or creates a new view model keyed by
 * the activity's class name, then calls alreadyBindBaseViewModel. Event messages go to
 * handleMessage and, for three failure codes, to requestFailed. When the activity is marked as
 * home, the back key needs two presses within two seconds to finish the activity and kill the
 * process. The view model is destroyed by id on back and on destroy.
 */
package com.dortania.core.mvvm.appbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.apptask.TaskManager;
import com.dortania.core.mvvm.apptask.TaskToken;
import com.dortania.core.mvvm.apptask.ViewModelManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * Activity controller基础类
 * 提供生命周期管理和EventBus处理
 *
 */
public abstract class CoreBaseFragmentActivity extends AppCompatActivity implements CoreBaseController {

    private String viewModelId;
    public String TAG = getClass().getSimpleName();
    public HashMap<String, Object> requestParams;
    /**
     * Static, so the pending-exit state is shared by every instance of every subclass; volatile
     * because the timer thread resets it.
     */
    private static volatile Boolean isExit = false;
    private boolean isHome;

    public CoreBaseViewModel coreBaseViewModel;

    public void handleMessage(CoreEventBusMessage tempMessage) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on AppCompat's use of vector drawables referenced from resources, for the whole
        // process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Intent tempIntent = getIntent();
        // Without extras, viewModelId stays null, and onStart then falls through to creating a new
        // view model.
        if (tempIntent.getExtras() != null) {
            viewModelId = tempIntent.getExtras().getString(AppRoute.ACTIVITY_TOKEN_KEY);
        }
        CoreEventCenter.register(this);
    }

    @Subscribe
    public void onEventBusMessage(CoreEventBusMessage tempMessage) {

        handleMessage(tempMessage);
        // Same string comparison as in CoreBaseFragment: a code of "999999" yields a response with
        // result code 999999 for requestFailed, and other codes reach only handleMessage.
        if (tempMessage.getMessageCode().contentEquals(String.valueOf(999999))) {
            requestFailed(getRequestFailedResponse(tempMessage, 999999));
        } else if (tempMessage.getMessageCode().contentEquals(String.valueOf(999998))) {
            requestFailed(getRequestFailedResponse(tempMessage, 999998));
        } else if (tempMessage.getMessageCode().contentEquals(String.valueOf(999995))) {
            requestFailed(getRequestFailedResponse(tempMessage, 999995));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        LogUtil.e("--onStart--coreBaseViewModel == null --", coreBaseViewModel == null ? "是空的" : coreBaseViewModel.getClass().getName());
        LogUtil.e("--onStart--coreBaseViewModel == viewModelId --", viewModelId == null ? "没有viewModelId" : viewModelId);

        // Binding runs in onStart, which repeats each time the activity becomes visible; once the
        // field is set, later calls only log.
        if (coreBaseViewModel == null) {

            coreBaseViewModel = ViewModelManager.getInstance().viewModelForKey(viewModelId);

            if (coreBaseViewModel != null) {

                LogUtil.e("--onStart--根据viewModelId获得到的coreBaseViewModel--", "[CoreBaseActivity]当前的---coreBaseViewModel---" + coreBaseViewModel.getClass());
                LogUtil.e("--onStart--this--", this.getClass().getSimpleName());

                coreBaseViewModel.setActivity(this);
                alreadyBindBaseViewModel();
            } else {
                LogUtil.e("activity", this.getClass().getSimpleName() + "[onStart][baseviewmodel]:" + viewModelId + " is null");
                // No view model matched the id, so one is created for this class with the progress
                // flag off, and its id is kept for later destruction.
                CoreBaseViewModel newViewModel = ViewModelManager.getInstance().newViewModel(this.getClass().getName());
                coreBaseViewModel = newViewModel;
                coreBaseViewModel.showProgressBar = false;
                coreBaseViewModel.setActivity(this);
                viewModelId = coreBaseViewModel.getViewModelId();
                alreadyBindBaseViewModel();
                LogUtil.d("---corebaseactivity---", "create new viewModel:[" + viewModelId + "]");
            }
        } else {
            LogUtil.e("---corebaseactivity---", "[" + this.getClass().getSimpleName() + "][onStart]: coreBaseViewModel is NOT null (should be null)");
            LogUtil.e("---corebaseactivity---", this.getClass().getSimpleName() + "[onStart][coreBaseViewModel]: is Not Null!");
            LogUtil.e("---corebaseactivity---", this.getClass().getSimpleName() + "[onStart][coreBaseViewModel]:" + coreBaseViewModel.getClass());
        }
    }

    public void setHomePageAndExitApp(boolean b) {
        isHome = b;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only an activity marked as home intercepts back; all others get the default key
        // handling.
        if (isHome && keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            // super.onKeyDown is skipped for this press, whether the toast was just shown or exit
            // has started.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exitBy2Click() {
        Timer tExit = null;
        // First press: set the flag, show the toast and start a 2000 ms timer; a second press
        // before the timer fires reaches exit().
        if (isExit == false) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            final Timer timer = tExit;
            // 两秒内未再次按下则重置退出状态
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    // The timer cancels itself after its single run so that its thread does not
                    // stay alive.
                    timer.cancel();
                }
            }, 2000);
        } else {
            exit();
        }
    }

    private void exit() {
        finish();
        // The process is killed right after finish, so the whole app ends, not only this activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void doTask(String methodName) {
        TaskManager.getInstance().doTask(coreBaseViewModel, methodName, requestParams);
    }

    public void doTask(String methodName, HashMap<String, Object> map) {
        TaskManager.getInstance().doTask(coreBaseViewModel, methodName, map);
    }

    public void doTask(String methodName, HashMap<String, Object> map, String extra1, String extra2, String extra3) {
        TaskManager.getInstance().doTask(coreBaseViewModel, methodName, map, extra1, extra2, extra3);
    }

    public void cancelTask() {

        // Cancels each token recorded on the view model; skipped when the view model or its token
        // list is null.
        if (null != coreBaseViewModel && null != coreBaseViewModel.getRequestToken()) {
            for (CoreBaseVectorToken tempToken : coreBaseViewModel.getRequestToken()) {
                cancelTask(tempToken.getTaskToken());
            }
        }
    }

    public void cancelTask(TaskToken taskToken) {
        TaskManager.getInstance().cancelTask(taskToken);
    }

    private CoreServiceResponse getRequestFailedResponse(CoreEventBusMessage tempMessage, int requestCode) {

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
    protected void onDestroy() {
        super.onDestroy();
        // The view model is destroyed before unregistering; the coreBaseViewModel field keeps its
        // reference, and only the manager is told to destroy it by id.
        destoryViewModel();
        CoreEventCenter.unregister(this);
    }

    @Override
    public void onBackPressed() {

        // cancelToast is declared by CoreBaseController and left to subclasses to implement.
        cancelToast();
        super.onBackPressed();
        // When back leads on to onDestroy, destoryViewModel runs again there with the same id.
        destoryViewModel();
    }

    public void destoryViewModel() {

        LogUtil.e(this.getClass().getSimpleName() , " destoryViewModel() is called!!!");

        if (coreBaseViewModel != null) {
            LogUtil.e("--destoryViewModel--", coreBaseViewModel);
        }
        ViewModelManager.getInstance().destoryViewModel(viewModelId);

    }
}
