/*
 * Base fragment that handles jump requests from the shared JumpLiveData for fragments, and passes
 * fragment results and arguments to ViewModels. onCreate subscribes the fragment to the singleton,
 * onHiddenChanged and setUserVisibleHint add or drop that subscription as the fragment is shown or
 * hidden, and onDestroy removes it. onChanged acts only on JumpRequest values, and starts the
 * target only when isJump accepts the request and the fragment is visible. Fragment arguments, not
 * the activity intent, feed the BaseViewModelFactory, and onCreateView runs the registered bind
 * callbacks through bind.
 */
package com.dortania.newcore.binding.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import androidx.lifecycle.Observer;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.binding.bindviewmodel.CallBindVM;
import com.dortania.newcore.binding.bindviewmodel.FragmentBindCall;
import com.dortania.newcore.binding.viewmodelactivityresult.ActivityHelperRegistryOwner;
import com.dortania.newcore.binding.viewmodelactivityresult.ActivityResultData;
import com.dortania.newcore.binding.viewmodelactivityresult.ActivityResultHandle;

import consumer.ttpc.com.httpmodule.httpcore.HttpTaskManager;

import java.util.List;

public class ViewModelBaseFragment extends Fragment implements Observer<Object>, ActivityHelperRegistryOwner, FragmentBindCall {

    /**
     * Null until first use, so read it through getActivityResultHandle.
     */
    ActivityResultHandle mActivityHandle;

