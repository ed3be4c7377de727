/*
 * Receives a push message through the base notify activity, then opens the home tab activity with
 * the message's extras under the key "umeng_extra" and closes itself.
 */
package com.dortania.consumer.controller.umeng

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import com.dortania.consumer.controller.home.TabHomeActivity
import com.pelnevo.push.UmengNotifyBaseActivity
import com.umeng.message.entity.UMessage
import consumer.ttpc.com.consumer.R
import java.util.HashMap

class MfrMessageActivity : UmengNotifyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push)
    }

    override fun onMessage(msg: UMessage?) {
        super.onMessage(msg)
        val intent = Intent()
        intent.setClass(this, TabHomeActivity::class.java)
        // Extras that are not a HashMap, or a null message, put a null value under the key.
        intent.putExtra(
            "umeng_extra",
            msg?.extra as? HashMap<*, *>
        )
        startActivity(intent)
        finish()
    }
}
