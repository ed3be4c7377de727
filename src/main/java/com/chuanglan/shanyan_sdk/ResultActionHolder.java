package com.chuanglan.shanyan_sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Holds the action to run when a screen started with request code 900 returns RESULT_OK. */
public class ResultActionHolder {
    public static final b b = new b();

    public Function0<Unit> a = () -> Unit.INSTANCE;

    public static class b {
        private static final ResultActionHolder INSTANCE = new ResultActionHolder();

        public ResultActionHolder a() {
            return INSTANCE;
        }
    }
}
