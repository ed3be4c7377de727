/*
 * Runs an account cancellation flow over three panels (notice, verification code, success), and
 * only one panel is visible at a time. Choosing continue shows the code panel and requests a code
 * for the stored phone number. On success, that request starts CodeCountDownService, whose
 * broadcasts reach countDown through a receiver registered in onCreate and relabel the get-code
 * button. Submitting a code of at least four characters sends the cancel request. If it succeeds,
 * the activity clears preferences, logs out and shows the success panel. Every shown way out of
 * the success panel posts event 4 before finishing.
 */
package com.dortania.consumer.controller.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.service.services.CodeCountDownService;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.tools.DisplayUtil;
import com.dortania.consumer.tools.PreferenceUtil;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.util.HashMap;

import com.chuanglan.shanyan_sdk.ServiceFactory;

/**
 * Implements the count-down listener so that ticks delivered through countDownReceiver can update
 * getCodeTv.
 */
public class CancelAccountActivity extends ConsuemerBaseActivity implements CodeCountDownService.CountDownReceiver.OnCountDownListenr {

    @BindView(R.id.cancel_title_bar)
    WebTitleBar title_bar;

    @BindView(R.id.cancel_notice_v)
    AutoLinearLayout noticeView;
    @BindView(R.id.cancel_continue_tv)
    TextView continueTv;
    @BindView(R.id.cancel_giveUp_tv)
    TextView giveUpTv;

    @BindView(R.id.cancel_code_v)
    AutoLinearLayout codeView;
    @BindView(R.id.cancel_code_et)
    EditText codeEt;
    @BindView(R.id.cancel_code_submit_tv)
    TextView submitTv;
    @BindView(R.id.cancel_code_get_tv)
    TextView getCodeTv;
    @BindView(R.id.cancel_code_info_tv)
    TextView codeInfoTv;

    @BindView(R.id.cancel_success_v)
    AutoLinearLayout successView;
    @BindView(R.id.cancel_success_finish_tv)
    TextView finishTv;
    @BindView(R.id.cancel_success_info_tv)
    TextView successTv;

