/*
 * Binds a phone number to a WeChat sign-in. It reads the WeChat profile from the arguments or
 * saved state, shows the nickname and avatar, and lets the user ask for an SMS or voice code and
 * then submit phone plus code to LoginController. The controller reports back with integer events
 * through handleLoginEvent: 1 opens an image-code dialog, 2 starts CodeCountDownService and 3
 * reloads the image. Countdown broadcasts reach onTick through the receiver registered in
 * onCreate, whose listener is this fragment. onTick keeps canGetCode, countDownRunning and
 * codeSent in step with the resend button, and onDestroy releases the receiver and the controller.
 */
package com.dortania.consumer.controller.fragment.wechatlogin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.fv1;
import com.chuanglan.shanyan_sdk.gc;
import com.chuanglan.shanyan_sdk.iu1;
import com.chuanglan.shanyan_sdk.s52;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.bean.response.WxInfoResult;
import com.dortania.consumer.controller.activity.login.LoginController;
import com.dortania.consumer.manager.CodeCountDownService;
import com.dortania.consumer.widget.CheckLinearLayout;
import com.dortania.consumer.widget.LoginCheckEditText;
import com.dortania.consumer.widget.XCRoundRectImageView;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

public class WeChatLoginFragment extends ConsumerBaseFragment implements CodeCountDownService.CountDownReceiver.CountDownListener {
    private View rootView;

    @BindView(R.id.user_avter)
    SimpleDraweeView userAvter;

    @BindView(R.id.user_info_tips)
    TextView userInfoTips;

    @BindView(R.id.fragment_login_phone_et)
    LoginCheckEditText fragmentLoginPhoneEt;

    @BindView(R.id.fragment_login_code_et)
    EditText fragmentLoginCodeEt;

    @BindView(R.id.fragment_login_get_code)
    TextView fragmentLoginGetCode;
    @BindView(R.id.fragment_login_submit_bt)
    TextView fragmentLoginSubmitBt;
    @BindView(R.id.code_tips)
    TextView CodeTips;
    @BindView(R.id.login_get_voice_code)
    TextView mGetVoiceCodeBtn;
    @BindView(R.id.login_check_ll)
    CheckLinearLayout loginCheckLl;

    /**
     * Registered on the activity in onCreate and unregistered in onDestroy; its listener is this
     * fragment, so its callbacks land in onTick.
     */
    private CodeCountDownService.CountDownReceiver countDownReceiver;

    /**
     * WeChat profile handed to loginWithWeChat on submit; it is also written to saved state under
     * "PersonInfoReponse" so it survives recreation.
     */
    private WxInfoResult wxInfo;
    private String userName;//用户名
    private String nickname;//名字
    private String headImgUrl;//头像

    /**
     * Cleared on every nonzero tick and set again when the countdown reaches zero;
     * checkPhoneForCode refuses a new request while it is false.
     */
    private boolean canGetCode = true;//是否可以获取验证码

    private LoginController loginController;

    /**
     * 验证码类型区分
     * 1:文字短信
     * 2:电话验证
     */
    private int codeType = 1;

    /**
     * While true, phone edits do not restyle the get-code button, so the grey disabled look set by
     * each tick is not overwritten.
     */
    private boolean countDownRunning = false;

    /**
     * Set only when event 2 arrives and cleared at the end of the countdown; ticks show CodeTips
     * only while it is true.
     */
    private boolean codeSent = false;

    /**
     * These dialog views are assigned in setupImageCodeDialog and stay null until event 1 has
     * arrived once.
     */
    private EditText imageCodeEt;
    private XCRoundRectImageView imageCodeIv;
    private TextView confirmBtn;

    /**
     * Built when event 1 arrives; event 2 calls f() on it only if it has been built.
     */
    private gc.a imageCodeDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read after saved state, so when both hold a profile the argument value
        // wins.
        if (savedInstanceState != null) {
            wxInfo = (WxInfoResult) savedInstanceState.getSerializable("PersonInfoReponse");
        }
        if (getArguments() != null) {
            wxInfo = (WxInfoResult) getArguments().getSerializable("PersonInfoReponse");
        }

        // Without a profile the user sees a message and the host activity is finished; nickname
        // and headImgUrl stay null.
        if (wxInfo == null) {
            iu1.b("抱歉,当前微信无法登录");
            getActivity().finish();
        } else {
            nickname = wxInfo.getNickname();
            headImgUrl = wxInfo.getHeadimgurl();
        }
        //倒数计时广播接收
        countDownReceiver = new CodeCountDownService.CountDownReceiver();

