/*
 * Lists the distribution channels and maps each one to its channel string through toString. The
 * companion lookup reverses that mapping, so a channel string read elsewhere can be turned back
 * into an enum constant.
 */
package com.dortania.consumer.source

enum class ChannelType {

    /** 91**/
    NINETY_ONE,

    /** 360**/
    THREESIXTY,

    /** 豌豆荚**/
    WDJ,

    /** 应用宝**/
    MYAPP,

    /** 天天拍车**/
    TIANTIANPAICHE,

    /** 小米**/
    MI,

    /** 百度**/
    BAIDU,

    /** 华为**/
    HUAWEI,

    /** vivo**/
    VIVO,

    /** oppo**/
    OPOPPO,

    /** 荣耀**/
    HONOR,

    /** 三星**/
    SAMSUNG,

    /** 魅族**/
    MEIZU,

    /** 安智**/
    ANZHI,

    /** 金立**/
    GIONEE,

    LEMALL,

    /** pptv**/
    PPTV,

    /** 搜狗**/
    SOGOU,

    /** Android**/
    ANDROID,

    /** 应用宝竞价广告**/
    MYAPP_BIDDING,

    /** 广点通**/
    GDT1,
    GDT2,
    GDT3,
    GDT4,
    GDT5,
    GDT6,

    ZHT1,
    ZHT2,
    ZHT3,

    /** 今日头条**/
    HEADLINE,

    /**锤子**/
    SMARTISAN,

    /**豌豆荚2**/
    WANDOUJIA_TWO;


    /**
     * Overriding toString makes string templates and logging produce these values instead of the
     * constant names. Most are lowercase, but GIONEE gives a capitalized value and WANDOUJIA_TWO
     * gives Chinese text.
     */
    override fun toString(): String {
        return when (this) {
            NINETY_ONE -> "91"
            THREESIXTY -> "360"
            WDJ -> "wdj"
            MYAPP -> "myapp"
            TIANTIANPAICHE -> "tiantianpaiche"
            MI -> "mi"
            BAIDU -> "baidu"
            HUAWEI -> "huawei"
            VIVO -> "vivo"
            OPOPPO -> "oppp"
            HONOR -> "honor"
            SAMSUNG -> "samsung"
            MEIZU -> "meizu"
            ANZHI -> "anzhi"
            GIONEE -> "Gionee"
            LEMALL -> "lemall"
            PPTV -> "pptv"
            SOGOU -> "sogou"
            ANDROID -> "android"
            MYAPP_BIDDING -> "myapp_bidding"
            GDT1 -> "gdt1"
            GDT2 -> "gdt2"
            GDT3 -> "gdt3"
            GDT4 -> "gdt4"
            GDT5 -> "gdt5"
            GDT6 -> "gdt6"
            ZHT1 -> "zht1"
            ZHT2 -> "zht2"
            ZHT3 -> "zht3"
            HEADLINE -> "headline"
            SMARTISAN -> "smartisan"
            WANDOUJIA_TWO -> "豌豆荚2"
        }
    }

    /**
     * The lookup scans values() in declaration order and compares each toString result for exact,
     * case-sensitive equality. For example, "Gionee" finds GIONEE while "gionee" finds nothing,
     * and "gdt3" finds GDT3. A new array comes from values() on every call.
     */
    companion object {

        /**
         * Finds the [ChannelType] that corresponds to the [channelString]
         * Returns null if the corresponding one is not found
         */
        fun findByChannelString(channelString: String) =
            values().find { it.toString() == channelString }
    }
}
