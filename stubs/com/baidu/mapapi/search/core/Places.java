// Stand-in for the place search server behind Baidu Search (it can't be had): the place list
// places.txt shipped beside this class (name, address, city, district, latitude, longitude, tag;
// tab-separated), searched by keyword and city, and the answers handed to the listeners on the main
// thread, as the SDK does.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name, address, city, district, tag;
        public final LatLng location;

        Place(String[] f) {
            name = f[0];
            address = f[1];
            city = f[2];
            district = f[3];
            location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
            tag = f.length > 6 ? f[6] : "";
        }

        public boolean inCity(String wanted) {
            return TextUtils.isEmpty(wanted) || plain(city).equals(plain(wanted));
        }

        public boolean matches(String keyword) {
            return TextUtils.isEmpty(keyword) || name.contains(keyword) || address.contains(keyword);
        }
    }

    private static List<Place> all;

    private Places() {
    }

    static String plain(String city) {
        return city == null ? "" : city.replace("市", "").trim();
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            all = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) all.add(new Place(line.split("\t")));
                }
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("places.txt missing beside " + Places.class.getName(), e);
            }
        }
        return all;
    }

    /** Places matching the keyword: those in the city first, then, unless cityLimit, the others. */
    public static List<Place> search(String keyword, String city, boolean cityLimit) {
        List<Place> found = new ArrayList<>();
        List<Place> elsewhere = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) return found;
        for (Place place : all()) {
            if (!place.matches(keyword)) continue;
            if (place.inCity(city)) found.add(place);
            else if (!cityLimit) elsewhere.add(place);
        }
        found.addAll(elsewhere);
        return found;
    }

    /** Distance in metres between two points (haversine). */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static void answer(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}
