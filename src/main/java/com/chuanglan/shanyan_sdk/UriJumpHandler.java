package com.chuanglan.shanyan_sdk;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortania.consumer.bean.BDMapBean;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.newcore.patchmanager.base.ActivityManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class UriJumpHandler {
    /**
     * Returns the same intent object it was given, with extras written into it, or null when the
     * link has been handled here or rejected. The /home, /jump_url and /open_pdf branches write to
     * intent, so it must be non-null for them.
     */
    public static Intent resolveUri(Context context, Uri uri, Intent intent) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        // tel: links are tested before the scheme check and pass through unchanged; the /tel path
        // further down handles the app's own dial form.
        if (uri.toString().startsWith("tel:")) {
            return intent;
        }
        if (!"ttpaicon".equals(scheme) || !"consumer".equals(host)) {
            return intent;
        }
        if ("/home".equals(path)) {
            // A missing tab leaves TAB_INDEX unset, and a non-numeric value such as tab=abc falls
            // back to 0. A number outside 0 to 4 sets only the source extra.
            String tabIndex = uri.getQueryParameter("tab");
            if (!TextUtils.isEmpty(tabIndex)) {
                int tab;
                try {
                    tab = Integer.parseInt(tabIndex);
                } catch (Exception e) {
                    tab = 0;
                }
                intent.putExtra("source", "WM_ROUTER");
                switch (tab) {
                    case 0:
                        intent.putExtra("TAB_INDEX", 0);
                        break;
                    case 1:
                        intent.putExtra("TAB_INDEX", 1);
                        break;
                    case 2:
                        // For tab 2, a source query value is stored in TabHomeActivity.sourceTag
                        // and posted to CoreEventCenter with message code 5.
                        if (uri.getQueryParameter("source") != null) {
                            String source = uri.getQueryParameter("source");
                            TabHomeActivity.sourceTag = source;
                            CoreEventCenter.postMessage(5, uri.getQueryParameter("source"));
                        }
                        intent.putExtra("TAB_INDEX", 2);
                        break;
                    case 3:
                        intent.putExtra("TAB_INDEX", 3);
                        break;
                    case 4:
                        intent.putExtra("TAB_INDEX", 4);
                    default:
                        break;
                }

            }
            // Set for every /home link, including ones without a tab parameter.
            intent.putExtra("isRegisterEventBus", true);
        } else if ("/jump_url".equals(path)) {
            // An absent or empty url shows a toast and stops routing by returning null.
            String url = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(url)) {
                CoreToast.showToast(context, "跳转链接解析：url 为空");
                return null;
            }
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("url", url);
            String type = uri.getQueryParameter("type");
            // Any exception in this block lands in the one catch and shows the type error toast.
            // That includes a non-numeric type such as type=web and a failure from startActivity.
            // An empty type skips the parse.
            try {
                // A link to a site that is not the app's own opens outside the app, away from the
                // web screen's bridge.
                if ((!TextUtils.isEmpty(type) && Integer.parseInt(type) == 1) || !UrlUtil.isInternalUrl(url)) {
                    // With type=1 the URL opens in an outside viewer even when it is internal.
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(url));
                    // The aspect's beforeStartActivity runs only when context is an Application,
                    // using a join point built from the startActivity static part; an Activity
                    // context starts the viewer without it.
                    if (context instanceof Application) {
                        AspectManager.aspectOf().beforeStartActivity(
                                Factory.makeJP(startActivitySignature, null, context, intent2));
                    }
                    context.startActivity(intent2);
                    return null;
                }
            } catch (Exception e) {
                CoreToast.showToast(context, "跳转链接解析：type 类型错误");
                return null;
            }
            // title is optional, decoded the same way as url, and added only when present.
            String title = uri.getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                try {
                    title = URLDecoder.decode(title, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra("title", title);
            }
            String isShowNavigation = uri.getQueryParameter("isShowNavigation");
            String isStartStatus = uri.getQueryParameter("isStartStatus");
            // hide_title is true only when isShowNavigation is exactly "false", and
            // show_status_bar only when isStartStatus is exactly "true"; when both parameters are
            // absent, both extras are false.
            intent.putExtra("hide_title", "false".equals(isShowNavigation));
            intent.putExtra("show_status_bar", "true".equals(isStartStatus));
            intent.putExtra("isRegisterEventBus", true);
            intent.putExtra("faceVerify", "true".equals(uri.getQueryParameter("faceVerify")));
            // Stored as an int: 1 only for the string "1", and 0 for anything else or for absence.
            intent.putExtra("backEqualClose", "1".equals(uri.getQueryParameter("backEqualClose")) ? 1 : 0);
        } else if ("/open_flutter".equals(path)) {
            // open_source starts as native, and the entries parsed from the extMsg JSON are added
            // afterwards. An open_source key inside extMsg therefore replaces it.
            Map<String, Object> map = new HashMap<>();
            map.put("open_source", "native");
            String extMsg = uri.getQueryParameter("extMsg");
            String pageName = uri.getQueryParameter("pageName");
            Map<String, String> ext = JsonUtils.fromJson(extMsg, HashMap.class);
            if (ext != null) {
                map.putAll(ext);
            }
            // The page name and argument map go to the z30.b builder, and the built value to
            // e30.f().g(); the link is consumed here.
            z30 params = new z30.b()
                    .i(pageName)
                    .f(map)
                    .g();
            e30.f().g(params);
            return null;
        } else if ("/gowechat".equals(path)) {
            String userName = uri.getQueryParameter("username");
            String path_ = uri.getQueryParameter("path");
            String extData = uri.getQueryParameter("extMsg");
            String miniType = uri.getQueryParameter("miniProgramType");
            // Only "1" selects mini program type 1, and any other value, including this default of
            // "0", gives 0.
            if (TextUtils.isEmpty(miniType)) {
                miniType = "0";
            }
            // The catch is broad, so any failure while decoding leaves path_ as it was.
            try {
                path_ = URLDecoder.decode(path_, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The intent's extras replace these three values only when the link carries none of
            // username, path and extMsg. If any one is present, the others keep their parsed
            // values.
            if (userName == null && path_ == null && extData == null) {
                if (intent != null) {
                    userName = intent.getStringExtra("username");
                    path_ = intent.getStringExtra("path");
                    extData = intent.getStringExtra("extMsg");
                }
            }
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            boolean isInstall = Tools.isWeChatInstalled(msgApi);
            // If WeChat is missing, a toast is shown; either way the link is consumed and null is
            // returned.
            if (isInstall) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path_;
                req.miniprogramType = "1".equals(miniType) ? 1 : 0;
                req.extData = extData;
                msgApi.sendReq(req);
            } else {
                CoreToast.showToast("未安装微信");
            }
            return null;
        } else if ("/tel".equals(path)) {
            String phoneNum = uri.getQueryParameter("phone");
            // The dial goes through TabHomeActivity.instance rather than the passed context.
            Tools.dialPhone(TabHomeActivity.instance, phoneNum);
            return null;
        }else if ("/map".equals(path)) {
            String addressName = uri.getQueryParameter("addressName");
            String addressDetails = uri.getQueryParameter("addressDetails");
            String latitude = uri.getQueryParameter("latitude");
            String longitude = uri.getQueryParameter("longitude");
            BDMapBean bdMapBean = new BDMapBean();
            bdMapBean.setName(addressName);
            try {
                // A missing coordinate makes parseDouble throw NullPointerException, and a
                // malformed one throws NumberFormatException. Either way null is returned and no
                // popup is shown.
                bdMapBean.setLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
            } catch (NullPointerException | NumberFormatException e) {
                return null;
            }
            // The popup is shown centred, with no offset, over the current activity's decor view.
            SelectMapAppPop selectMapAppPop = new SelectMapAppPop(ActivityManager.getInstance().getCurrentActivity(), null, bdMapBean);
            View rootView = ActivityManager.getInstance().getCurrentActivity().getWindow().getDecorView();
            // The join point is built before the call, so the finally block can pass it to
            // afterShowAtLocation even when showAtLocation throws.
            JoinPoint joinPoint = Factory.makeJP(showAtLocationSignature, null,selectMapAppPop,
                    new Object[]{rootView,Conversions.intObject(Gravity.CENTER),Conversions.intObject(0),Conversions.intObject(0)});
            try {
                selectMapAppPop.showAtLocation(rootView,Gravity.CENTER,0,0);
            } finally {
                AspectManager.aspectOf().afterShowAtLocation(joinPoint);
            }
            return null;
        }else if ("/open_pdf".equals(path)){
            String pdfUrl = uri.getQueryParameter("url");
            String pdfName = uri.getQueryParameter("title");
            // url is required and decoded the same way as in /jump_url; title is passed on as
            // given.
            if (TextUtils.isEmpty(pdfUrl)) {
                CoreToast.showToast(context, "跳转链接解析：url 为空");
                return null;
            }
            try {
                pdfUrl = URLDecoder.decode(pdfUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("url", pdfUrl);
            // The download runs through PdfFileManager with a success callback and a failure
            // callback; null is returned so no screen is routed.
            PdfFileManager.INSTANCE.downloadPdf(pdfUrl,pdfName,()-> onPdfDownloaded(),()-> showDownloadFailed(),false);
            return null;
        }
        return intent;
    }

    /**
     * The success callback does nothing; its Unit return type lets it serve as the lambda's body.
     */
    private static Unit onPdfDownloaded() {
        return null;
    }

    /**
     * Shows a toast when the PDF download fails.
     */
    private static Unit showDownloadFailed() {
        CoreToast.showToast("下载失败");
        return null;
    }

    /**
     * A null sourceIntent ends the call early, which also keeps resolveUri from writing extras
     * into null. When resolveUri returns null the link was handled or rejected, so nothing is
     * started. Otherwise the URL is parsed again and started through DefaultUriRequest with the
     * resolved extras and the source intent's flags.
     */
    public static void route(Activity activity, String url, Intent sourceIntent) {
        if (sourceIntent == null) {
            return;
        }
        Intent intent = resolveUri(activity, Uri.parse(url), sourceIntent);
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        (new DefaultUriRequest(activity, Uri.parse(url))).putExtras(bundle).setIntentFlags(sourceIntent.getFlags()).start();
    }

    /**
     * Returns false when resolveUri consumed or rejected the link. Otherwise it starts a request
     * with requestCode, the listener, the resolved extras and sourceIntent's flags, and returns
     * true. That last step reads sourceIntent, so it must not be null when an intent comes back.
     */
    public static boolean routeForResult(Context context, Uri uri, int requestCode, Intent sourceIntent, OnCompleteListener listener) {
        Intent intent = resolveUri(context, uri, sourceIntent);
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        (new DefaultUriRequest(context, uri)).from(requestCode).onComplete(listener).putExtras(bundle).setIntentFlags(sourceIntent.getFlags()).start();
        return true;
    }

    /**
     * This works like routeForResult, except that the flags are replaced by
     * FLAG_ACTIVITY_NEW_TASK, which lets the start happen from a non-activity context.
     */
    public static boolean routeWithNewTask(Context context, Uri uri, int requestCode, Intent sourceIntent, OnCompleteListener listener) {
        Intent intent = resolveUri(context, uri, sourceIntent);
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        (new DefaultUriRequest(context, uri)).from(requestCode).onComplete(listener).putExtras(bundle).setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        return true;
    }


    static {
        // Runs once when the class loads, so both static parts exist before resolveUri can use
        // them.
        initSignatures();
    }
    private static void initSignatures() {
        Factory factory = new Factory("UriJumpHandler.java", UriJumpHandler.class);
        // Each makeSJP call records a method-call join point from its modifiers, name, declaring
        // type, parameter types and names, exceptions, return type and a source line.
        startActivitySignature = factory.makeSJP("method-call",
                factory.makeMethodSig("401","startActivity","android.content.Context","android.content.Intent","arg0","",
                        "void"),174);

        showAtLocationSignature = factory.makeSJP("method-call",
                factory.makeMethodSig("1","showAtLocation","com.dortania.consumer.widget.pop.SelectMapAppPop","android.view.View:int:int:int","parent:gravity:x:y","",
                        "void"),260);
    }
    /**
     * The static part used for the startActivity call in the /jump_url branch.
     */
    private static JoinPoint.StaticPart startActivitySignature;
    /**
     * The static part used for the showAtLocation call in the /map branch.
     */
    private static JoinPoint.StaticPart showAtLocationSignature;
}
