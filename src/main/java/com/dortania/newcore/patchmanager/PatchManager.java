package com.dortania.newcore.patchmanager;

import android.content.Context;
import android.text.TextUtils;

import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.patchmanager.model.MobilePatch;

/**
 * Checks a hot-fix patch offered for this app. Patches are applied by Tinker, which this build
 * replaces by a stand-in that loads none, so a check only records the offer.
 */
public class PatchManager {

    private static final String TAG = "PatchManager";

    private final String app;
    private String uuid;

    public PatchManager(Context context, String app) {
        this.app = app;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public void startCheck(MobilePatch patch) {
        if (patch == null || TextUtils.isEmpty(patch.getPatchUrl())) {
            return;
        }
        LogUtil.d(TAG, app + " (" + uuid + ") offered patch " + patch.getPatchVersion()
                + " from " + patch.getPatchUrl() + "; patches are not loaded in this build");
    }
}
