package com.chuanglan.shanyan_sdk

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a web page's image to the phone's pictures (the album), then reports success or failure
 * (no image, as a failed load hands, is a failure).
 */
object ImageSaveUtil {

    fun saveBitmap(bitmap: Bitmap?, context: Context?, fileName: String, success: () -> Unit, fail: () -> Unit) {
        if (bitmap == null || context == null) {
            fail()
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                val stream = uri?.let { context.contentResolver.openOutputStream(it) }
                if (stream == null) {
                    fail()
                    return
                }
                stream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            } else {
                val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // Without the storage permission the album cannot be written; the app's own
                // pictures folder takes the image then.
                val dir = if ((album.isDirectory || album.mkdirs()) && album.canWrite()) album
                    else context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
                val file = File(dir, fileName)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
            }
            success()
        } catch (e: Exception) {
            e.printStackTrace()
            fail()
        }
    }
}
