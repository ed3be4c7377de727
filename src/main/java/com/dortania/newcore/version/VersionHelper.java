/*
 * Decides from a server version name whether to offer an update. When one is due, it builds an
 * UpdateFragmentVm with the download URL, a download directory and the version details, and shows
 * UpdateDialogFragment under a fixed tag. The tag keeps a second dialog from opening while one is
 * attached. The application context is taken from CommonApplicationLike.context when a helper is
 * first built, so the application must have attached its base context by then.
 */
package com.dortania.newcore.version;

import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.FragmentManager;

import com.dortania.newcore.patchmanager.base.CommonApplicationLike;
import com.dortania.newcore.version.dialog.UpdateDialogFragment;
import com.dortania.newcore.version.dialog.UpdateFragmentVm;
import com.dortania.newcore.version.model.ApkPatch;
import com.evmedor.patch.PatchUtils;

import java.io.File;

/**
 * The version check: when the server's version is newer than the installed one, the update
 * dialog shows (without its close button when suggestionLevel is 1, a forced update); otherwise
 * the listener hears onNone.
 */
public class VersionHelper {

    /**
     * Shared by every helper and filled only while still null, so it stays null if a helper is
     * built before CommonApplicationLike.context is set.
     */
    public static Context applicationContext;

    public interface OnUpdateListener {
        void onClose();

        void onFailed(Exception e);

        void onNone();

        void onSuccess();
    }

    public static final String DIALOG_TAG = "VersionHelper.update";

    private final String versionName;
    private final String downloadUrl;
    private final int suggestionLevel;
    private final String content;
    private final int logoRes;
    private final String sha1;
    private final String channel;
    private final ApkPatch apkPatch;

    public VersionHelper(String versionName, String downloadUrl, int suggestionLevel, String content, int logoRes, String sha1, String channel, ApkPatch apkPatch) {
        if (applicationContext == null) {
            applicationContext = CommonApplicationLike.context;
        }
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.suggestionLevel = suggestionLevel;
        this.content = content;
        this.logoRes = logoRes;
        this.sha1 = sha1;
        this.channel = channel;
        this.apkPatch = apkPatch;
    }

    public void check(FragmentManager fragmentManager, OnUpdateListener listener) {
        // The comparison is done part by part: a server "4.9.1" against an installed "4.10.0"
        // gives -1, and an equal version gives 0, so no dialog is shown.
        if (compareVersions(versionName, PatchUtils.getAppVersion(applicationContext)) <= 0) {
            if (listener != null) listener.onNone();
            return;
        }
        // A dialog already attached under the tag makes this return without calling the listener
        // at all.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        File dir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (dir == null) dir = applicationContext.getFilesDir();
        UpdateFragmentVm vm = new UpdateFragmentVm(downloadUrl, dir.getAbsolutePath(), versionNumber(versionName),
                versionName, content, suggestionLevel, sha1, channel, apkPatch, listener);
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(vm);
        dialog.show(fragmentManager, DIALOG_TAG);
    }

    /** Compares dotted versions part by part as numbers ("4.10.0" is newer than "4.9.1"). */
    public static int compareVersions(String a, String b) {
        // Null counts as no parts, and missing trailing parts read as 0, so "1.2" equals "1.2.0".
        String[] left = a == null ? new String[0] : a.trim().split("\\.");
        String[] right = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            // For "4.10.0" against "4.9.1", the first parts tie at 4 and then 10 beats 9, so this
            // returns 1 without reading the third part.
            if (l != r) return Integer.compare(l, r);
        }
        return 0;
    }

    /** "4.5.3" as 453: the parts' digits in a row. */
    private static int versionNumber(String version) {
        // Every non-digit is dropped, so "v4.5.3-beta" gives 453, "4.10.0" gives 4100 and "4.9.1"
        // gives 491.
        String digits = version == null ? "" : version.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : parse(digits);
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped first, so "3b" reads as 3; an empty part, or one too large
            // for an int, throws and counts as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
