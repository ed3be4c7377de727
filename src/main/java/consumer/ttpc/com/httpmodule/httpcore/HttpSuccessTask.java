package consumer.ttpc.com.httpmodule.httpcore;

import consumer.ttpc.com.httpmodule.bean.BaseResult;

import rx.Single;

/** A task whose error answers carry no result of their own. */
public class HttpSuccessTask<T> extends HttpTask<T, Object> {

    public HttpSuccessTask(Single single) {
        super(single);
    }

    @Override
    public HttpSuccessTask<T> process(IProcess<BaseResult<T, Object>> process) {
        super.process(process);
        return this;
    }
}
