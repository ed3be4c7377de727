package consumer.ttpc.com.httpmodule.httpcore;

import consumer.ttpc.com.httpmodule.bean.BaseResult;

import java.io.IOException;

import retrofit2.Call;

/** Runs the request on the calling thread, with no cache. */
public class SyncHttpTask<T> implements ITask {

    private final Call<T> call;

    public SyncHttpTask(Call<T> call) {
        this.call = call;
    }

    public BaseResult execute() throws IOException {
        return (BaseResult) call.execute().body();
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
