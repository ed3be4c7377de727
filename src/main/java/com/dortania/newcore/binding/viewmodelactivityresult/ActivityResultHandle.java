package com.dortania.newcore.binding.viewmodelactivityresult;

import androidx.lifecycle.MutableLiveData;

/**
 * The activity results of one screen, which its view models observe.
 */
public class ActivityResultHandle extends MutableLiveData<ActivityResultData> {

    public static ActivityResultHandle createHandle() {
        return new ActivityResultHandle();
    }
}
