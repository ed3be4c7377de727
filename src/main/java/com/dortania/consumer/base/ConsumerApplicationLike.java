package com.dortania.consumer.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.chuanglan.shanyan_sdk.AppLifecycleTracker;
import com.chuanglan.shanyan_sdk.CommonPushHelper;
import com.chuanglan.shanyan_sdk.NotificationProcessor;
import com.chuanglan.shanyan_sdk.PrivacyProtocolPop;
import com.chuanglan.shanyan_sdk.PushConfig;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.UriJumpHandler;
import com.chuanglan.shanyan_sdk.e30;
import com.chuanglan.shanyan_sdk.PointTrackerConfig;
import com.evmedor.full.PointTracker;
import com.sankuai.waimai.router.generated.service.ServiceInit_7e4abe9a6b2c84d88bc9e932271cf292;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelnevo.push.UmengNotifyBaseActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.NotificationClickReceiver;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.chuanglan.shanyan_sdk.AppInfo;
import com.chuanglan.shanyan_sdk.DeviceIdUtil;
import com.dortania.consumer.controller.map.SellCarMapActivity;
import com.dortania.consumer.tinker.BuildInfo;
import com.dortania.core.cores.excep.ExceptionController;
import com.dortania.core.cores.net.crash.CrashReportTask;
import com.dortania.consumer.service.api.ConsumerLoaderApi;
import com.dortania.core.cores.services.CoreServiceMediator;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;
import com.dortania.core.cores.utils.CoreCrashManager;
import com.dortania.core.cores.utils.CoreENVConfig;
import com.dortania.core.cores.utils.CoreFileUtil;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.apptask.ViewModelManager;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.io.Serializable;
import java.util.Map;

import kotlin.Unit;

/**
 * The app's start-up (the ApplicationLike that ConsumerTinkerApplication names): the init hooks
 * of CommonApplicationLike run in its onCreate; the third-party SDKs start only after the user
 * agreed to the privacy terms (initThirdParty: from the popup, or here on later starts) or chose
 * to browse only (initBrowseOnly).
 */
public class ConsumerApplicationLike extends CommonApplicationLike {

    public static Context appContext;

    /**
     * True while the privacy popup has been shown in this run (the first start after install).
     */
    public static boolean firstPrivacy;

    public static boolean isDebug = BuildInfo.DEBUG;

