/*
 * Runs once at process start. It stores static references to the application and configures the
 * global Universal Image Loader singleton that AutoConfig.getImageLoader later returns. Because
 * Application.onCreate runs before any activity, image loading is ready by the time screens
 * display pictures.
 */
package consumer.ttpc.com.consumer;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

public class ConsumerApplication extends Application {
    public static Context appContext;
    public static ConsumerApplication application;
    private static final int back = 1;
    private static final int front = 0;
    private static final String logout = "logout";
    private boolean isFirst = true;

    @Override
    public void onCreate() {
        super.onCreate();

        // appContext is available to the image loader setup below; application is assigned only
        // afterward.
        appContext = this;

        // Init ImageLoder
        initImageDownloader();
        application = this;


    }


    private void initImageDownloader() {
        // Three worker threads run below normal priority, and LIFO loads the most recently
        // requested images first. The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes
        // and 100 files, and the memory size is set to 2 * 1024 * 1024 = 2,097,152 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .writeDebugLogs()
                .build();
        // Logging is turned on before init, so the debug logs requested in the configuration are
        // emitted.
        L.enableLogging();
        // init must run before any display call on the loader.
        ImageLoader.getInstance().init(config);

    }


}
