/*
 * Abstract view model base on top of CoreBaseViewModel: subclasses must handle request successes,
 * which arrive with a request type and a response.
 */
package com.dortania.consumer.base;

import com.dortania.core.mvvm.appbase.CoreBaseViewModel;

public abstract class BaseVM extends CoreBaseViewModel {

    /**
     * 请求成功后的数据返回
     * 在此处可以做不同的数据打包
     *
     * @param requestType
     * @param response
     */
    protected abstract void noViewModelRequestSuccess(int requestType, Object response);
}
