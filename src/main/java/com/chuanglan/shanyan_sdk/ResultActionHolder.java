package com.chuanglan.shanyan_sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Holds the action to run when a screen started with request code 900 returns RESULT_OK. */
public class ResultActionHolder {
    public static final Companion Companion = new Companion();

    public Function0<Unit> action = () -> Unit.INSTANCE;

    public static class Companion {
        private static final ResultActionHolder INSTANCE = new ResultActionHolder();

        public ResultActionHolder getInstance() {
            return INSTANCE;
        }
    }
}