    public ConsumerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        appContext = getApplication();
    }

    /**
     * The splash ad comes back when the app returns after more than five minutes away (its
     * activities stopped, or the system trimmed its memory as hidden).
     */
    private AppLifecycleTracker lifecycleTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        initFlutterBoost();
        lifecycleTracker = new AppLifecycleTracker(appContext, BuildInfo.PLATFORM, 0);
        lifecycleTracker.registerLifecycleCallbacks(getApplication());
        // On a start after the user agreed (the popup is not shown again) the SDKs start here.
        if ((Boolean) CorePersistenceUtil.getParam(PrivacyProtocolPop.AGREEMENT_KEY, false)) {
            initThirdParty();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        lifecycleTracker.onTrimMemory(level, appContext);
    }

    @Override
    public void initMVVM() {
        ViewModelManager.getInstance().addViewModelPlist(ConsumerModelPlist.hashMap);
        ViewModelManager.getInstance().setController(new ExceptionController());
    }

    @Override
    public void initGlobleEnvConfig() {
        CoreENVConfig.application = getApplication();
        CoreENVConfig.configurationEnvironment(appContext);
    }

    /**
     * The identity every request's header carries: the device id (uuUserId), the app version and
     * the user id ttpUid ("C" + the token's user part when signed in, else "U" + the device id),
     * with the token of a session kept from an earlier run. HttpManager builds its Retrofit client
     * on first use.
     */
    @Override
    public void initHttp() {
        String deviceId = DeviceIdUtil.getDeviceId(appContext);
        HttpConfig.setUuUserId(deviceId);
        HttpConfig.setVersion(AppInfo.getVersionName());
        HttpConfig.setLog(isDebug);
        String token = AppBuildInfo.getToken(appContext);
        if (AppBuildInfo.isLogin(appContext) && token.split("\\|").length > 2) {
            HttpConfig.setToken(token);
            HttpConfig.setTtpUid("C" + token.split("\\|")[1]);
        } else {
            HttpConfig.setTtpUid("U" + deviceId);
        }
    }

    /**
     * Fresco keeps its encoded images in Java-heap buffers rather than native memory, which needs
     * Fresco's native library.
     */
    @Override
    public void initFresco() {
        Fresco.initialize(appContext, ImagePipelineConfig.newBuilder(appContext)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }

    @Override
    public void initLogUtil() {
        LogUtil.setLogType(isDebug);
        CoreCrashManager.getInstance(appContext, CoreFileUtil.CUSTOMER_APP, CoreFileUtil.ConsumerLog);
    }

    @Override
    public void initHttpApis() {
        // The services are created per call through ServiceFactory; CommonDataLoader finds its
        // API methods by name among the ones registered here.
        CoreServiceMediator.addHttpServiceApi(HttpManager.getHttpService(ConsumerLoaderApi.class));
    }

    @Override
    public void initAppServicesMediators() {
        CoreServiceMediator.addServiceMediator(BaseServiceMediator.class);
    }

    @Override
    protected void initDB() {
        // The app keeps no database of its own; the point tracker opens its own store.
    }

    /**
     * Uploads the crash log left by an earlier run.
     */
    @Override
    protected void sendReport() {
        new CrashReportTask(appContext, CoreFileUtil.CUSTOMER_APP, "", "").execute();
    }

    /**
     * The SDK set-up that may run only after the user agreed to the privacy terms: analytics and
     * push (CommonPushHelper inits Umeng), WeChat and the router.
     */
    public static void initThirdParty() {
        UMConfigure.submitPolicyGrantResult(appContext, true);
        initPush();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(appContext, WECHAT_APP_ID, false);
        wxApi.registerApp(WECHAT_APP_ID);
        PointTrackerConfig pointConfig = new PointTrackerConfig();
        pointConfig.appId = CoreFileUtil.CUSTOMER_APP;
        pointConfig.uploadAppId = CoreFileUtil.CUSTOMER_APP;
        pointConfig.uid = HttpConfig.getUuUserId();
        pointConfig.platform = BuildInfo.PLATFORM;
        pointConfig.version = AppInfo.getVersionName();
        PointTracker.getInstance().start((Application) appContext, pointConfig, isDebug, () -> { });
        initBrowseOnly();
    }

    /**
     * Push: the device token goes where the token binding reads it (Tools.getPushToken); a
     * notification's click reaches the app's handlers, which hand the message to the relay screen
     * (MfrMessageActivity), and that opens the home screen with the message's extras.
     */
    private static void initPush() {
        Application application = (Application) appContext;
        CommonPushHelper.INSTANCE.init(application, new PushConfig(UMENG_APP_KEY, UMENG_MESSAGE_SECRET, BuildInfo.PLATFORM, null, null, null, null, null, null));
        CommonPushHelper.INSTANCE.register2(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                CorePersistenceUtil.setParam(Tools.PUSH_TOKEN_KEY, deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.e("push", "register failed: " + code + " " + message);
            }
        });
        CommonPushHelper.INSTANCE.setMessageHandler2(new NotificationProcessor() {
            @Override
            public Intent getClickIntent(UMessage msg) {
                return NotificationClickReceiver.clickIntent(appContext, msg);
            }

            @Override
            public NotificationCompat.Builder processBuilder(NotificationCompat.Builder builder, UMessage msg, Map<String, String> extra) {
                return builder.setSmallIcon(R.drawable.splash_logo);
            }
        });
        CommonPushHelper.INSTANCE.setClickHandler((context, msg) -> {
            Intent relay = new Intent().setClassName(context, PUSH_RELAY_SCREEN);
            relay.putExtra(UmengNotifyBaseActivity.EXTRA_MESSAGE, msg.getRaw().toString());
            relay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(relay);
            return Unit.INSTANCE;
        });
    }

    /**
     * Browse-only mode: the user declined the terms but goes on; only the app's own parts start
     * (the router), none of the SDKs that collect data.
     */
    public static void initBrowseOnly() {
        ServiceInit_7e4abe9a6b2c84d88bc9e932271cf292.init();
    }

    /**
     * FlutterBoost's set-up with the app's native route: a Flutter page's native page sellCarMap
     * opens the sell-car map with the page's arguments, and a ttpaicon://consumer/ page goes
     * through the app's router.
     */
    private void initFlutterBoost() {
        Application application = getApplication();
        e30.f().setup(application, options -> {
            Intent intent = new Intent();
            for (Map.Entry<String, Object> argument : options.arguments().entrySet()) {
                intent.putExtra(argument.getKey(), (Serializable) argument.getValue());
            }
            if ("sellCarMap".equals(options.pageName())) {
                application.startActivity(intent.setClass(application, SellCarMapActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (options.pageName().startsWith("ttpaicon://consumer/")) {
                UriJumpHandler.routeWithNewTask(application, Uri.parse(options.pageName()), 0, intent, null);
            }
        });
    }

    private static final String UMENG_APP_KEY = "appkey";
    private static final String UMENG_MESSAGE_SECRET = "messagesecret";
    private static final String PUSH_RELAY_SCREEN = "com.dortania.consumer.controller.umeng.MfrMessageActivity";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
