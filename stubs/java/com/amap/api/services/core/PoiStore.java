// Stand-in helper for AMap (not an AMap class): the places searched, read once from the classpath resource /pois.json
// (file fallback: stubs/data/pois.json), with keyword, city and distance filters.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiStore {
    private static List<PoiItem> all;

    private PoiStore() {
    }

    public static synchronized List<PoiItem> all() {
        if (all == null) {
            all = new ArrayList<>();
            try {
                InputStream in = PoiStore.class.getResourceAsStream("/pois.json");
                if (in == null) {
                    in = new FileInputStream(new File("stubs/data/pois.json"));
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    all.add(new PoiItem(new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")), o.getString("name"),
                            o.getString("address"), o.getString("city"), o.optString("citycode"),
                            o.optString("adcode"), o.optString("district")));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the POI data pois.json", e);
            }
        }
        return all;
    }

    /** True when city is empty or names the place's city (name or code) or district code. */
    public static boolean inCity(PoiItem p, String city) {
        return city == null || city.isEmpty() || p.getCityName().startsWith(city)
                || city.equals(p.getCityCode()) || city.equals(p.getAdCode());
    }

    public static boolean matches(PoiItem p, String keyword) {
        return keyword == null || keyword.isEmpty() || p.getTitle().contains(keyword) || p.getSnippet().contains(keyword);
    }

    /** Distance in metres (haversine). */
    public static int distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** The place nearest to a point. */
    public static PoiItem nearest(final LatLonPoint point) {
        return Collections.min(all(), new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return distance(point, a.getLatLonPoint()) - distance(point, b.getLatLonPoint());
            }
        });
    }
}
