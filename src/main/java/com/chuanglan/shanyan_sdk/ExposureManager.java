package com.chuanglan.shanyan_sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.evmedor.full.PointTracker;
import com.evmedor.full.api.ReqApiPointForExposure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Exposures of tracked items (views tagged with ExposureTag): an item that comes into view (enter) is stored
 * once until it leaves (exit); getTaggedViews lists the tagged views under a scroll view, isOnScreen tells whether a view
 * is on screen.
 */
public final class ExposureManager {
    private static final ExposureManager INSTANCE = new ExposureManager();

    private final Set<String> shown = new HashSet<>();

    public static ExposureManager getInstance() {
        return INSTANCE;
    }

    public void enter(ReqApiPointForExposure exposure) {
        synchronized (shown) {
            if (!shown.add(exposure.getExposureId())) {
                return;
            }
        }
        PointTracker.getInstance().insertExposure(exposure);
    }

    public void exit(ReqApiPointForExposure exposure) {
        synchronized (shown) {
            shown.remove(exposure.getExposureId());
        }
    }

    public List<View> getTaggedViews(View scrollView) {
        List<View> views = new ArrayList<>();
        collect(scrollView, views);
        return views;
    }

    public boolean isOnScreen(View view) {
        return view.isShown() && view.getLocalVisibleRect(new Rect());
    }

    private static void collect(View view, List<View> views) {
        if (view.getTag() instanceof ExposureTag) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
