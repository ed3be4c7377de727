/*
 * Base activity that turns requests on the shared JumpLiveData into activity starts or finishes,
 * and passes activity results and intent extras to ViewModels. onCreate subscribes the activity to
 * the JumpLiveData singleton. onChanged then sends a JumpRequest through isJump and startActivity,
 * or a FinishRequest to finish, and both paths post null back so the request is consumed. Intent
 * extras are the default ViewModel arguments: onSaveInstanceState copies them into the saved
 * state, onCreate merges them back into the intent after recreation, and
 * getDefaultViewModelProviderFactory builds a BaseViewModelFactory from them once. Results
 * arriving in onActivityResult are set on a lazily created ActivityResultHandle.
 */
package com.dortania.newcore.binding.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import androidx.lifecycle.Observer;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.core.R;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.binding.viewmodelactivityresult.ActivityHelperRegistryOwner;
import com.dortania.newcore.binding.viewmodelactivityresult.ActivityResultData;
import com.dortania.newcore.binding.viewmodelactivityresult.ActivityResultHandle;

import consumer.ttpc.com.httpmodule.httpcore.HttpTaskManager;

import java.util.List;

/**
 * Subclasses opt in to the event bus, data binding and swipe-back by overriding the hooks below,
 * which default to off or null.
 */
