/*
 * Static helpers for image loading and stored settings. Three Universal Image Loader presets
 * differ in disk caching, memory caching, scaling and placeholders. getImageLoader lazily hands
 * out the global loader that ConsumerApplication initializes. The remaining accessors open the
 * shared preference store named by Const.SHARED_PREFERENCE_NAME through ShareDB, using Const keys.
 */
package consumer.ttpc.com.consumer;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import consumer.ttpc.com.consumer.utils.ShareDB;

public class AutoConfig {

    public static String imgUrlHeadDefault = "http://pic001.autopics.example";
    public static ImageLoader imageLoader;


    /**
     * These options are for local images: no disk cache, memory cache on, and one placeholder for
     * loading, empty and failed states; RGB_565 uses 2 bytes per pixel instead of 4.
     */
    public static DisplayImageOptions getLocalOptions() {

        return new DisplayImageOptions.Builder().cacheOnDisc(false)
                .showImageOnLoading(R.mipmap.ic_ad_default)
                .showImageForEmptyUri(R.mipmap.ic_ad_default)
                .showImageOnFail(R.mipmap.ic_ad_default)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

    }

    /**
     * Network images add disk caching, and EXACTLY decodes each image scaled down to exactly the
     * target view size.
     */
    public static DisplayImageOptions getNetOptions() {

        return new DisplayImageOptions.Builder().cacheOnDisc(true)
                .showImageOnLoading(R.mipmap.ic_ad_default)
                .showImageForEmptyUri(R.mipmap.ic_ad_default)
                .showImageOnFail(R.mipmap.ic_ad_default)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

    }

    /**
     * Detail images show separate placeholders for loading and for failure, and memory caching is
     * not enabled.
     */
    public static DisplayImageOptions getNetOptions2() {

        return new DisplayImageOptions.Builder().cacheOnDisc(true)
                .showImageOnLoading(R.mipmap.detail_pic_default)
                .showImageForEmptyUri(R.mipmap.detail_pic_fail)
                .showImageOnFail(R.mipmap.detail_pic_fail)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

    }


    /**
     * 获取图片加载器实例
     *
     * @return ImageLoader ImageLoaderInstance
     */
    public static ImageLoader getImageLoader() {

        // ImageLoader.getInstance returns a process-wide singleton, which must be initialized
        // before it displays anything.
        if (imageLoader == null)
            imageLoader = ImageLoader.getInstance();
        return imageLoader;

    }


    /**
     * Each call opens a new ShareDB; 0 is returned when no dealer id is stored.
     */
    public static int getDealerId(Context context) {

        return new ShareDB(context, Const.SHARED_PREFERENCE_NAME).getInt(Const.DEALER_KEY, 0);
    }

    public static String getIsFirst(Context context) {

        // MainActivity compares this value with MainActivity.FIRST to decide whether to skip the
        // guide pages.
        return new ShareDB(context, Const.SHARED_PREFERENCE_NAME).get(Const.IS_FIRST);
    }

    public static void saveFirstType(Context context, String content) {

        new ShareDB(context, Const.SHARED_PREFERENCE_NAME).save(Const.IS_FIRST, content);
    }

    //首页消息数量
    public static int getMsgNum(Context context) {

        // 0 is returned when no count is stored.
        return new ShareDB(context, Const.SHARED_PREFERENCE_NAME).getInt(Const.MESSAGE_NUM_KEY, 0);
    }

    //登录类型
    public static int getLoginType(Context context) {

        // 0 is returned when no login type is stored.
        return new ShareDB(context, Const.SHARED_PREFERENCE_NAME).getInt(Const.LOGIN_KEY, 0);
    }

}
