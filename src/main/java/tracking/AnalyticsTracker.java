package tracking;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event reporting: an event of a page, with the page's parameters and the event's own,
 * goes to the analytics SDK as one map of strings.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final Reporter reporter = new Reporter();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** The parameters every event of the page carries. */
    public HashMap<String, String> getPageParams(String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        return params;
    }

    public static class Reporter {

        public void report(String event, String page, Map<?, ?> pageParams, Map<?, ?> params) {
            onEvent(event, page, pageParams, params);
        }

        public void onEvent(String event, String page, Map<?, ?> pageParams, Map<?, ?> params) {
            HashMap<String, String> values = new HashMap<>();
            put(values, pageParams);
            put(values, params);
            values.put("page", page);
            MobclickAgent.onEvent(ConsumerApplicationLike.getAppContext(), event, values);
        }

        private static void put(HashMap<String, String> values, Map<?, ?> map) {
            if (map == null) return;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }
}