    /**
     * Built once on first request from the arguments present at that moment.
     */
    ViewModelProvider.Factory mDefaultFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs the bind callbacks collected through addBindCall for this fragment. The base class
        // supplies no view, so a subclass that shows a layout overrides this.
        bind(this);
        return null;

    }

    /**
     * 是否注册eventBus
     *
     * @return false 不注册eventBus
     */
    public boolean isRegisterEventBus() {
        // Keep the answer constant, because onCreate registers and onDestroy unregisters only when
        // it is true.
        return false;
    }

    @Override
    public void defaultRouterJump(String path, Intent extras, Integer requestCode) {
        ActivityHelperRegistryOwner.DefaultImpls.defaultRouterJump(this, path, extras, requestCode);
    }

    /**
     * 数据绑定
     *
     * @return viewDataBinding
     */
    public ViewDataBinding getDataBinding() {
        return null;
    }

    /**
     * 关闭所在的activity，可以重写此方法自定义具体实现
     */
    @Override
    public void defaultFinish(Intent result, int requestCode) {
        try {
            // requestCode is passed as the result code, and -2 skips setResult. The hosting
            // activity is finished, not just this fragment.
            if (requestCode != -2) {
                getActivity().setResult(requestCode, result);
            }
            Activity activity = getActivity();
            // The join point names the hosting activity as the target of the finish call.
            JoinPoint finishM = Factory.makeJP(defaultFinishJoinPoint, this, activity);
            AspectManager.aspectOf().beforeFinish(finishM);
            activity.finish();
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
        // The flag decides who starts the target. When it is false or absent, the hosting activity
        // starts it and the result goes to the activity's onActivityResult. When it is true, the
        // fragment starts it and the result returns to this fragment's handle.
        boolean fragment = extras.getBoolean("ttp_need_fragment_start", false);
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        intent.putExtras(extras);
        // -2 means a plain start with no result expected.
        if (requestCode == -2) {
            if (!fragment) {
                requireActivity().startActivity(intent);
            } else {
                startActivity(intent);
            }
            LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivity");
        } else {
            if (!fragment) {
                requireActivity().startActivityForResult(intent, requestCode);
            } else {
                startActivityForResult(intent, requestCode);
            }
            LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivityForResult");
        }
    }

    private static final JoinPoint.StaticPart defaultFinishJoinPoint;

    static {
        Factory factory = new Factory("ViewModelBaseFragment.java", ViewModelBaseFragment.class);
        defaultFinishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "androidx.fragment.app.FragmentActivity", "", "", "", "void"), 203);
    }

    @Override
    public Bundle getDefaultArguments() {
        // May be null when the fragment was created without arguments.
        return getArguments();
    }

    @Override
    public Intent getDefaultIntent() {
        // A fragment not attached to an activity gets an empty intent instead of null.
        if (getActivity() != null)
            return getActivity().getIntent();
        return new Intent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Checked before the factory is created, so a detached fragment never caches one.
        if (getFragmentManager() == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (mDefaultFactory == null) {
            mDefaultFactory = new BaseViewModelFactory(this, getArguments());
        }
        return mDefaultFactory;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Publishes every result to the handle for observing ViewModels.
        getActivityResultHandle().setValue(new ActivityResultData(requestCode, resultCode, data));
    }

    @Override
    public ActivityResultHandle getActivityResultHandle() {
        if (mActivityHandle == null) {
            mActivityHandle = ActivityResultHandle.createHandle();
        }
        return mActivityHandle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the value isRegisterEventBus gave in onCreate.
        if (isRegisterEventBus()) {
            CoreEventCenter.unregister(this);
        }
        //取消当前页面的事物
        HttpTaskManager.getInstance().cancelByTarget(this);
        JumpLiveData.getInstance().removeObserver(this);
        JumpLiveData.getInstance().removeObservers(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            CoreEventCenter.register(this);
        }
        // Uses the fragment itself as lifecycle owner, so delivery stops once it is destroyed.
        JumpLiveData.getInstance().observe(this, this);
    }


    @Override
    public void onChanged(Object value) {


        // Only JumpRequest values are acted on. Finish requests and the null posted after
        // consumption are ignored here.
        if (value instanceof JumpLiveData.JumpRequest) {
            JumpLiveData.JumpRequest jumpRequest = ((JumpLiveData.JumpRequest) value);
            // Posts null so the request is not redelivered on a later subscription. The post is
            // asynchronous, so other observers in the current dispatch still receive it.
            JumpLiveData.getInstance().postValue(null);

            // isVisible also requires the fragment to be added, not hidden and with a shown view,
            // so hidden or view-less fragments ignore the request.
            if (isJump(jumpRequest) && isVisible()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), jumpRequest.getToClazz());
                intent.putExtras(jumpRequest.getExtra());
                // 4112 starts without expecting a result. Any other code is sent with
                // startActivityForResult from this fragment.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stops listening so only the shown one reacts, and showing it
        // subscribes it again.
        if (hidden) {
            JumpLiveData.getInstance().removeObserver(this);
        } else {
            JumpLiveData.getInstance().observe(this, this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Does the same for fragments driven by user-visible hints.
        if (isVisibleToUser) {
            JumpLiveData.getInstance().observe(this, this);
        } else {
            JumpLiveData.getInstance().removeObserver(this);
        }
    }


    private boolean isJump(JumpLiveData.JumpRequest jumpRequest) {
        // A named sender is matched by simple class name only, as in the activity.
        if (jumpRequest.getFromClazz() != null) {
            if (jumpRequest.getFromClazz().getSimpleName().equals(this.getClass().getSimpleName())) {
                return true;
            } else {
                return false;
            }
        } else {
            // With no sender, the fragment yields to any added ViewModelBaseFragment among its own
            // children. Since each level does the same, the deepest added base fragment in the
            // chain is the one that handles it.
            if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() != 0) {
                List<Fragment> fragments = getChildFragmentManager().getFragments();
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

    /**
     * 添加绑定回调
     *
     * @param info callBindVM
     */
    @Override
    public void addBindCall(CallBindVM info) {
        // Collects the callback that bind later runs, using the shared default implementation.
        FragmentBindCall.DefaultImpls.addBindCall(this, info);
    }

    @Override
    public void bind(ViewModelBaseFragment fragment) {
        FragmentBindCall.DefaultImpls.bind(this, fragment);
    }

}
