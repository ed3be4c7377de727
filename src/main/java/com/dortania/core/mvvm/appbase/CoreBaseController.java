package com.dortania.core.mvvm.appbase;

import com.dortania.core.cores.services.CoreServiceResponse;

/**
 * A screen (activity or fragment) bound to a CoreBaseViewModel: the view model reports request
 * results to it.
 */
public interface CoreBaseController {

    void alreadyBindBaseViewModel();

    CoreBaseViewModel getViewModel();

    void setViewModel(CoreBaseViewModel viewModel);

    void showToast(String msg, int duration);

    void showToast(String msg);

    void cancelToast();

    void requestFailed(CoreServiceResponse response);

    void requestSuccess(CoreServiceResponse response);
}
