/*
 * Application entry point for Tinker: its constructor passes a flag value, the delegate class name
 * and a loader class name, as strings, to TinkerApplication.
 */
package com.dortania.consumer.tinker;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Tinker 入口 Application, 实际的 Application 实现委托给 ConsumerApplicationLike.
 */
public class ConsumerTinkerApplication extends TinkerApplication {
    public ConsumerTinkerApplication() {
        super(15, "com.dortania.consumer.base.ConsumerApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false, false, false);
    }
}
