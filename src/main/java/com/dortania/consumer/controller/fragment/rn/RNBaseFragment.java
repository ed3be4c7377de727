/*
 * Hosts a React Native screen inside a fragment. onCreateView inflates the layout and keeps its
 * ReactRootView, onActivityCreated starts the application named by getAppName through the host
 * activity's reactInstanceManager, and onDestroyView unmounts it. The host activity must be a
 * TabHomeActivity, or the cast in onActivityCreated throws ClassCastException.
 */
package com.dortania.consumer.controller.fragment.rn;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.dortania.consumer.R;
import com.dortania.consumer.controller.home.TabHomeActivity;

public abstract class RNBaseFragment extends Fragment {

    private ReactRootView reactRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rn_base, container, false);
        reactRootView = (ReactRootView) view.findViewById(R.id.root_view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reactRootView.startReactApplication(((TabHomeActivity) getActivity()).reactInstanceManager, getAppName(), null);
    }

    @Override
    public void onDestroyView() {
        // Unmounts before calling super.onDestroyView, while the root view is still this
        // fragment's view.
        reactRootView.unmountReactApplication();
        super.onDestroyView();
    }

    /**
     * Returns the module name passed to startReactApplication.
     */
    public abstract String getAppName();

}
