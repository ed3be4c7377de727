/*
 * Shows either a login prompt or a web page of the car-sale progress, depending on a stored token
 * that has been validated. onCreate reads the token from "client_preferences" and, if one exists
 * and the network is up, CheckTokenTask checks it. Success sets isValid and loads
 * Tools.getURL(name, token); failure clears the stored name and token and opens LoginActivity.
 * applyWebViewLink runs on onStart and whenever the fragment becomes visible, and it shows the
 * page only when both stored values are non-empty and isValid is true. The fragment registers with
 * LoginUrlManager as an ISellProgressUrl, so setSellProgressUrl can load a pushed URL and mark the
 * session valid.
 */
package consumer.ttpc.com.consumer.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.activity.LoginActivity;
import consumer.ttpc.com.consumer.manager.LoginUrlManager;
import consumer.ttpc.com.consumer.network.CheckTokenRequest;
import consumer.ttpc.com.consumer.network.CheckTokenRequest.CheckTokenResponse;
import consumer.ttpc.com.consumer.utils.ISellProgressUrl;
import consumer.ttpc.com.consumer.utils.MyToast;
import consumer.ttpc.com.consumer.utils.ShareDB;
import consumer.ttpc.com.consumer.utils.StateCode;
import consumer.ttpc.com.consumer.utils.Tools;
import consumer.ttpc.com.consumer.weight.ProgressWebViewLayout;
import consumer.ttpc.com.consumer.weight.VerifyDialog;

public class SellCarProgressFragment extends BasicFragment implements ISellProgressUrl {
    private static final String TAG = "SellCarProgressFragment";
    private LinearLayout mLoginLL;
    private LinearLayout mSellCarProgressLL;
    private ProgressWebViewLayout mProgressWebViewLayout;
    private View v;
    private Button mLogin;
    /**
     * Becomes true only after a successful token check or a non-empty URL through
     * setSellProgressUrl. Stored credentials alone therefore never show the progress page.
     */
    private boolean isValid;
    private ShareDB mDB;
    private VerifyDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before CheckTokenTask starts, because its onPreExecute shows this dialog.
        dialog = new VerifyDialog(getContext());
        mDB = new ShareDB(getActivity(), "client_preferences");
        String token = mDB.get("USER_TOKEN_KEY");
        // A missing or empty token skips the check, so isValid stays false and the login prompt is
        // shown.
        if (!TextUtils.isEmpty(mDB.get("USER_TOKEN_KEY"))) {
            if (Tools.isNetworkConnected(getActivity())) {
                CheckTokenTask checkTokenTask = new CheckTokenTask();
                checkTokenTask.execute(token);
            }else{
                MyToast.showToast(getActivity(),"\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001", Toast.LENGTH_SHORT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(v == null) {
            v = inflater.inflate(R.layout.fragment_sellcar_progress, container, false);
            mLoginLL = (LinearLayout) v.findViewById(R.id.login_ll);
            mSellCarProgressLL = (LinearLayout) v.findViewById(R.id.sell_car_progress_ll);
            mProgressWebViewLayout = (ProgressWebViewLayout) v.findViewById(R.id.sellcar_progress_webview);
            mLogin = (Button) v.findViewById(R.id.sell_login_btn);
            mLogin.setOnClickListener(this);
            // Registered inside the first-inflation block, so only once per fragment instance.
            LoginUrlManager.addLoginUrlListener(this);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sell_login_btn:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG,"onResume");
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A hide-then-show switch does not call onStart, so the login state is re-evaluated here
        // whenever the fragment becomes visible.
        if(!hidden) {
            applyWebViewLink();
        }

    }

    @Override
    public void onStart() {
        Log.d(TAG,"onStart");
        // On the first start CheckTokenTask is usually still running with isValid false, so the
        // login prompt shows until onPostExecute switches views.
        applyWebViewLink();
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void setSellProgressUrl(String url) {
        // An empty URL shows the login prompt but leaves isValid unchanged.
        if (!TextUtils.isEmpty(url)) {
            mLoginLL.setVisibility(View.GONE);
            mSellCarProgressLL.setVisibility(View.VISIBLE);
            mProgressWebViewLayout.setUrl(url, false);
            mProgressWebViewLayout.downloadUrl();
            isValid = true;
        } else {
            mLoginLL.setVisibility(View.VISIBLE);
            mSellCarProgressLL.setVisibility(View.GONE);
        }
    }

    private void applyWebViewLink(){
        ShareDB db = new ShareDB(getActivity(), "client_preferences");
        String name = db.get("USER_NAME_KEY");
        String token = db.get("USER_TOKEN_KEY");
        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(token) && isValid){//实际已经验证过Token
            mLoginLL.setVisibility(View.GONE);
            mSellCarProgressLL.setVisibility(View.VISIBLE);
            mProgressWebViewLayout.setUrl(Tools.getURL(name,token),false);
            mProgressWebViewLayout.downloadUrl(); //加载地址
        }
        else{
            mLoginLL.setVisibility(View.VISIBLE);
            mSellCarProgressLL.setVisibility(View.GONE);
        }
    }

    private class CheckTokenTask extends AsyncTask<String, Void, CheckTokenResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show("\u52a0\u8f7d\u4e2d");
        }

        @Override
        protected CheckTokenResponse doInBackground(String... strings) {
            CheckTokenRequest checkTokenRequest = new CheckTokenRequest();
            CheckTokenResponse checkTokenResponse = checkTokenRequest.request(strings[0]);
            return checkTokenResponse;
        }

        @Override
        protected void onPostExecute(CheckTokenResponse checkTokenResponse) {
            dialog.dismiss();
            // Both conditions are required: state SUCC and a description equal to "success".
            if (checkTokenResponse.getState().equals(StateCode.SUCC.getCode()) && checkTokenResponse.getDesc().equals("success")) {
                isValid = true;
                mLoginLL.setVisibility(View.GONE);
                mSellCarProgressLL.setVisibility(View.VISIBLE);
                mProgressWebViewLayout.setUrl(Tools.getURL(mDB.get("USER_NAME_KEY"),mDB.get("USER_TOKEN_KEY")), false);
                mProgressWebViewLayout.downloadUrl();
            } else {
                mLoginLL.setVisibility(View.VISIBLE);
                mSellCarProgressLL.setVisibility(View.GONE);
                isValid = false;
                // Blank values make later applyWebViewLink and onCreate calls treat the user as
                // logged out.
                mDB.save("USER_NAME_KEY", "");
                mDB.save("USER_TOKEN_KEY", "");
                // The fragment may have been detached by the time the reply arrives, so the
                // activity is checked before use.
                if (getActivity() != null) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    MyToast.showToast(getActivity(),"\u767b\u5f55\u5df2\u7ecf\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",Toast.LENGTH_SHORT);
                }
            }
        }
    }


}
