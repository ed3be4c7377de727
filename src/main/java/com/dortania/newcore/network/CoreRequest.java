/*
 * Carries one call's request body, listener and key to CommonDataLoader, together with a
 * single-task flag and cache settings. Instances come from the createCoreRequst factories or the
 * public constructors. The factories call the constructors raw, so the type argument is not
 * checked. CommonDataLoader reads only the request, key, listener and single-task flag. The cache
 * fields are set as a group through setCacheConfig and its shortcut methods.
 */
package com.dortania.newcore.network;

public class CoreRequest<RawRequest> {

    private String key;
    /**
     * Only the four-argument constructor sets this. Every other way of building a request leaves
     * it false, so those requests skip the single-task gate.
     */
    private boolean isSingeTask;

    private boolean isCache;
    private boolean isNetWorkCache;

    private int cacheTime;
    private int freshTime;

    private RawRequest request;

    /**
     * Loaders call this listener with no null check, so it must be set before a request is
     * started.
     */
    private Listener<?, ?> listener;

    public static <T> CoreRequest<T> createCoreRequst(T request, Listener<?, ?> listener, String key,boolean isSingeTask) {
        return new CoreRequest(request, listener, key,isSingeTask);
    }

    public static <T> CoreRequest<T> createCoreRequst(T request, Listener<?, ?> listener, String key) {
        return new CoreRequest(request, listener, key);
    }

    /**
     * Leaves the key null, so loader map keys carry the text "null", as in "3-null-1000", and all
     * such calls share that middle part.
     */
    public static <T> CoreRequest<T> createCoreRequst(T request, Listener<?, ?> listener) {
        return new CoreRequest(request, listener);
    }

    /**
     * The request is null because uploadFile builds its body from the file path and never reads
     * getRequest.
     */
    public static CoreRequest createUploadRequest(Listener<?, ?> listener, String key){
        return new CoreRequest(null, listener, key);
    }

    public CoreRequest(RawRequest request, Listener<?, ?> listener,String key) {
        this.request = request;
        this.listener = listener;
        this.key = key;
    }

    public CoreRequest(RawRequest request, Listener<?, ?> listener,String key,boolean isSingeTask) {
        this.request = request;
        this.listener = listener;
        this.key = key;
        this.isSingeTask = isSingeTask;
    }

    public CoreRequest(RawRequest request, Listener<?, ?> listener) {
        this.request = request;
        this.listener = listener;
    }

    public RawRequest getRequest() {
        return request;
    }


    public void setRequest(RawRequest request) {
        this.request = request;
    }

    public boolean isCache() {
        return isCache;
    }

    public boolean isNetWorkCache() {
        return isNetWorkCache;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public int getFreshTime() {
        return freshTime;
    }

    /**
     * Sets all four cache fields at once; the helper methods below are shortcuts over it.
     */
    public void setCacheConfig(boolean isCache,boolean isNetWorkCache,int cacheTime,int freshTime){
        this.isCache = isCache;
        this.isNetWorkCache = isNetWorkCache;
        this.cacheTime = cacheTime;
        this.freshTime = freshTime;
    }

    /**
     * 只用缓存
     * @param cacheTime 缓存文件过期时间
     */
    public void useCache(int cacheTime) {
        // Turns on the cache without the network cache. Both one-argument helpers set freshTime to
        // -1, while the two-argument useNetWorkCache takes it from the caller.
        setCacheConfig(true,false,cacheTime,-1);
    }
    /**
     * @param cacheTime 缓存文件过期时间
     * 用网络cache
     */
    public void useNetWorkCache(int cacheTime) {
        setCacheConfig(true,true,cacheTime,-1);
    }

    public  void useNetWorkCache(int cacheTime, int freshTime) {
        setCacheConfig(true,true,cacheTime,freshTime);
    }


    public String getKey() {
        return key;
    }

    public Listener<?, ?> getListener() {
        return listener;
    }

    public void setListener(Listener<?, ?> listener) {
        this.listener = listener;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSingeTask() {
        return isSingeTask;
    }
}