    /**
     * Read once in initCountDown and then reused for the info texts, the code request and the
     * cancel request.
     */
    private String phoneNumber;
    /**
     * Created and registered once in onCreate and unregistered in onDestroy; its listener is
     * detached when a code request fails and attached again when one succeeds.
     */
    private CodeCountDownService.CountDownReceiver countDownReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        ButterKnife.bind(this);
        title_bar.setTitle("注销帐号");
        // Must run before setupInfoText, because it loads phoneNumber, which the info texts are
        // formatted with.
        initCountDown();
        setupInfoText();
    }

    private void initCountDown() {
        // Stops any count-down service that is already running, so its ticks do not start driving
        // this screen's button.
        stopService(new Intent(this, CodeCountDownService.class));
        phoneNumber = PreferenceUtil.getPhone();
        registerCountDownReceiver();
    }

    private void setupInfoText() {
        // Only an 11-character number is inserted into the two format strings; otherwise both
        // texts keep whatever the layout defines.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            codeInfoTv.setText(String.format(getResources().getString(R.string.cancel_code_info_send), phoneNumber));
            successTv.setText(String.format(getResources().getString(R.string.cancel_code_info_success), phoneNumber));
        }
        showNoticeView();
    }

    @OnClick({R.id.cancel_continue_tv, R.id.cancel_giveUp_tv})
    public void onClickStep1(View v) {
        if (v.getId() == R.id.cancel_continue_tv) {
            MobclickAgent.onEvent(this, "Cancelaccount_Continue");
            showCodeView();
            // The code is requested as soon as the code panel appears, so the user does not need
            // to tap get-code first.
            requestCode();
        } else if (v.getId() == R.id.cancel_giveUp_tv) {
            finish();
        }
    }

    @OnClick({R.id.cancel_code_submit_tv, R.id.cancel_code_get_tv})
    public void onClickStep2(View v) {
        if (v.getId() == R.id.cancel_code_submit_tv) {
            // Empty input and input shorter than 4 characters get different toasts; for example
            // "123" is rejected and "1234" or longer is submitted, with no upper bound or digit
            // check.
            if (TextUtils.isEmpty(codeEt.getText().toString())) {
                CoreToast.showToast("请输入验证码", Toast.LENGTH_SHORT);
            } else if (codeEt.getText().toString().length() < 4) {
                CoreToast.showToast("请输入正确的验证码", Toast.LENGTH_SHORT);
            } else {
                submitCancel();
            }
        } else if (v.getId() == R.id.cancel_code_get_tv) {
            requestCode();
        }
    }

    @OnClick({R.id.cancel_success_finish_tv})
    public void onClickStep3(View v) {
        if (v.getId() == R.id.cancel_success_finish_tv) {
            exitWithEvent();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while the success panel is showing, so the exit event gets
        // posted; on the other panels the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (successView.getVisibility() == View.VISIBLE) {
                exitWithEvent();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitWithEvent() {
        // The finish button, the Back key and the title bar's left button on the success panel all
        // route through here, so message 4 is posted before the activity closes.
        CoreEventCenter.postMessage(4);
        finish();
    }

    private void requestCode() {
        showProgress();
        HashMap<String, Object> param = BaseServiceParams.getCodeCancel(phoneNumber, "", "", String.valueOf(1));
        ((ConsumerApi) ServiceFactory.getService())
                .getCode(param)
                .launch(this, new ConsumerHttpListener<String, Object>() {
                    @Override
                    public void onSuccess(String o) {
                        super.onSuccess(o);
                        // The listener is re-attached because an earlier failed request may have
                        // removed it, then the service that reports the remaining seconds is
                        // started.
                        countDownReceiver.setOnCountDownListenr(CancelAccountActivity.this);
                        startService(new Intent(CancelAccountActivity.this, CodeCountDownService.class));
                    }

                    @Override
                    public void onError(int errorCode, Object data, String message) {
                        super.onError(errorCode, data, message);
                        // The listener is detached before the service is stopped, so a late tick
                        // cannot overwrite the reset button state set just below.
                        countDownReceiver.removeOnCountDownListenr();
                        stopService(new Intent(CancelAccountActivity.this, CodeCountDownService.class));
                        resetGetCodeButton();
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // Dismisses the progress indicator shown at the start of requestCode.
                        dismissProgress();
                    }
                });
    }

    private void submitCancel() {
        showProgress();
        // The user id is read from CorePersistenceUtil under "userId", and the code is sent
        // exactly as typed along with the stored phone number.
        HashMap<String, Object> param = BaseServiceParams.cancelAccount((String) CorePersistenceUtil.getParam("userId", ""),
                codeEt.getText().toString(), phoneNumber);
        ((ConsumerApi) ServiceFactory.getService())
                .cancelAccount(param)
                .launch(this, new ConsumerHttpListener<String, Object>() {
                    @Override
                    public void onSuccess(String o) {
                        super.onSuccess(o);
                        MobclickAgent.onEvent(CancelAccountActivity.this, "Confirmcancelaccount", "success");
                        // The order is: stop the count-down, clear stored preferences, post
                        // message 21875, rebuild the uid, log out, and only then show the success
                        // panel.
                        stopService(new Intent(CancelAccountActivity.this, CodeCountDownService.class));
                        PreferenceUtil.clear();
                        CoreEventCenter.postMessage(21875);
                        // The new uid is "U" followed by the value of getUuUserId; for example, a
                        // value of 42 gives "U42".
                        HttpConfig.setTtpUid("U"+HttpConfig.getUuUserId());
                        logout();
                        showSuccessPanel();
                    }

                    @Override
                    public void onError(int errorCode, Object data, String message) {
                        super.onError(errorCode, data, message);
                        // Only an analytics event is recorded here; the code panel and the entered
                        // code stay as they are, so the user can submit again.
                        MobclickAgent.onEvent(CancelAccountActivity.this, "Confirmcancelaccount", "failure");
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        dismissProgress();
                    }
                });
    }

    private void registerCountDownReceiver() {
        // A receiver is created only if none exists yet; an existing one is reused.
        if (countDownReceiver == null) {
            countDownReceiver = new CodeCountDownService.CountDownReceiver();
        }
        countDownReceiver.setOnCountDownListenr(this);
        IntentFilter intentFilter = new IntentFilter("CountDownReceiver.action");
        // From Android 13 (TIRAMISU) the overload that takes an export flag is used, passing
        // RECEIVER_EXPORTED; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(countDownReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(countDownReceiver, intentFilter);
        }
    }

    /**
     * 重置获取验证码状态
     */
    private void resetGetCodeButton() {
        getCodeTv.setText("重新获取验证码");
        getCodeTv.setTextColor(getResources().getColor(R.color.blue_00A2E8));
        // Re-enables the button so a new request can be made; countDown disables it while the
        // count runs.
        getCodeTv.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached before the receiver is unregistered, and the service is
        // stopped, so no count-down keeps calling into the destroyed activity.
        countDownReceiver.removeOnCountDownListenr();
        unregisterReceiver(countDownReceiver);
        stopService(new Intent(this, CodeCountDownService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened for codeEt whenever the screen leaves the foreground.
        DisplayUtil.hideKeyboard(this, codeEt);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void showNoticeView() {
        noticeView.setVisibility(View.VISIBLE);
        codeView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        title_bar.hideFinishText();
    }

    private void showCodeView() {
        noticeView.setVisibility(View.GONE);
        codeView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
        // Clears any previously typed code each time the panel is shown.
        codeEt.setText("");
        codeEt.setHint("请输入验证码");
        title_bar.hideFinishText();
    }

    /**
     * 切换验证码成功页
     */
    private void showSuccessPanel() {
        noticeView.setVisibility(View.GONE);
        codeView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        // The title bar's left button is overridden only after cancellation succeeds, so it also
        // posts the exit event instead of running its default action.
        title_bar.setCustomLeftClick(mView -> onBackClick(mView));
    }

    /**
     * 左侧按钮回调
     *
     * @param mView View
     */
    private void onBackClick(View mView) {
        exitWithEvent();
    }

    /**
     * 接口回调-更新倒计时
     *
     * @param countDownTime 倒计时(s)
     */
    @Override
    public void countDown(int countDownTime) {
        // A value of 0 means the count has ended and restores the button; any other value, for
        // example 45, shows "45s后重新获取" in gray and disables the button.
        if (countDownTime == 0) {
            resetGetCodeButton();
        } else {
            getCodeTv.setText(countDownTime + "s后重新获取");
            getCodeTv.setTextColor(getResources().getColor(R.color.gray));
            getCodeTv.setEnabled(false);
        }
    }
}
