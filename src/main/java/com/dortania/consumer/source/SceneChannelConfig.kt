/*
 * Builds, once at object initialization, a lookup from scene key to per-channel wt1 objects, and
 * serves them through getConfig. The init block pairs each of five xn1 scenes with a map of
 * channel-specific setup lambdas. buildConfigs expands each of those maps so that every
 * ChannelType value has a wt1 instance. The expanded maps are stored in channelConfigs, which is
 * read-only after init. getConfig first checks the scene, then resolves the channel string to a
 * ChannelType, and falls back to the TIANTIANPAICHE entry when the channel is not a key.
 */
package com.dortania.consumer.source

import com.chuanglan.shanyan_sdk.wt1
import com.chuanglan.shanyan_sdk.xn1

/**
 * As a Kotlin object, its init block runs once, on first access, before any getConfig call can
 * read channelConfigs.
 */
object SceneChannelConfig {

    /**
     * Snapshot of every enum constant in declaration order. buildConfigs walks it, so each
     * per-scene map ends up with exactly one key per constant.
     */
    private val allChannels = ChannelType.values().toList()

    /**
     * Outer keys are the xn1 .value strings, not the xn1 constants. If two scenes share a value,
     * mapOf keeps only the last pair.
     */
    private val channelConfigs: Map<String, Map<ChannelType, wt1>>

