/*
 * Base view model for activities: isFragment() reports false, and the request-success and
 * data-packing hooks do nothing until a subclass overrides them.
 */
package com.dortania.consumer.base;

/**
 * 在Activity中使用的VM
 */
public class BaseActivityVM extends BaseVM {
    @Override
    public boolean isFragment() {
        return false;
    }

    /**
     * 请求成功后的数据返回
     * 在此处可以做不同的数据打包
     */
    @Override
    protected void noViewModelRequestSuccess(int requestType, Object response) {

    }

    /**
     * 数据打包，默认不处理
     */
    @Override
    public void doPackData(Object response) {

    }

}
