package consumer.ttpc.com.httpmodule.config;

import android.app.Application;

import consumer.ttpc.com.httpmodule.utils.EmulatorUtil;

import java.io.InputStream;
import java.util.Properties;

/**
 * Who the app is (device id, uid, token, version) and where its server is. The server comes from
 * the setting "base_url" in res/raw/environment_config unless setBaseUrl chose another.
 */
public class HttpConfig {

    /** Form field that marks a plain (unencrypted) request. */
    public static final String IS_PLAINTEXT = "IS_PLAINTEXT";
    /** Form field that marks a request made for a web page. */
    public static final String IS_WEBVIEW = "IS_WEBVIEW";
    /** Service code of answers that carry a web page's raw text. */
    public static final int WEBVIEW_SERVICE_CODE = -100;

    private static volatile String baseUrl;
    private static volatile String uuUserId = "";
    private static volatile String ttpUid = "";
    private static volatile String token = "";
    private static volatile String version = "";
    private static volatile boolean retry;
    private static volatile boolean appBrowseOnly;
    private static volatile boolean log;

    public static synchronized String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = readSetting("base_url");
        }
        return baseUrl;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String readSetting(String name) {
        Application app = EmulatorUtil.getApplication();
        if (app == null) {
            return null;
        }
        int id = app.getResources().getIdentifier("environment_config", "raw", app.getPackageName());
        if (id == 0) {
            return null;
        }
        try (InputStream in = app.getResources().openRawResource(id)) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUuUserId() {
        return uuUserId;
    }

    public static void setUuUserId(String id) {
        uuUserId = id == null ? "" : id;
    }

    public static String getTtpUid() {
        return ttpUid;
    }

    /** "U" + device id for a guest, "C" + customer id once logged in. */
    public static void setTtpUid(String uid) {
        ttpUid = uid == null ? "" : uid;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String t) {
        token = t == null ? "" : t;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String v) {
        version = v == null ? "" : v;
    }

    public static boolean isRetry() {
        return retry;
    }

    public static void setRetry(boolean r) {
        retry = r;
    }

    public static boolean isAppBrowseOnly() {
        return appBrowseOnly;
    }

    public static void setAppBrowseOnly(boolean browseOnly) {
        appBrowseOnly = browseOnly;
    }

    public static boolean isLog() {
        return log;
    }

    public static void setLog(boolean l) {
        log = l;
    }
}
