package com.dortania.core.cores.excep;

import consumer.ttpc.com.httpmodule.exception.BaseHttpException;

/**
 * Turns a failed response (result code and message) into the exception the view model keeps.
 */
public class ExceptionController {

    /**
     * code is the response's result code in decimal (ViewModelManager passes String.valueOf).
     */
    public BaseHttpException throwException(String code, String msg) {
        return new BaseHttpException(Integer.parseInt(code), msg, null);
    }
}
