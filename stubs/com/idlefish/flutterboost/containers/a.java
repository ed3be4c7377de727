// Stand-in for FlutterBoost's page fragment (FlutterBoost and Flutter are not served): no Flutter
// page can run, so the fragment shows which page and arguments it was opened with.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The page name and arguments travel in the fragment's Bundle; getUrlParams gives an empty map
 * when arguments are missing or not a Map, and a_2.a() wraps a failed reflective construction in a
 * RuntimeException.
 */
public class a extends Fragment {
    public static final String ARG_URL = "url";
    public static final String ARG_URL_PARAM = "url_param";

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getArguments() == null ? null : getArguments().getSerializable(ARG_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("Flutter page: " + getUrl() + " " + getUrlParams());
        return view;
    }

    /** Builds a page fragment of the given class for a page name and its arguments. */
    public static class a_2 {
        private final Class<? extends a> fragmentClass;
        private final Bundle args = new Bundle();

        public a_2(Class<? extends a> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        /**
         * The stub only stores both modes; its text view reads neither.
         */
        public a_2 c(RenderMode renderMode) {
            args.putString("flutterview_render_mode", renderMode.name());
            return this;
        }

        public a_2 d(TransparencyMode transparencyMode) {
            args.putString("flutterview_transparency_mode", transparencyMode.name());
            return this;
        }

        public a_2 e(String url) {
            args.putString(ARG_URL, url);
            return this;
        }

        public a_2 f(Map<String, Object> params) {
            args.putSerializable(ARG_URL_PARAM, params == null ? new HashMap<>() : new HashMap<>(params));
            return this;
        }

        public <T extends a> T a() {
            try {
                @SuppressWarnings("unchecked")
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not create fragment " + fragmentClass.getName(), e);
            }
        }
    }
}
