/*
 * Connects LoginActivity's view fields to the views in its layout. ButterKnife.bind in onCreate
 * builds this object, whose constructor looks up each ID in the given view and stores the result
 * in the matching field; unbind then sets the same fields back to null.
 */
package com.dortania.consumer.controller.activity.login;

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
     * Held until unbind sets it to null, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Every lookup is required: the quoted string names the field in the error raised when the ID
     * is missing or the view has a different type, so the layout and the field types must agree.
     */
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
		this.target = loginActivity;
		loginActivity.weChat = Utils.findRequiredViewAsType(view, R.id.wechat_login, "field 'weChat'", ImageView.class);
		loginActivity.wechatLoginTitleLl = Utils.findRequiredViewAsType(view, R.id.wechat_login_title_ll, "field 'wechatLoginTitleLl'", AutoLinearLayout.class);
		loginActivity.phone = Utils.findRequiredViewAsType(view, R.id.fragment_login_phone_et, "field 'phone'", LoginCheckEditText.class);
		loginActivity.code = Utils.findRequiredViewAsType(view, R.id.fragment_login_code_et, "field 'code'", EditText.class);
		loginActivity.mCodeBt = Utils.findRequiredViewAsType(view, R.id.fragment_login_get_code, "field 'mCodeBt'", TextView.class);
		loginActivity.mSubmit = Utils.findRequiredViewAsType(view, R.id.fragment_login_submit_bt, "field 'mSubmit'", TextView.class);
		loginActivity.codeLL = Utils.findRequiredViewAsType(view, R.id.login_check_ll, "field 'codeLL'", CheckLinearLayout.class);
		loginActivity.codeTips = Utils.findRequiredViewAsType(view, R.id.code_tips, "field 'codeTips'", TextView.class);
		loginActivity.mGetVoiceCodeBtn = Utils.findRequiredViewAsType(view, R.id.login_get_voice_code, "field 'mGetVoiceCodeBtn'", TextView.class);
		loginActivity.mLoginPrivacyPolicy = Utils.findRequiredViewAsType(view, R.id.login_privacy_policy, "field 'mLoginPrivacyPolicy'", TextView.class);
		loginActivity.protocolSelectedBtn = Utils.findRequiredViewAsType(view, R.id.protocol_selected_btn, "field 'protocolSelectedBtn'", CheckBox.class);
		loginActivity.mLoginThirdPartPolicy = Utils.findRequiredViewAsType(view, R.id.login_third_part_policy, "field 'mLoginThirdPartPolicy'", TextView.class);
		loginActivity.loginThirdPartBtn = Utils.findRequiredViewAsType(view, R.id.login_third_part_btn, "field 'loginThirdPartBtn'", CheckBox.class);
		loginActivity.web_title_bar = Utils.findRequiredViewAsType(view, R.id.web_title_bar, "field 'web_title_bar'", WebTitleBar.class);
	}

	@Override // butterknife.Unbinder
	public void unbind() {
		LoginActivity loginActivity = this.target;
		// A second call throws instead of clearing the fields again.
		if (loginActivity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target reference is dropped first, so the binding holds no reference to the activity
		// once unbind returns.
		this.target = null;
		loginActivity.weChat = null;
		loginActivity.wechatLoginTitleLl = null;
		loginActivity.phone = null;
		loginActivity.code = null;
		loginActivity.mCodeBt = null;
		loginActivity.mSubmit = null;
		loginActivity.codeLL = null;
		loginActivity.codeTips = null;
		loginActivity.mGetVoiceCodeBtn = null;
		loginActivity.mLoginPrivacyPolicy = null;
		loginActivity.protocolSelectedBtn = null;
		loginActivity.mLoginThirdPartPolicy = null;
		loginActivity.loginThirdPartBtn = null;
		loginActivity.web_title_bar = null;
	}
}
