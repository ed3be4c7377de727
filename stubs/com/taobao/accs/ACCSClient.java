// Stand-in for Umeng push's ACCS channel (com.taobao.accs), which no registry serves. The channel's
// server can't be had: init keeps the configuration under its tag and opens no connection.
package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, AccsClientConfig> CONFIGS = new HashMap<>();

    public static synchronized void init(Context context, AccsClientConfig config) {
        CONFIGS.put(config.tag, config);
    }
}
