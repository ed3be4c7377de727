package com.dortania.newcore.binding.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.dortania.newcore.binding.viewmodelactivityresult.ActivityHelperRegistryOwner;

/**
 * View model of the data-binding screens: holds its model, follows the lifecycle of the screen
 * that observes it (NewBaseViewModel_LifecycleAdapter calls onCreate and onDestroy) and closes that
 * screen through JumpLiveData.
 */
public class NewBaseViewModel<T> extends ViewModel implements LifecycleObserver {

    private T model;

    private ActivityHelperRegistryOwner activityHelperRegistryOwner;

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    public ActivityHelperRegistryOwner getActivityHelperRegistryOwner() {
        return activityHelperRegistryOwner;
    }

    public void setActivityHelperRegistryOwner(ActivityHelperRegistryOwner activityHelperRegistryOwner) {
        this.activityHelperRegistryOwner = activityHelperRegistryOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
    }

    /**
     * The screen is gone: its helper is dropped with it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        activityHelperRegistryOwner = null;
    }

    /**
     * Asks the started screen to close, with no result.
     */
    public void finish() {
        JumpLiveData.getInstance().postValue(new JumpLiveData.FinishRequest(-2, null));
    }
}
