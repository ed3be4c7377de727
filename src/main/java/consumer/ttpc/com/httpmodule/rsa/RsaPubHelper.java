/*
 * Encrypts strings on background threads with an RSA public key that is fetched once and then kept
 * for the process. initPubKey records the key address and tries an early load. encryptFields loads
 * the key itself if none is held yet, encrypts each field, and posts the result or the error to
 * the listener on the main looper. loadKey is synchronized and returns at once when a key is
 * already present, so callers that arrive together share one fetch.
 */
package consumer.ttpc.com.httpmodule.rsa;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Encrypts sensitive fields (a phone number) with the server's RSA public key
 * (RSA/ECB/PKCS1Padding, Base64). The key and its id come from the key address given to
 * initPubKey, asked of the configured server (HttpConfig.getBaseUrl()) under the same path; the
 * answer is {"code":200,"result":{"pubId":"..","pubKey":"<Base64 X.509>"}}. The listener is called
 * on the main thread with the key id, the key and the encrypted fields in order.
 */
public class RsaPubHelper {

    public interface OnEncryptListener {
        void onEncrypted(String pubId, String secretKey, List<String> encryptFields);

        void onFailed(String errorMsg);
    }

    private static final RsaPubHelper INSTANCE = new RsaPubHelper();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These are volatile because initPubKey, loadKey and encryptFields run on different threads.
     * pubId and pubKey are written together inside the synchronized loadKey.
     */
    private volatile String keyUrl;
    private volatile String pubId;
    private volatile String pubKey;

    public static RsaPubHelper getInstance() {
        return INSTANCE;
    }

    public void initPubKey(String url) {
        keyUrl = url;
        new Thread(() -> {
            try {
                loadKey();
            } catch (Exception ignored) {
                // asked again by the next encryptFields
            }
        }).start();
    }

    public void encryptFields(OnEncryptListener listener, List<String> fields) {
        new Thread(() -> {
            try {
                // When no key is held yet, the key is loaded on this worker thread. If initPubKey
                // never ran, loadKey throws and the listener gets onFailed.
                if (pubKey == null) loadKey();
                PublicKey key = KeyFactory.getInstance("RSA")
                        .generatePublic(new X509EncodedKeySpec(Base64.decode(pubKey, Base64.NO_WRAP)));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                List<String> encrypted = new ArrayList<>();
                if (fields != null) {
                    for (String field : fields) {
                        // The cipher is reinitialised for every field, so each field becomes its
                        // own ciphertext. With PKCS#1 v1.5 padding, a field's UTF-8 bytes must fit
                        // in the key's modulus length less 11; otherwise doFinal throws and the
                        // whole call fails.
                        cipher.init(Cipher.ENCRYPT_MODE, key);
                        // String.valueOf turns a null field into the text "null" instead of
                        // failing.
                        byte[] data = cipher.doFinal(String.valueOf(field).getBytes(StandardCharsets.UTF_8));
                        encrypted.add(Base64.encodeToString(data, Base64.NO_WRAP));
                    }
                }
                // Both values are copied on the worker thread, so the posted callback reports the
                // key that encrypted the fields. The listener's secretKey argument is this public
                // key text.
                String id = pubId;
                String secret = pubKey;
                mainHandler.post(() -> listener.onEncrypted(id, secret, encrypted));
            } catch (Exception e) {
                // Every failure, whether from the key fetch, the JSON reading or the encryption,
                // ends here and reaches the listener on the main thread. No partial list is sent.
                mainHandler.post(() -> listener.onFailed("encrypt failed: " + e.getMessage()));
            }
        }).start();
    }

    /**
     * The method is synchronized and rechecks pubKey, so threads that call it together make one
     * request and the later ones return at once.
     */
    private synchronized void loadKey() throws Exception {
        if (pubKey != null) return;
        if (keyUrl == null) throw new IllegalStateException("initPubKey was not called");
        HttpUrl given = HttpUrl.get(keyUrl);
        HttpUrl url = HttpUrl.get(HttpConfig.getBaseUrl()).newBuilder().encodedPath(given.encodedPath()).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("key request failed: " + response.code());
            }
            // The answer's code is not read. A body without result, pubId or pubKey throws, which
            // leaves the key unset for the next try.
            JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result");
            pubId = result.get("pubId").getAsString();
            pubKey = result.get("pubKey").getAsString();
        }
    }
}
