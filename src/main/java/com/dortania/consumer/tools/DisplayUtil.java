package com.dortania.consumer.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.consumer.base.ConsumerApplicationLike;

import java.util.Collection;

/** Text spans, phone-number check, click debounce and installed apps for the valuation and sell-car screens. */
public class DisplayUtil {

    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_MS = 500;
    private static long lastClick;

    /** True when this call comes within FAST_CLICK_MS of the last one that passed. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < FAST_CLICK_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmpty(Collection<?> collection) {
        return Tools.isEmpty(collection);
    }

    public static int getScreenHeight(Context context) {
        return Tools.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return Tools.getStatusBarHeight(context);
    }

    public static void hideKeyboard(Context context, View view) {
        Tools.hideKeyboardForView(context, view);
    }

    public static SpannableString buildColoredText(String text, int color, int start, int end) {
        return Tools.colorText(text, color, start, end);
    }

    /** Coloured text whose part from start to end also answers taps through the span. */
    public static SpannableString buildClickableText(String text, int color, int start, int end, ClickableSpan span) {
        SpannableString spannable = Tools.colorText(text, color, start, end);
        spannable.setSpan(span, start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Coloured text whose part from start to end is also sizeSp large. */
    public static SpannableString buildColorSpan(String text, int color, int start, int end, int sizeSp, Context context) {
        SpannableString spannable = Tools.colorText(text, color, start, end);
        spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            ConsumerApplicationLike.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
