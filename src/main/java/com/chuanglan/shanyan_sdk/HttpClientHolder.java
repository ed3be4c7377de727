package com.chuanglan.shanyan_sdk;

import com.dortania.consumer.service.api.ConsumerApi;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.httpcore.HttpListener;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;
import consumer.ttpc.com.httpmodule.httpcore.HttpTask;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The Flutter pages' way to the app's server: requests by service code (an HttpCoreBaseRequest,
 * through the app's converters: ConsumerApi.http, or the same to a given address), file upload and
 * licence OCR, each an HttpTask over the services HttpManager builds. listener, when set, hears every failed request.
 */
public class HttpClientHolder {

    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public final Api api = new Api();
    public HttpListener<Object, Object> listener;

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    interface Service {
        @POST
        HttpTask<Object, Object> request(@Url String url, @Body HttpCoreBaseRequest<Object> request);

        @Multipart
        @POST("file/upload")
        HttpTask<Object, Object> upload(@Part MultipartBody.Part file);

        @POST("ocr/license")
        HttpTask<Object, Object> ocrLicense(@Body MultipartBody body);
    }

    public static class Api {
        private Service service() {
            return HttpManager.getHttpService(Service.class);
        }

        /** A request by service code; with useCache a cached answer comes first. */
        public HttpTask<Object, Object> getTask(HttpCoreBaseRequest<Object> request, boolean useCache) {
            return HttpManager.getHttpService(ConsumerApi.class).http(request).setUseCache(useCache);
        }

        public HttpTask<Object, Object> getTaskCustom(String url, HttpCoreBaseRequest<Object> request, boolean useCache) {
            return service().request(url, request).setUseCache(useCache);
        }

        public HttpTask<Object, Object> getUploadTask(MultipartBody.Part file) {
            return service().upload(file);
        }

        public HttpTask<Object, Object> ocrLicense(MultipartBody body) {
            return service().ocrLicense(body);
        }
    }
}