        countDownReceiver.setListener(this);
        // The action string must match the broadcasts sent during the countdown, or onTick is
        // never called.
        IntentFilter intentFilter = new IntentFilter("CountDownReceiver.action");
        getActivity().registerReceiver(countDownReceiver, intentFilter);
        //初始化登录控制器
        getLoginController();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // The view is inflated and bound only once and then cached, so a later onCreateView
        // returns the same view and the text watchers are not added a second time.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wechat_login, null);
            ButterKnife.bind(this, rootView);
            userInfoTips.setText("亲爱的微信用户：" + nickname + "\n为了您的帐号安全，请绑定您的手机号");
            CoreImageLoader.loadImage(userAvter, headImgUrl);
            userName = (String) CorePersistenceUtil.getParam("USER_NAME_KEY", "");
            // Only a stored value of exactly 11 characters is prefilled; for example, a stored
            // 7-character value leaves the field empty.
            if (userName != null && !userName.equals("") && userName.length() == 11) {
                fragmentLoginPhoneEt.setText(userName);
                updateGetCodeButton(userName);
            }
            addTextWatchers();
        }
        // This runs on every onCreateView, outside the cached block, so the voice-code label is
        // rebuilt each time the view is returned.
        SpannableString spannableString = fv1.H(getResources().getString(R.string.login_get_voice_code_str),
                getResources().getColor(R.color.blue), 11, 16);
        mGetVoiceCodeBtn.setText(spannableString);

        return rootView;
    }

    /**
     * 添加输入框监听事件
     */
    private void addTextWatchers() {
        // Phone field watcher: it restyles the get-code button only when no countdown is running,
        // and once the text reaches 11 characters it clears the field's error mark.
        fragmentLoginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!countDownRunning) {
                    updateGetCodeButton(s.toString());
                }

                if (s.toString().length() == 11) {
                    fragmentLoginPhoneEt.setCheckBackground(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any edit to the code field clears the code row's error mark, and after each edit the
        // phone field's state is reset.
        fragmentLoginCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loginCheckLl.setCheckBackground(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                fragmentLoginPhoneEt.resetState();
            }
        });
    }

    /**
     * The argument only decides emptiness; the 11-character test reads the phone field itself. For
     * example, "138" gives a grey, disabled button, while 11 characters give the orange, enabled
     * one. Empty input also clears the phone error mark.
     */
    private void updateGetCodeButton(String phone) {
        if (TextUtils.isEmpty(phone)) {
            fragmentLoginGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_shape));
            fragmentLoginGetCode.setTextColor(getResources().getColor(R.color.gray));
            fragmentLoginGetCode.setEnabled(false);
            fragmentLoginPhoneEt.setCheckBackground(false);
        } else {
            if (fragmentLoginPhoneEt.getText().length() == 11) {
                fragmentLoginGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_oragnge_shape));
                fragmentLoginGetCode.setTextColor(getResources().getColor(com.dortania.core.R.color.white));
                fragmentLoginGetCode.setEnabled(true);
            } else {
                fragmentLoginGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_shape));
                fragmentLoginGetCode.setTextColor(getResources().getColor(R.color.gray));
                fragmentLoginGetCode.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.fragment_login_get_code, R.id.fragment_login_submit_bt, R.id.login_get_voice_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // The SMS and voice buttons take the same path and differ only in codeType, 1 or 2.
            // The value is stored in the field because onTick reads it later to choose the tip
            // text, and the image-code tap reuses it.
            case R.id.fragment_login_get_code://发送验证码
                if (checkPhoneForCode()) {
                    codeType = 1;
                    getLoginController().sendVerifyCode(fragmentLoginPhoneEt.getText().toString(), codeType);
                }
                break;
            case R.id.fragment_login_submit_bt://登录/注册
                // The submit button sends the phone, the code text and the WeChat profile
                // together.
                if (checkPhoneAndCode()) {
                    getLoginController().loginWithWeChat(fragmentLoginPhoneEt.getText().toString(),
                            fragmentLoginCodeEt.getText().toString(), wxInfo);
                }
                break;
            case R.id.login_get_voice_code://语音验证
                if (checkPhoneForCode()) {
                    codeType = 2;
                    getLoginController().sendVerifyCode(fragmentLoginPhoneEt.getText().toString(), codeType);
                }
                break;
        }
    }

    /**
     * 验证 手机号输入框 内容是否正确,及当前是否可以获取验证码
     */
    private boolean checkPhoneForCode() {
        // Checks run in order: an empty field gives a prompt and an error mark; a number that is
        // not 11 characters or fails fv1.T gives a wrong-number toast; a valid number during a
        // countdown gives the rate-limit toast without marking the field. The method returns true
        // only when all checks pass.
        if (TextUtils.isEmpty(fragmentLoginPhoneEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "请输入您的手机号", 0);
            fragmentLoginPhoneEt.setCheckBackground(true);
            return false;
        } else {
            if (fragmentLoginPhoneEt.getText().length() == 11 && fv1.T(fragmentLoginPhoneEt.getText().toString())) {
                if (!canGetCode) {
                    CoreToast.showToast(getActivity(), "获取验证码频率太高，请60秒后再试");
                    return false;
                }
            } else {
                CoreToast.showToast(getActivity(), "手机号填写有误", 0);
                fragmentLoginPhoneEt.setCheckBackground(true);
                return false;
            }
        }
        return true;
    }

    /**
     * 验证 手机号,验证码输入框 内容是否正确
     */
    private boolean checkPhoneAndCode() {
        // Uses the same phone checks as checkPhoneForCode, then requires only that the code is
        // non-empty. It does not look at canGetCode or the code's length. An empty code marks the
        // code row and unmarks the phone field.
        if (TextUtils.isEmpty(fragmentLoginPhoneEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "请输入您的手机号", 0);
            fragmentLoginPhoneEt.setCheckBackground(true);
            return false;
        } else {
            if (fragmentLoginPhoneEt.getText().length() == 11 && fv1.T(fragmentLoginPhoneEt.getText().toString())) {
                if (TextUtils.isEmpty(fragmentLoginCodeEt.getText().toString())) {
                    CoreToast.showToast(getActivity(), "请输入验证码", 0);
                    loginCheckLl.setCheckBackground(true);
                    fragmentLoginPhoneEt.setCheckBackground(false);
                    return false;
                }
            } else {
                CoreToast.showToast(getActivity(), "手机号填写有误", 0);
                fragmentLoginPhoneEt.setCheckBackground(true);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so each visible period is
        // counted once.
        MobclickAgent.onPageEnd("WeChatLoginFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WeChatLoginFragment");
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Controller events reach handleLoginEvent only after this hook has attached the listener.
        getLoginController().setEventListener(eventType -> handleLoginEvent(eventType));
    }

    /**
     * 处理登录相关事件
     */
    private void handleLoginEvent(int eventType) {
        // Event types other than 1 to 4 are ignored.
        switch (eventType) {
            case 1://显示图形验证码弹窗
                // The dialog content is 30% as tall as the value returned by fv1.t, truncated to
                // an int; for example, 2000 gives 600.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (fv1.t(getActivity()) * 0.30));
                final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_image_code, null);
                contentView.setLayoutParams(param);

                (imageCodeDialog = new gc.a(getActivity())).h(contentView).j("图形验证码").i(true).g(Color.WHITE).k();
                // Runs after the dialog is built so that the image-code fields are bound from the
                // content view that the dialog now shows.
                setupImageCodeDialog(contentView);
                break;
            case 2://验证码发送成功
                // Set before the service starts so that the first tick already shows the sent-code
                // tip.
                codeSent = true;
                if (imageCodeDialog != null) {
                    imageCodeDialog.f();
                }

                getActivity().startService(new Intent(getActivity(), CodeCountDownService.class));
                break;
            case 3://刷新图形验证码
                // Event 3 rebuilds the URL from the controller's current image token, so a new
                // token yields a new image, which is fetched off the main thread.
                String url = "https://customer-app.example/ImageCode?imageToken=" + getLoginController().getImageToken();
                new FetchImageCodeTask().execute(url);
                break;
            case 4:
                // Event 4 only clears the code row's error mark.
                loginCheckLl.setCheckBackground(false);
                break;
        }
    }

    /**
     * Binds the three dialog views into fields and wires their handlers, then loads the first
     * image using the same URL pattern as event 3.
     */
    private void setupImageCodeDialog(View view) {
        imageCodeEt = (EditText) view.findViewById(R.id.image_code_et);
        imageCodeEt.setFocusable(true);
        imageCodeEt.setFocusableInTouchMode(true);
        imageCodeEt.setOnFocusChangeListener((View view1, boolean hasFocus) -> this.onImageCodeFocusChange(view1, hasFocus));

        imageCodeIv = (XCRoundRectImageView) view.findViewById(R.id.image_code_iv);
        imageCodeIv.setOnClickListener(view1 -> onImageCodeClick(view1));

        confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(view1 -> onConfirmClick(view1));

        String url = "https://customer-app.example/ImageCode?imageToken=" + getLoginController().getImageToken();
        new FetchImageCodeTask().execute(url);
    }

    private void onImageCodeFocusChange(final View view, boolean hasFocus) {
        if (hasFocus) {
            // Showing the keyboard is delayed 500 ms by posting to the decor view; without focus
            // nothing is scheduled.
            getActivity().getWindow().getDecorView().postDelayed(() -> showSoftKeyboard(view), 500);
        }
    }

    private void showSoftKeyboard(View view) {
        // If the input service is unavailable, nothing happens. Focus goes to the view that was
        // passed in, but the keyboard is requested for imageCodeEt.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(imageCodeEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onImageCodeClick(View view) {
        // Passes the current codeType directly without going through checkPhoneForCode.
        getLoginController().sendVerifyCode(fragmentLoginPhoneEt.getText().toString(), codeType);
    }

    private void onConfirmClick(View view) {
        // TextUtils.isEmpty checks only length, so input made of spaces passes and is sent to
        // verifyImageCode along with the phone field's text.
        if (TextUtils.isEmpty(imageCodeEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "请输入验证码", 0);
        } else {
            getLoginController().verifyImageCode(imageCodeEt.getText().toString(), fragmentLoginPhoneEt.getText().toString());
        }
    }

    @Override
    public void onTick(int millisUntilFinished) {
        // Zero ends the countdown: the request flags are reset, the label goes back to its
        // default, and the button is restyled from the phone field only when that field holds 11
        // characters.
        if (millisUntilFinished == 0) {
            canGetCode = true;
            fragmentLoginGetCode.setText("获取验证码");
            fragmentLoginGetCode.setEnabled(true);
            CodeTips.setVisibility(View.INVISIBLE);
            codeSent = false;
            countDownRunning = false;
            if (fragmentLoginPhoneEt.getText().length() == 11) {
                updateGetCodeButton(fragmentLoginPhoneEt.getText().toString());
            }

        } else {
            // Each nonzero tick shows the number as a seconds label, for example 45 gives
            // "45秒后重发", and keeps the button grey and disabled.
            canGetCode = false;
            fragmentLoginGetCode.setText(millisUntilFinished + "秒后重发");
            Drawable drawable = getResources().getDrawable(R.drawable.code_shape);
            fragmentLoginGetCode.setBackgroundDrawable(drawable);
            fragmentLoginGetCode.setTextColor(getResources().getColor(R.color.gray));
            fragmentLoginGetCode.setEnabled(false);
            countDownRunning = true;

            // The tip appears only after event 2. codeType 1 shows the SMS text, and any other
            // value shows the phone-call text.
            if (codeSent) {
                CodeTips.setVisibility(View.VISIBLE);
                if (codeType == 1) {
                    CodeTips.setText("验证码已发送，请查看手机短信");
                } else {
                    CodeTips.setText("验证码将以电话形式告知您，请注意接听");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate on the same activity.
        getActivity().unregisterReceiver(countDownReceiver);
        if (loginController != null) {
            loginController.release();
            // The reference is nulled, so a later getLoginController call would build a fresh
            // controller.
            loginController = null;
        }
    }

    public LoginController getLoginController() {
        // Lazy creation: the first caller, normally onCreate, builds the controller, and every
        // later caller reuses it until onDestroy.
        if (loginController == null) {
            loginController = new LoginController(getActivity());
        }
        return loginController;
    }

    @Override
    public s52 getViewModel() {
        // Narrows the base class's view model to s52 by a cast.
        return (s52) super.getViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the profile under the key that onCreate and onViewStateRestored read back.
        outState.putSerializable("PersonInfoReponse", wxInfo);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reads the profile again after view state is restored, under the same key used in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            wxInfo = (WxInfoResult) savedInstanceState.getSerializable("PersonInfoReponse");
        }
    }

    /**
     * fv1.b is called on a background thread with the first URL parameter, and its Bitmap is set
     * on imageCodeIv on the main thread. A task is started from setupImageCodeDialog and from
     * event 3.
     */
    private class FetchImageCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return fv1.b(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            imageCodeIv.setImageBitmap(bitmap);
        }
    }
}
