/*
 * Runs the phone-binding login screen for a WeChat user. It takes the WeChat profile from the
 * fragment arguments or saved state, shows its nickname and avatar, and collects an 11-digit phone
 * number and a verification code. Each code request goes to LoginController.checkNeedImageCode
 * with codeType 1 (SMS) or 2 (voice), and the controller answers through handleViewState: it can
 * show an image-code dialog, start CodeCountDownService, refresh the image or clear the code-row
 * highlight. The service's broadcasts reach countDown, which locks the get-code button and sets
 * the canSendCode and countingDown flags until the count reaches zero. The receiver is registered
 * in onCreate and unregistered, with the controller released, in onDestroy.
 */
package com.dortania.consumer.controller.wechatlogin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.BlurDialog;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.consumer.base.BaseFragmentVM;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.bean.response.WxInfoResult;
import com.dortania.consumer.controller.login.LoginController;
import com.dortania.consumer.service.services.CodeCountDownService;
import com.dortania.consumer.widget.CheckLinearLayout;
import com.dortania.consumer.widget.LoginCheckEditText;
import com.dortania.consumer.widget.XCRoundRectImageView;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

/**
 * Implements the countdown listener so that the receiver registered in onCreate can pass the
 * remaining seconds straight to countDown.
 */
@Deprecated
public class WeChatLoginFragment extends ConsumerBaseFragment
        implements CodeCountDownService.CountDownReceiver.OnCountDownListenr {

    // 微信返回的用户信息
    private WxInfoResult wxInfo;
    /**
     * Holds the view inflated by the first onCreateView so that later calls return the same bound
     * view instead of inflating again.
     */
    private View rootView;
    private String nickname;
    private String headImgUrl;
    @BindView(R.id.user_avter)
    SimpleDraweeView userAvter;//微信用户头像
    @BindView(R.id.user_info_tips)
    TextView userInfoTips;//微信用户信息
    @BindView(R.id.fragment_login_phone_et)
    LoginCheckEditText fragmentLoginPhoneEt;//手机号码
    @BindView(R.id.fragment_login_code_et)
    EditText fragmentLoginCodeEt;//验证码
    @BindView(R.id.code_tips)
    TextView CodeTips;//验证码发送提示
    @BindView(R.id.fragment_login_get_code)
    TextView fragmentLoginGetCode;//获取验证码按钮
    @BindView(R.id.fragment_login_submit_bt)
    TextView fragmentLoginSubmitBt;//登陆和绑定账号

    /**
     * countDown also reads this to choose the tip text, and a tap on the image code repeats the
     * request with it.
     */
    private int codeType = 1;//1代表短信，2代表语音

    @BindView(R.id.login_check_ll)
    CheckLinearLayout loginCheckLl;

    /**
     * Created lazily by getLoginPresenter and set to null in onDestroy after release.
     */
    private LoginController loginPresenter;//登陆控制器

    private String savedPhone;//保存的用户手机号码

    private CodeCountDownService.CountDownReceiver countDownReceiver;//倒计时广播接收器
    /**
     * Set only in handleViewState case 2 and cleared when the countdown reaches zero, so the
     * sent-code tip appears only after a request the controller accepted.
     */
    private boolean codeSent = false;//是否发送过验证码
    @BindView(R.id.login_get_voice_code)
    TextView mGetVoiceCodeBtn;//获取语音验证码

    /**
     * While true, the phone text watcher leaves the get-code button style alone, so editing the
     * number cannot re-enable the button mid-countdown.
     */
    private boolean countingDown = false;//是否在倒计时
    /**
     * Cleared on every nonzero tick and set again at zero; checkPhoneForCode refuses new code
     * requests while it is false.
     */
    private boolean canSendCode = true;//是否可以发送验证码

    private XCRoundRectImageView imageCodeIv;
    private EditText imageCodeEt;
    private TextView confirmBtn;

    /**
     * A new builder is made each time the controller asks for the image-code dialog, and case 2
     * dismisses the latest one.
     */
    private BlurDialog.Builder imageCodeDialog;

    @OnClick({R.id.fragment_login_get_code, R.id.fragment_login_submit_bt,
            R.id.login_get_voice_code})
    public void onClick(View v) {
        // Both code buttons validate the phone first and set codeType before asking the
        // controller, so later callbacks and countdown tips use the matching type.
        switch (v.getId()) {
            case R.id.fragment_login_get_code:
                if (checkPhoneForCode()) {
                    codeType = 1;
                    getLoginPresenter().checkNeedImageCode(fragmentLoginPhoneEt.getText().toString(), codeType);
                }
                break;
            case R.id.fragment_login_submit_bt:
                // The unbraced if guards only the login2 call, which receives the phone, the code
                // and the WeChat info.
                if (checkPhoneAndCode())
                    //登陆
                getLoginPresenter().login2(fragmentLoginPhoneEt.getText().toString(), fragmentLoginCodeEt.getText().toString(), wxInfo);
                break;
            case R.id.login_get_voice_code:
                if (checkPhoneForCode()) {
                    codeType = 2;
                    getLoginPresenter().checkNeedImageCode(fragmentLoginPhoneEt.getText().toString(), codeType);
                }
                break;
        }
    }

    /**
     * 获取验证码的时候  更新发送验证码的按钮的样式
     *
     * @param charSequence
     */
    private void updateGetCodeButton(String charSequence) {
        // The button turns orange and enabled only when the text is non-empty and the phone field
        // holds exactly 11 characters; for example, a 10-character number leaves it gray and
        // disabled. Only the empty case also clears the phone field's error background.
        if (TextUtils.isEmpty(charSequence)) {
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read after saved state, so when both hold the profile the arguments win.
        if (savedInstanceState != null) {
            wxInfo = (WxInfoResult) savedInstanceState.getSerializable("PersonInfoReponse");
        }
        if (getArguments() != null) {
            wxInfo = (WxInfoResult) getArguments().getSerializable("PersonInfoReponse");
        }
        // Without a profile the activity is finished before the receiver is registered, which
        // leaves countDownReceiver null for onDestroy to skip.
        if (wxInfo == null) {
            ToastUtil.showShort("抱歉,当前微信无法登录");
            getActivity().finish();
            return;
        }
        nickname = wxInfo.getNickname();
        headImgUrl = wxInfo.getHeadimgurl();

        countDownReceiver = new CodeCountDownService.CountDownReceiver();
        countDownReceiver.setOnCountDownListenr(this);
        // 倒计时广播接收器
        IntentFilter filter = new IntentFilter("CountDownReceiver.action");
        // 注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a runtime-registered receiver needs an export flag;
            // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
            getActivity().registerReceiver(countDownReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(countDownReceiver, filter);
        }

        getLoginPresenter();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Routes every state code the controller reports to handleViewState.
        getLoginPresenter().setCallback((type) -> handleViewState(type));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated and bound only once and then reused, but the voice-code text below
        // is set on every call.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wechat_login, null);
            ButterKnife.bind(this, rootView);
            userInfoTips.setText("亲爱的微信用户：" + nickname + "\n为了您的帐号安全，请绑定您的手机号");
            CoreImageLoader.loadImage(userAvter, headImgUrl);
            // The stored phone defaults to an empty string and is prefilled only when it has
            // exactly 11 characters, restyling the button to match.
            savedPhone = (String) CorePersistenceUtil.getParam("USER_NAME_KEY", "");
            if (savedPhone != null && !savedPhone.equals("")) {
                if (savedPhone.length() == 11) {
                    fragmentLoginPhoneEt.setText(savedPhone);
                    updateGetCodeButton(savedPhone);
                }

            }
            // Watchers are added only on first inflation, so reusing rootView does not stack
            // duplicate listeners.
            bindTextWatchers();
        }
        //设置语音验证码的颜色
        SpannableString colorStr = Tools.colorText(getResources().getString(R.string.login_get_voice_code_str), getResources().getColor(R.color.blue), 11, 16);
        // Characters 11 to 16 of the voice-code string are colored blue; this runs on every
        // onCreateView call, not only the first.
        mGetVoiceCodeBtn.setText(colorStr);
        return rootView;
    }

    /*
    绑定输入框
 */
    private void bindTextWatchers() {
        fragmentLoginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //电话号码发生改变的时候 改变验证码按钮的样式   倒计时状态下禁止更改 验证码按钮的样式
                if (!countingDown) {
                    // Reaching 11 characters clears the phone error highlight even during a
                    // countdown, while the button style stays frozen.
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
        fragmentLoginCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the code field clears the code-row highlight, and afterTextChanged
                // refreshes the phone field's drawables.
                loginCheckLl.setCheckBackground(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                fragmentLoginPhoneEt.updateDrawables();
            }
        });
    }

    /**
     * 校验手机号 准备获取验证码
     *
     * @return
     */
    private boolean checkPhoneForCode() {

        // Checks run in order: empty, then length exactly 11 and numeric (for example
        // "1381234567a" fails), then the countdown lock. The lock failure shows a toast without
        // highlighting any field.
        if (TextUtils.isEmpty(fragmentLoginPhoneEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "请输入您的手机号", Toast.LENGTH_SHORT);
            fragmentLoginPhoneEt.setCheckBackground(true);
            return false;
        } else if (fragmentLoginPhoneEt.getText().length() != 11 || !Tools
                .isNumeric(fragmentLoginPhoneEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "手机号填写有误", Toast.LENGTH_SHORT);
            fragmentLoginPhoneEt.setCheckBackground(true);
            return false;
        } else if (!canSendCode) {
            CoreToast.showToast(getActivity(), "获取验证码频率太高，请60秒后再试");
            return false;
        } else {
            return true;
        }

    }

    /**
     * 登陆时  校验手机号码和验证码
     *
     * @return
     */
    private boolean checkPhoneAndCode() {
        // Repeats the phone checks, then requires a non-empty code. A missing code highlights the
        // code row and clears the phone highlight; the countdown state is not consulted.
        if (TextUtils.isEmpty(fragmentLoginPhoneEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "请输入您的手机号", Toast.LENGTH_SHORT);
            fragmentLoginPhoneEt.setCheckBackground(true);
            return false;
        } else if (fragmentLoginPhoneEt.getText().length() != 11 || !Tools
                .isNumeric(fragmentLoginPhoneEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "手机号填写有误", Toast.LENGTH_SHORT);
            fragmentLoginPhoneEt.setCheckBackground(true);
            return false;
        } else if (TextUtils.isEmpty(fragmentLoginCodeEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "请输入验证码", Toast.LENGTH_SHORT);
            loginCheckLl.setCheckBackground(true);
            fragmentLoginPhoneEt.setCheckBackground(false);
            return false;
        } else {
            return true;
        }

    }

    /**
     * 倒计时
     *
     * @param seconds 剩余秒数
     */
    @Override
    public void countDown(int seconds) {
        // Zero ends the countdown: the flags reset, the tip is hidden and the button is enabled,
        // but it is restyled through updateGetCodeButton only when the field holds 11 characters.
        if (seconds == 0) {
            canSendCode = true;
            fragmentLoginGetCode.setText("获取验证码");
            fragmentLoginGetCode.setEnabled(true);
            CodeTips.setVisibility(View.INVISIBLE);
            codeSent = false;
            countingDown = false;
            if (fragmentLoginPhoneEt.getText().length() == 11) {
                updateGetCodeButton(fragmentLoginPhoneEt.getText().toString());
            }
        } else {
            // Each nonzero tick, for example 42, shows "42秒后重发" on a gray, disabled button.
            canSendCode = false;
            fragmentLoginGetCode.setText(seconds + "秒后重发");
            fragmentLoginGetCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.code_shape));
            fragmentLoginGetCode.setTextColor(getResources().getColor(R.color.gray));
            fragmentLoginGetCode.setEnabled(false);
            countingDown = true;
            // The tip text follows codeType: 1 shows the SMS message and any other value the
            // phone-call message.
            if (codeSent) {//是否发送过验证码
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the profile lets onCreate and onViewStateRestored recover it after the fragment
        // is recreated.
        outState.putSerializable("PersonInfoReponse", wxInfo);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            wxInfo = (WxInfoResult) savedInstanceState.getSerializable("PersonInfoReponse");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is null when onCreate finished early, so unregistering is skipped then.
        if (countDownReceiver != null) {
            getActivity().unregisterReceiver(countDownReceiver);
        }
        if (loginPresenter != null) {
            loginPresenter.release();
        }
        loginPresenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume to track time spent on this page.
        MobclickAgent.onPageEnd("WeChatLoginFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WeChatLoginFragment");
    }

    public LoginController getLoginPresenter() {
        // Every caller goes through here, so the controller is created with the activity context
        // on first use, including after onDestroy nulls it.
        if (loginPresenter == null) {
            loginPresenter = new LoginController(getActivity());

        }
        return loginPresenter;
    }

    @Override
    public BaseFragmentVM getViewModel() {
        return (BaseFragmentVM) super.getViewModel();
    }

    private void handleViewState(int type) {
        switch (type) {
            // The dialog content is sized to 30% of the screen height; for example, a 2000-pixel
            // screen gives 600 pixels. initImageCodeDialog then wires the inflated views and loads
            // the first image.
            case 1:
                //显示图形验证码对话框
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Tools.getScreenHeight(WeChatLoginFragment.this
                        .getActivity()) * 0.3));
                View imageCodeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_image_code, null);
                imageCodeView.setLayoutParams(params);
                imageCodeDialog = new BlurDialog.Builder(WeChatLoginFragment.this.getActivity());
                imageCodeDialog.setContentView2(imageCodeView).setTitle("图形验证码").setShowClose(true)
                        .setBackgroundColor(-1).show();
                initImageCodeDialog(imageCodeView);
                break;
            case 2:
                //关闭图形验证码对话框并开始倒计时
                codeSent = true;
                if (imageCodeDialog != null) {
                    imageCodeDialog.dismiss();
                }
                getActivity().startService(new Intent(getActivity(), CodeCountDownService.class));
                break;
            // Fetches a fresh image using the controller's current image token.
            case 3:
                //刷新验证码图片
                new FetchImageCodeTask().execute("https://customer-app.example/ImageCode?imageToken=" + getLoginPresenter()
                        .getImageToken());
                break;
            // Clears the code-row error highlight.
            case 4:
                loginCheckLl.setCheckBackground(false);
                break;
        }
    }

    /**
     * Binds the dialog's input, image and confirm button to this fragment's fields, so only the
     * latest dialog's views are used; the first image is fetched with the controller's image
     * token.
     */
    private void initImageCodeDialog(View parent) {
        imageCodeEt = (EditText) parent.findViewById(R.id.image_code_et);
        imageCodeEt.setFocusable(true);
        imageCodeEt.setFocusableInTouchMode(true);
        imageCodeEt.setOnFocusChangeListener((v, hasFocus) -> onImageCodeFocusChanged(v, hasFocus));
        imageCodeIv = (XCRoundRectImageView) parent.findViewById(R.id.image_code_iv);
        // Tapping the image asks again with the current codeType.
        imageCodeIv.setOnClickListener(v -> onVoiceCodeClick(v));
        // Confirming sends the typed image code together with the phone number to the controller.
        confirmBtn = (TextView) parent.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(v -> onImageCodeConfirm(v));
        String path = "https://customer-app.example/ImageCode?imageToken=" + getLoginPresenter().getImageToken();
        new FetchImageCodeTask().execute(path);
    }

    /**
     * Loads the bitmap on a background thread and sets it on the UI thread into imageCodeIv, the
     * image view of the latest dialog.
     */
    private class FetchImageCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return Tools.loadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            imageCodeIv.setImageBitmap(bitmap);
        }
    }

    private void onImageCodeConfirm(View v) {
        // An empty image code only shows a toast, and the controller is not called.
        if (TextUtils.isEmpty(imageCodeEt.getText().toString())) {
            CoreToast.showToast(getActivity(), "请输入验证码", Toast.LENGTH_SHORT);
        } else {
            getLoginPresenter().checkImageCode(imageCodeEt.getText().toString(), fragmentLoginPhoneEt.getText()
                    .toString());
        }
    }

    private void onVoiceCodeClick(View v) {
        // Used as the image tap handler; it repeats the code request with the current phone text
        // and codeType.
        getLoginPresenter().checkNeedImageCode(fragmentLoginPhoneEt.getText().toString(), codeType);
    }

    private void onImageCodeFocusChanged(final View v, boolean hasFocus) {
        if (hasFocus) {
            // Waits 500 ms after focus before showing the keyboard.
            getActivity().getWindow().getDecorView().postDelayed(() -> showSoftInput(v), 500);
        }
    }

    private void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view passed here is always imageCodeEt, since only its focus listener posts this
        // call, so focus and keyboard target the same field.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(imageCodeEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