    init {
        // The prefix is spelled out piece by piece, with sep between the parts and also at the
        // end. Each lambda appends only its own suffix.
        val sep = "-"
        val sellCar = xn1.SELL_CAR.value
        // id1 becomes "2-68-288-". For example, the MYAPP entry under SELL_CAR calls
        // it.b("2-68-288-9113").
        val id1 = "2" + sep + "68" + sep + "288" + sep
        // Only these five scenes get maps. Any other xn1 value makes getConfig return a new,
        // unconfigured wt1. Within each inner mapOf, a repeated ChannelType key would keep only
        // its last lambda.
        channelConfigs = mapOf(
            sellCar to buildConfigs(mapOf(
                ChannelType.MYAPP to { it.b("${id1}9113") },                 // 应用宝
                ChannelType.TIANTIANPAICHE to { it.b("${id1}9169") },        // 天天拍车
                ChannelType.MI to { it.b("${id1}9150") },                                // 小米
                ChannelType.BAIDU to { it.b("${id1}9162") },                               // 百度
                ChannelType.HUAWEI to { it.b("${id1}9147") },                  // 华为
                ChannelType.VIVO to { it.b("${id1}9156") },                            // Vivo
                ChannelType.OPOPPO to { it.b("${id1}9153") },                          // OPPO
                ChannelType.HONOR to { it.b("${id1}9159") },                   // 荣耀
                ChannelType.NINETY_ONE to { it.b("${id1}614") },             // 91助手
                ChannelType.THREESIXTY to { it.b("${id1}613") },             // 360手机助手
                ChannelType.WDJ to { it.b("${id1}617") },                                  // 豌豆荚
                ChannelType.SAMSUNG to { it.b("${id1}619") },                // 三星
                ChannelType.MEIZU to { it.b("${id1}620") },                  // 魅族
                ChannelType.ANZHI to { it.b("${id1}622") },                  // 安智市场
                ChannelType.GIONEE to { it.b("${id1}623") },                           // 金立
                ChannelType.LEMALL to { it.b("${id1}625") },
                ChannelType.PPTV to { it.b("${id1}629") },
                ChannelType.SOGOU to { it.b("${id1}632") },                // 搜狗
                ChannelType.ANDROID to { it.b("${id1}615") },                            // Android市场
                ChannelType.MYAPP_BIDDING to { it.b("${id1}686") },          // 应用宝(竞价)
                ChannelType.GDT1 to { it.b("${id1}804") },                   // 广点通
                ChannelType.GDT2 to { it.b("${id1}805") },                   // 广点通
                ChannelType.GDT3 to { it.b("${id1}806") },                   // 广点通
                ChannelType.GDT4 to { it.b("${id1}860") },                   // 广点通
                ChannelType.GDT5 to { it.b("${id1}861") },                   // 广点通
                ChannelType.GDT6 to { it.b("${id1}862") },                   // 广点通
                ChannelType.ZHT1 to { it.b("${id1}807") },
                ChannelType.ZHT2 to { it.b("${id1}808") },
                ChannelType.ZHT3 to { it.b("${id1}809") },
                ChannelType.HEADLINE to { it.b("${id1}1496") },     // 头条
                ChannelType.SMARTISAN to { it.b("${id1}1676") },      // 锤子
                ChannelType.WANDOUJIA_TWO to { it.b("${id1}1766") }, // 豌豆荚 2
            )),
            xn1.SELL_CAR_EVALUATION.value to buildConfigs(mapOf(
                ChannelType.OPOPPO to { it.b("${id1}9154") },                          // OPPO
                ChannelType.VIVO to { it.b("${id1}9157") },                            // Vivo
                ChannelType.MI to { it.b("${id1}9151") },                                // 小米
                ChannelType.HUAWEI to { it.b("${id1}9148") },                  // 华为
                ChannelType.MYAPP to { it.b("${id1}9127") },                           // 应用宝
                ChannelType.TIANTIANPAICHE to { it.b("${id1}9170") },        // 天天拍车
                ChannelType.BAIDU to { it.b("${id1}9163") },                               // 百度
                ChannelType.HONOR to { it.b("${id1}9160") },                   // 荣耀
            )),
            xn1.SELL_CAR_HISTORY.value to buildConfigs(mapOf(
                ChannelType.OPOPPO to { it.b("${id1}9174") },                          // OPPO
                ChannelType.VIVO to { it.b("${id1}9175") },                            // Vivo
                ChannelType.MI to { it.b("${id1}9173") },                                // 小米
                ChannelType.HUAWEI to { it.b("${id1}9172") },                  // 华为
                ChannelType.TIANTIANPAICHE to { it.b("${id1}9178") },        // 天天拍车
                ChannelType.BAIDU to { it.b("${id1}9177") },                               // 百度
                ChannelType.HONOR to { it.b("${id1}9176") },                   // 荣耀
            )),
            xn1.LIMIT_SELL_CAR.value to buildConfigs(mapOf(
                ChannelType.OPOPPO to { it.b("${id1}9376") },                          // OPPO
                ChannelType.VIVO to { it.b("${id1}9377") },                            // Vivo
                ChannelType.MI to { it.b("${id1}9374") },                                // 小米
                ChannelType.HUAWEI to { it.b("${id1}9375") },                  // 华为
                ChannelType.TIANTIANPAICHE to { it.b("${id1}9379") },        // 天天拍车
                ChannelType.BAIDU to { it.b("${id1}9378") },                               // 百度
                ChannelType.HONOR to { it.b("${id1}9380") },                   // 荣耀
            )),
            xn1.EVALUATION.value to buildConfigs(mapOf(
                ChannelType.NINETY_ONE to { it.b("${id1}869") },             // 91助手
                ChannelType.THREESIXTY to { it.b("${id1}868") },             // 360手机助手
                ChannelType.MYAPP to { it.b("${id1}864") },                            // 应用宝
                ChannelType.WDJ to { it.b("${id1}872") },                                  // 豌豆荚
                ChannelType.TIANTIANPAICHE to { it.b("${id1}881") },         // 天天拍车
                ChannelType.MI to { it.b("${id1}867") },                                 // 小米
                ChannelType.BAIDU to { it.b("${id1}865") },                                // 百度
                ChannelType.HUAWEI to { it.b("${id1}866") },                   // 华为
                ChannelType.VIVO to { it.b("${id1}871") },                             // Vivo
                ChannelType.OPOPPO to { it.b("${id1}873") },                // OPPO
                ChannelType.SAMSUNG to { it.b("${id1}874") },                // 三星
                ChannelType.MEIZU to { it.b("${id1}875") },                  // 魅族
                ChannelType.ANZHI to { it.b("${id1}877") },                  // 安智市场
                ChannelType.GIONEE to { it.b("${id1}878") },                           // 金立
                ChannelType.LEMALL to { it.b("${id1}880") },
                ChannelType.PPTV to { it.b("${id1}885") },
                ChannelType.SOGOU to { it.b("${id1}888") },                // 搜狗
                ChannelType.ANDROID to { it.b("${id1}870") },                            // 安卓市场
                ChannelType.MYAPP_BIDDING to { it.b("${id1}890") },          // 应用宝(竞价)
                ChannelType.GDT1 to { it.b("${id1}891") },                   // 广点通
                ChannelType.GDT2 to { it.b("${id1}892") },                   // 广点通
                ChannelType.GDT3 to { it.b("${id1}893") },                   // 广点通
                ChannelType.GDT4 to { it.b("${id1}895") },                   // 广点通
                ChannelType.GDT5 to { it.b("${id1}896") },                   // 广点通
                ChannelType.GDT6 to { it.b("${id1}897") },                   // 广点通
                ChannelType.ZHT1 to { it.b("${id1}898") },
                ChannelType.ZHT2 to { it.b("${id1}899") },
                ChannelType.ZHT3 to { it.b("${id1}900") },
                ChannelType.HEADLINE to { it.b("${id1}1497") },     // 头条
                ChannelType.SMARTISAN to { it.b("${id1}1677") },      // 锤子
                ChannelType.WANDOUJIA_TWO to { it.b("${id1}1767") }, // 豌豆荚 2
                ChannelType.HONOR to { it.b("${id1}9009") },                   // 荣耀

            ))
        )
    }

