/*
 * Immutable holder of one onActivityResult call: the request code that started the screen, the
 * code it finished with, and its result intent.
 */
package com.dortania.newcore.binding.viewmodelactivityresult;

import android.content.Intent;

/**
 * One onActivityResult call, as the screen hands it to its ActivityResultHandle.
 */
public class ActivityResultData {

    private final int requestCode;
    private final int resultCode;
    /**
     * May be null when the finished screen set no intent.
     */
    private final Intent data;

    public ActivityResultData(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
