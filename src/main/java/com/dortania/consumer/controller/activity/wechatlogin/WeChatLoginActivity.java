/*
 * Wraps WeChatLoginFragment in the activity_wechat_login container, copying the serialized
 * "PersonInfoReponse" extra into the fragment's arguments under the same key before fragmentStart
 * attaches it. The fragment is created in the constructor, so onCreate only fills its arguments; a
 * missing extra is passed on as null.
 */
package com.dortania.consumer.controller.activity.wechatlogin;

import android.os.Bundle;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.bean.response.WxInfoResult;
import com.dortania.consumer.controller.fragment.wechatlogin.WeChatLoginFragment;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

public class WeChatLoginActivity extends ConsuemerBaseActivity{

    WeChatLoginFragment loginFragment;

    public WeChatLoginActivity(){
        loginFragment = new WeChatLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        WxInfoResult personInfo = (WxInfoResult) getIntent().getSerializableExtra("PersonInfoReponse");
        Bundle args = new Bundle();
        args.putSerializable("PersonInfoReponse", personInfo);
        loginFragment.setArguments(args);
        fragmentStart(R.id.activity_wechat_login, loginFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
