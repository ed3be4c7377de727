/*
 * Serves a result from the response cache when the task allows caching, and otherwise runs the
 * request. In both cases, fresh successful results are written back to the cache in the
 * background. On a cache hit, the cached value is emitted at once and the request is run again on
 * the given scheduler to refresh the stored copy. Entries are stored as the original response text
 * and rebuilt into the response type with Gson. setCall and setTask must be called before
 * subscription, because call() reads both.
 */
package consumer.ttpc.com.httpmodule.httpcore.adapter;

import rx.Scheduler;
import com.google.gson.Gson;
import rx.Single;
import rx.SingleSubscriber;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.config.BlueLog;
import consumer.ttpc.com.httpmodule.httpcore.HttpTask;
import consumer.ttpc.com.httpmodule.httpcore.cache.Cache;

import java.lang.reflect.Type;

import okhttp3.Request;

import retrofit2.Call;

public class CacheOnSubscribe implements Single.OnSubscribe<BaseResult> {

    private static final String TAG = "CacheOnSubscribe";
    private final Gson gson;
    private final Single.OnSubscribe<BaseResult> upstream;
    private final Scheduler scheduler;
    private final Type responseType;
    private Call call;
    private HttpTask task;

    CacheOnSubscribe(Single.OnSubscribe<BaseResult> upstream, Scheduler scheduler, Type responseType, Gson gson) {
        this.upstream = upstream;
        this.scheduler = scheduler;
        this.responseType = responseType;
        this.gson = gson;
    }

    /**
     * Subscribes to single on the scheduler and stores the result's original response text under
     * the request, but only for a successful result. Upstream errors and failures while storing
     * are swallowed, so cache upkeep never reaches the subscriber.
     */
    void asyncUpdateCache(final Request request, Single<BaseResult> single ){
       single.subscribeOn(scheduler).subscribe(baseResult -> {
           try {
               if(baseResult != null && baseResult.isSuccess() &&
                       Cache.InternalCache() != null ) {
                   BlueLog.i(TAG," asyncPutCache " + baseResult);
                   Cache.InternalCache().put(request, baseResult.getOrigResp());
               }
           }catch (Exception e){
               e.printStackTrace();
           }
        },(throwable) -> {
        });
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setTask(HttpTask task) {
        this.task = task;
    }

    @Override
    public void call(SingleSubscriber<? super BaseResult> singleSubscriber) {

        final Cache cache = Cache.InternalCache();

        // The request serves as the cache key for both reading and writing.
        Request request = call.request();

        // cache exist read cache
        if( task != null && task.isUseCache() && cache != null )
        {
            // A stored entry that fails to parse gives null, which makes the method fall through
            // to the network path.
            final BaseResult CacheBaseResult  = cache.get( request,(orginalResp) -> {
                try {
                    BaseResult basex = gson.fromJson(orginalResp,responseType);
                    // set back orignal response
                    basex.setOrigResp(orginalResp);
                    BlueLog.i(TAG," stringToObj " + basex);
                    return basex;
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
            } ) ;
            if( CacheBaseResult != null
            && CacheBaseResult.isSuccess() )
            {
                singleSubscriber.onSuccess(CacheBaseResult);
                // refresh the cache from the network in the background
                asyncUpdateCache(request, Single.create(upstream));
                return;
            }
        }

        // no usable cache
        upstream.call(new SingleSubscriber<BaseResult>() {

            @Override
            public void onSuccess(BaseResult baseResult) {
                // When caching is on, the cache write for a network result is scheduled before the
                // result is delivered.
                if( task != null && task.isUseCache() && cache != null   )  {
                    asyncUpdateCache(request,Single.just(baseResult));
                }
                singleSubscriber.onSuccess(baseResult);
            }
            @Override
            public void onError(Throwable e) {
                singleSubscriber.onError(e);
            }
        });
    }
}
