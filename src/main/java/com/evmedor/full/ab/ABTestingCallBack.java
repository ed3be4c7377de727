package com.evmedor.full.ab;

import java.util.Map;

/**
 * 描述：ABTesting接口回调
 */
public interface ABTestingCallBack {

    /**
     * @param map AB结果
     */
    void onABTestingResult(Map<String, String> map);

}
