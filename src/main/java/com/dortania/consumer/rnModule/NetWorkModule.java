/*
 * Lets React Native code send network requests through CommonDataLoader and read the results back
 * as bridge maps and arrays. requestTask and requestListTask wrap each JS call in a SimpleListener
 * whose response and error callbacks settle the given Promise. Response objects become JS values
 * through iteration, which copies an object's declared fields by reflection. getConstants
 * publishes the result codes and the code_type field name so JS can compare against them instead
 * of literals.
 */
package com.dortania.consumer.rnModule;

import android.content.Intent;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.manager.CityManager;
import com.dortania.consumer.tools.ChannelUtil;
import com.dortania.newcore.network.CommonDataLoader;
import com.dortania.newcore.network.CoreRequest;
import com.dortania.newcore.network.SimpleListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetWorkModule extends ReactContextBaseJavaModule {

    /**
     * 业务响应 code 约定
     * 一般来说，1完全正确，其余非 1
     */
    private final static String BUSINESS_SUCCESS_CODE = "1";
    /**
     * requestTask resolves, not rejects, business errors with this value in code_type;
     * requestListTask instead rejects with it as the error code.
     */
    private final static String BUSINESS_ERROR_CODE = "3";
    /**
     * 系统异常 code 约定
     */
    private final static String SYSTEM_ERROR_CODE = "2";

    /**
     * These keys name the constants getConstants exports, e.g. JS sees BUSINESS_SUCCESS as "1" and
     * CODE_TYPE as "code_type".
     */
    private static final String BUSINESS_SUCCESS_CODE_KEY = "BUSINESS_SUCCESS";

    private static final String SYSTEM_ERROR_CODE_KEY = "SYSTEM_ERROR";

    private static final String BUSINESS_ERROR_CODE_KEY = "BUSINESS_ERROR";

    private static final String CODE_TYPE_KEY = "CODE_TYPE";

    /**
     * Field name under which requestTask stores the result code in every map it resolves.
     */
    private static final String CODE_TYPE = "code_type";


    public NetWorkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        // JS reaches this module as NetWorkController, not by the class name.
        return "NetWorkController";
    }

    /**
     * On success it resolves a map with code_type "1". A business error also resolves, with
     * code_type "3". Failures with a throwable reject, with code "2". SocketException is a
     * subclass of IOException.
     */
    @ReactMethod
    public void requestTask(final int code, final String MethodName, ReadableMap paramsTask, final Promise promise) {

        // Copied into a mutable HashMap so fields can be added before the request is built.
        HashMap<String, Object> hashMap = paramsTask.toHashMap();
        // 设置来源
        if (code == 1022) {
            // Only request code 1022 gets the channel as its source; a source passed from JS is
            // overwritten.
            hashMap.put("source", ChannelUtil.getChannel());
        }

        final SimpleListener listener = new SimpleListener() {
            @Override
            public void onResponse(Object o) {
                super.onResponse(o);
                WritableMap map = Arguments.createMap();
                // Analytics events fire only on a successful response and only for codes 1013 and
                // 1022.
                if (code == 1013) {
                    MobclickAgent.onEvent(ConsumerApplicationLike.getAppContext(), "evalua_brand");
                } else if (code == 1022) {
                    MobclickAgent.onEvent(ConsumerApplicationLike.getAppContext(), "evalua_button");
                }
                // A String, Integer or Boolean result goes under the fixed key string, number or
                // boolean; any other object is flattened field by field into the top level, and a
                // null result leaves only code_type. code_type is written after flattening, so a
                // result field of that name is overwritten.
                if (o != null) {
                    if (o instanceof String) {
                        map.putString("string", (String) o);
                    } else if (o instanceof Integer) {
                        map.putInt("number", (Integer) o);
                    } else if (o instanceof Boolean) {
                        map.putBoolean("boolean", (Boolean) o);
                    } else {
                        iteration(map, o);
                    }
                }
                //打包返回结果给JS端
                map.putString(CODE_TYPE, BUSINESS_SUCCESS_CODE);
                promise.resolve(map);
            }

            @Override
            public void onErrorResponse(int code, Throwable errorException) {
                super.onErrorResponse(code, errorException);

                // IO failures get a fixed network message in place of the exception; other
                // throwables reach JS as the rejection cause.
                if (errorException instanceof IOException || errorException instanceof SocketException) {
                    //返回system_error
                    promise.reject(SYSTEM_ERROR_CODE, "当前网络状态异常，请检测您的网络后重试");
                } else {
                    promise.reject(SYSTEM_ERROR_CODE, errorException);
                }

            }

            @Override
            public void onErrorResponse(int code, Object errorResult, String errorMessage) {
                super.onErrorResponse(code, errorResult, errorMessage);
                WritableMap map = Arguments.createMap();

                // The error payload is packed the same way as a success payload, so JS must check
                // code_type to tell them apart.
                if (errorResult != null) {
                    if (errorResult instanceof String) {
                        map.putString("string", (String) errorResult);
                    } else if (errorResult instanceof Integer) {
                        map.putInt("number", (Integer) errorResult);
                    } else if (errorResult instanceof Boolean) {
                        map.putBoolean("boolean", (Boolean) errorResult);
                    } else {
                        iteration(map, errorResult);
                    }
                }
                //打包返回结果给JS端
                map.putString(CODE_TYPE, BUSINESS_ERROR_CODE);
                promise.resolve(map);
            }
        };

        final CoreRequest request = CoreRequest.createCoreRequst(hashMap, listener);

        // The request goes to the loader under the given code and method name; the listener above
        // runs when it answers.
        CommonDataLoader.getInstance().startCacheLoader(code, MethodName, request);
    }

    @ReactMethod
    public void requestListTask(final int code, final String MethodName, ReadableMap paramsTask, final Promise promise) {
        final SimpleListener listener = new SimpleListener() {
            @Override
            public void onResponse(Object o) {
                // The response must be an ArrayList or null; any other type fails this cast.
                handleListResponse((ArrayList) o);
            }

            public void handleListResponse(ArrayList o) {
                // The parent onResponse is called from here because the override above only
                // forwards.
                super.onResponse(o);
                WritableArray array = Arguments.createArray();
                if (o != null) {
                    // Each element is flattened into its own map, so the result is an array of
                    // objects with no code_type; a null response resolves an empty array.
                    for (int i = 0; i < o.size(); i++) {
                        WritableMap map = Arguments.createMap();
                        iteration(map, o.get(i));
                        array.pushMap(map);
                    }
                }
                promise.resolve(array);
            }

            @Override
            public void onErrorResponse(int code, Throwable errorException) {
                super.onErrorResponse(code, errorException);

                if (errorException instanceof IOException || errorException instanceof SocketException) {
                    //返回system_error
                    promise.reject(SYSTEM_ERROR_CODE, "当前网络状态异常，请检测您的网络后重试");
                } else {
                    promise.reject(SYSTEM_ERROR_CODE, errorException);
                }

            }

            @Override
            public void onErrorResponse(int code, Object errorResult, String errorMessage) {
                super.onErrorResponse(code, errorResult, errorMessage);
                // Unlike requestTask, a business error rejects here with code 3 and the server
                // message, and the error payload is dropped.
                promise.reject(BUSINESS_ERROR_CODE, errorMessage);

            }
        };

        final CoreRequest request = CoreRequest.createCoreRequst(paramsTask.toHashMap(), listener);
        CommonDataLoader.getInstance().startCacheLoader(code, MethodName, request);
    }

    @ReactMethod
    public void getLocation(Promise promise) {
        try {
            WritableMap map = Arguments.createMap();
            // Resolves {location: current city}; anything thrown while reading the city rejects
            // the promise instead.
            map.putString("location", CityManager.getCurrentCity());
            promise.resolve(map);
        } catch (Exception e) {
            promise.reject(e);
        }
    }


    @ReactMethod
    public void startNativeWebView(final String title, final String url) {
        // title must not be null, since equals is called on it; the analytics event is sent for
        // one fixed title only.
        if (title.equals("历史成交")) {
            MobclickAgent.onEvent(ConsumerApplicationLike.getAppContext(), "evaluaSuccess_deal_more");
        }
        // Needs a current activity; the page opens with the given title and url and flag set to
        // true.
        getCurrentActivity().startActivity(new Intent(getCurrentActivity(), MoreProxyActivity.class)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra("flag", true));
    }


    @Override
    public Map<String, Object> getConstants() {

        Map<String, Object> map = new HashMap<>();
        map.put(BUSINESS_SUCCESS_CODE_KEY, BUSINESS_SUCCESS_CODE);
        map.put(SYSTEM_ERROR_CODE_KEY, SYSTEM_ERROR_CODE);
        map.put(BUSINESS_ERROR_CODE_KEY, BUSINESS_ERROR_CODE);
        map.put(CODE_TYPE_KEY, CODE_TYPE);
        return map;
    }


    public static void sendEvent(ReactContext reactContext,
                                 String eventName,
                                 @Nullable WritableMap params) {
        // Pushes an event to JS listeners on the device event emitter under eventName; params may
        // be null.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Copies the fields declared by the object's own runtime class, not inherited ones, into
     * writableMap keyed by field name. Null fields are left out, and non-null values no earlier
     * branch matches are recursed into as nested maps.
     */
    private void iteration(WritableMap writableMap, Object object) {
        Class clazz = object.getClass();
        Field[] field = clazz.getDeclaredFields();
        for (int i = 0; i < field.length; i++) {
            // Needed to read private fields; if reading still fails, only that field is skipped
            // and the loop goes on.
            field[i].setAccessible(true);
            try {

                Object object1 = field[i].get(object);
                if (object1 instanceof String) {
                    writableMap.putString(field[i].getName(), (String) object1);
                } else if (object1 instanceof Integer || object1 instanceof Long || object1 instanceof Short) {
                    // Long and Short are narrowed to int, so a long beyond int range wraps, e.g.
                    // 4294967297L becomes 1.
                    writableMap.putInt(field[i].getName(), ((Number) object1).intValue());
                } else if (object1 instanceof Boolean) {
                    writableMap.putBoolean(field[i].getName(), (Boolean) object1);
                } else if (object1 instanceof List) {
                    // 非空的字符串集合直接转换，其余逐项转换为对象
                    if (!((List) object1).isEmpty() && ((List) object1).get(0) instanceof String) {
                        WritableArray writableArray = Arguments.fromList((List) object1);
                        writableMap.putArray(field[i].getName(), writableArray);
                    } else {
                        // An empty list reaches this branch and becomes an empty array; otherwise
                        // every element is flattened into its own map.
                        WritableArray writableArray = Arguments.createArray();
                        for (int m = 0; m < ((List) object1).size(); m++) {
                            Object obj = ((List) object1).get(m);
                            WritableMap writableMap1 = Arguments.createMap();
                            iteration(writableMap1, obj);
                            writableArray.pushMap(writableMap1);
                        }
                        writableMap.putArray(field[i].getName(), writableArray);
                    }
                } else if (object1 instanceof Double || object1 instanceof Float) {
                    // Floating values keep their fraction as doubles, unlike the integer branch
                    // above.
                    writableMap.putDouble(field[i].getName(), ((Number) object1).doubleValue());
                } else if (object1 instanceof String[]) {
                    WritableArray writableArray = Arguments.fromArray((String[]) object1);
                    writableMap.putArray(field[i].getName(), writableArray);
                } else if (object1 != null) {
                    WritableMap writableMap1 = Arguments.createMap();
                    iteration(writableMap1, object1);
                    writableMap.putMap(field[i].getName(), writableMap1);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


}
