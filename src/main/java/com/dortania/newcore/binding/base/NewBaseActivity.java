/*
 * Base activity that lets any screen start another activity by posting a request to the shared
 * JumpLiveData. Every NewBaseActivity observes it from onCreate until onDestroy, and onChanged
 * sends each request through isJump so that only the addressed screen builds and fires the Intent.
 * Handling a request posts null back, which clears the shared value for the next request. Intent
 * extras survive recreation: they are copied into the saved state and merged back into the intent
 * on the next onCreate. Event-bus registration and swipe-back setup are opt-in through two
 * overridable flags, and both default to false.
 */
package com.dortania.newcore.binding.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dortania.core.R;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.LogUtil;

import consumer.ttpc.com.httpmodule.httpcore.HttpTaskManager;

import java.util.List;

public class NewBaseActivity extends AppCompatActivity implements Observer<JumpLiveData.JumpRequest>, BGASwipeBackHelper.Delegate {
    protected BGASwipeBackHelper mSwipeBackHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With the default false, mSwipeBackHelper stays null, and onSwipeBackLayoutExecuted
        // checks the same flag before using it.
        if (isSupportSwipeBack()) {
            initSwipeBackFinish();
        }

        super.onCreate(savedInstanceState);

        // On recreation this bundle holds the extras saved by onSaveInstanceState, so merging them
        // back lets getIntent().getExtras() return the original values. Both branches do the same
        // merge.
        if (savedInstanceState != null) {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    getIntent().putExtras(savedInstanceState);
                } else {
                    getIntent().putExtras(savedInstanceState);
                }
            }
        }

        if (isRegisterEventBus()) {
            //view's subscriber
            CoreEventCenter.register(this);
        }

        // Bound to this activity's lifecycle, so requests arrive only while it is at least
        // started.
        JumpLiveData.getInstance().observe(this, this);
    }

    private void startActivity(JumpLiveData.JumpRequest jumpRequest) {
        if (jumpRequest != null) {
            // postValue is asynchronous. Observers already being notified still see this request,
            // and the later null reaches onChanged, where the null check ignores it.
            JumpLiveData.getInstance().postValue(null);
            if (isJump(jumpRequest)) {
                Intent intent = new Intent();
                intent.setClass(this, jumpRequest.getToClazz());
                intent.putExtras(jumpRequest.getExtra());
                // 4112 marks a plain start without a result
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

    /**
     * A request that names a source class is handled only by the screen whose simple name matches,
     * so same-named classes in other packages also match. Without a source, the activity steps
     * aside whenever it hosts an added NewBaseFragment, because that fragment observes the same
     * request. For example, one added fragment gives false and no fragments gives true.
     */
    private boolean isJump(JumpLiveData.JumpRequest jumpRequest) {
        if (jumpRequest.getFromClazz()!=null){
            if (jumpRequest.getFromClazz().getSimpleName().equals(getClass().getSimpleName())){
                return true;
            }else {
                return false;
            }
        }
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() != 0) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof NewBaseFragment && fragment.isAdded()) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // Configure the swipe-back behaviour and its shadow
        mSwipeBackHelper.a(true);
        mSwipeBackHelper.b(true);

        mSwipeBackHelper.c(true);

        mSwipeBackHelper.a(R.drawable.bga_sbl_shadow);

        mSwipeBackHelper.d(true);

        mSwipeBackHelper.e(false);

        mSwipeBackHelper.a(0.3f);

        mSwipeBackHelper.f(false);

        // Passing 0 for both animations replaces the pending transition with none.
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
        // Guarded by the same flag that created the helper, so mSwipeBackHelper is non-null here.
        if (isSupportSwipeBack()) {
            mSwipeBackHelper.e();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Extras saved here are merged back into the intent in onCreate.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                outState.putAll(bundle);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            CoreEventCenter.unregister(this);
        }
        // Requests cancellation of HttpTaskManager work that has this activity as its target,
        // since the activity ends here.
        HttpTaskManager.getInstance().cancelByTarget(this);
        JumpLiveData.getInstance().removeObserver(this);
    }

    @Override
    public void onChanged(JumpLiveData.JumpRequest jumpRequest) {
        startActivity(jumpRequest);
    }


    /**
     * Subclasses return true to be registered with CoreEventCenter in onCreate and unregistered in
     * onDestroy.
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
