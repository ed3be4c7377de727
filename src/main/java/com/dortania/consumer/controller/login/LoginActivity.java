/*
 * Runs a phone-number login screen: the user types an 11-digit number, asks for an SMS or voice
 * code, enters it and submits, or goes to WeChat login, which is hidden when the stored
 * isShowShare flag is "0". Clicks are checked here and then handed to LoginController, which
 * answers through numbered ids handled in onPresenterAction, for example to open an image-code
 * dialog or to start CodeCountDownService. That service's ticks come back through the broadcast
 * receiver registered in onCreate and drive countDown. countDown shares the canRequestCode,
 * counting and codeSent flags with the click and text handlers. onDestroy unregisters the receiver
 * and stops the service.
 */
package com.dortania.consumer.controller.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.BlurDialog;
import com.chuanglan.shanyan_sdk.PrivacyAgreementVM;
import com.chuanglan.shanyan_sdk.SensorDataStatistics;
import com.chuanglan.shanyan_sdk.ToastUtil;
import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.service.services.CodeCountDownService;
import com.dortania.consumer.widget.CheckLinearLayout;
import com.dortania.consumer.widget.LoginCheckEditText;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.consumer.widget.XCRoundRectImageView;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.wxapi.WXEntryActivity;

/**
 * Acts as the click listener for its own buttons and as the countdown listener for the receiver it
 * creates.
 */
