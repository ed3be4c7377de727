/*
 * Lets a WebView page pick an image from either the camera or the gallery. onShowFileChooser first
 * offers the request to FileChooserInterceptor; otherwise it keeps the page's callback and shows a
 * PhotoPickerPopup, whose choices start a camera or gallery activity. The host activity or
 * fragment must forward its onActivityResult to handleActivityResult, which turns the result into
 * Uri values for the stored callback. The callback is held from the popup until a result or a
 * cancel, and is cleared after each answer. The class also logs console messages and can show page
 * titles in the web title bar.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dortania.consumer.controller.web.CommonActivity;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.newcore.version.util.FileProvider7;

import consumer.ttpc.com.consumer.R;

import java.io.File;
import java.io.IOException;

/*　处理网页中的文件选择、标题和控制台信息　*/
public class FileChooserChromeClient extends WebChromeClient {
    /**
     * Pending page callback, non-null only while a chooser is open; WebView expects an answer to
     * each callback it hands over.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Target file for the camera shot, given to the camera as EXTRA_OUTPUT and returned as the
     * result when the camera reports success.
     */
    Uri cameraImageUri;
    private Activity activity;
    /**
     * When set, activities are started from the fragment, so results arrive in the fragment's
     * onActivityResult.
     */
    private Fragment fragment;
    /**
     * Only the two-argument activity constructor sets this; with the other constructors, page
     * titles are not shown.
     */
    boolean titleEnabled;

    public FileChooserChromeClient(Activity activity) {
        this.activity = activity;
    }

    public FileChooserChromeClient(Activity activity, boolean titleEnabled) {
        this.activity = activity;
        this.titleEnabled = titleEnabled;
    }

    public FileChooserChromeClient(Fragment fragment) {
        this.fragment = fragment;
        // getActivity returns null if the fragment is not yet attached, so this client should be
        // built after attachment.
        this.activity = fragment.getActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // An interceptor that handles the request owns the callback, and returning true tells
        // WebView that the app will answer it.
        if (FileChooserInterceptor.getInstance().onShowFileChooser(webView, valueCallback, activity, fileChooserParams)) {
            return true;
        }
        filePathCallback = valueCallback;
        PhotoPickerPopup photoPickerPopup = new PhotoPickerPopup(activity, new PhotoPickerPopup.PickListener() {
            @Override
            public void onPhotograph() {
                launchCamera(FileChooserChromeClient.this);

            }

            @Override
            public void onAlbum() {
                launchGallery(FileChooserChromeClient.this);
            }

            @Override
            public void cancel() {
                cancelFilePathCallback();

            }
        });/*创建popuwindow作选择图片的窗口*/
        View view = webView.getRootView();/*获取根View*/
        // Shown at the bottom of the WebView's root view, raised by 50 pixels.
        photoPickerPopup.showAtLocation(view, Gravity.BOTTOM, 0, 50);
        // Returning true makes WebView wait until filePathCallback is answered, through
        // handleActivityResult or cancelFilePathCallback.
        return true;
    }

    private void startGalleryChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        if (fragment != null) {
            // Request code 1 marks a gallery pick for handleActivityResult.
            fragment.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1);
        } else {
            activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1);
        }
    }

    private void startCameraCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraImageUri = null;
        try {
            File photoFile = createImageFile();
            // If the file cannot be created, the IOException is printed, cameraImageUri stays null
            // and the capture intent is still started.
            cameraImageUri = FileProvider7.getUriForFile(activity, photoFile);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        if (fragment != null) {
            // Request code 2 marks a camera shot for handleActivityResult.
            fragment.startActivityForResult(takePictureIntent, 2);
        } else {
            activity.startActivityForResult(takePictureIntent, 2);
        }
    }

    private File createImageFile() throws IOException {
        File file = new File(FileUtils.getUploadCameraFilePath(System.currentTimeMillis() + ""));
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(FileUtils.getUploadCameraFilePath(System.currentTimeMillis() + ""));
    }

    /**
     * 打开系统 相册
     */
    static void launchGallery(FileChooserChromeClient webChromeClient) {
        webChromeClient.startGalleryChooser();

    }

    /**
     * Like launchGallery, this static entry point lets the popup listener start the camera flow on
     * the given client.
     */
    static void launchCamera(FileChooserChromeClient webChromeClient) {
        webChromeClient.startCameraCapture();
    }

    /**
     * 根据拍照选择相册 返回的uri 处理对应的filePathCallback
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The interceptor gets the first look, so results of requests it started are not handled
        // here.
        if (FileChooserInterceptor.getInstance().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == 1) {
            // With no pending callback, nothing is waiting for this result, for example after a
            // cancel.
            if (filePathCallback == null) {
                return;
            }
            if (data == null) {
                // Null data from the gallery counts as a cancel.
                cancelFilePathCallback();
                return;
            }
            // The request code 1 is passed where handleFileResult expects a result code, so its
            // resultCode == 1 branch accepts any gallery result that carries data.
            handleFileResult(requestCode, data);
        } else if (requestCode == 2) {
            if (filePathCallback == null) {
                return;
            }
            // The camera writes its image to cameraImageUri, so null data makes handleFileResult
            // answer with that Uri on RESULT_OK.
            handleFileResult(resultCode, null);
        }
    }

    private void handleFileResult(int resultCode, Intent data) {
        Uri[] results = null;
        // Any other result code leaves results null, which the callback reads as a cancel.
        if (resultCode == Activity.RESULT_OK || resultCode == 1) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces any clip list, so when both are present only that single
                // Uri is returned; three clip items plus a data string give one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            } else results = new Uri[]{cameraImageUri};
        }
        Log.d("CustomWebChromeClient", "onActivityResultAboveL===" + results);
        filePathCallback.onReceiveValue(results);
        // Clearing the field keeps later results or cancels from answering the same callback a
        // second time.
        filePathCallback = null;
    }


    /**
     * 取消图片选择
     */
    public void cancelFilePathCallback() {
        if (filePathCallback != null) {
            // A null value tells WebView that the chooser was cancelled, and clearing the field
            // makes a repeated call a no-op.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {


        // Logged at error level with an empty tag, formatted as the message, its line and its
        // source.
        Log.e("", String.format("%s -- From line %s of %s",
                message, lineNumber, sourceID));
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        super.onProgressChanged(view, newProgress);

    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.d("UdeskWebChromeClient", "getWebViewClient   title = " + title);
        // Applies only when titles are enabled, the title is non-empty and the host is a
        // CommonActivity, whose layout holds the web_title_bar view.
        if (titleEnabled && !TextUtils.isEmpty(title)) {
            if (activity instanceof CommonActivity) {
                ((WebTitleBar) activity.findViewById(R.id.web_title_bar)).setTitle(title);
            }
        }
    }

}
