// Stand-in for AMap search (com.amap.api.services): searches the POI data file by keyword, city and distance and
// answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }


    public PoiResult searchPOI() {
        final LatLonPoint center = bound == null ? null : bound.center;
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : PoiStore.all()) {
            // Query's category is never used here, while AMap also filters results by it.
            if (PoiStore.matches(p, query.keyword) && (!query.cityLimit || PoiStore.inCity(p, query.city))
                    && (center == null || PoiStore.distance(center, p.getLatLonPoint()) <= bound.radius)) {
                found.add(p);
            }
        }
        if (center != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return PoiStore.distance(center, a.getLatLonPoint()) - PoiStore.distance(center, b.getLatLonPoint());
                }
            });
        }
        // pages are counted from 0, as the app's first request asks for page 0
        int from = Math.min(found.size(), Math.max(0, query.pageNum) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)));
    }

    public void searchPOIAsyn() {
        final PoiResult result = searchPOI();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always 1000, AMap's success code; the search itself already ran on the
                    // caller's thread before this post, whereas AMap searches in the background.
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
