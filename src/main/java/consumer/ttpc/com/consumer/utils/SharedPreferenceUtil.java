/*
 * Gives access to the app's default SharedPreferences and holds the key strings used with it, so
 * readers and writers share one spelling per key.
 */
package consumer.ttpc.com.consumer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * What: the util of SharedPreference
 */
public class SharedPreferenceUtil {

    public static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Preference中introduce的key值
     */
    public static final String PREFERENCE_INTRODUCE_KEY = "main_introduce";

    /**
     * These string values are what is stored on disk; changing them would leave data already saved
     * under the old keys unread.
     */
    public static final String PREFER_DEFAULT_ZONE_KEY = "NEW_AD_ZONE_KEY";
    public static final String PREFER_DEFAULT_NUMBER_KEY = "NEW_AD_NUMBER_KEY";

    //用于判断加入大厅是否展示过认证的字段
    public static final String AUCTION_HALL_IS_AUTH_SHOW = "is_auth_show";

    public static final String PREFER_CHANNEL_KEY = "PREFER_CHANNEL_KEY";

}
