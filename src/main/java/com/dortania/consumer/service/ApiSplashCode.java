package com.dortania.consumer.service;

/**
 * 闪屏广告请求传递的code
 *
 */
public interface ApiSplashCode {

    /**
     * 请求广告网络数据
     *
     * @see ConsumerAdApi#getSplash
     */
    String getSplash = "getSplash";

    /**
     * @see ConsumerAdApi#clickSplash
     * 点击闪屏广告上报code
     */
    String clickSplash = "clickSplash";

    /**
     * @see ConsumerAdApi#showSplash
     * 闪屏广告展示上报code
     */
    String showSplash = "showSplash";

}
