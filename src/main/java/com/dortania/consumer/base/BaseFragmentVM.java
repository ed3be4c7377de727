/*
 * Base view model for fragments: isFragment() reports true, and the request-success and
 * data-packing hooks do nothing until a subclass overrides them.
 */
package com.dortania.consumer.base;

/**
 * 在Fragment中使用的VM
 */
public class BaseFragmentVM extends BaseVM{
    @Override
    public boolean isFragment() {
        return true;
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
