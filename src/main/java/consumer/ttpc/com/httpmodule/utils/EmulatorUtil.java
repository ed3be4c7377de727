/*
 * Returns the running Application by calling the non-public ActivityThread.currentApplication
 * through reflection, and returns null whenever that lookup or call throws.
 */
package consumer.ttpc.com.httpmodule.utils;

import android.app.Application;

/** Reaches the running Application without a Context. */
public class EmulatorUtil {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
