/*
 * Looks up the current application's package name through EmulatorUtil and checks it against one
 * fixed package name.
 */
package consumer.ttpc.com.httpmodule.utils;

import android.app.Application;
import android.text.TextUtils;

public class CheckUtil {

    public static String getProcessName() {
        Application application = EmulatorUtil.getApplication();
        // Without an Application the result is an empty string, so CheckRunTime returns true.
        if (application == null) {
            return "";
        }
        String packageName = application.getPackageName();
        return packageName;
    }

    /**
     * @return true 包名为空或为 com.dortania.http_core 时
     */
    public static boolean CheckRunTime() {

        String packageName = getProcessName();
        // TextUtils.isEmpty also treats a null package name as empty.
        if (TextUtils.isEmpty(packageName) || (packageName.equals("com.dortania.http_core"))) {
            return true;
        } else {
            return false;
        }
    }
}
