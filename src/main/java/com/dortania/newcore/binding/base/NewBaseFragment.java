/*
 * Fragment counterpart of the activity base: it observes the shared JumpLiveData from onCreate and
 * starts the requested activity when isJump picks it. Observation follows visibility: it is
 * dropped when the fragment is hidden or not visible to the user and resumed when shown, so a
 * hidden page in a pager or a hide/show stack does not act on requests. Handling a request posts
 * null to clear the shared value.
 */
package com.dortania.newcore.binding.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.LogUtil;

import consumer.ttpc.com.httpmodule.httpcore.HttpTaskManager;

import java.util.List;

public class NewBaseFragment extends Fragment implements Observer<JumpLiveData.JumpRequest> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            //view's subscriber
            CoreEventCenter.register(this);
        }
        JumpLiveData.getInstance().observe(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            CoreEventCenter.unregister(this);
        }
        HttpTaskManager.getInstance().cancelByTarget(this);
        JumpLiveData.getInstance().observe(this, this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden through a fragment transaction, so it stops observing and a visible sibling can
        // take the request.
        if (hidden) {
            JumpLiveData.getInstance().removeObserver(this);
        } else {
            JumpLiveData.getInstance().observe(this, this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // LiveData ignores a second observe with the same owner, so repeated visible hints do not
        // add another registration.
        if (isVisibleToUser) {
            JumpLiveData.getInstance().observe(this, this);
        } else {
            JumpLiveData.getInstance().removeObserver(this);
        }
    }

    @Override
    public void onChanged(JumpLiveData.JumpRequest jumpRequest) {
        if (jumpRequest != null) {
            JumpLiveData.getInstance().postValue(null);
            // isAdded guards getActivity, which the Intent needs as its context.
            if (isJump(jumpRequest) && isAdded()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), jumpRequest.getToClazz());
                intent.putExtras(jumpRequest.getExtra());
                // 4112 marks a plain start without a result
                if (jumpRequest.getRequestCode() == 4112) {
                    startActivity(intent);
                    LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivity");
                } else {
                    startActivityForResult(intent, jumpRequest.getRequestCode());
                    LogUtil.e("JumpLiveData", getClass().getSimpleName() + " startActivity");
                }
            }

        }
    }

    /**
     * Same rule as the activity, one level down: a named source must equal this class's simple
     * name; otherwise this fragment defers to any added NewBaseFragment child and acts only when
     * it has none.
     */
    private boolean isJump(JumpLiveData.JumpRequest jumpRequest) {
        if (jumpRequest.getFromClazz()!=null){
            if (jumpRequest.getFromClazz().getSimpleName().equals(getClass().getSimpleName())){
                return true;
            }else {
                return false;
            }
        }
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() != 0) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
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

    public boolean isRegisterEventBus() {
        return false;
    }
}
