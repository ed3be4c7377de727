/*
 * Turns each Retrofit call into a task object chosen by the requested task class. Sync tasks wrap
 * the call directly. Other tasks get a lazy Single built from call execution, then body
 * unwrapping, then the cache layer, moved onto the scheduler when one is given.
 */
package consumer.ttpc.com.httpmodule.httpcore.adapter;

import rx.Scheduler;
import com.google.gson.Gson;
import rx.Single;

import consumer.ttpc.com.httpmodule.httpcore.HttpSuccessTask;
import consumer.ttpc.com.httpmodule.httpcore.HttpTask;
import consumer.ttpc.com.httpmodule.httpcore.ITask;
import consumer.ttpc.com.httpmodule.httpcore.SyncHttpTask;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class HttpTaskCallAdapter<R> implements CallAdapter<R, ITask> {
    private final Type responseType;
    private final Scheduler scheduler;
    private Class taskType;
    private Gson gson;

    HttpTaskCallAdapter(Type responseType, Scheduler scheduler, Class taskType, Gson gson) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.taskType = taskType;
        this.gson = gson;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public ITask adapt(Call<R> call) {
        // sync task
        if( taskType == SyncHttpTask.class  ){
            return new SyncHttpTask<R>(call);
        }

        // Raw types let the body stream feed CacheOnSubscribe, which handles each body as a
        // BaseResult.
        CallExecuteOnSubscribe execute = new CallExecuteOnSubscribe<R>(call);
        BodyOnSubscribe bodyOnSubscribe = new BodyOnSubscribe<R>(execute);
        CacheOnSubscribe cacheSubscribe  = new CacheOnSubscribe(bodyOnSubscribe, this.scheduler, responseType ,gson);

        Single single = Single.create(cacheSubscribe);
        if( this.scheduler !=  null  ) {
            single = single.subscribeOn(this.scheduler);
        }

        HttpTask task ;
        // http success task
        if( taskType == HttpSuccessTask.class  ){
            task = new HttpSuccessTask<R>(single);
        }  else {
            task = new HttpTask<R, Object>(single);
        }

        // Setting these after the Single is built works because Single.create defers call(), which
        // reads both, until subscription.
        cacheSubscribe.setTask(task);
        cacheSubscribe.setCall(call);
        return task;
    }
}
