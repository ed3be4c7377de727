package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.core.cores.utils.CoreDeviceUtil;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.desmodule.HttpCoreDESUtils;
import com.dortania.widget.utils.DensityUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

/**
 * The app's small device, display and text helpers (the screens call them as Tools, and under the
 * shortened names m32 and fv1 in the other copies).
 */
public class Tools {

    /** Key under which the push SDK's device token is kept. */
    public static final String PUSH_TOKEN_KEY = "deviceToken";

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }

    /** Height of the navigation bar, 0 where the system names none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return CoreDeviceUtil.isNetworkAvailable(context);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The signed-in user's id, empty while nobody is signed in. */
    public static String getUserId(Context context) {
        return String.valueOf(CorePersistenceUtil.getParam(CorePersistenceUtil.USERID, ""));
    }

    /** The phone number as the server takes it in the login and code requests: DES, then Base64. */
    public static String encryptPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        try {
            return HttpCoreDESUtils.encryptAuto(phone);
        } catch (Exception e) {
            return phone;
        }
    }

    public static String getImei(Context context) {
        String imei = CoreDeviceUtil.getImei(context);
        return imei == null ? "" : imei;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The hardware address of wlan0, empty when it can't be read. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || nif.getHardwareAddress() == null) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : nif.getHardwareAddress()) {
                    if (mac.length() > 0) mac.append(':');
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getPushToken() {
        return String.valueOf(CorePersistenceUtil.getParam(PUSH_TOKEN_KEY, ""));
    }

    /** The scheme of a URL ("http", "https" ...), empty when it has none. */
    public static String getProtocol(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String scheme = Uri.parse(url).getScheme();
        return scheme == null ? "" : scheme;
    }

    /** The bitmap scaled to the given width, its aspect kept. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0) return bitmap;
        int height = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(height, 1), true);
    }

    /** Downloads an image; null when it can't be had. Call off the main thread. */
    public static Bitmap loadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The text with the characters from start to end (exclusive) in the given colour. */
    public static SpannableString colorText(String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isWeChatInstalled(IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Customer service through WeChat: the service code goes to the clipboard (to paste in the
     * chat) and WeChat opens where it is installed.
     */
    public static void contactCustomerService(Context context, String code) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Grows the view's touch area by px on each side (through its parent's TouchDelegate). */
    public static void expandClickArea(final View view, final int px) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.inset(-px, -px);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboardForView(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboardForView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Content drawn under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Under a transparent status bar adjustResize does not shrink the content: this keeps the
     * content's height at the visible part of the window, so the soft keyboard does not cover inputs.
     */
    public static void fitContentAboveKeyboard(Activity activity) {
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content == null) return;
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int height = visible.bottom;
            if (content.getLayoutParams().height != height && height > 0) {
                content.getLayoutParams().height = height;
                content.requestLayout();
            }
        });
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawableFromCurrent(int drawableRes) {
        return ContextCompat.getDrawable(ConsumerApplicationLike.getAppContext(), drawableRes);
    }

    /** Where the splash adverts are cached. */
    public static String getSplashCacheDir() {
        File dir = new File(ConsumerApplicationLike.getAppContext().getFilesDir(), "splash");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
