package com.dortania.consumer.controller.fragment.progress;

import androidx.fragment.app.Fragment;

/**
 * The countdown of a progress step (status 351), which CarProgressAdapter looks up in the
 * activity's fragments by its class name.
 */
public class CountDownFragment extends Fragment {
}
