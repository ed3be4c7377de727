/*
 * Drives a phone-number and SMS-code login form. Listeners on both fields enable the send-code
 * button only for an 11-character phone number, and the login button only when the code field also
 * holds 4 characters. Tapping send-code runs SendMessageTask in the background and starts a
 * 60-second countdown, and the isCountDown flag keeps the button disabled while it runs. Tapping
 * login runs VerifyTask, which on success stores the phone number and the returned token in
 * "client_preferences", publishes a URL through LoginUrlManager, broadcasts through
 * ConsumerObserver and finishes the activity. An SmsContent observer registered when the view is
 * built is unregistered in onDestroy.
 */
package consumer.ttpc.com.consumer.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.manager.LoginUrlManager;
import consumer.ttpc.com.consumer.network.CodeVerifyRequest;
import consumer.ttpc.com.consumer.network.CodeVerifyRequest.CodeVerifyResponse;
import consumer.ttpc.com.consumer.network.InquireRequest;
import consumer.ttpc.com.consumer.network.InquireRequest.InquireResponse;
import consumer.ttpc.com.consumer.utils.ConsumerObserver;
import consumer.ttpc.com.consumer.utils.MyToast;
import consumer.ttpc.com.consumer.utils.ShareDB;
import consumer.ttpc.com.consumer.utils.SmsContent;
import consumer.ttpc.com.consumer.utils.StateCode;
import consumer.ttpc.com.consumer.utils.Tools;
import consumer.ttpc.com.consumer.weight.LoginEditText;
import consumer.ttpc.com.consumer.weight.VerifyDialog;

