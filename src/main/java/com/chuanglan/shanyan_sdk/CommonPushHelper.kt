/*
 * Sets up Umeng push over ACCS, registers the phone-vendor push channels, and builds the
 * notifications shown for incoming messages. init stores the Application and PushConfig and must
 * run first, because register2, setMessageHandler2 and setClickHandler all read them. Incoming
 * messages reach PushMessageHandler, which calls buildNotification. That method picks a channel id
 * from the message extras, creates the channel on Android 8+, and lets the caller's
 * NotificationProcessor supply the click intent and make the final builder changes. Taps go to
 * NotificationClickHandler, which forwards them to the caller's function.
 */
package com.chuanglan.shanyan_sdk

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.heytap.msp.push.HeytapPushManager
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import kotlin.random.Random

/**
 * 推送服务
 * 五大推送厂商，
 * 在register2之前还未注册到任何推送厂商
 */
object CommonPushHelper {



    /**
     * Both fields are set only by init; calling register2, setMessageHandler2 or setClickHandler
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application
    private lateinit var pushData: PushConfig
    private val TAG="CommonPushHelper"
    /**
     * Returns null, and so nothing is shown, when the processor gives no click intent; otherwise
     * processBuilder gets the last say over the builder before build. Reads neither application
     * nor pushData, so it does not depend on init.
     */
    fun buildNotification(
        context: Context,
        msg: UMessage,
        nm: NotificationManager,
        notificationId: Int,
        process: NotificationProcessor
    ): Notification? {
        val extraMap = msg.extra
        val intent: Intent = process.getClickIntent(msg) ?: return null
        //xiaomi 渠道id
        val XIAOMI_CHANNEL_ID = "ttp_xiaomi_channel_id"
        //自定义的推送渠道
        var id = extraMap["custom_id"]
        // A vendor key replaces custom_id even when that key is absent: with extras {custom_id:
        // "a"} on a device where isSupportPush is true, id becomes null and the channel falls back
        // to "11". OPPO is checked before Xiaomi.
        if (HeytapPushManager.isSupportPush(context)) {
            //oppo 渠道id
            id = extraMap["ttp_oppo_channel_id"]
        }else if(MiPushRegistar.checkDevice()){
            id = extraMap[XIAOMI_CHANNEL_ID]
        }
        //前端对于该渠道给予的名称
        //1.这是必须的如果获取不到，给予默认名称
        var name = extraMap["front_end_name"] ?: "系统默认通知"
        //2.如果获取不到详细描述，就给空描述
        var description = extraMap["describe_info"] ?: ""
        //获取不到渠道id时使用默认的推送渠道
        val channelId = id ?: "11"
        val builder = NotificationCompat.Builder(context, channelId)
        // Channels exist only from API 26, so older builds skip this block and NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance)
            channel.canBypassDnd()
            channel.canShowBadge()
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lightColor = Color.RED
            channel.shouldShowLights()
            channel.description = description
            nm.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }
        // Title order is msg.title, then extras["title"], then the default text; an empty string
        // counts as missing at each step.
        val title = if (TextUtils.isEmpty(msg.title)) {
            if (TextUtils.isEmpty(extraMap["title"])) "您有一条新的消息" else extraMap["title"]
        } else {
            msg.title
        }
        builder.setContentTitle(title)
        // The text prefers msg.custom and falls back to msg.text; the same choice feeds
        // BigTextStyle below, so the collapsed and expanded views match.
        builder.setContentText(if (TextUtils.isEmpty(msg.custom)) msg.text else msg.custom)
        builder.setAutoCancel(true)
        builder.setPriority(3)
        val bigTextStyle =NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(title).bigText(if (TextUtils.isEmpty(msg.custom)) msg.text else msg.custom)
        builder.setStyle(bigTextStyle)
        // notificationId is also the PendingIntent request code, so each notification keeps its
        // own broadcast instead of FLAG_UPDATE_CURRENT overwriting another's extras; Android 12
        // (API 31) requires an explicit mutability flag, hence FLAG_IMMUTABLE there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setContentIntent(PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        } else {
            builder.setContentIntent(PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        }
        val notification = process.processBuilder(builder, msg, extraMap).build()
        return notification
    }

    /**
     * 初始化ACCS并预初始化友盟，但是并未注册
     */
    fun init(app: Application, data:PushConfig) {
        application=app
        pushData=data
        // ACCS failures are only printed, so UMConfigure.preInit below still runs even if ACCS
        // setup throws.
        try {
            val config =
                AccsClientConfig.Builder()
            // The ACCS app key is the Umeng app key with the prefix umeng:, and the tag "default"
            // must match between this config and TaobaoRegister.
            config.setAppKey("umeng:${data.getUmengAppKey()}")
            config.setAppSecret(data.getMessageSecret())
            config.setTag("default")
            ACCSClient.init(application, config.build())
            TaobaoRegister.setAccsConfigTag(application, "default")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        UMConfigure.preInit(application,data.getUmengAppKey(),data.getUmengSource());

    }

    /**
     * 注册友盟推送及各厂商推送
     */
    fun register2(callback: UPushRegisterCallback) {
        val registActivity:String?=pushData.getUmengAppKey()
        val umengSource:String=pushData.getUmengSource()
        // The full Umeng init, including the message secret, happens here rather than in init;
        // PushAgent registration comes after it and reports the result through callback.
        UMConfigure.init(application, registActivity,umengSource , UMConfigure.DEVICE_TYPE_PHONE, pushData.getMessageSecret())
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);


        Log.e(TAG,"registerUMENG------------getUmengSource="+pushData.getUmengSource())
        PushAgent.getInstance(application).register(callback)

        //注册小米推送
        if (pushData.getXiaomiAppId() !== null) {
            // Xiaomi and Meizu are registered only when their app id is non-null; Huawei is
            // registered unconditionally.
            MiPushRegistar.register(application, pushData.getXiaomiAppId(), pushData.getXiaomiAppKey(), false)
        }

        //注册魅族推送
        if (pushData.getMeizuAppId() != null) {
            MeizuRegister.register(application,pushData.getMeizuAppId(),pushData.getMeizuAppKey())
        }
        //注册华为推送
        HuaWeiRegister.register(application)

        //Android 11及以上注册OPPO和vivo推送
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // OPPO and vivo are registered only on API 30 (R) and up, and OPPO also needs a
            // non-null app key.
            if(pushData.getOppoAppKey()!=null){
                OppoRegister.register(application, pushData.getOppoAppKey(), pushData.getOppoAppSecret())
            }
            VivoRegister.register(application)
        }
        val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // On API 26+ channel "11" is deleted and the remaining channels are logged;
        // buildNotification recreates "11" whenever a later message has no usable channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //删除旧的消息渠道ID
            notificationManager.deleteNotificationChannel("11")
            val channels = notificationManager.getNotificationChannels()
            for (channel in channels) {
                Log.e(TAG,"init: channel name"+channel.name+"=> channel deatils"+channel.description+"=> channel id"+channel.id)
            }

        }


    }

    /**
     * 设置消息处理，通知由process参与构建
     */
    fun setMessageHandler2(process: NotificationProcessor) {
        // Both standard and custom messages then go through buildNotification with this processor.
        val pushAgent=PushAgent.getInstance(application);
        pushAgent.setMessageHandler(PushMessageHandler(process))
    }

    /**
     * 设置通知点击后需要处理的逻辑
     */
    fun setClickHandler(dealWithCustom: Function2<Context?, UMessage?, Unit>) {
        val pushAgent=PushAgent.getInstance(application);
        pushAgent.setNotificationClickHandler(NotificationClickHandler(dealWithCustom))
    }

    /**
     * 定义点击消息之后的处理情况
     */
    private class NotificationClickHandler(val dealWithCustom: Function2<Context?, UMessage?, Unit>) : UmengNotificationClickHandler() {
        /**
         * Custom actions call only the caller's function, while launchApp first lets the library
         * open the app and then calls the same function.
         */
        override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
            dealWithCustom(context, msg)
        }

        override fun launchApp(context: Context?, msg: UMessage?) {
            super.launchApp(context, msg)
            dealWithCustom(context, msg)
        }
    }

    /**
     * 推送消息如何展示
     * 自定义消息交给dealWithCustomMessage，构建通知后直接展示
     * 标准消息交给getNotification
     */
    private class PushMessageHandler(val process: NotificationProcessor) : UmengMessageHandler() {
        override fun dealWithCustomMessage(
            context: Context,
            msg: UMessage
        ) {
            // The library does not show custom messages, so the notification is built and posted
            // here under a random id; a null result posts nothing.
            Log.e(TAG,"handleMessage message is receive  dealWithCustomMessage"+msg.getRaw())

            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationId = Random(System.nanoTime()).nextInt()
            val noti = buildNotification(context, msg, nm, notificationId, process)
            if (noti != null) {
                nm.notify(notificationId, noti)
            }
        }

        /**
         * For standard messages the library posts the returned notification itself, so the random
         * id here serves only as the PendingIntent request code.
         */
        override fun getNotification(context: Context, msg: UMessage): Notification? {
            Log.e(TAG,"handleMessage standard message getNotification"+msg.getRaw())
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationId = Random(System.nanoTime()).nextInt()
            return buildNotification(context, msg, nm, notificationId, process)
        }
    }


}
