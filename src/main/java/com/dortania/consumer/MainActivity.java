/*
 * Splash screen: it shows the app version and configures analytics, then asks for the phone-state
 * permission. Whether the user grants or denies it, crash reporting is set up and, after a 1.2
 * second delay, the tabbed home screen opens and this activity finishes. The shared handler holds
 * that pending navigation, and onDestroy clears it so nothing runs after the activity is gone.
 */
package com.dortania.consumer;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.activity.home.TabHomeActivity;
import com.dortania.consumer.tools.ChannelUtil;
import com.dortania.consumer.tools.VersionUtil;
import com.dortania.consumer.tools.permission.PermissionCallback;
import com.dortania.consumer.tools.permission.PermissionConstants;
import com.dortania.consumer.tools.permission.PermissionRequest;
import com.dortania.core.cores.net.crash.CrashReportTask;
import com.dortania.core.cores.utils.CoreCrashManager;
import com.dortania.core.cores.utils.CoreFileUtil;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @Description app启动界面
 */
public class MainActivity extends ConsuemerBaseActivity {

    @BindView(R.id.main_version_tv)
    TextView mainVersionTv;

    /**
     * The delayed navigation is posted here, and onDestroy removes it from here.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The channel string comes from ChannelUtil. Configuring here in onCreate means analytics
        // is set up before the first onResume call reports to it.
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), "appkey",
                        ChannelUtil.getChannel(this)));
        mainVersionTv.setText("V" + VersionUtil.getVersionName());

        // Both callbacks do the same thing, so startup always continues once the user answers.
        // Crash reporting starts only after that answer, not before the prompt.
        PermissionRequest.with(this)
                .group(PermissionConstants.Group.PHONE)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .callback(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> stateGranted, boolean isAll) {
                        initCrashReport();
                        navigateToHome();
                    }

                    @Override
                    public void onDenied(List<String> stateDenied, boolean isBanned) {
                        initCrashReport();
                        navigateToHome();
                    }
                });
    }

    /**
     * 限时1.2秒
     */
    private void navigateToHome() {
        // The 1200 ms delay sets how long the splash stays up. Calling finish afterwards removes
        // the splash from the back stack, so Back from the home screen does not return to it.
        handler.postDelayed(() -> {
            AppRoute
                    .getInstance()
                    .nextController(MainActivity.this, TabHomeActivity.class, 0);
            finish();
        }, 1200);
    }

    /**
     * 初始化崩溃回调
     */
    private void initCrashReport() {
        // This call is made only for its side effect. The returned instance is discarded, and the
        // call comes before the report task is created.
        CoreCrashManager.getInstance(this, CoreFileUtil.CUSTOMER_APP, CoreFileUtil.ConsumerLog);
        CrashReportTask mCrashReportTask = new CrashReportTask(getApplicationContext(),
                CoreFileUtil.CUSTOMER_APP, "", "");
        mCrashReportTask.execute();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // A null token removes every pending callback and message. This stops the delayed
        // navigation from starting the home screen or calling finish on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