public class ViewModelBaseActivity extends AppCompatActivity implements Observer<Object>,
        BGASwipeBackHelper.Delegate, ActivityHelperRegistryOwner {

    /**
     * Created only when isSupportSwipeBack returns true during onCreate, and null otherwise.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;

    /**
     * Null until first use, so read it through getActivityResultHandle rather than directly.
     */
    ActivityResultHandle mActivityHandle;

    /**
     * Built once on first request and then reused, so it keeps the intent extras as they were at
     * that moment.
     */
    ViewModelProvider.Factory mDefaultFactory;

    @Override
    public void defaultRouterJump(String path, Intent extras, Integer requestCode) {
        ActivityHelperRegistryOwner.DefaultImpls.defaultRouterJump(this, path, extras, requestCode);
    }


    /**
     * 关闭页面，可以重写此方法自定义具体实现
     */
    @Override
    public void defaultFinish(Intent result, int requestCode) {
        try {
            // The requestCode argument is passed as the result code here. A value of -2 finishes
            // without calling setResult, which keeps whatever result was set before.
            if (requestCode != -2) {
                setResult(requestCode, result);
            }
            // Builds a join point for the finish call and hands it to AspectManager's beforeFinish
            // hook before the activity really finishes.
            JoinPoint finishM = Factory.makeJP(defaultFinishJoinPoint, this, this);
            AspectManager.aspectOf().beforeFinish(finishM);
            finish();
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * 用于自定义或者看其他地方改变 可以重写此方法 中定义跳转页面，界面处理 具体实现
     *
     * @param clazz       要跳转的activity
     * @param extras      数据
     * @param requestCode onActivityResult
     */
    @Override
    public void defaultStartActivityForResult(Class clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        intent.putExtras(extras);
        // -2 selects a plain start with no result callback. Any other value is used as the request
        // code, so onActivityResult below receives the answer.
        if (requestCode == -2) {
            startActivity(intent);
            LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivity");
        } else {
            startActivityForResult(intent, requestCode);
            LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivityForResult");
        }
    }

    /**
     * 是否注册eventBus
     *
     * @return false 不注册eventBus
     */
    public boolean isRegisterEventBus() {
        // Keep the answer constant: onCreate registers and onDestroy unregisters only when this is
        // true, so a changing value leaves the registration unbalanced.
        return false;
    }

    /**
     * 数据绑定
     *
     * @return databinding
     */
    public ViewDataBinding getDataBinding() {
        return null;
    }


    /**
     * 是否支持侧滑后退
     *
     * @return true == 支持
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Read in onCreate and again in onSwipeBackLayoutExecuted. Returning true is what creates
        // the helper that the latter uses.
        return false;
    }

    /**
     * 设置侧滑退出
     */
    private void initSwipeBackFinish() {

        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 滑动返回相关配置
        mSwipeBackHelper.q(true);
        mSwipeBackHelper.m(true);
        mSwipeBackHelper.o(true);
        // 阴影资源id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.l(true);
        mSwipeBackHelper.n(false);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.k(false);
        // Zero for both animations turns off the default transition for this activity.
        overridePendingTransition(0, 0);

    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Guarded because mSwipeBackHelper exists only when swipe-back is supported.
        if (isSupportSwipeBack())
            mSwipeBackHelper.s();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is published to the handle whatever its request code, so ViewModels
        // observing it can react. super still runs its normal dispatch first.
        getActivityResultHandle().setValue(new ActivityResultData(requestCode, resultCode, data));
    }

    @Override
    public ActivityResultHandle getActivityResultHandle() {
        if (mActivityHandle == null) {
            mActivityHandle = ActivityResultHandle.createHandle();
        }
        return mActivityHandle;
    }

    private static final JoinPoint.StaticPart finishJoinPoint;
    private static final JoinPoint.StaticPart defaultFinishJoinPoint;

    static {
        // Static join-point descriptors for the two finish paths, built once per class and reused
        // on every finish.
        Factory factory = new Factory("ViewModelBaseActivity.java", ViewModelBaseActivity.class);
        finishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.dortania.newcore.binding.base.ViewModelBaseActivity", "", "", "", "void"), 189);
        defaultFinishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.dortania.newcore.binding.base.ViewModelBaseActivity", "", "", "", "void"), 266);
    }

    private void finish(JumpLiveData.FinishRequest finishRequest) {
        try {
            // Posts null so the request is not redelivered later, for example on a new
            // subscription. postValue is asynchronous, so other observers in the current dispatch
            // still see the request.
            JumpLiveData.getInstance().postValue(null);
            //需要在finish前设置result
            if (finishRequest.getResultCode() != -2) {
                // As in defaultFinish, -2 leaves the result untouched.
                setResult(finishRequest.getResultCode(), finishRequest.getIntent());
            }
            JoinPoint finishM = Factory.makeJP(finishJoinPoint, this, this);
            AspectManager.aspectOf().beforeFinish(finishM);
            finish();
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    @Override
    public Bundle getDefaultArguments() {
        return ActivityHelperRegistryOwner.DefaultImpls.getDefaultArguments(this);
    }

    @Override
    public Intent getDefaultIntent() {
        return getIntent();
    }


    @Override
    public void onChanged(Object value) {
        // Null is what handlers post after consuming a request, so it is ignored.
        if (value == null) return;

        if (value instanceof JumpLiveData.JumpRequest) {
            startActivity((JumpLiveData.JumpRequest) value);
        } else {
            // Any non-null value that is not a JumpRequest is treated as a FinishRequest, and a
            // value of another type would fail this cast.
            finish((JumpLiveData.FinishRequest) value);
        }

    }

    private void startActivity(JumpLiveData.JumpRequest jumpRequest) {
        if (jumpRequest != null) {
            // Clears the shared value before deciding, so the request is consumed whether or not
            // this activity then acts on it.
            JumpLiveData.getInstance().postValue(null);

            if (isJump(jumpRequest)) {
                Intent intent = new Intent();
                intent.setClass(this, jumpRequest.getToClazz());
                intent.putExtras(jumpRequest.getExtra());
                // A request code of 4112 starts without expecting a result. Any other code goes
                // through startActivityForResult and comes back through onActivityResult.
                if (jumpRequest.getRequestCode() == 4112) {
                    startActivity(intent);
                    LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivity");
                } else {
                    startActivityForResult(intent, jumpRequest.getRequestCode());
                    LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivityForResult");
                }
            }

        }
    }


    private boolean isJump(JumpLiveData.JumpRequest jumpRequest) {
        // A request that names its sender is handled only where the simple class name matches.
        // Package is ignored, so same-named classes in different packages all match.
        if (jumpRequest.getFromClazz() != null) {
            if (jumpRequest.getFromClazz().getSimpleName().equals(this.getClass().getSimpleName())) {
                return true;
            } else {
                return false;
            }
        } else {
            // With no sender named, the activity defers to any added ViewModelBaseFragment among
            // its direct fragments. For example, hosting one added ViewModelBaseFragment returns
            // false, while hosting only plain fragments or none returns true.
            if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() != 0) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof ViewModelBaseFragment) {
                        if (fragment.isAdded()) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置滑动关闭
        if (isSupportSwipeBack()) {
            initSwipeBackFinish();
        }
        // Swipe-back setup runs before super.onCreate so the helper is in place before the
        // subclass sets any content.
        super.onCreate(savedInstanceState);
        //路由设置参数
        if (savedInstanceState != null) {
            // After recreation the saved extras are merged into the intent, so getIntent and the
            // ViewModel factory see the same arguments as on first launch.
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    getIntent().putExtras(savedInstanceState);
                } else {
                    getIntent().putExtras(savedInstanceState);
                }
            }
        }
        if (isRegisterEventBus()) {
            CoreEventCenter.register(this);
        }

        // Bound to this activity's lifecycle, so requests arrive only while it is at least
        // started.
        JumpLiveData.getInstance().observe(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            CoreEventCenter.unregister(this);
        }
        //取消当前页面的事物
        HttpTaskManager.getInstance().cancelByTarget(this);
        // Detaches this activity from the singleton both as an observer and as a lifecycle owner.
        JumpLiveData.getInstance().removeObserver(this);
        JumpLiveData.getInstance().removeObservers(this);
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (mDefaultFactory == null) {
            // Uses null arguments when there is no intent.
            mDefaultFactory = new BaseViewModelFactory(this, getIntent() != null ? getIntent().getExtras() : null);
        }
        return mDefaultFactory;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Copies all intent extras into the saved state for onCreate to read back. Keys
                // written by super share this bundle and are merged into the extras as well.
                outState.putAll(bundle);
            }
        }
    }

}
