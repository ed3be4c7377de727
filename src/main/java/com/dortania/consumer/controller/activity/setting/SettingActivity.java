/*
 * Settings screen that shows the app version and turns each row tap into a web page, the rating
 * flow, account cancellation or logout. The logout and cancellation rows are revealed only for a
 * logged-in user. Logout sends a server request built from the stored login data, then clears
 * local login data, posts an app-wide event, shows a toast and closes. The request's success
 * callback finishes the session cleanup. The screen also closes when it receives an event bus
 * message with code "4".
 */
package com.dortania.consumer.controller.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.web.CommonActivity;
import com.dortania.consumer.controller.activity.account.CancelAccountActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.tools.AppRatingHelper;
import com.dortania.consumer.tools.PreferenceUtil;
import com.dortania.consumer.tools.PrivacyUrlConfig;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.widget.source.autolayout.AutoFrameLayout;
import com.umeng.analytics.MobclickAgent;

import com.chuanglan.shanyan_sdk.ServiceFactory;
import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import score.ScoreResult;

/**
 * Description:设置
 */
public class SettingActivity extends ConsuemerBaseActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title_bar)
    WebTitleBar title_bar;
    @BindView(R.id.loguot_bt)
    TextView loguotBt;
    @BindView(R.id.cancel_account_v)
    AutoFrameLayout cancelAccountV;
    @BindView(R.id.cancel_slide_v)
    View slideV;
    @BindView(R.id.version_tv)
    TextView versionTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_more);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The demo link row is always hidden here.
        findViewById(R.id.more_h5_test).setVisibility(View.GONE);

        versionTv.setText(HttpConfig.getVersion());

        // These three views are changed only for a logged-in user; otherwise they stay as the
        // layout defines them.
        if (PreferenceUtil.isLoggedIn(this)) {
            loguotBt.setVisibility(View.VISIBLE);
            cancelAccountV.setVisibility(View.VISIBLE);
            slideV.setVisibility(View.VISIBLE);
        }
        title_bar.setTitle("设置");
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * One handler serves every id in the annotation; the switch picks the action.
     */
    @OnClick({R.id.about_me, R.id.tv_person_list, R.id.tv_thirdParty, R.id.score_tv,
            R.id.feedback_tv, R.id.loguot_bt, R.id.more_h5_test, R.id.privacy_tv,
            R.id.cancel_account_v})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_me:
                MobclickAgent.onEvent(this, "my_setting_aboutus");
                // Web rows open MoreProxyActivity with "title" and "url" extras.
                Intent intent = new Intent(this, MoreProxyActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", "https://m.app.example/jianjie?from=CosumeApp");
                startActivity(intent);
                break;
            case R.id.score_tv:
                // Opens the rating flow, with handleScore as the callback.
                AppRatingHelper.showRating(this, SettingActivity::handleScore);
                break;
            case R.id.feedback_tv:
                MobclickAgent.onEvent(this, "my_feedback");
                Intent intent3 = new Intent();
                intent3.putExtra("title", "意见反馈");
                intent3.putExtra("url", "https://feedback.example/UdKQPq");
                // Feedback goes through AppRoute with request code 0 and the prepared intent, not
                // through startActivity.
                AppRoute.getInstance().nextControllerWithIntent(this, MoreProxyActivity.class, 0, intent3);
                break;
            case R.id.loguot_bt:
                MobclickAgent.onEvent(this, "mySetting_logout");
                // requestLogout must run before clearLoginData because it reads the stored login
                // data; in the reverse order it would find nothing and skip the server call. The
                // request does not block, so local cleanup proceeds without waiting for the reply.
                requestLogout();
                PreferenceUtil.clearLoginData();
                CoreEventCenter.postMessage(21875);
                CoreToast.showToast(this, "退出成功", Toast.LENGTH_SHORT);
                finish();
                break;
            case R.id.cancel_account_v:
                MobclickAgent.onEvent(this, "Cancelaccount");
                startActivity(new Intent(this, CancelAccountActivity.class));
                break;
            case R.id.more_h5_test:
                //Demo测试外链
                Intent intent2 = new Intent(this, CommonActivity.class);
                intent2.putExtra("url", "http://cdn01.app-cdn.example/demo/ttpbridge/index.html");
                intent2.putExtra("title", "示例应用jsbridge工具库-Demo");
                startActivity(intent2);
                break;
            case R.id.privacy_tv:
                Intent intent4 = new Intent(this, MoreProxyActivity.class);
                // The privacy URL comes from PrivacyUrlConfig, not a fixed string.
                intent4.putExtra("url", PrivacyUrlConfig.getPrivacyUrl());
                intent4.putExtra("title", "隐私条款");
                startActivity(intent4);
                break;
            case R.id.tv_person_list:
                Intent intent5 = new Intent(this, MoreProxyActivity.class);
                intent5.putExtra("url", "https://cms.app.example/policy/393");
                intent5.putExtra("title", "个人信息收集清单");
                startActivity(intent5);
                break;
            case R.id.tv_thirdParty:
                Intent intent6 = new Intent(this, MoreProxyActivity.class);
                intent6.putExtra("url", "https://cms.app.example/policy/394");
                intent6.putExtra("title", "第三方共享信息清单");
                startActivity(intent6);
                break;
            default:
                break;
        }
    }

    private void requestLogout() {
        // Login data is stored as one pipe-separated string; the pipe is escaped because it is
        // regex alternation, so "a|b|c" splits to [a, b, c]. Fewer than three fields would throw
        // ArrayIndexOutOfBoundsException below.
        String strLoginData = PreferenceUtil.getLoginData(this);
        // An empty or null value sends no request.
        if (!TextUtils.isEmpty(strLoginData)) {
            String[] loginData = strLoginData.split("\\|");
            ((ConsumerApi) ServiceFactory.getService())
                    .loginOut(BaseServiceParams.loginOut(loginData[0], loginData[1], loginData[2]))
                    .launch(this, new ConsumerHttpListener<Object, Object>() {
                        @Override
                        public void onSuccess(Object body) {
                            super.onSuccess(body);
                            // After the base listener handles success, the session is ended and
                            // the uid is reset to "U" plus the user id; id 42 gives "U42".
                            logout();
                            HttpConfig.setTtpUid("U" + HttpConfig.getUuUserId());
                        }
                    });
        }

    }

    private static ScoreResult handleScore(String name) {
        return null;
    }

    @Override
    public void handleMessage(CoreEventBusMessage messageEvent) {
        super.handleMessage(messageEvent);
        // The code is compared as a string, so only the exact value "4" closes the screen.
        if (messageEvent.getMessageCode().equals("4")) {
            finish();
        }
    }

    /**
     * Both request callbacks only delegate to the base activity.
     */
    @Override
    public void requestFailed(CoreServiceResponse serviceResponse) {
        super.requestFailed(serviceResponse);
    }

    @Override
    public void requestSuccess(CoreServiceResponse serviceResponse) {
        super.requestSuccess(serviceResponse);

    }

}
