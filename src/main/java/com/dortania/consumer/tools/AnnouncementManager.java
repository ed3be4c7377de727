/*
 * Parses an announcement payload, stores its start time, end time and image URL in persistent
 * storage, and decides whether the notice image should appear now. processAnnouncement first
 * stores the payload and then reads the stored values back, so an empty or incomplete payload
 * falls back to values saved earlier. The image is cached on disk under a name derived from its
 * URL and is downloaded only when that file is missing. It is shown through AnnouncementDialog
 * only inside the period and only when the context is a FragmentActivity.
 */
package com.dortania.consumer.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.core.cores.fres.listener.IDownloadResult;
import com.dortania.core.cores.utils.CoreMD5;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import java.io.File;
import java.util.HashMap;

/**
 * description: 公告
 */

public class AnnouncementManager {

    /**
     * step:
     * 1、解析并保存最新的公告时间以及地址
     * 2、若处于公告时间内，则调用loadAndShowNotice(,,true)
     * 3、若处于公告时间外，则调用loadAndShowNotice(,,false)，本地没有时只下载不显示
     *
     * @return 当前是否处于公告时间内
     */
    public boolean processAnnouncement(Context c, String data) {
        boolean isDisplayTime = true;

        saveNoticeParams(data);

        String startTime = (String) CorePersistenceUtil.getParam("startTime", "");
        String endTime = (String) CorePersistenceUtil.getParam("endTime", "");
        String noticeUrl = (String) CorePersistenceUtil.getParam("noticeUrl", "");

        // An empty stored start or end time counts as outside the period, so the image may still
        // be fetched, but the method returns false.
        if (isWithinNoticePeriod(startTime, endTime)) {
            loadAndShowNotice(c, noticeUrl, true);
        } else {
            loadAndShowNotice(c, noticeUrl, false);
            isDisplayTime = false;
        }

        return isDisplayTime;
    }

    private void loadAndShowNotice(final Context c, String noticeUrl, boolean shouldShowImmediately) {
        // An empty URL, including the default when nothing was ever stored, leads to no download
        // and no dialog.
        if (!TextUtils.isEmpty(noticeUrl)) {
            // Without external storage the image is cached in the internal cache directory.
            File cacheDir = c.getExternalCacheDir() != null ? c.getExternalCacheDir() : c.getCacheDir();
            // CoreMD5.encrypt32 turns the URL into the file name, so the same URL maps to the same
            // file and a later call finds it cached; a new URL gets a new file.
            String noticeFilePath = cacheDir.getAbsolutePath() + File.separator + CoreMD5.encrypt32(noticeUrl);
            File noticeFile = new File(noticeFilePath);
            if (!noticeFile.exists()) {
                // The callback shows the dialog only when the caller asked for immediate display,
                // so outside the period the file is only prefetched for a later call.
                CoreImageLoader.downloadImage(c, noticeUrl, new IDownloadResult(noticeFilePath) {
                    @Override
                    public void onResult(String filePath) {
                        if (shouldShowImmediately) {
                            showNoticeDialog(c, filePath);
                        }
                    }
                });
            } else if (shouldShowImmediately) {
                showNoticeDialog(c, noticeFilePath);
            }
        }
    }

    /**
     * The path reaches the dialog in its arguments Bundle under "path", the key onCreateView reads
     * back.
     */
    private void showNoticeDialog(Context c, String path) {
        if (!TextUtils.isEmpty(path)) {
            AnnouncementDialog announcementDialog = new AnnouncementDialog();
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            announcementDialog.setArguments(bundle);
            // A context that is not a FragmentActivity gives no fragment manager here, so the
            // dialog is silently not shown.
            if (c instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) c).getSupportFragmentManager();
                // Once the activity state is saved, show would throw; the dialog is then added
                // allowing state loss, and it appears when the activity comes back.
                if (!fragmentManager.isStateSaved()) {
                    announcementDialog.show(fragmentManager, "AnnouncementDialog");
                } else {
                    fragmentManager.beginTransaction().add(announcementDialog, "AnnouncementDialog").commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Gson reads data as a map of string keys to string values; malformed JSON makes it throw, and
     * nothing here catches that.
     */
    private void saveNoticeParams(String data) {
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            HashMap<String, String> map = gson.fromJson(data, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // The values are saved all or nothing: if any of the three keys is missing or null,
            // none are written and the earlier stored values stay in force.
            if (map != null
                    && map.get("startTime") != null
                    && map.get("endTime") != null
                    && map.get("noticeUrl") != null) {
                CorePersistenceUtil.setParam("startTime", map.get("startTime"));
                CorePersistenceUtil.setParam("endTime", map.get("endTime"));
                CorePersistenceUtil.setParam("noticeUrl", map.get("noticeUrl"));
            }
        }
    }

    /**
     * Both bounds are inclusive: with start 1000, end 5000 and the current time 5000 ms, the
     * notice is within its period, while 5001 is outside.
     */
    private boolean isWithinNoticePeriod(String startTime, String endTime) {
        boolean isWithin = false;

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return isWithin;
        } else {
            long startTimeLong = AppUtils.dateToMillis(startTime, "yyyy-MM-dd HH:mm:ss");
            long endTimeLong = AppUtils.dateToMillis(endTime, "yyyy-MM-dd HH:mm:ss");
            long nowTimeLong = System.currentTimeMillis();
            if (startTimeLong <= nowTimeLong && endTimeLong >= nowTimeLong) {
                isWithin = true;
            }
        }
        return isWithin;
    }

    /**
     * Shows the cached notice image; keys and outside taps don't close it, a tap on the image does.
     */
    public static class AnnouncementDialog extends DialogFragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The transparent background leaves only the image visible, with no frame or title
            // around it.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });

            // The image view is the dialog's whole content; without arguments or a path it is
            // returned empty.
            final SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
            simpleDraweeView.setOnClickListener(v -> dismissAllowingStateLoss());

            Bundle bundle = getArguments();
            if (bundle != null) {
                String path = bundle.getString("path", "");
                if (!TextUtils.isEmpty(path)) {
                    int[] s = computeImageSize(path);
                    CoreImageLoader.loadFile(simpleDraweeView, path, s[0], s[1]);
                }
            }

            return simpleDraweeView;
        }

        /**
         * With inJustDecodeBounds the decode only fills in the image's dimensions and allocates no
         * bitmap. The width is four fifths of the screen and the height keeps the aspect ratio: on
         * a 1080-pixel screen a 600×400 image gives 864 and 864 × 400 / 600 = 576.
         */
        private int[] computeImageSize(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int resultWidth = (AppUtils.getScreenWidth(ConsumerApplicationLike.appContext) * 4) / 5;
            int resultHeight = resultWidth * options.outHeight / options.outWidth;
            return new int[]{resultWidth, resultHeight};
        }
    }
}
