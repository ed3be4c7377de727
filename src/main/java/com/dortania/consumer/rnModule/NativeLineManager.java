/*
 * Exposes a layout inflated from rct_lineview to React Native as the native component RCTLineView,
 * with props that fill in its children by position. The child order is a precondition: index 0
 * must be a TextView for the title and index 2 a LineView for the chart.
 */
package com.dortania.consumer.rnModule;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dortania.consumer.R;
import com.dortania.consumer.widget.line.LineView;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeLineManager extends SimpleViewManager<AutoLinearLayout> {


    @Override
    public String getName() {
        return "RCTLineView";
    }

    @Override
    protected AutoLinearLayout createViewInstance(ThemedReactContext reactContext) {
        AutoLinearLayout autoLinearLayout = (AutoLinearLayout) LayoutInflater.from(reactContext).inflate(R.layout.rct_lineview, null, false);
        return autoLinearLayout;
    }

    @ReactProp(name = "paths")
    public void setPaths(final AutoLinearLayout linearLayout, ReadableArray src) {
        LineView lineView = (LineView) linearLayout.getChildAt(2);
        List<Float> list = new ArrayList<>();
        // Each paths entry must be a map with a numeric rate, narrowed to float; e.g. [{rate:
        // 0.85}, {rate: 0.7}] gives [0.85f, 0.7f].
        for (int i = 0; i < src.size(); i++) {
            list.add((float) src.getMap(i).getDouble("rate"));
        }
        lineView.setData(list, 4);
    }

    @ReactProp(name = "titleName")
    public void setTitleName(final AutoLinearLayout linearLayout, String src) {
        TextView textView = (TextView) linearLayout.getChildAt(0);
        // The title prop always gets a fixed suffix appended before display.
        textView.setText(src+"残值分析");
    }

}