public class SellCarFragment extends BasicFragment {
    private static final String TAG = "SellCarFragment";
    private LinearLayout mApointmentLL;
    private LoginEditText loginEditText;
    private EditText mCodeET;
    private Button mLoginButtn;
    private TextView mSendCode;
    private TextView mHint, mHintContent;
    /**
     * True while the resend countdown runs: set on every tick and cleared on finish. The
     * phone-field listener reads it so that typing cannot re-enable send-code mid-countdown.
     */
    private boolean isCountDown;
    private View v;
    private ImageButton mClose;
    private SmsContent smsContent;
    private VerifyDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflation and wiring happen only on the first call; later calls return the cached view,
        // so listeners and the SMS observer are not registered a second time.
        if(v == null) {
            v = inflater.inflate(R.layout.fragment_simple_info_sell, container, false);
            mApointmentLL = (LinearLayout) v.findViewById(R.id.appointment_ll);
            loginEditText = (LoginEditText) v.findViewById(R.id.login_et);
            mLoginButtn = (Button) v.findViewById(R.id.login_btn);
            mLoginButtn.setEnabled(false);
            mLoginButtn.setOnClickListener(this);
            //获取验证码
            mSendCode = (TextView) v.findViewById(R.id.code_tv);
            mSendCode.setOnClickListener(this);
            mHintContent = (TextView) v.findViewById(R.id.hint_content);
            mHintContent.setOnClickListener(this);

            mCodeET = (EditText) v.findViewById(R.id.code_et);

            mClose = (ImageButton) v.findViewById(R.id.close);
            mClose.setOnClickListener(this);

            loginEditText.setTextChangeListener(new LoginEditText.textChangeListener() {
                @Override
                public void setTextChange(String text) {
                    // Exactly 11 characters with no countdown running enables send-code; at 10
                    // characters, or during a countdown, it stays disabled.
                    if (text.length() == 11 && !isCountDown) {
                        mSendCode.setEnabled(true);
                    } else {
                        mSendCode.setEnabled(false);
                    }
                    // An emptied phone field disables both buttons and clears any error hint.
                    if(text.length() == 0){
                        mSendCode.setEnabled(false);
                        mLoginButtn.setEnabled(false);
                        mHint.setText("");
                    }
                    // With both fields complete, login is enabled, and send-code follows the
                    // countdown state.
                    if(text.length() == 11 & mCodeET.getText().length() == 4){
                        mSendCode.setEnabled(!isCountDown);
                        mLoginButtn.setEnabled(true);
                    }
                }
            });

            mCodeET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String code = s.toString();
                    // Mirrors the phone listener: for example, a 4-character code with an
                    // 11-character phone enables login.
                    if (code.length() == 4 && loginEditText.getText().length() == 11) {
                        mLoginButtn.setEnabled(true);
                    } else {
                        // Any other code length disables login and clears the hint, so editing the
                        // code removes a stale error message.
                        mHint.setText("");
                        mLoginButtn.setEnabled(false);
                    }
                }
            });
            dialog = new VerifyDialog(getContext());

            //错误信息展示
            mHint = (TextView) v.findViewById(R.id.hint_content_tv);

            //监听短信监听类
            smsContent = new SmsContent(getActivity(), new Handler(), mCodeET);
            // Passing true for notifyForDescendants means changes under any path below the SMS
            // content URI reach smsContent. It is unregistered in onDestroy.
            getActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.code_tv:
                mHint.setText("");
                Log.d(TAG, loginEditText.getText().toString().substring(0, 1));
                // Only numbers whose first character is "1" proceed; any other number shows a
                // toast instead of a request.
                if (loginEditText.getText().toString().substring(0, 1).equals("1")) {

                    if(Tools.isNetworkConnected(getContext())){
                        SendMessageTask task = new SendMessageTask();
                        task.execute(loginEditText.getText().toString());
                        // The countdown starts as soon as the task is queued, whatever the request
                        // later returns.
                        CountDownTime();
                    }else{
                        MyToast.showToast(getContext(),"\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT);
                    }

                } else {
                    MyToast.showToast(getActivity(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.login_btn:
                if (loginEditText.getText().toString().substring(0, 1).equals("1")) {
                    if(Tools.isNetworkConnected(getContext())){
                        VerifyTask VerifyTask = new VerifyTask();
                        // Phone and code arrive in doInBackground as strings[0] and strings[1].
                        VerifyTask.execute(loginEditText.getText().toString(), mCodeET.getText().toString());
                    }else{
                        MyToast.showToast(getContext(),"\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT);
                    }
                } else {
                    MyToast.showToast(getActivity(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", Toast.LENGTH_SHORT);
                }


                break;
            default:
                break;
        }
    }


    /**
     * Sends phone and code through InquireRequest on a background thread and handles the reply on
     * the main thread, with the loading dialog shown for the duration.
     */
    private class VerifyTask extends AsyncTask<String, Void, InquireResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show("\u52a0\u8f7d\u4e2d");
        }

        @Override
        protected InquireResponse doInBackground(String... strings) {
            InquireRequest inquireRequest = new InquireRequest();
            InquireResponse inquireResponse = inquireRequest.request(strings[0], strings[1]);
            return inquireResponse;
        }

        @Override
        protected void onPostExecute(InquireResponse response) {
            dialog.dismiss();
            // On success getDesc carries the token; otherwise it carries the message shown in the
            // toast.
            if (response.getState().equals(StateCode.SUCC.getCode())) {
                //验证码正确，(登陆)存token,跳转url
                String url = "https://m.carsale.example/buycar/index_app?mobile=" + loginEditText.getText().toString() + "&token=" + response.getDesc();
                ShareDB shareDB = new ShareDB(getActivity(), "client_preferences");
                // These keys are the ones SellCarProgressFragment reads to decide whether the user
                // is logged in.
                shareDB.save("USER_NAME_KEY", loginEditText.getText().toString());
                shareDB.save("USER_TOKEN_KEY", response.getDesc());
                LoginUrlManager.setUrl(url);
                // The URL is set before the broadcast and before the activity finishes.
                ConsumerObserver.getInstance().doBroadcast();
                getActivity().finish();
            } else {
                MyToast.showToast(getContext(),response.getDesc(), Toast.LENGTH_SHORT);
            }
        }
    }


    /**
     * Requests an SMS code for the phone number in strings[0] on a background thread.
     */
    private class SendMessageTask extends AsyncTask<String, Void, CodeVerifyResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CodeVerifyResponse doInBackground(String... strings) {
            CodeVerifyRequest codeVerifyRequest = new CodeVerifyRequest();
            CodeVerifyResponse codeVerifyResponse = codeVerifyRequest.request(strings[0]);
            return codeVerifyResponse;
        }

        @Override
        protected void onPostExecute(CodeVerifyResponse codeVerifyResponse) {
            // There are three outcomes: SUCC shows a "sent" toast, FAIL shows the description
            // inline in mHint, and any other state shows the description as a toast.
            if (codeVerifyResponse.getState().equals(StateCode.SUCC.getCode())) {
                MyToast.showToast(getContext(), "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001",Toast.LENGTH_SHORT);
            }else if(codeVerifyResponse.getState().equals(StateCode.FAIL.getCode())){
                mHint.setText(codeVerifyResponse.getDesc());
            } else {
                MyToast.showToast(getContext(),codeVerifyResponse.getDesc(), Toast.LENGTH_SHORT);
            }
        }
    }


    private void CountDownTime() {
        // Runs for 60,000 ms with 1,000 ms ticks, and the label shows whole seconds left: 59,500
        // ms becomes 59 by integer division.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendCode.setEnabled(false);
                mSendCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801(" + String.valueOf(millisUntilFinished / 1000) + "s)");
                mSendCode.setTextSize(10);
                isCountDown = true;
            }

            @Override
            public void onFinish() {
                // On finish, send-code is re-enabled for any non-empty phone text, not only 11
                // characters.
                if (loginEditText.getText().toString().length() != 0) {
                    mSendCode.setEnabled(true);
                } else {
                    mSendCode.setEnabled(false);
                }
                mSendCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                mSendCode.setTextSize(15);
                isCountDown = false;
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking under TAG; onPause ends it under the same name.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        // Skips the call when the activity is already gone; setting smsContent to null prevents a
        // second unregister.
        if (smsContent != null && getActivity() != null) {
            getActivity().getContentResolver().unregisterContentObserver(smsContent);
            smsContent = null;
        }
        super.onDestroy();
    }
}
