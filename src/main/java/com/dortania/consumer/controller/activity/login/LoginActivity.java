/*
 * Runs a phone-number login screen. The user enters an 11-character number, asks for a text or
 * voice code, types it and submits, or opens WXEntryActivity instead; submitting and that route
 * both need the two agreement boxes checked. Clicks are validated here and passed to
 * LoginController, which reports back through onCodeStateChanged: 1 opens an image-code dialog, 2
 * starts CodeCountDownService, 3 reloads the image and 4 clears the code field's error mark.
 * Countdown ticks arrive through the receiver registered in onCreate, which has this activity as
 * its listener. The canGetCode, counting and codeSent flags are shared by onTick, the phone
 * watcher and validation, and keep the get-code button locked until onTick(0).
 */
package com.dortania.consumer.controller.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.cl0;
import com.chuanglan.shanyan_sdk.fv1;
import com.chuanglan.shanyan_sdk.gc;
import com.chuanglan.shanyan_sdk.h9;
import com.chuanglan.shanyan_sdk.nf;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.activity.personal.PersonInfoCenterActivity;
import com.dortania.consumer.manager.CodeCountDownService;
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

public class LoginActivity extends ConsuemerBaseActivity implements View.OnClickListener, CodeCountDownService.CountDownReceiver.CountDownListener {
    /**
     * Intent action that, when the screen was started with it, makes login() open
     * PersonInfoCenterActivity before finishing.
     */
    private static final String ACTION_NOTIFY = "FROM_ACTION_NOTIFY";

    private LoginController presenter;
    private CodeCountDownService.CountDownReceiver countDownReceiver;
    /**
     * Created when state 1 arrives and kept so that state 2 can call f() on it; it is null before
     * then.
     */
    private gc.a imageCodeDialog;
    /**
     * Goes false on every non-zero tick and back to true at tick zero; while it is false,
     * validatePhoneForCode refuses new code requests.
     */
    private boolean canGetCode = true;
    /**
     * 1 asks for a text-message code and 2 for a voice code; onClick sets it just before
     * requestCode, and onTick reads it to pick the tip text.
     */
    private int codeType = 1;
    /**
     * Set when the presenter reports state 2 and cleared at tick zero; the tip under the code
     * field is shown only while it is true.
     */
    private boolean codeSent = false;
    /**
     * True during the countdown, so the phone watcher does not re-enable the get-code button that
     * onTick has disabled.
     */
    private boolean counting = false;
    /**
     * Starts empty and takes the starting intent's action only when there is one, so the equals
     * call in login() never sees null.
     */
    private String action = "";

    @BindView(R.id.wechat_login)
    ImageView weChat;
    @BindView(R.id.wechat_login_title_ll)
    AutoLinearLayout wechatLoginTitleLl;
    @BindView(R.id.fragment_login_phone_et)
    LoginCheckEditText phone;
    @BindView(R.id.fragment_login_code_et)
    EditText code;
    @BindView(R.id.fragment_login_get_code)
    TextView mCodeBt;
    @BindView(R.id.fragment_login_submit_bt)
    TextView mSubmit;
    @BindView(R.id.login_check_ll)
    CheckLinearLayout codeLL;
    @BindView(R.id.code_tips)
    TextView codeTips;
    @BindView(R.id.login_get_voice_code)
    TextView mGetVoiceCodeBtn;
    @BindView(R.id.login_privacy_policy)
    TextView mLoginPrivacyPolicy;
    @BindView(R.id.protocol_selected_btn)
    CheckBox protocolSelectedBtn;
    @BindView(R.id.login_third_part_policy)
    TextView mLoginThirdPartPolicy;
    @BindView(R.id.login_third_part_btn)
    CheckBox loginThirdPartBtn;
    @BindView(R.id.web_title_bar)
    WebTitleBar web_title_bar;

