/*
 * Keeps raw answer text in one shared, size-bounded map keyed by request, and turns a stored text
 * back into a result only through the caller's parser. put and get both derive the key with
 * key(request) and both lock the map while they use it.
 */
package consumer.ttpc.com.httpmodule.httpcore.cache;

import consumer.ttpc.com.httpmodule.bean.BaseResult;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

import rx.functions.Func1;

/**
 * The answers of requests made with a cache (HttpTask.setUseCache), held in memory (the newest 100).
 * A request's key is its URL and its form fields less HTTP_UUID and Ttp, which change each time.
 */
public class Cache {

    private static final Cache INSTANCE = new Cache();
    /**
     * The third argument true makes the map keep access order, so a get also counts as a use.
     * removeEldestEntry runs after each put, so when a put brings the map to 101 entries, the
     * entry touched longest ago is dropped.
     */
    private final Map<String, String> entries = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 100;
        }
    };

    public static Cache InternalCache() {
        return INSTANCE;
    }

    public BaseResult get(Request request, Func1<String, BaseResult> parser) {
        String text;
        // The read is locked too, because in access order a get reorders the map.
        synchronized (entries) {
            text = entries.get(key(request));
        }
        return text == null ? null : parser.call(text);
    }

    public void put(Request request, String origResp) {
        if (origResp == null) return;
        synchronized (entries) {
            entries.put(key(request), origResp);
        }
    }

    static String key(Request request) {
        StringBuilder key = new StringBuilder(request.url().toString());
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                String name = form.name(i);
                if (!"HTTP_UUID".equals(name) && !"Ttp".equals(name)) {
                    key.append('&').append(name).append('=').append(form.value(i));
                }
            }
        }
        return key.toString();
    }
}
