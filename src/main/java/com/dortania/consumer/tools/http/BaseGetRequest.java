package com.dortania.consumer.tools.http;

import android.util.Log;

import com.dortania.consumer.bean.RequestBasicBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础 GET 请求类，提供 HTTP GET 请求和 JSON 解析能力。
 */
public class BaseGetRequest {
    private static final String TAG = "BaseGetRequest";
    /**
     * Used only as the connect timeout in openConnection2.
     */
    private static final int TIMEOUT = 20000;

    /**
     * JSON 解析器接口，用于将 JSONObject 转换为业务对象。
     * 
     * @param <T> 解析后的业务对象类型
     */
    protected interface JsonParser<T> {
        /**
         * 将 JSONObject 解析为业务对象
         * 
         * @param object 待解析的 JSONObject
         * @return 解析后的业务对象
         * @throws JSONException 解析过程中遇到 JSON 相关异常时抛出
         */
        T parse(JSONObject object) throws JSONException;
    }

    /**
     * 发送 GET 请求
     * 
     * @param url 请求地址
     * @param params 请求参数
     * @return 响应字符串，请求失败返回 null
     */
    protected String get(String url, Map<String, String> params) {
        // params must not be null, because toRequestList iterates its entries directly.
        return doGet(url, toRequestList(params));
    }

    /**
     * 解析 JSON 字符串
     * 
     * @param result 响应字符串
     * @param parser JSON 解析器
     * @param <T> 解析后的业务对象类型
     * @return 解析后的业务对象，解析失败返回 null
     */
    protected <T> T parseResult(String result, JsonParser<T> parser) {
        // A failed request yields null, so the failure passes through without parsing.
        if (result == null) {
            return null;
        }
        // Only JSONException is caught. A malformed body and a parser JSON error both give null,
        // and other exceptions propagate.
        try {
            return parser.parse(new JSONObject(result));
        } catch (JSONException e) {
            Log.e(TAG, "JSON解析异常: " + e.getMessage());
            return null;
        }
    }

    /**
     * 请求错误信息类，包含状态码和描述信息
     */
    protected static class ErrorInfo implements Serializable {
        /**
         * 状态码，默认 -1
         */
        private String state = "-1";

        /**
         * 描述信息（默认显示网络检查提示）
         */
        private String desc = "请检查网络连接是否正常。";

        /**
         * 获取格式化的错误信息
         *
         * @return 描述信息+状态码的格式化字符串
         */
        public String errorStr() {
            // desc may arrive URL-encoded and is decoded before display. For example, desc "超时"
            // with state "500" gives "超时(500)". URLDecoder also turns '+' into a space.
            try {
                return URLDecoder.decode(this.desc, "UTF-8") + "(" + this.state + ")";
            } catch (UnsupportedEncodingException e) {
                // This fallback drops the description and keeps only the state.
                return "code:" + this.state;
            }
        }

        public String getDesc() {
            return desc;
        }

        public String getState() {
            return state;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * 发送 GET 请求的具体实现
     * 
     * @param url 请求地址
     * @param paramsList 请求参数列表
     * @return 响应字符串，请求失败返回 null
     */
    protected String doGet(String url, List<RequestBasicBean> paramsList) {
        String requestUrl = buildUrl(url, paramsList);
        // 参数中可能含有 secret、access_token，只记录基础地址
        Log.d(TAG, "请求URL: " + url);
        HttpURLConnection connection = null;
        try {
            connection = openConnection2(requestUrl);
            // getResponseCode sends the request. Any I/O error lands in the catch and the method
            // returns null.
            int responseCode = connection.getResponseCode();
            Log.d(TAG, "响应码: " + responseCode);
            
            // Any status other than 200, including other 2xx codes, returns null without reading
            // the body.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String result = readStream(connection.getInputStream());
                // 响应中可能含有令牌，不记录内容
                Log.d(TAG, "响应结果长度: " + result.length());
                return result;
            }
        } catch (Exception e) {
            Log.e(TAG, "请求异常: " + e.getMessage());
        } finally {
            // Runs on success, exception and non-200 alike, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * 构建请求 URL
     * 
     * @param baseUrl 基础 URL
     * @param params 参数列表
     * @return 完整的请求 URL
     */
    private String buildUrl(String baseUrl, List<RequestBasicBean> params) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        // A null or empty list leaves baseUrl unchanged. Keys and values are appended exactly as
        // given, so they must already be URL-safe. baseUrl must not already carry a query string.
        // For example, [a=1, b=2] gives "base?a=1&b=2".
        if (params != null && params.size() > 0) {
            urlBuilder.append("?");
            for (int i = 0; i < params.size(); i++) {
                if (i > 0) {
                    urlBuilder.append("&");
                }
                urlBuilder.append(params.get(i).getKey())
                     .append("=")
                     .append(params.get(i).getValue());
            }
        }
        return urlBuilder.toString();
    }

    /**
     * 创建并配置 HTTP 连接
     * 
     * @param urlStr 请求地址
     * @return 配置好的 HttpURLConnection
     */
    private HttpURLConnection openConnection2(String urlStr) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        connection.setConnectTimeout(TIMEOUT);
        return connection;
    }

    /**
     * 读取输入流内容
     * 
     * @param is 输入流
     * @return 读取到的字符串
     */
    private String readStream(InputStream is) throws IOException {
        // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line breaks, so a multi-line body is joined with no separator.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        }
    }

    /**
     * 将参数 Map 转换为请求参数列表
     * 
     * @param params 参数 Map
     * @return 请求参数列表
     */
    protected List<RequestBasicBean> toRequestList(Map<String, String> params) {
        List<RequestBasicBean> list = new ArrayList<>();
        // Query order follows the map's iteration order, which is unspecified for a HashMap.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            RequestBasicBean bean = new RequestBasicBean();
            bean.setKey(entry.getKey());
            bean.setValue(entry.getValue());
            list.add(bean);
        }
        return list;
    }
}
