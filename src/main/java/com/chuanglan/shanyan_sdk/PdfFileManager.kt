/*
 * Downloads a PDF into a downloadPDF folder under the external cache, then opens it in a viewer or
 * shares it, reusing a cached file whose path matches the name. On a cache miss, downloadPdf shows
 * a loading dialog and enqueues an OkHttp call. DownloadCallback writes the body, restarts the
 * download on a redirect, and then hands the file to openPdf or shareFile. Those two use a
 * FileProvider content URI from Android N onward and a file URI below it.
 */
package com.chuanglan.shanyan_sdk

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.dortania.newcore.patchmanager.base.ActivityManager
import com.dortania.newcore.patchmanager.base.CommonApplicationLike
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.Sink
import okio.buffer
import okio.sink

object PdfFileManager {
    private var ready = true
    private val lock = ByteArray(0)
    /** success and failed run on the main thread, since callers show toasts in them. */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt on each read and ends with a separator, so a name can be appended directly; a null
     * externalCacheDir renders as the text null.
     */
    private val cacheDir: String
        private get() = "${CommonApplicationLike.context.externalCacheDir}" + File.separator + "downloadPDF" + File.separator


    private fun extractFileName(url: String): String {
        return url.substring(url.lastIndexOf("/") + 1)
    }


    /**
     * A null or empty url returns without calling either callback; a cache hit calls success
     * synchronously on the caller's thread.
     */
    fun downloadPdf(
        url: String?,
        currentFileName: String?,
        success: () -> Unit,
        failed: () -> Unit,
        share: Boolean
    ) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        ready = false
        val cacheDir = cacheDir
        //如果判断一个文件夹是否存在
        if (!File(cacheDir).exists()) {
            //不存在就去创建
            File(cacheDir).mkdirs()
        }
        val fileName = currentFileName ?: extractFileName(url!!)

        // 已经下载过的文件直接打开或分享
        FileUtils.getFilePaths(cacheDir)?.filter {
            // Substring match: a fileName of a also matches a cached data.pdf.
            it!!.contains("${fileName}.pdf")
        }?.map {
            ready = true
            if (share) {
                shareFile(it!!)
            } else {
                openPdf(it!!)
            }
            success()
            // This return leaves downloadPdf at the first match, so only one cached file is
            // opened.
            return
        }
        LoadingDialog.getInstance().show()
        LoadingDialog.getInstance().setMessage("下载中...")
        val okHttpClient = OkHttpClient.Builder().pingInterval(5, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder().url(url!!).build()
        val c = okHttpClient.newCall(request)
        // DownloadCallback methods run on an OkHttp background thread.
        c.enqueue(DownloadCallback(failed, currentFileName, success, share, cacheDir, fileName))


    }


    fun openPdf(path: String) {
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.addCategory(Intent.CATEGORY_DEFAULT)
        pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // From N onward, file URIs passed to other apps throw FileUriExposedException, so a
        // content URI with grants is used; the authority must match a provider declared in the
        // manifest.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(
                CommonApplicationLike.context,
                "consumer.ttpc.com.consumer.fileprovider",
                File(path)
            )
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            uri
        } else {
            Uri.fromFile(File(path))
        }
        // setDataAndType is used because setData and setType each clear the other.
        pdfIntent.setDataAndType(uri, "application/pdf")
        val activity = ActivityManager.getInstance().currentActivity
        activity?.startActivity(pdfIntent)
    }

    fun shareFile(path: String, title: String = "发送PDF文件", type: String = "application/octet-stream") {
        // On N and above, a content URI with grants is sent through a chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri = FileProvider.getUriForFile(
                CommonApplicationLike.context,
                "consumer.ttpc.com.consumer.fileprovider",
                File(path)
            )
            val shareIntent = Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setDataAndType(uri, type);
            ActivityManager.getInstance().currentActivity?.startActivity(
                Intent.createChooser(
                    shareIntent,
                    title
                )
            )

        } else {
            // Below N, a file URI is passed directly, without a chooser.
            val activity = ActivityManager.getInstance().currentActivity
            activity?.run {
                val file = Intent(Intent.ACTION_SEND)
                file.putExtra("title", title)
                file.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
                file.type = type
                startActivity(file);
            }
        }
    }

    /**
     * Keeps the arguments of one downloadPdf call, so a redirect can be retried with them and the
     * outcome reported.
     */
    private class DownloadCallback(
        val failed: () -> Unit,
        val currentFileName: String?,
        val success: () -> Unit,
        val share: Boolean,
        val cacheDir: String,
        val fileName: String
    ) : Callback {
        /**
         * No file exists yet on this path, so only the dialog and failed need handling.
         */
        override fun onFailure(call: Call, e: IOException) {
            LoadingDialog.getInstance().dismiss()
            mainHandler.post { failed() }
        }

        override fun onResponse(call: Call, response: Response) {
            ready = true
            // A 3xx with a Location header restarts the download there; without Location it falls
            // through and, not being 2xx, reports failed.
            if (response.isRedirect) {
                val location = response.header("Location")
                if (location != null) {
                    response.close()
                    downloadPdf(location, currentFileName, success, failed, share)
                    return
                }
            }
            // isSuccessful covers codes 200 to 299, so a 404 ends here with failed.
            if (!response.isSuccessful) {
                response.close()
                LoadingDialog.getInstance().dismiss()
                mainHandler.post { failed() }
                return
            }
            // The file name is appended with a .pdf extension, matching the cache lookup.
            val filePath = cacheDir + fileName + ".pdf"
            var tempSink: Sink? = null
            var sink2: BufferedSink? = null
            // Becomes true only after the body is fully written; it decides between success and
            // failed and whether the file is kept.
            var written = false
            try {
                val file = File(filePath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // file.sink truncates, so an existing file at this path is overwritten.
                val sink = file.sink()
                sink2 = sink.buffer()
                tempSink = sink
                // A missing body makes !! throw, and the catch below turns that into failed.
                sink2.writeAll(response.body!!.source())
                written = true
                if (share) {
                    shareFile(filePath)
                } else {
                    openPdf(filePath)
                }
            } catch (e: java.lang.Exception) {
                // An exception from openPdf or shareFile comes after written is set, so success is
                // still posted and the file kept.
                e.printStackTrace()
            } finally {
                // finally runs on both success and caught errors; success() or failed() is called
                // depending on whether writing completed.
                LoadingDialog.getInstance().dismiss()
                mainHandler.post { if (written) success() else failed() }
                sink2?.close()
                tempSink?.close()
                response.close()
                // Deletes a partial or empty file so a later cache lookup cannot match it.
                if (!written) File(filePath).delete()
            }
        }

    }
}