    /**
     * These views belong to the image-code dialog and are assigned in initImageCodeDialog; they
     * stay null until state 1 has been handled, and ImageCodeTask writes into imageCodeIv.
     */
    private EditText imageCodeEt;
    private XCRoundRectImageView imageCodeIv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result defaults to cancelled, and nothing in this class sets another one.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.fragment_simple_info_sell);
        ButterKnife.bind(this);
        countDownReceiver = new CodeCountDownService.CountDownReceiver();
        countDownReceiver.setListener(this);
        // The receiver registered here is unregistered in onDestroy, so these two calls must stay
        // paired.
        IntentFilter filter = new IntentFilter("CountDownReceiver.action");

        registerReceiver(countDownReceiver, filter);
        if (getIntent() != null && getIntent().getAction() != null) {
            action = getIntent().getAction();
        }

        bindListeners();
        initView();
        fv1.X(protocolSelectedBtn, h9.e(50));
        fv1.X(loginThirdPartBtn, h9.e(50));
        web_title_bar.setTitle("登录");
        // Stops any countdown service still running from before, so the screen starts with
        // canGetCode true and no ticks pending.
        stopService(new Intent(this, CodeCountDownService.class));

        presenter = new LoginController(this);
    }

    private void initImageCodeDialog(View view) {
        imageCodeEt = (EditText) view.findViewById(R.id.image_code_et);
        imageCodeEt.setFocusable(true);
        imageCodeEt.setFocusableInTouchMode(true);
        //设置获取焦点监听事件
        imageCodeEt.setOnFocusChangeListener((v, hasFocus) -> onImageCodeFocusChanged(v, hasFocus));
        imageCodeIv = (XCRoundRectImageView) view.findViewById(R.id.image_code_iv);
        imageCodeIv.setOnClickListener(v -> onImageCodeClick(v));
        TextView confirmBtn = (TextView) view.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(v -> onConfirmImageCodeClick(v));
        // The URL carries the presenter's image token as it is when the dialog opens; state 3
        // rebuilds the URL the same way to fetch a new image.
        String imageCodeUrl = "https://customer-app.example/ImageCode?imageToken=" + getPresenter().getImageToken();
        new ImageCodeTask().execute(imageCodeUrl);
    }

    private void onImageCodeFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // If focus leaves within the 500 ms, showKeyboard still runs and calls requestFocus on
            // the field again.
            getWindow().getDecorView().postDelayed(() -> showKeyboard(v), 500);
        }
    }

    private void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When there is no input method manager, the field is neither refocused nor given a
        // keyboard.
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(imageCodeEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void onImageCodeClick(View v) {
        // Tapping the image requests a code with type 3 and leaves codeType unchanged, so later
        // tips still follow the last text or voice choice.
        getPresenter().requestCode(phone.getText().toString(), 3);
    }

    private void onConfirmImageCodeClick(View v) {
        // An empty entry only shows a toast at the bottom and sends nothing.
        if (TextUtils.isEmpty(imageCodeEt.getText().toString())) {
            nf.b(this, "请输入验证码", Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        getPresenter().checkImageCode(imageCodeEt.getText().toString(), phone.getText().toString());
    }

    /**
     * Gets the bitmap from fv1.b on a background thread and sets it on imageCodeIv in
     * onPostExecute, which runs on the main thread; a null result clears the image.
     */
    private class ImageCodeTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            return fv1.b(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            imageCodeIv.setImageBitmap(bitmap);
        }
    }

    private void initView() {
        // The share flag defaults to "0", so the two third-party login views stay hidden unless a
        // different value is stored.
        if ("0".equals(CorePersistenceUtil.getParam("isShowShare", "0"))) {
            weChat.setVisibility(View.GONE);
            wechatLoginTitleLl.setVisibility(View.GONE);
        }

        // A saved value of exactly 11 characters is put into the phone field and the button is
        // updated; any other length leaves the field empty.
        String name = (String) CorePersistenceUtil.getParam("USER_NAME_KEY", "");
        if (name != null && !name.equals("") && name.length() == 11) {
            phone.setText(name);
            updateGetCodeButton(name);
        }

        SpannableString ss = fv1.H(getResources().getString(R.string.login_get_voice_code_str), getResources().getColor(R.color.blue), 11, 16);
        mGetVoiceCodeBtn.setText(ss);
        // getViewModel returns a new cl0 on every call, so these two lines use two separate
        // instances.
        getViewModel().a(this, mLoginPrivacyPolicy);
        getViewModel().b(this, mLoginThirdPartPolicy);
    }

    /**
     * Sets the button by text length. Empty text makes it grey and disabled and clears the phone
     * error mark; exactly 11 characters makes it orange and enabled; any other length, such as 7
     * or 12, makes it grey and disabled. It ignores the countdown, so callers must skip it while
     * counting.
     */
    private void updateGetCodeButton(String content) {
        if (TextUtils.isEmpty(content)) {
            mCodeBt.setBackground(getResources().getDrawable(R.drawable.code_shape));
            mCodeBt.setTextColor(getResources().getColor(R.color.gray));
            mCodeBt.setEnabled(false);
            phone.setCheckBackground(false);
        } else {
            if (content.length() == 11) {
                mCodeBt.setBackground(getResources().getDrawable(R.drawable.code_oragnge_shape));
                mCodeBt.setTextColor(getResources().getColor(com.dortania.core.R.color.white));
                mCodeBt.setEnabled(true);
            } else {
                mCodeBt.setBackground(getResources().getDrawable(R.drawable.code_shape));
                mCodeBt.setTextColor(getResources().getColor(R.color.gray));
                mCodeBt.setEnabled(false);
            }
        }
    }

    private void bindListeners() {
        weChat.setOnClickListener(this);
        mCodeBt.setOnClickListener(this);
        mSubmit.setOnClickListener(this);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skipped during a countdown, so typing cannot unlock the button.
                if (!counting) {
                    updateGetCodeButton(s.toString());
                }

                // Reaching 11 characters clears an error mark left by validation.
                if (s.toString().length() == 11) {
                    phone.setCheckBackground(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone.refreshState();
            }
        });

        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the code clears the error mark that validateLogin sets.
                codeLL.setCheckBackground(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mGetVoiceCodeBtn.setOnClickListener(this);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The code-state listener is attached here, after the base class has bound its view model,
        // and sends every state to onCodeStateChanged.
        getPresenter().setCodeStateListener(state -> onCodeStateChanged(state));
    }

    private void onCodeStateChanged(int state) {
        // Builds the dialog content with a height of 30% of fv1.t(this), for example 600 when that
        // value is 2000; the cast drops any fraction. initImageCodeDialog then wires the views and
        // starts loading the image.
        if (state == 1) {
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (fv1.t(this) * 0.3));
            View childView = LayoutInflater.from(this).inflate(R.layout.layout_image_code, null);
            childView.setLayoutParams(lllp);

            imageCodeDialog = new gc.a(this);
            imageCodeDialog
                    .h(childView)
                    .j("图形验证码")
                    .i(true)
                    .g(Color.WHITE)
                    .k();
            initImageCodeDialog(childView);
        } else if (state == 2) {
            // codeSent is set before the service starts, so ticks from this countdown show the
            // tip.
            codeSent = true;
            if (imageCodeDialog != null) {
                imageCodeDialog.f();
            }
            startService(new Intent(this, CodeCountDownService.class));
        } else if (state == 3) {
            String imageCodeUrl = "https://customer-app.example/ImageCode?imageToken=" + getPresenter().getImageToken();
            new ImageCodeTask().execute(imageCodeUrl);
        } else if (state == 4) {
            codeLL.setCheckBackground(false);
        }
    }

    @Override
    public void onTick(int i) {
        // Zero ends the countdown: the flags reset, the tip hides and the button is enabled with
        // its normal text. Its colours are reapplied only if the phone field still holds 11
        // characters; otherwise it stays enabled but grey from the last tick.
        if (i == 0) {
            canGetCode = true;
            mCodeBt.setText("获取验证码");
            mCodeBt.setEnabled(true);

            codeTips.setVisibility(View.INVISIBLE);
            codeSent = false;
            counting = false;

            if (phone.getText().length() == 11) {
                updateGetCodeButton(phone.getText().toString());
            }
        } else {
            // Any other value, for example 45, shows "45秒后重发" on a grey, disabled button and
            // blocks new requests.
            canGetCode = false;
            mCodeBt.setText((i) + "秒后重发");
            mCodeBt.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_shape));
            mCodeBt.setTextColor(getResources().getColor(R.color.gray));
            mCodeBt.setEnabled(false);
            counting = true;

            if (codeSent) {
                codeTips.setVisibility(View.VISIBLE);
                // codeType 1 picks the text-message tip; any other value picks the phone-call tip.
                if (codeType == 1) {
                    codeTips.setText("验证码已发送，请查看手机短信");
                } else {
                    codeTips.setText("验证码将以电话形式告知您，请注意接听");
                }
            }
        }

    }

    @Override
    public void login() {
        if (action.equals(ACTION_NOTIFY)) {
            startActivity(new Intent(this, PersonInfoCenterActivity.class));
        }
        /**
         * @pointcut finish()
         */
        finish();
    }

    @Override
    public void logout() {

    }

    /**
     * Checks in order: an empty number, then length 11 together with fv1.T, then canGetCode. Each
     * failure shows one message and stops, and the first two also mark the phone field.
     */
    private boolean validatePhoneForCode() {
        String phoneNum = phone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            nf.b(this, "请输入您的手机号", Toast.LENGTH_SHORT, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        }
        if (phone.getText().length() != 11 || !fv1.T(phone.getText().toString())) {
            nf.b(this, "手机号填写有误", Toast.LENGTH_SHORT, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        }
        if (!canGetCode) {
            CoreToast.showToast(this, "获取验证码频率太高，请60秒后再试");
            return false;
        }

        return true;
    }

    /**
     * Runs the same phone checks, then requires a non-empty code, then both agreement boxes. It
     * ignores canGetCode, so a code can be submitted during the countdown.
     */
    private boolean validateLogin() {
        String phoneNum = phone.getText().toString();
        String codeText = code.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            nf.b(this, "请输入您的手机号", Toast.LENGTH_SHORT, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        }
        if (phone.getText().length() != 11 || !fv1.T(phone.getText().toString())) {
            nf.b(this, "手机号填写有误", Toast.LENGTH_SHORT, Gravity.TOP);
            phone.setCheckBackground(true);
            return false;
        }
        if (TextUtils.isEmpty(codeText)) {
            nf.b(this, "请输入验证码", Toast.LENGTH_SHORT, Gravity.TOP);
            codeLL.setCheckBackground(true);
            phone.setCheckBackground(false);
            return false;
        }
        if (!protocolSelectedBtn.isChecked() || !loginThirdPartBtn.isChecked()) {
            CoreToast.showToast("请阅读并同意协议内容");

            return false;
        }
        return true;
    }

    /**
     * Creates the controller on first use, so this still returns one if called before onCreate
     * assigns it or after onDestroy clears it.
     */
    public LoginController getPresenter() {
        if (presenter == null) {
            presenter = new LoginController(this);
        }
        return presenter;
    }

    @Override
    public cl0 getViewModel() {
        return new cl0();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_login:
                // Both agreement boxes must be checked before WXEntryActivity is opened with the
                // from_action extra.
                if (protocolSelectedBtn.isChecked() && loginThirdPartBtn.isChecked()) {
                    MobclickAgent.onEvent(this, "myLogin_wechat");
                    startActivity(new Intent(this, WXEntryActivity.class).putExtra("from_action", "from_login_action"));
                } else {
                    CoreToast.showToast("请阅读并同意协议内容");
                }
                break;
            case R.id.fragment_login_get_code:
                // codeType changes only after validation passes, so a refused request keeps the
                // previous type.
                if (validatePhoneForCode()) {
                    codeType = 1;
                    getPresenter().requestCode(phone.getText().toString(), codeType);
                }
                break;
            case R.id.login_get_voice_code:
                if (validatePhoneForCode()) {
                    codeType = 2;
                    getPresenter().requestCode(phone.getText().toString(), codeType);
                }
                break;
            case R.id.fragment_login_submit_bt:
                // The event is logged before validation, so failed attempts are counted too.
                MobclickAgent.onEvent(this, "myLogin_button");
                if (validateLogin()) {
                    getPresenter().login(phone.getText().toString(), code.getText().toString(), null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate and stops the countdown service started by state
        // 2, then destroys the controller and drops the reference to it.
        unregisterReceiver(countDownReceiver);
        stopService(new Intent(this, CodeCountDownService.class));
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fv1.P(this, phone);
        MobclickAgent.onPause(this);
    }
}
