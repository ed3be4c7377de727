package com.dortania.consumer.manager;

import com.dortania.consumer.bean.BaiDuIpLocation;
import com.dortania.consumer.bean.CityBean;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.service.BaiDuIpLocationApi;

import java.util.ArrayList;
import java.util.List;

import consumer.ttpc.com.httpmodule.httpcore.HttpManager;
import com.dortania.newcore.network.SimpleHttpErrorListener;

/**
 * The app's city: the current city ("请选择" until a location or a pick gives one) and the server's
 * city list (1017). The code also names it location/e5/city.CityCache. While no city is known, the
 * first read asks the IP-location service for one.
 */
public class CityManager {

    public static final String UNKNOWN = "请选择";

    private static String city = UNKNOWN;
    private static List<CityBean> cities = new ArrayList<>();
    private static boolean locating;

    public static synchronized String getCity() {
        if (UNKNOWN.equals(city)) {
            locateByIp();
        }
        return city;
    }

    public static String get() {
        return getCity();
    }

    public static String getCurrentCity() {
        return getCity();
    }

    public static synchronized void setCity(String name) {
        city = name == null || name.isEmpty() ? UNKNOWN : name;
    }

    /** Keeps the server's city list; its located city becomes the current one while none is known. */
    public static synchronized void setCitys(CitysBean citys) {
        if (citys == null) return;
        if (citys.getAllcity() != null) {
            cities = new ArrayList<>(citys.getAllcity());
        }
        if (UNKNOWN.equals(city) && citys.getGpsCity() != null && !citys.getGpsCity().isEmpty()) {
            city = citys.getGpsCity();
        }
    }

    public static synchronized List<CityBean> getCitys() {
        return cities;
    }

    private static void locateByIp() {
        if (locating) return;
        locating = true;
        HttpManager.getHttpService(BaiDuIpLocationApi.class).getLocation("", "")
                .launch(null, new SimpleHttpErrorListener<BaiDuIpLocation, Object>() {
                    @Override
                    public void onSuccess(BaiDuIpLocation result) {
                        String name = cityOf(result == null ? null : result.getAddress());
                        synchronized (CityManager.class) {
                            if (UNKNOWN.equals(city) && name != null) city = name;
                        }
                    }

                    @Override
                    public void onFinal() {
                        synchronized (CityManager.class) {
                            locating = false;
                        }
                    }
                });
    }

    /** The city of an address "country|province|city|...", or the address itself without bars. */
    static String cityOf(String address) {
        if (address == null || address.isEmpty()) return null;
        String[] parts = address.split("\\|");
        String name = parts.length > 2 ? parts[2] : parts[0];
        return name.isEmpty() || "None".equals(name) ? null : name;
    }
}
