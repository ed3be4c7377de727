/*
 * Connects LoginActivity's 14 view fields to the views with matching ids under a given root, and
 * sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which throws, naming
 * the field, when a view is missing or of the wrong type. The fields match the activity's
 * @BindView fields one for one.
 */
package com.dortania.consumer.controller.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.CheckLinearLayout;
import com.dortania.consumer.widget.LoginCheckEditText;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import consumer.ttpc.com.consumer.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks the bindings as cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Lookups run in the constructor, so the root must already hold the inflated layout.
        target.weChat = Utils.findRequiredViewAsType(source, R.id.wechat_login, "field 'weChat'", ImageView.class);
        target.wechatLoginTitleLl = Utils.findRequiredViewAsType(source, R.id.wechat_login_title_ll, "field 'wechatLoginTitleLl'", AutoLinearLayout.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_et, "field 'phone'", LoginCheckEditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.fragment_login_code_et, "field 'code'", EditText.class);
        target.mCodeBt = Utils.findRequiredViewAsType(source, R.id.fragment_login_get_code, "field 'mCodeBt'", TextView.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.fragment_login_submit_bt, "field 'mSubmit'", TextView.class);
        target.codeLL = Utils.findRequiredViewAsType(source, R.id.login_check_ll, "field 'codeLL'", CheckLinearLayout.class);
        target.codeTips = Utils.findRequiredViewAsType(source, R.id.code_tips, "field 'codeTips'", TextView.class);
        target.mGetVoiceCodeBtn = Utils.findRequiredViewAsType(source, R.id.login_get_voice_code, "field 'mGetVoiceCodeBtn'", TextView.class);
        target.mLoginPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.login_privacy_policy, "field 'mLoginPrivacyPolicy'", TextView.class);
        target.protocolSelectedBtn = Utils.findRequiredViewAsType(source, R.id.protocol_selected_btn
                , "field 'protocolSelectedBtn'", CheckBox.class);
        target.mLoginThirdPartPolicy = Utils.findRequiredViewAsType(source, R.id.login_third_part_policy
                , "field 'mLoginThirdPartPolicy'", TextView.class);
        target.loginThirdPartBtn = Utils.findRequiredViewAsType(source, R.id.login_third_part_btn
                , "field 'loginThirdPartBtn'", CheckBox.class);
        target.web_title_bar = Utils.findRequiredViewAsType(source, R.id.web_title_bar, "field 'web_title_bar'", WebTitleBar.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the cleared state is marked before the views are released.
        this.target = null;

        // Nulling the fields lets the activity drop its view references.
        target.weChat = null;
        target.wechatLoginTitleLl = null;
        target.phone = null;
        target.code = null;
        target.mCodeBt = null;
        target.mSubmit = null;
        target.codeLL = null;
        target.codeTips = null;
        target.mGetVoiceCodeBtn = null;
        target.mLoginPrivacyPolicy = null;
        target.protocolSelectedBtn = null;
        target.mLoginThirdPartPolicy = null;
        target.loginThirdPartBtn = null;
        target.web_title_bar = null;
    }
}
