package consumer.ttpc.com.consumer.utils;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Turns an exception into a user-facing message, prefixed with the caller's text and tagged with a
 * numeric code for each failure kind, and can show it as a toast. Networking and JSON errors map
 * to fixed texts, and anything else falls back to getMsg. The second constructor takes a
 * ready-made message instead.
 */
public class ErrorNotify {
    public static final String TAG = ErrorNotify.class.getSimpleName();
    private int SOCKET_TIMEOUT_CODE = 10001;
    private int SOCKET_CODE = 10002;
    private int CONNECT_TIMEOUT_CODE = 10003;
    private int CONNECT_CODE = 10004;
    private int UNKNOW_HOST_CODE = 10005;
    private int UNKNOW_HOST_CODE2 = 10009;
    private int JSON_SYNTAX_CODE = 10006;

    private String mErrorMessage;
    private Context mContext;

    public ErrorNotify(Context context, Exception e, String prefix) {
        mContext = context;
        // ConnectException extends SocketException, so it is excluded here and reaches its own
        // branch with CONNECT_CODE; SocketTimeoutException is not a SocketException and falls
        // through to the next check.
        if (e instanceof SocketException && !(e instanceof ConnectException)) {
            mErrorMessage = prefix + "您的网络不可用，请检查您的网络设置  (" + SOCKET_CODE + ")";
        } else if (e instanceof SocketTimeoutException) {
            mErrorMessage = prefix + "网络连接超时，请稍后再试  (" + SOCKET_TIMEOUT_CODE + ")";
        } else if (e instanceof UnknownHostException) {
            // An unknown host while a network is connected is reported as a data problem (10005);
            // with no network it is reported as unavailable network (10009).
            if (Tools.isNetworkConnected(context)){
                mErrorMessage = prefix + "数据异常，请稍后再试  (" + UNKNOW_HOST_CODE + ")";
            }else {
                mErrorMessage = prefix + "您的网络不可用，请检查您的网络设置  (" + UNKNOW_HOST_CODE2 + ")";
            }

        } else if (e instanceof ConnectException) {
            mErrorMessage = prefix + "您的网络不可用，请检查您的网络设置  （" + CONNECT_CODE + ")";
        } else if (e instanceof JsonSyntaxException) {
            mErrorMessage = prefix + "数据异常，请稍后再试  (" + JSON_SYNTAX_CODE + ")";
        } else if (e instanceof ConnectTimeoutException) {
            mErrorMessage = prefix + "网络连接超时，请稍后再试  (" + CONNECT_TIMEOUT_CODE + ")";
        } else {
            mErrorMessage = prefix + getMsg(e);
        }
    }

    public ErrorNotify(Context context, String mErrorMessage) {
        this.mContext = context;
        this.mErrorMessage = mErrorMessage;
    }


    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void show() {
        // Nothing is shown without a context.
        if (mContext != null) {
            MyToast.showToast(mContext, mErrorMessage,0);
        }

    }

    /**
     * Joins the exception's message with its cause's message when they differ: message "timeout"
     * with cause "reset" gives "timeout reset", and matching messages give "timeout " with a
     * trailing space. A null message gives toString(), and a null exception gives "NULL".
     */
    public static String getMsg(Exception e) {
        String rst = "";
        if (e != null) {
            if (e.getMessage() != null) {
                rst += e.getMessage() + " ";
                if (e.getCause() != null && e.getCause().getMessage() != null && !e.getMessage().equals(e.getCause().getMessage())) {
                    rst += e.getCause().getMessage();
                }
            } else {
                rst += e.toString();
            }
        } else {
            rst = "NULL";
        }
        return rst;
    }
}