@Deprecated
public class LoginActivity extends ConsuemerBaseActivity implements View.OnClickListener,
        CodeCountDownService.CountDownReceiver.OnCountDownListenr {
    @BindView(R.id.login_third_part_btn)
    CheckBox loginThirdPartBtn;
    @BindView(R.id.fragment_login_get_code)
    TextView mCodeBt;
    @BindView(R.id.login_get_voice_code)
    TextView mGetVoiceCodeBtn;
    @BindView(R.id.fragment_login_submit_bt)
    TextView mSubmit;
    @BindView(R.id.login_privacy_policy)
    TextView mLoginPrivacyPolicy;
    @BindView(R.id.login_third_part_policy)
    TextView mLoginThirdPartPolicy;
    @BindView(R.id.protocol_selected_btn)
    CheckBox protocolSelectedBtn;
    @BindView(R.id.fragment_login_phone_et)
    LoginCheckEditText phone;
    @BindView(R.id.fragment_login_code_et)
    EditText code;
    @BindView(R.id.code_tips)
    TextView codeTips;
    @BindView(R.id.login_check_ll)
    CheckLinearLayout codeLL;
    @BindView(R.id.wechat_login)
    ImageView weChat;
    @BindView(R.id.wechat_login_title_ll)
    AutoLinearLayout wechatLoginTitleLl;
    @BindView(R.id.web_title_bar)
    WebTitleBar web_title_bar;

    /**
     * Cleared on every nonzero countdown tick and set again at zero; while false,
     * isPhoneValidForCode turns down code requests.
     */
    private boolean canRequestCode = true;
    /**
     * Set to 1 by the get-code button and 2 by the voice-code button before each request;
     * countDown reads it to choose the tip text.
     */
    private int codeType = 1;
    private CodeCountDownService.CountDownReceiver countDownReceiver;
    private LoginController loginPresenter;
    private XCRoundRectImageView imageCodeIv;
    private BlurDialog.Builder imageCodeDialog;
    private EditText imageCodeEt;
    /**
     * Set only when the presenter reports id 2; countDown shows codeTips only while it is true,
     * and the zero tick resets it.
     */
    private boolean codeSent = false;
    /**
     * True from the first nonzero tick until zero, so that phone edits during a countdown do not
     * re-enable the get-code button.
     */
    private boolean counting = false;
    /**
     * Empty by default so that the equals call in login never runs on null.
     */
    private String action = "";

    @Override
    public void login() {
        // Records a login success with the source "message" only when the screen was opened with
        // this action; the result stays RESULT_CANCELED either way.
        if (action.equals("FROM_ACTION_NOTIFY")) {
            SensorDataStatistics.INSTANCE.trackLoginSuccess("message");
        }
        finish();
    }

    @Override
    public void logout() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default result, so a caller sees a cancel unless another result is set later.
        setResult(Activity.RESULT_CANCELED);
        setContentView(R.layout.fragment_simple_info_sell);
        ButterKnife.bind(this);
        countDownReceiver = new CodeCountDownService.CountDownReceiver();
        // This activity becomes the receiver's listener, which is how service ticks reach
        // countDown.
        countDownReceiver.setOnCountDownListenr(this);
        IntentFilter filter = new IntentFilter("CountDownReceiver.action");
        // From API 33 a runtime receiver must declare whether it is exported; NOT_EXPORTED keeps
        // other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(countDownReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(countDownReceiver, filter);
        }
        if (getIntent() != null && getIntent().getAction() != null) {
            action = getIntent().getAction();
        }
        // Listeners are attached before initViews restores the saved number, so the phone text
        // watcher also sees that text.
        initListeners();
        initViews();
        Tools.expandClickArea(protocolSelectedBtn, Tools.dpToPx(this, 50));
        Tools.expandClickArea(loginThirdPartBtn, Tools.dpToPx(this, 50));
        web_title_bar.setTitle("登录");
        // Stops any countdown left running, so old ticks cannot overwrite the fresh button state.
        stopService(new Intent(this, CodeCountDownService.class));
        loginPresenter = new LoginController(this);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Uses the lazy getter, so a controller exists even if this runs before onCreate assigns
        // one.
        loginPresenter().setCallback(id -> this.onPresenterAction(id));
    }


    /**
     * Handles presenter ids: 1 opens the image-code dialog, 2 marks the code as sent, closes that
     * dialog and starts the countdown service, 3 reloads the image, 4 clears the code field
     * highlight; other ids are ignored.
     */
    private void onPresenterAction(int id) {
        if (id == 1) {
            // The dialog body is 30% of the screen height, for example 600 px on a 2000 px screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Tools.getScreenHeight(this) * 0.3));
            View view = LayoutInflater.from(this).inflate(R.layout.layout_image_code, null);
            view.setLayoutParams(params);
            imageCodeDialog = new BlurDialog.Builder(this);
            imageCodeDialog.setContentView2(view)
                    .setTitle("图形验证码")
                    .setShowClose(true)
                    .setBackgroundColor(Color.WHITE)
                    .show();
            // Binding runs after show and looks up views inside the inflated layout, which also
            // starts the first image load.
            bindImageCodeViews(view);
        } else if (id == 2) {
            codeSent = true;
            if (imageCodeDialog != null) {
                imageCodeDialog.dismiss();
            }
            startService(new Intent(this, CodeCountDownService.class));
        } else if (id == 3) {
            // Builds the URL from the presenter's current image token, so a reload fetches the
            // image for that token.
            new ImageCodeLoadTask().execute("https://app-api.example/ImageCode?imageToken=" + loginPresenter().getImageToken());
        } else if (id == 4) {
            codeLL.setCheckBackground(false);
        }
    }

    /**
     * Loads the image-code bitmap off the main thread and sets it on imageCodeIv in onPostExecute,
     * which runs on the main thread.
     */
    private class ImageCodeLoadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            return Tools.loadBitmap(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            imageCodeIv.setImageBitmap(bitmap);
        }
    }

    /**
     * imageCodeEt and imageCodeIv are kept in fields because later callbacks (submit, focus, image
     * load) use them after this method returns.
     */
    private void bindImageCodeViews(View parent) {
        imageCodeEt = (EditText) parent.findViewById(R.id.image_code_et);
        imageCodeEt.setFocusable(true);
        imageCodeEt.setFocusableInTouchMode(true);
        imageCodeEt.setOnFocusChangeListener((v, hasFocus) -> onImageCodeFocusChanged(v, hasFocus));
        imageCodeIv = (XCRoundRectImageView) parent.findViewById(R.id.image_code_iv);
        imageCodeIv.setOnClickListener(v -> reloadImageCode(v));
        TextView confirmBtn = (TextView) parent.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(v -> submitImageCode(v));
        String url = "https://app-api.example/ImageCode?imageToken=" + loginPresenter().getImageToken();
        new ImageCodeLoadTask().execute(url);
    }

    private void onImageCodeFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Waits 500 ms before showing the keyboard, giving the dialog time to appear.
            getWindow().getDecorView().postDelayed(() -> showSoftKeyboard(view), 500);
        }
    }

    private void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(imageCodeEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void submitImageCode(View v) {
        // An empty image code only shows a toast; nothing is sent.
        if (TextUtils.isEmpty(imageCodeEt.getText().toString())) {
            ToastUtil.show(this, "请输入验证码", Gravity.NO_GRAVITY, Gravity.BOTTOM);
            return;
        }
        // Sends the image code together with the current phone text.
        loginPresenter().checkImageCode(imageCodeEt.getText().toString(), phone.getText().toString());
    }

    private void reloadImageCode(View v) {
        // Passes 3 instead of codeType, so reloading the image does not change the SMS or voice
        // choice.
        loginPresenter().checkNeedImageCode(phone.getText().toString(), 3);
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 是否展示分享，否展示的时候，隐藏微信登录
        Object isShowShare = CorePersistenceUtil.getParam("isShowShare", "0");
        if ("0".equals(isShowShare)) {
            weChat.setVisibility(View.GONE);
            wechatLoginTitleLl.setVisibility(View.GONE);
        }
        // 上次登录的手机号
        String userName = (String) CorePersistenceUtil.getParam("USER_NAME_KEY", "");
        // Restores the last number only when it has exactly 11 characters, and enables the
        // get-code button for it.
        if (userName != null && !userName.equals("") && userName.length() == 11) {
            phone.setText(userName);
            updateGetCodeButton(userName);
        }


        // Colors characters 11 to 16 of the voice-code prompt blue.
        SpannableString codeString = Tools.colorText(getResources().getString(R.string.login_get_voice_code_str), getResources().getColor(R.color.blue), 11, 16);
        mGetVoiceCodeBtn.setText(codeString);

        getViewModel().showUserAgreement(this, mLoginPrivacyPolicy);
        getViewModel().showThirdPartyAgreement(this, mLoginThirdPartPolicy);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.wechat_login:
                // WeChat login needs both agreement boxes checked; otherwise a toast is shown.
                if (protocolSelectedBtn.isChecked() && loginThirdPartBtn.isChecked()) {
                    MobclickAgent.onEvent(this, "myLogin_wechat");
                    startActivity(new Intent(this, WXEntryActivity.class).putExtra("from_action", "from_login_action"));
                } else {
                    CoreToast.showToast("请阅读并同意协议内容");
                }
                break;
            case R.id.fragment_login_get_code:
                // Code requests need a valid number and an idle countdown, but not the agreement
                // boxes.
                if (isPhoneValidForCode()) {
                    codeType = 1;
                    loginPresenter().checkNeedImageCode(phone.getText().toString(), codeType);
                }
                break;
            case R.id.login_get_voice_code:
                if (isPhoneValidForCode()) {
                    codeType = 2;
                    loginPresenter().checkNeedImageCode(phone.getText().toString(), codeType);
                }
                break;
            case R.id.fragment_login_submit_bt:
                MobclickAgent.onEvent(this, "myLogin_button");
                if (isLoginInputValid()) {
                    // The third argument is passed as null on this path.
                    loginPresenter().login2(phone.getText().toString(), code.getText().toString(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 手机获取验证码时输入数据校验
     */
    private boolean isPhoneValidForCode() {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.show(LoginActivity.this, "请输入您的手机号", Gravity.NO_GRAVITY, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        } else if (phone.getText().length() != 11 || !Tools.isNumeric(phone.getText().toString())) {
            ToastUtil.show(LoginActivity.this, "手机号填写有误", Gravity.NO_GRAVITY, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        }
        // Blocks a request while a countdown is running, even with a valid number.
        if (!canRequestCode) {
            CoreToast.showToast(this, "获取验证码频率太高，请60秒后再试");
            return false;
        }
        return true;
    }

    /**
     * 登录时数据校验
     */
    private boolean isLoginInputValid() {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.show(LoginActivity.this, "请输入您的手机号", Gravity.NO_GRAVITY, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        }
        if (phone.getText().length() != 11 || !Tools.isNumeric(phone.getText().toString())) {
            ToastUtil.show(LoginActivity.this, "手机号填写有误", Gravity.NO_GRAVITY, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        }

        // With no code, highlights the code row and clears the phone highlight, since the number
        // has already passed its checks.
        if (TextUtils.isEmpty(code.getText().toString())) {
            ToastUtil.show(LoginActivity.this, "请输入验证码", Gravity.NO_GRAVITY, Gravity.TOP);
            codeLL.setCheckBackground(true);
            phone.setCheckBackground(false);
            return false;
        }

        // Login is submitted only when both agreement boxes are checked.
        if (!(protocolSelectedBtn.isChecked() && loginThirdPartBtn.isChecked())) {
            CoreToast.showToast("请阅读并同意协议内容");
            return false;
        }
        return true;
    }

    private void initListeners() {
        weChat.setOnClickListener(this);
        mCodeBt.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Skipped during a countdown so the disabled "seconds left" button is kept.
                if (!counting) {
                    updateGetCodeButton(s.toString());
                }

                // Clears the error highlight once the number reaches 11 characters.
                if (s.toString().length() == 11) {
                    phone.setCheckBackground(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone.updateDrawables();
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any edit to the code clears its error highlight.
                codeLL.setCheckBackground(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });
        mGetVoiceCodeBtn.setOnClickListener(this);
    }

    /**
     * 更新获取验证码按钮状态
     */
    private void updateGetCodeButton(String ss) {
        // Enables the button only at exactly 11 characters; empty text also clears the phone
        // highlight, while a 7-character entry just stays gray and disabled.
        if (TextUtils.isEmpty(ss)) {
            mCodeBt.setBackground(getResources().getDrawable(R.drawable.code_shape));
            mCodeBt.setTextColor(getResources().getColor(R.color.gray));
            mCodeBt.setEnabled(false);
            phone.setCheckBackground(false);
        } else if (ss.length() == 11) {
            mCodeBt.setBackground(getResources().getDrawable(R.drawable.code_oragnge_shape));
            mCodeBt.setTextColor(getResources().getColor(com.dortania.core.R.color.white));
            mCodeBt.setEnabled(true);
        } else {
            mCodeBt.setBackground(getResources().getDrawable(R.drawable.code_shape));
            mCodeBt.setTextColor(getResources().getColor(R.color.gray));
            mCodeBt.setEnabled(false);
        }
    }

    /**
     * 计时器回调接口
     */
    @Override
    public void countDown(int timeCount) {
        // timeCount 为 0 时可以重新获取验证码，其它情况为倒数值
        if (timeCount == 0) {
            canRequestCode = true;
            mCodeBt.setText("获取验证码");
            mCodeBt.setEnabled(true);
            codeTips.setVisibility(View.INVISIBLE);
            codeSent = false;
            counting = false;
            // Re-checks the number so that an incomplete number grays the button again after the
            // plain enable above.
            if (phone.getText().length() == 11) {
                updateGetCodeButton(phone.getText().toString());
            }
        } else {
            canRequestCode = false;
            mCodeBt.setText(timeCount + "秒后重发");
            mCodeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_shape));
            mCodeBt.setTextColor(getResources().getColor(R.color.gray));
            mCodeBt.setEnabled(false);
            counting = true;
            // The tip appears only for a code this screen requested through the presenter.
            if (codeSent) {
                codeTips.setVisibility(View.VISIBLE);
                if (codeType == 1) {
                    codeTips.setText("验证码已发送，请查看手机短信");
                } else {
                    codeTips.setText("验证码将以电话形式告知您，请注意接听");
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        Tools.hideKeyboardForView(this, phone);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate and stops the countdown service so it
        // does not keep ticking after the screen closes.
        unregisterReceiver(countDownReceiver);
        stopService(new Intent(this, CodeCountDownService.class));
        if (loginPresenter != null) {
            loginPresenter.release();
        }
        // After this, a call to loginPresenter() would create a new controller.
        loginPresenter = null;

    }

    /**
     * Creates the controller on first use, so callers get one even before onCreate or after
     * onDestroy.
     */
    public LoginController loginPresenter() {
        if (loginPresenter == null) {
            loginPresenter = new LoginController(this);
        }
        return loginPresenter;
    }

    @Override
    public PrivacyAgreementVM getViewModel() {
        // Builds a new view model on each call.
        return new PrivacyAgreementVM();
    }
}
