/*
 * Runs the launch screen. It closes duplicate launches that are not the task root. Once the window
 * gains focus, it asks the user to accept the privacy terms. It then fetches splash data and
 * either shows a saved ad image with a countdown or moves straight on. Acceptance is read from a
 * persisted flag, so later launches skip the dialogs and go directly to the splash request. Most
 * paths end in gotoNextPage, which either just finishes this screen or opens the home tab first,
 * depending on the is_finish intent extra.
 */
package com.dortania.consumer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;

import com.chuanglan.shanyan_sdk.ei1;
import com.chuanglan.shanyan_sdk.fv1;
import com.chuanglan.shanyan_sdk.j71;
import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.chuanglan.shanyan_sdk.ob1;
import com.chuanglan.shanyan_sdk.v2;
import com.chuanglan.shanyan_sdk.vj;
import com.chuanglan.shanyan_sdk.w81;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.bean.response.SplashResult;
import com.dortania.consumer.commonActivity.web.CommonActivity;
import com.dortania.consumer.controller.activity.home.TabHomeActivity;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.splash.SplashDownLoadService;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.newcore.apm.ApmReportTask;
import com.evmedor.full.FullTracker;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.BlueLog;

import java.util.HashMap;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    ImageView splashImage;
    TextView skipText;
    ImageView logoImage;
    RelativeLayout passLayout;
    /**
     * Mirrors the is_finish extra. When it is true, leaving this screen only finishes it and does
     * not open the home tab.
     */
    Boolean finishFlag = false;

    private CountDownTimer skipTimer;
    private w81 privacyPopup;
    /**
     * Intent extra key. A caller that sets it to true lets a non-root instance survive the check
     * in onCreate and return to the caller on exit.
     */
    public static String isFinishKey = "is_finish";
    private w81 privacyPopupSecond;
    /**
     * Makes loadSplashData run its request at most once, even though both dialogs' callbacks and
     * repeated focus gains can reach it.
     */
    private boolean splashRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        BlueLog.e("LifecycleCallbacks", "isTaskRoot() = " + " " + isTaskRoot());
        // Without the is_finish extra, a non-root instance finishes before inflating any layout,
        // so no dialog or request runs for it.
        if (!isTaskRoot()) { //防止第三方跳转时出现双实例
            BlueLog.e("LifecycleCallbacks", "IS_FINISH  = " + " " + getIntent().getBooleanExtra(isFinishKey, false));
            finishFlag = getIntent().getBooleanExtra(isFinishKey, false);
            if (!finishFlag) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        bindViews();
        reportApmLaunch();
        // Writes "v0" only while the stored value is still the "no" default, that is, on first
        // run; an existing value is left untouched.
        if (CorePersistenceUtil.getParam("privacyVersion", "no").equals("no")) {
            CorePersistenceUtil.setParam("privacyVersion", "v0");
        }
        if ("3.0.6".equals(fv1.n(ConsumerApplicationLike.appContext))) {
            com.chuanglan.shanyan_sdk.i.b();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its onFinish cannot call gotoNextPage after the screen is
        // destroyed.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the ad id as a string under "id" with no result handler; a null id becomes the text
     * "null".
     */
    private void reportSplashShow(Integer id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        ServiceFactory.getService().showSplash(map).launch();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained more than once, so showPrivacyDialog and loadSplashData are written
        // to tolerate repeated calls.
        if (hasFocus) {
            showPrivacyDialog();
        }
    }

    private void reportSplashClick(Integer id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        ServiceFactory.getService().clickSplash(map).launch();
    }

    private void gotoNextPage() {
        // The assignment refreshes finishFlag from the intent on each call before testing it. When
        // true, the screen only closes and returns to whatever started it; otherwise the home tab
        // is opened first.
        if (finishFlag = getIntent().getBooleanExtra(isFinishKey, false)) {
            //如果是从跳转页面而来，则finish掉即可
            finish();
        } else {
            AppRoute.getInstance().nextController(SplashActivity.this, TabHomeActivity.class, 0);
            finish();
        }
    }

    /**
     * 未同意隐私协议时显示隐私协议弹窗，否则请求闪屏
     */
    private void showPrivacyDialog() {
        // The agreement key defaults to false when never stored, so a first launch always takes
        // the dialog branch.
        if (!(boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false)) {
            if (privacyPopup == null)
                privacyPopup = new w81(this, false, 1);
            // Shows the popup only when it is not already showing, so a repeated focus gain does
            // not stack it.
            if (!privacyPopup.isShowing()) {
                privacyPopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
                ConsumerApplicationLike.firstPrivacy = true;
                // The popup's ObservableInt result drives the next step. A value of 1 runs
                // third-party setup and loads the splash, and 2 discards this popup and opens the
                // second dialog. Any other value, or a null sender, does nothing.
                privacyPopup.l().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (sender != null) {
                            ObservableInt observableInt = ((ObservableInt) sender);
                            if (observableInt.get() == 1) {
                                ConsumerApplicationLike.initThirdParty();
                                loadSplashData();
                                return;
                            }
                            if (observableInt.get() == 2) {
                                // Clearing the reference means a later focus gain builds a fresh
                                // first dialog if the agreement is still not stored.
                                privacyPopup = null;
                                showPrivacyDialogSecond();
                                return;
                            }
                        }
                    }
                });
            }
        } else {
            loadSplashData();//开始请求闪屏
        }
    }

    /**
     * Second dialog, built with mode 2. A result of 3 runs plain third-party setup, while 4 passes
     * a j71 listener whose onStartOver tracks an "only-view-click" event. Both then call
     * loadSplashData, so the user proceeds either way.
     */
    private void showPrivacyDialogSecond() {
        if (privacyPopupSecond == null)
            privacyPopupSecond = new w81(this, false, 2);
        if (!privacyPopupSecond.isShowing()) {
            privacyPopupSecond.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
            privacyPopupSecond.l().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (sender != null) {
                        ObservableInt observableInt = (ObservableInt) sender;
                        if (observableInt.get() == 3) {
                            ConsumerApplicationLike.initThirdParty();
                            loadSplashData();
                            return;
                        }
                        if (observableInt.get() == 4) {
                            ConsumerApplicationLike.initThirdParty(new j71() {
                                @Override
                                public void onStartOver() {
                                    ob1 event = new ob1();
                                    FullTracker.getInstance().track("only-view-click", "", 2, 1, event);
                                }
                            });
                            loadSplashData();
                            return;
                        }
                    }
                }
            });
        }
    }


    private void reportApmLaunch() {
        // Called from onCreate after the task-root check, so it runs once for each launch that
        // gets past that check.
        new ApmReportTask(getApplicationContext(), "67", 0).execute();
    }

    private void loadSplashData() {
        if (splashRequested) {
            return;
        }
        splashRequested = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("moduleId", "5");
        // Asks for the splash list for moduleId "5". Each outcome either leaves the screen or
        // passes one entry to showAd.
        ServiceFactory.getService().getSplash(params).launch(null, new ConsumerHttpListener<List<SplashResult>, Object>() {
            @Override
            public void onSuccess(List<SplashResult> success) {
                super.onSuccess(success);
                if (success != null) {
                    // An empty list hands a blank SplashResult and the path joined from vj.a and
                    // vj.b to ei1.c, then leaves. A null list or any error leaves at once.
                    if (success.size() == 0) {
                        ei1.c(new SplashResult(), vj.a + "/" + vj.b);
                        gotoNextPage();
                    } else {
                        // Only the first entry is used; any further entries are ignored.
                        SplashResult splash = success.get(0);
                        showAd(splash);
                    }
                } else {
                    gotoNextPage();
                }
            }

            @Override
            public void onError(int errorNo, Object tag, String message) {
                gotoNextPage();
            }
        });
    }

    /**
     * Must run after setContentView, since findViewById looks views up in the inflated layout.
     */
    private void bindViews() {
        splashImage = findViewById(R.id.splashImage);
        skipText = findViewById(R.id.skipTv);
        logoImage = findViewById(R.id.logo);
        passLayout = findViewById(R.id.passReLayout);
    }



    private void showAd(SplashResult info) {
        // 图片地址缺少http时，这里做下拼接处理
        if (!TextUtils.isEmpty(info.getAdImgUrl()) && !info.getAdImgUrl().startsWith("http") && !info.getAdImgUrl().startsWith("https")) {
            info.setAdImgUrl("http:" + info.getAdImgUrl());
        }
        SplashResult lastInfo = v2.k();
        if (lastInfo != null && !TextUtils.isEmpty(lastInfo.getAdImgUrl())) {//证明网络图片存在
            if (!lastInfo.getAdImgUrl().equals(info.getAdImgUrl())) { //图片发生了变化，显示默认样式，启动下载任务
                SplashDownLoadService.f(this, vj.c, info);
                gotoNextPage();
                return;
            }

            // Duration is residenceTime seconds plus 400 ms, ticking each second. For 3 s the
            // total is 3400 ms, and ticks near 3400, 2400, 1400 and 400 ms give 3, 2, 1 and 0. The
            // 0 tick returns early, so the label never reads "0s" before onFinish.
            skipTimer = new CountDownTimer(info.getResidenceTime() * 1000 + 400, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long leftTime = millisUntilFinished / 1000;
                    if (leftTime == 0) {
                        return;
                    }
                    skipText.setText("跳过 " + leftTime + "s");
                }

                @Override
                public void onFinish() {
                    skipText.setText("跳过");
                    gotoNextPage();
                }
            };
            skipTimer.start();
            // The initial label is set by hand because the first tick may not have run yet.
            passLayout.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.VISIBLE);
            skipText.setText("跳过 " + info.getResidenceTime() + "s");

            Log.d("showSplash ", " info = " + lastInfo.toString());
            splashImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the timer before leaving so onFinish cannot call gotoNextPage a
                    // second time. The ad page is then started last, with the ad link and title as
                    // extras.
                    reportSplashClick(info.getId());
                    if (skipTimer != null) {
                        skipTimer.cancel();
                    }
                    gotoNextPage();
                    Intent intent = new Intent(SplashActivity.this, CommonActivity.class);
                    intent.putExtra("url", info.getAdLink());
                    intent.putExtra("title", info.getAdTitle());
                    startActivity(intent);
                }
            });
            // The screen width in pixels is passed along with the decoded bitmap to fv1.E.
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int windowWidth = metrics.widthPixels;
            // The show report is sent before decoding. Any exception while loading or setting the
            // image cancels the timer and leaves, so the user is not left on a blank ad.
            try {
                reportSplashShow(info.getId());
                Bitmap bitmap = BitmapFactory.decodeFile(lastInfo.getSavePath());
                bitmap = fv1.E(bitmap, windowWidth);
                splashImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                skipTimer.cancel();
                gotoNextPage();
                return;
            }
            // The skip tap cancels the timer first, so onFinish does not also call gotoNextPage.
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipTimer.cancel();
                    gotoNextPage();
                }
            });
            // Even when the saved image is shown, the current info is handed to
            // SplashDownLoadService.f, as in the other branches.
            SplashDownLoadService.f(this, vj.c, info);
            Log.d("showSplash ", " info = " + "null ");
        } else {
            // No saved image URL is recorded, so no ad is shown. The current info is queued and
            // the screen leaves at once.
            SplashDownLoadService.f(this, vj.c, info);
            Log.d("showSplash ", " info = " + "null ");
            gotoNextPage();
        }
    }
}
