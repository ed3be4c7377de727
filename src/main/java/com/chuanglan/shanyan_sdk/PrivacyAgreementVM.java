/*
 * Fills a TextView with an agreement sentence in which each bracketed document title is a
 * clickable, blue, non-underlined link that opens MoreProxyActivity with "url" and "title" extras.
 * showUserAgreement builds two such links and showThirdPartyAgreement builds one. Both append
 * styled SpannableStrings to a SpannableStringBuilder and then enable LinkMovementMethod on the
 * view. The remaining overrides only delegate to the base view model.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dortania.consumer.base.BaseActivityVM;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.tools.PrivacyUrlConfig;
import com.dortania.core.cores.services.CoreServiceResponse;

import consumer.ttpc.com.consumer.R;

@Deprecated
public class PrivacyAgreementVM extends BaseActivityVM {

    public void showUserAgreement(Activity activity, TextView tv) {
        // The plain prefix carries no spans; the titles appended after it keep their own spans
        // inside the builder.
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意");
        SpannableString spannableString = new SpannableString("《云帆隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The activity passed in is captured and used both as the Intent context and to
                // start the page, so it must still be alive when the link is tapped.
                Intent intent = new Intent(activity, MoreProxyActivity.class);
                // The address is fetched from PrivacyUrlConfig on each tap, not when the text is
                // built.
                intent.putExtra("url", PrivacyUrlConfig.getPrivacyUrl());
                intent.putExtra("title", "云帆");
                activity.startActivity(intent);
            }

            // super applies the default link styling, and only the underline is then turned off.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Both spans cover the whole title, brackets included; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended next to it from joining the link.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is resolved through the application context rather than the activity passed
        // in.
        spannableString.setSpan(new ForegroundColorSpan(ConsumerApplicationLike.getAppContext().getResources().getColor(R.color.blue_00A2E8)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        SpannableString secondSpannableString = new SpannableString("《云帆卖家端服务协议》");
        ClickableSpan secondClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, MoreProxyActivity.class);
                intent.putExtra("url", "https://cms.yunfan.example/policy/568");
                intent.putExtra("title", "云帆");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        secondSpannableString.setSpan(secondClickable, 0, secondSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondSpannableString.setSpan(new ForegroundColorSpan(ConsumerApplicationLike.getAppContext().getResources().getColor(R.color.blue_00A2E8)), 0, secondSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(secondSpannableString);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and the links would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);
    }

    /**
     * Same pattern with a single link, followed by a plain suffix that carries no span because it
     * is appended after the styled title.
     */
    public void showThirdPartyAgreement(Activity activity, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意根据");
        SpannableString spannableString = new SpannableString("《云帆第三方清单》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, MoreProxyActivity.class);
                // This page's address is a fixed string, unlike the first link in
                // showUserAgreement.
                intent.putExtra("url", "https://cms.yunfan.example/policy/394");
                intent.putExtra("title", "云帆");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ConsumerApplicationLike.getAppContext().getResources().getColor(R.color.blue_00A2E8)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append("共享我的个人信息");
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);
    }

    @Override
    public void doPackData(Object o) {
        super.doPackData(o);
    }

    @Override
    protected void noViewModelRequestSuccess(int flag, Object data) {
        super.noViewModelRequestSuccess(flag, data);

    }

    @Override
    public void requestFailed(CoreServiceResponse response) {
        super.requestFailed(response);

    }
}
