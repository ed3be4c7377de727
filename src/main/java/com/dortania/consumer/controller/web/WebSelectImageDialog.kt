/*
 * A dialog fragment that shows save and share actions for a web image, placed where the user
 * touched. newInstance packs the URL and raw touch coordinates into the arguments, onCreateView
 * copies them into the fields and wires both buttons to the companion handlers, and onStart
 * positions the window from those fields. Saving loads a bitmap and writes it to the album through
 * the home tab activity's instance. Sharing downloads into an app cache file and hands that file
 * to the share helper through ImageDownloadListener, which also closes the dialog.
 */
package com.dortania.consumer.controller.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.chuanglan.shanyan_sdk.FileUtils
import com.chuanglan.shanyan_sdk.ImageSaveUtil
import com.chuanglan.shanyan_sdk.PdfFileManager
import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper
import com.dortania.consumer.base.ConsumerApplicationLike
import com.dortania.consumer.controller.home.TabHomeActivity
import com.dortania.core.cores.fres.CoreImageLoader
import com.dortania.core.cores.fres.listener.IDownloadResult
import com.dortania.core.cores.utils.CoreToast
import com.dortania.newcore.patchmanager.base.ActivityManager
import consumer.ttpc.com.consumer.R
import java.io.File

/**
 * 网页图片弹框--保存图片、分享图片
 *
 */
class WebSelectImageDialog : DialogFragment() {

///〓〓〓〓〓〓〓〓〓〓 静态实例相关 〓〓〓〓〓〓〓〓〓〓

    companion object FACTORY {

        private fun onSaveClick(dialog: WebSelectImageDialog, v: View){
            // Without a URL the click does nothing and the dialog stays open.
            val imageUrl = dialog.imageUrl ?: return
            // The name is the text after the last slash, so "a/b/c.jpg" gives "c.jpg"; a URL
            // ending in "/" gives an empty name.
            val fileName = imageUrl.split("/").last()
            CoreImageLoader.loadImage(imageUrl) { bitmap ->
                saveBitmapToAlbum(fileName, bitmap)
            }
            // The dialog closes as soon as the load starts; the callback uses only fileName and
            // the bitmap, so it does not need the dialog.
            dialog.dismiss()
        }

        private fun saveBitmapToAlbum(fileName: String, bitmap: Bitmap?) {
            // The album write uses the home tab activity's static instance, not the activity
            // hosting this dialog.
            val currentActivity = TabHomeActivity.instance
            ImageSaveUtil.saveBitmap(bitmap, currentActivity, fileName, {
                CoreToast.showToast("下载成功，已保存至相册/文件中")
            }, {
                CoreToast.showToast("下载失败")
            })
        }

        private fun onShareClick(dialog: WebSelectImageDialog, v: View){
            val imageUrl = dialog.imageUrl ?: return
            val fileName = imageUrl.split("/").last()
            val activity = ActivityManager.getInstance().currentActivity
            // The target file and its directory are created before the download starts.
            val filePath = dialog.prepareDownloadPath(fileName)
            // The dialog stays open here until the listener dismisses it.
            CoreImageLoader.downloadImage(activity, dialog.imageUrl, ImageDownloadListener(fileName, dialog, filePath))
        }

        // 创建弹框
        fun newInstance(url: String, rawX: Float, rawY: Float): WebSelectImageDialog {
            val args = Bundle()
            args.putString("url", url)
            args.putFloat("rawX", rawX)
            args.putFloat("rawY", rawY)
            val fragment = WebSelectImageDialog()
            fragment.arguments = args
            return fragment
        }
    }

///〓〓〓〓〓〓〓〓〓〓 重写生命周期 〓〓〓〓〓〓〓〓〓〓

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_dialog_web_select_image, container, false)

        val tvSave = rootView.findViewById<TextView>(R.id.tv_save)!!
        tvSave.setOnClickListener { v ->
            onSaveClick(this, v)
        }

        val tvShare = rootView.findViewById<TextView>(R.id.tv_share)!!
        tvShare.setOnClickListener { v ->
            onShareClick(this, v)
        }

        // Button handlers read imageUrl only when clicked, so filling the fields after wiring the
        // listeners is harmless.
        val bundle = arguments
        if (bundle != null) {
            imageUrl = bundle.getString("url")
            rawX = bundle.getFloat("rawX")
            rawY = bundle.getFloat("rawY")
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        //  dialog 调整位置、大小
        val layoutParams = dialog?.window?.attributes
        // With LEFT|TOP gravity, x and y act as offsets from the screen's top-left, which matches
        // the raw touch coordinates.
        layoutParams?.gravity = Gravity.LEFT or Gravity.TOP
        // The width is 300 layout design units, scaled to this screen by AutoLayoutHelper.
        layoutParams?.width = AutoLayoutHelper.scaleWidth(300)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // toInt truncates, so rawX 412.7 gives x 412; rawX is null unless arguments were set, and
        // then this line throws.
        layoutParams?.x = rawX?.toInt()!!
        layoutParams?.y = rawY?.toInt()!!
        dialog?.window?.attributes = layoutParams
        // A transparent background lets only the inflated layout show.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

///〓〓〓〓〓〓〓〓〓〓 内部辅助方法 〓〓〓〓〓〓〓〓〓〓

    /**
     * 为 fileName 创建下载缓存目录及文件，返回文件路径
     */
    fun prepareDownloadPath(fileName: String): String {
        val filePath = StringBuilder()

        // The path is built as <cacheDir>/download/<fileName>.
        filePath.append(ConsumerApplicationLike.getAppContext().cacheDir.absolutePath)
        filePath.append(File.separator).append("download")
        if (!FileUtils.isFileExists(filePath.toString())) {
            File(filePath.toString()).mkdirs()
        }
        filePath.append(File.separator).append(fileName)
        if (!FileUtils.isFileExists(filePath.toString())) {
            // An existing file with the same name is reused as is.
            File(filePath.toString()).createNewFile()
        }
        return filePath.toString()
    }

///〓〓〓〓〓〓〓〓〓〓 内部类 〓〓〓〓〓〓〓〓〓〓

    class ImageDownloadListener(private val fileName: String, private val dialog: WebSelectImageDialog, filePath: String?) : //图片下载监听器
        IDownloadResult(filePath) {

        override fun onResult(filePath: String?) {
            // A failed download answers null: the dialog stays open, as for a missing file.
            if (filePath == null) return
            if (FileUtils.isFileExists(filePath)) { //若文件存在（说明下载成功）
                PdfFileManager.shareFile(filePath, fileName, "image/*")

                dialog.dismiss()
            }
        }
    }

///〓〓〓〓〓〓〓〓〓〓 成员变量 〓〓〓〓〓〓〓〓〓〓

    /**
     * 图片 URL
     */
    private var imageUrl: String? = null
    /**
     * 弹框显示位置的 x 坐标
     */
    private var rawX: Float? = null
    /**
     * 弹框显示位置的 y 坐标
     */
    private var rawY: Float? = null

}
