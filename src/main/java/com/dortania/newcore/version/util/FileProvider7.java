/*
 * Builds content URIs through FileProvider, using the package name plus ".fileprovider" as
 * authority. It puts such a URI and a MIME type on an intent, with read permission and, when
 * asked, write permission.
 */
package com.dortania.newcore.version.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** File URIs for other apps (the installer): a content URI through the app's FileProvider. */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        // The file must lie under a path that the provider configures, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeAble) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
