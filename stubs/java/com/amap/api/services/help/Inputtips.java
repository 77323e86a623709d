// Stand-in for AMap search (com.amap.api.services): tips for typed text from the POI data file, answered on the main
// thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }


    public List<Tip> requestInputtips() {
        List<Tip> tips = new ArrayList<>();
        if (query.keyword == null || query.keyword.trim().isEmpty()) {
            return tips;
        }
        for (PoiItem p : PoiStore.all()) {
            if (PoiStore.matches(p, query.keyword.trim()) && (!query.cityLimit || PoiStore.inCity(p, query.city))) {
                tips.add(new Tip(p));
            }
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = requestInputtips();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always reports 1000, AMap's success code; the real service can also report
                    // failure codes.
                    listener.onGetInputtips(tips, 1000);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
