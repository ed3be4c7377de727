package com.evmedor.full.api;

import com.dortania.core.cores.utils.LogUtil;
import com.evmedor.full.UploadResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The point server's upload (PointUploader): a batch of points goes as JSON in the form field
 * "points", with the tracker's app id, to path full/upload of the app's server (HttpConfig's base
 * URL). It runs on the caller's thread; null means the points did not arrive.
 */
public class FullApiManager {
    private final String appId;
    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();

    public FullApiManager(String appId) {
        this.appId = appId;
    }

    public UploadResponse uploadFullData(List<? extends ReqApiPoint> points) {
        HttpUrl url = HttpUrl.get(HttpConfig.getBaseUrl()).resolve("full/upload");
        FormBody body = new FormBody.Builder()
                .add("appId", appId == null ? "" : appId)
                .add("points", gson.toJson(points))
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.e("FullApiManager", "upload failed: " + response.code());
                return null;
            }
            return gson.fromJson(response.body().string(), UploadResponse.class);
        } catch (IOException | JsonParseException e) {
            LogUtil.e("FullApiManager", "upload failed: " + e);
            return null;
        }
    }
}
