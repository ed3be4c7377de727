/*
 * Runs the launch splash screen. It gates the app on a stored privacy agreement, asks the server
 * for a splash ad, and shows a previously cached ad image with a countdown skip label only when
 * the cached URL matches the server's. Focus changes call checkPrivacyAgreement, which leads to
 * requestSplashData. The response goes to showSplashAd, which ends in enterMainPage or the ad
 * view, whose timer and click handlers also call enterMainPage. New ad images are fetched through
 * SplashDownLoadService for a later launch. The splashRequested flag limits the server request to
 * one per activity instance, and skipTimer is shared by the countdown, the click handlers and
 * onDestroy.
 */
package com.dortania.consumer.controller.splash;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;

import org.aspectj.lang.JoinPoint;
import com.chuanglan.shanyan_sdk.e30;
import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.chuanglan.shanyan_sdk.PrivacyProtocolPop;
import com.chuanglan.shanyan_sdk.SplashCache;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.AppLifecycleTracker;
import com.chuanglan.shanyan_sdk.SerializeUtil;
import com.chuanglan.shanyan_sdk.z30;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.bean.response.SplashResult;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.web.CommonActivity;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.newcore.apm.ApmReportTask;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.BlueLog;

import java.util.HashMap;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * These views stay null until bindViews runs after setContentView.
     */
    ImageView splashImage;
    TextView skipTextView;
    ImageView logoView;
    RelativeLayout passLayout;
    /**
     * Created only when a cached ad is shown, so it is null otherwise and every use outside
     * showSplashAd checks for that.
     */
    private CountDownTimer skipTimer;
    private PrivacyProtocolPop privacyPop;
    private PrivacyProtocolPop readOnlyPop;
    /**
     * Needed because onWindowFocusChanged fires on every focus gain, which can run
     * checkPrivacyAgreement and the popup callbacks more than once.
     */
    private boolean splashRequested = false;
    Boolean isFinish = false;
    /**
     * Callers put a boolean extra under this key to make the splash close itself instead of
     * opening the home tab.
     */
    public static String isFinishExtraKey = "is_finish";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resource ids turn off the enter transition animation.
        overridePendingTransition(0, 0);
        BlueLog.e("LifecycleCallbacks", "isTaskRoot() =  " + isTaskRoot());
        // Not the task root: close right away unless the finish flag is set
        if (!isTaskRoot()) {
            BlueLog.e("LifecycleCallbacks", "IS_FINISH  =  " + getIntent().getBooleanExtra(isFinishExtraKey, false));
            isFinish = getIntent().getBooleanExtra(isFinishExtraKey, false);
            // With the flag set, the splash runs in full, and enterMainPage later only finishes
            // the activity instead of routing home.
            if (!isFinish) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because findViewById searches the layout set there.
        bindViews();
        reportStartupApm();
        // The stored value is read with a default of "no", so "v0" is written only when no value
        // exists yet.
        if (CorePersistenceUtil.getParam("privacyVersion", "no").equals("no")) {
            CorePersistenceUtil.setParam("privacyVersion", "v0");
        }
        // Extra SDK step only for app version 3.0.6
        if ("3.0.6".equals(Tools.getVersionName(ConsumerApplicationLike.appContext))) {
            com.chuanglan.shanyan_sdk.k.b();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from calling enterMainPage after the activity is
        // gone.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // This runs on each focus gain, for example after a popup closes or the user returns to
        // the app, so the checks below must tolerate repeats.
        if (hasFocus) {
            checkPrivacyAgreement();
        }
    }


    private void bindViews() {
        splashImage = (ImageView) findViewById(R.id.splashImage);
        skipTextView = (TextView) findViewById(R.id.skipTv);
        logoView = (ImageView) findViewById(R.id.logo);
        passLayout = (RelativeLayout) findViewById(R.id.passReLayout);
    }

    /**
     * The ad is shown only when the cached record's URL equals the server's URL. Otherwise, a
     * download is started for next time and the app goes straight home.
     */
    private void showSplashAd(SplashResult splashResult) {
        // Protocol-relative image URLs get an http scheme
        if (!TextUtils.isEmpty(splashResult.getAdImgUrl()) && !splashResult.getAdImgUrl().startsWith("http")
                && !splashResult.getAdImgUrl().startsWith("https")) {
            splashResult.setAdImgUrl("http:" + splashResult.getAdImgUrl());
        }


        SplashResult splashLocal = AppLifecycleTracker.loadCachedSplash();

        if (splashLocal == null || TextUtils.isEmpty(splashLocal.getAdImgUrl())) {
            // Nothing cached yet: fetch the image for next time and go on
            SplashDownLoadService.startDownload(SplashActivity.this, SplashCache.savePath, splashResult);
            Log.d("showSplash ", " info = null ");
            enterMainPage();

        } else {

            // This is an exact string comparison with the normalized server URL. A changed URL
            // means the cached image is stale, so this launch skips the ad.
            if (splashLocal.getAdImgUrl().equals(splashResult.getAdImgUrl())) {

                // For a residence time of 3 seconds the timer runs 3400 ms, ticking about once per
                // second. The extra 400 ms lets the label count down to 1s before finishing.
                skipTimer = new CountDownTimer((splashResult.getResidenceTime()) * 1000 + 400, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long time = millisUntilFinished / 1000;
                        // A tick with under a second left rounds down to 0 and is ignored, so the
                        // label never shows 0s.
                        if (time == 0) {
                            return;
                        }
                        skipTextView.setText("\u8df3\u8fc7 " + time + "s");
                    }

                    @Override
                    public void onFinish() {
                        skipTextView.setText("\u8df3\u8fc7");
                        enterMainPage();
                    }
                };
                skipTimer.start();
                passLayout.setVisibility(View.VISIBLE);
                skipTextView.setVisibility(View.VISIBLE);
                // The label starts at the full residence time because it is set before the first
                // tick arrives.
                skipTextView.setText("\u8df3\u8fc7 " + splashResult.getResidenceTime() + "s");

                // The click handler reports the click, then cancels the timer so onFinish cannot
                // call enterMainPage a second time. It then leaves the splash and opens
                // CommonActivity with the ad's link and title as extras.
                splashImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleSplashClickRequest(splashResult.getId());
                        if (skipTimer != null) {
                            skipTimer.cancel();
                        }
                        enterMainPage();
                        Intent intent = new Intent(SplashActivity.this, CommonActivity.class);
                        intent.putExtra("url", splashResult.getAdLink());
                        intent.putExtra("title", splashResult.getAdTitle());
                        startActivity(intent);
                    }
                });


                Log.d("showSplash ", " info = " + splashLocal.toString());

                WindowManager wm = getWindowManager();

                // The screen width in pixels is passed to Tools.scaleBitmap so the ad is scaled to
                // the display width.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;

                try {
                    // The show is reported before the image is decoded, so it is counted even when
                    // the next call throws.
                    reportSplashShow(splashResult.getId());
                    splashImage.setImageBitmap(Tools.scaleBitmap(BitmapFactory.decodeFile(splashLocal.getSavePath()), width));
                } catch (Exception e) {
                    // The timer is already running, so it must be cancelled here, or onFinish
                    // would call enterMainPage again.
                    skipTimer.cancel();
                    enterMainPage();
                    return;
                }
                skipTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipTimer.cancel();
                        enterMainPage();
                    }
                });
                // A refresh is started even when the URLs match, and the service decides through
                // needsDownload whether the cached file is current.
                SplashDownLoadService.startDownload(SplashActivity.this, SplashCache.savePath, splashResult);
                Log.d("showSplash ", " info = null ");

            } else {
                // The URL changed, so the new image is fetched for a later launch and no ad is
                // shown now.
                SplashDownLoadService.startDownload(SplashActivity.this, SplashCache.savePath, splashResult);
                enterMainPage();
            }

        }
    }

    private void handleSplashClickRequest(Integer id) {
        HashMap<String, String> map = new HashMap<>();
        // String concatenation turns a null id into the text "null" instead of throwing.
        map.put("id", id + "");
        // The request is fired without a callback, so its outcome does not affect navigation.
        ServiceFactory.getService().clickSplash(map).launch();
    }

    // Reports that the splash ad was shown
    private void reportSplashShow(Integer srcDspId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", srcDspId + "");
        ServiceFactory.getService().showSplash(map).launch();
    }

    private void enterMainPage() {
        // The extra is read again here because the earlier read in onCreate happens only when the
        // activity is not the task root.
        isFinish = getIntent().getBooleanExtra(isFinishExtraKey, false);

        if (isFinish) {
            finish();
            return;
        }
        // Routing home happens only without the finish flag. Either way, the splash finishes.
        AppRoute.getInstance().nextController(this, TabHomeActivity.class, 0);
        finish();
    }

    private void checkPrivacyAgreement() {
        // The stored value defaults to false, so a first launch always shows the privacy popup.
        boolean isAgree = (boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false);
        if (!isAgree) {
            // The popup is built lazily and reused across focus changes. The isShowing check stops
            // repeated focus events from showing it twice.
            if (privacyPop == null) {
                privacyPop = new PrivacyProtocolPop(this, false, 1);
            }
            if (!privacyPop.isShowing()) {
                privacyPop.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
                ConsumerApplicationLike.firstPrivacy = true;
                privacyPop.getStatus().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (sender == null) {
                            return;
                        }
                        ObservableInt status = (ObservableInt) sender;
                        // Status 1 initializes third-party code and requests the splash. Status 2
                        // drops this popup, so a later check builds a fresh one, and shows the
                        // read-only popup.
                        if (status.get() == 1) {
                            ConsumerApplicationLike.initThirdParty();
                            requestSplashData();
                        } else if (status.get() == 2) {
                            privacyPop = null;
                            showReadOnlyPopup();
                        }
                    }
                });
            }
        } else {
            requestSplashData();
        }
    }

    private void requestSplashData() {
        // Later calls return here, so the popup callbacks and focus events can call this method
        // freely.
        if (splashRequested) {
            return;
        }
        splashRequested = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("moduleId", "5");
        ServiceFactory.getService().getSplash(map).launch(null, new ConsumerHttpListener<List<SplashResult>, Object>() {
            @Override
            public void onSuccess(List<SplashResult> testBeans) {
                super.onSuccess(testBeans);
                // A null list goes home. An empty list overwrites the record at SplashCache.dirPath/SplashCache.fileName with a
                // blank SplashResult before going home. Otherwise only the first entry is used.
                if (testBeans != null) {
                    if (testBeans.size() == 0) {
                        SerializeUtil.serialize(new SplashResult(), SplashCache.dirPath + "/" + SplashCache.fileName);
                        enterMainPage();
                    } else {
                        showSplashAd(testBeans.get(0));
                    }
                } else {
                    enterMainPage();
                }
            }

            @Override
            public void onError(int errorCode, Object data, String msg) {
                // Any request error goes home without an ad.
                enterMainPage();
            }
        });
    }

    /**
     * Reports the app start to APM.
     */
    private void reportStartupApm() {
        new ApmReportTask(getApplicationContext(), "67", 0).execute();
    }

    /**
     * Status 3 follows the same path as status 1 of the privacy popup. Status 4 switches to
     * browse-only initialization and drops this popup. It then calls checkPrivacyAgreement, which
     * re-reads the stored flag and, if it is still false, builds and shows the privacy popup
     * again.
     */
    private void showReadOnlyPopup() {
        if (readOnlyPop == null) {
            readOnlyPop = new PrivacyProtocolPop(this, false, 2);
        }
        if (!readOnlyPop.isShowing()) {
            readOnlyPop.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
            readOnlyPop.getStatus().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (sender == null) {
                        return;
                    }
                    ObservableInt status = (ObservableInt) sender;
                    if (status.get() == 3) {
                        ConsumerApplicationLike.initThirdParty();
                        requestSplashData();
                    } else if (status.get() == 4) {
                        ConsumerApplicationLike.initBrowseOnly();
                        readOnlyPop = null;
                        checkPrivacyAgreement();
                        e30.f().g(new z30.b()
                                .i("read_only")
                                .f(new HashMap())
                                .g());
                    }
                }
            });
        }
    }

    /**
     * Performs the setOnClickListener call for ClickListenerClosure.run. The activity and join
     * point arrive from the closure's state array.
     */
    static final void setImageClickListener(SplashActivity activity, ImageView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Performs the setOnClickListener call for TextClickListenerClosure.run, with the same
     * argument order as setImageClickListener.
     */
    static final void setTextClickListener(SplashActivity activity, TextView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }
}