    // Every channel gets a config; channels without an entry keep the default one.
    private fun buildConfigs(map: Map<ChannelType, Function1<wt1, Unit>>): Map<ChannelType, wt1> {
        // Each channel gets its own new wt1, so no two channels or scenes share an instance. The
        // lambda, when there is one, mutates that instance in place through b before it is stored.
        val res = mutableMapOf<ChannelType, wt1>()
        allChannels.forEach {
            val config = wt1()
            // The safe call skips channels missing from the scene's lambda map. Those channels
            // still get a wt1 that was only constructed.
            map[it]?.invoke(config)
            res[it] = config
        }
        return res
    }

    /**
     * Returns the stored instance for known scenes, so repeated calls with the same scene and
     * channel hand back the same object. Changes a caller makes to it are seen by later callers.
     * An unknown scene instead yields a fresh object on every call.
     */
    fun getConfig(scene: xn1, channelString: String): wt1 {
        // This guard is what makes the !! on the next scene lookup hold. Without it, an unlisted
        // scene would throw instead of getting a default.
        if (!channelConfigs.containsKey(scene.value)) return wt1()
        // The string-to-enum resolution is left entirely to ChannelType. This method trusts
        // whatever key it returns.
        val channel = ChannelType.findByChannelString(channelString)
        val channelMap = channelConfigs[scene.value]!!
        // Because buildConfigs gives every enum constant a key, this branch is taken only when the
        // resolved channel is not one of the constants in allChannels. Any actual ChannelType goes
        // to the else branch, even one the scene listed no lambda for; it gets its unconfigured
        // wt1, not the TIANTIANPAICHE one.
        return if (!channelMap.containsKey(channel)) {
            // The !! holds because buildConfigs put TIANTIANPAICHE, like every constant, into each
            // scene's map. In all five scenes this entry also had a b call applied.
            channelMap[ChannelType.TIANTIANPAICHE]!!
        } else {
            // The !! holds because the containsKey check above has just confirmed the key.
            channelMap[channel]!!
        }
    }
}
