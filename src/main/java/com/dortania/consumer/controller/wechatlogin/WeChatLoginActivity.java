/*
 * Starts a WeChatLoginFragment in the activity_wechat_login container. The serialized WxInfoResult
 * extra is passed on under the same key, and resume and pause are reported to Umeng analytics.
 */
package com.dortania.consumer.controller.wechatlogin;

import android.os.Bundle;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.bean.response.WxInfoResult;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

@Deprecated
public class WeChatLoginActivity extends ConsuemerBaseActivity {

    /**
     * One fragment instance per activity, created at construction and attached in onCreate.
     */
    WeChatLoginFragment fragment = new WeChatLoginFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        // If the extra is missing, null is stored, so the fragment must handle an absent
        // WxInfoResult.
        WxInfoResult wxInfoResult = (WxInfoResult) getIntent().getSerializableExtra("PersonInfoReponse");
        Bundle bundle = new Bundle();
        bundle.putSerializable("PersonInfoReponse", wxInfoResult);
        fragment.setArguments(bundle);
        fragmentStart(R.id.activity_wechat_login, fragment);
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
}
