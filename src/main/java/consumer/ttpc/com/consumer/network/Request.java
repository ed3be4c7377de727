/*
 * Base for the action request classes. doGet builds a query URL from an action name and name/value
 * pairs, runs a blocking GET with HttpURLConnection and returns the body as one string, or null on
 * any failure. Subclasses read that string as JSON and fill a Response, whose default state "-1"
 * and network-error text remain when nothing usable comes back.
 */
package consumer.ttpc.com.consumer.network;

import android.util.Log;

import consumer.ttpc.com.consumer.utils.MyHttpException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Request {

    /** 连接超时时间（毫秒） */
    protected final int REQUEST_TIME_OUT = 20 * 1000;
    private static final String TAG = "Request";

    /**
     * Returns null instead of throwing; callers test for null to detect a failed call.
     */
    protected String doGet(String actionName, List<BasicNameValuePair> params) {
        HttpURLConnection urlConnection;
        String result;

        StringBuffer sbParams = new StringBuffer();
        // Only the index_app action uses the buycar path; every other action name goes under the
        // user path.
        if (actionName.equals("index_app"))
            sbParams.append("https://m.auction.example/buycar/" + actionName);
        else
            sbParams.append("https://m.auction.example/user/" + actionName);

        // Each pair is URL-encoded as name=value. The first pair gets "?" and the rest get "&".
        // Action "verify" with mobile=1 and vcode=2 gives user/verify?mobile=1&vcode=2.
        for (int i = 0; i < params.size(); i++) {
            if (i == 0) {
                sbParams.append("?" + encodePair(params.get(i)));
            } else {
                sbParams.append("&" + encodePair(params.get(i)));
            }
        }
        String fullUrl = sbParams.toString();
        // 只记录接口名，避免把 token 等参数写入日志
        Log.d(TAG, "请求："+actionName);

        try {
            URL url = new URL(fullUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestMethod("GET");
            // 20 * 1000 ms, so connecting and each read may take up to 20 s.
            urlConnection.setConnectTimeout(REQUEST_TIME_OUT);
            urlConnection.setReadTimeout(REQUEST_TIME_OUT);

            int statusCode = urlConnection.getResponseCode();
            Log.d(TAG, "请求返回码：" + statusCode);
            // Any status other than 200, including other 2xx codes, is thrown here and turned into
            // a null result by the catch below.
            if (statusCode !=  200) {
                throw new MyHttpException(statusCode, "响应内容为空");
            }

            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());

            result = convertInputStreamToString(inputStream);
            Log.d(TAG, "请求响应长度：" + (result == null ? 0 : result.length()));
        }
        catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getLocalizedMessage()));

            result = null;
        }
        return result;
    }

    /**
     * URL-encodes name and value as UTF-8, so "a b" becomes "a+b"; a pair with a null value yields
     * just the encoded name, such as "token".
     */
    private static String encodePair(BasicNameValuePair pair) {
        try {
            String name = URLEncoder.encode(pair.getName(), "UTF-8");
            if (pair.getValue() == null) {
                return name;
            }
            return name + "=" + URLEncoder.encode(pair.getValue(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(pair);
        }
    }

    /**
     * Joins lines without their separators, so a body "{\n}" comes back as "{}"; an empty body
     * gives "".
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        if(inputStream != null){
            inputStream.close();
        }
        return result;
    }

    /**
     * Result holder that subclasses fill from the JSON code and message.
     */
    protected class Response{
        private String state = "-1";
        private String desc = "请检查网络连接是否正常。";

        /**
         * URL-decodes desc and appends the state in parentheses: desc "bad+code" with state "5"
         * gives "bad code(5)". A malformed escape such as "%zz" makes decode throw
         * IllegalArgumentException, and desc is then used undecoded.
         */
        public String errorStr(){
            String errorStr;
            try {
                errorStr = URLDecoder.decode(desc, "UTF-8") + "(" + state + ")";
            } catch (UnsupportedEncodingException e) {
                errorStr = "code:"+state;
            } catch (IllegalArgumentException e) {
                errorStr = desc + "(" + state + ")";
            }
            return errorStr;
        }

        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getDesc() {
            return desc;
        }
        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
