/*
 * A push-notification activity shows its layout, then hands each delivered message's extras to the
 * home tab screen and closes itself.
 */
package com.dortania.consumer.umeng

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

import com.dortania.consumer.controller.activity.home.TabHomeActivity
import com.pelnevo.push.UmengNotifyBaseActivity
import com.umeng.message.entity.UMessage

import consumer.ttpc.com.consumer.R

import java.util.HashMap

class MfrMessageActivity : UmengNotifyBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_push)
    }

    override fun onCreate(bundle: Bundle?, persistableBundle: PersistableBundle?) {
        super.onCreate(bundle, persistableBundle)
    }

    @SuppressLint("WrongConstant")
    override fun onMessage(msg: UMessage?) {
        super.onMessage(msg)
        //处理消息
        val intent = Intent()
        intent.setClass(this, TabHomeActivity::class.java)
        // If msg is null or its extra is not a HashMap, the safe cast yields null instead of
        // throwing.
        intent.putExtra("umeng_extra", msg?.extra as? HashMap)
        startActivity(intent)
        // Finishing here keeps this screen out of the back stack.
        finish()
    }
}
