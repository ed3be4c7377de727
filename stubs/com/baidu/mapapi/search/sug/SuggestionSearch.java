// Stand-in for Baidu Search's SuggestionSearch (the place search server can't be had): suggests
// the places of the stand-in's list (search.core.Places) whose name or address holds the keyword,
// those of the option's city first.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (Places.Place place : Places.search(option.keyword, option.city, option.cityLimit)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.address = place.address;
            info.city = place.city;
            info.district = place.district;
            info.tag = place.tag;
            info.pt = place.location;
            infos.add(info);
        }
        OnGetSuggestionResultListener target = listener;
        Places.answer(() -> {
            if (target != null && listener != null) target.onGetSuggestionResult(new SuggestionResult(infos));
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
