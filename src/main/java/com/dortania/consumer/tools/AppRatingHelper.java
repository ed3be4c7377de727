/*
 * Sends the user to the market's details page for this app and reports the package to a callback
 * once a market has opened it.
 */
package com.dortania.consumer.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dortania.core.cores.utils.CoreToast;

import score.ScoreResult;

/** Opens this app's page in the phone's app market so the user can rate it. */
public class AppRatingHelper {

    public interface ScoreCallback {
        ScoreResult onScore(String packageName);
    }

    public static void showRating(Context context, ScoreCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed because context may not be an activity, and starting an activity from a
        // non-activity context without it fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // Runs only after startActivity succeeds; callback must be non-null, and its returned
            // ScoreResult is not used.
            callback.onScore(context.getPackageName());
        } catch (ActivityNotFoundException e) {
            CoreToast.showToast(context, "未找到应用市场", Toast.LENGTH_SHORT);
        }
    }
}
