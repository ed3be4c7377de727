/*
 * Lists other apps fetched from the server and lets the user download, install or open each one.
 * alreadyBindBaseViewModel requests the list and passes it to showApps. showApps builds one row
 * per app, and updateButtonState picks each row's button action from whether the app is installed,
 * the cached APK file and the download task. A package-added receiver, registered in onCreateView
 * and removed in onDestroyView, relabels a row to open once its package appears. Rows, moreApps
 * and itemHolders share indices, which is how onPackageInstalled finds the row for a package.
 */
package com.dortania.consumer.controller.fragment.download;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import download.AppDownloadHelper;
import download.AppDownloadManager;

import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.bean.MoreAppResult;
import com.dortania.consumer.service.BaiDuIpLocationApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.service.broadcast.AppInstallReceiver;
import com.dortania.consumer.tools.DisplayUtil;
import com.dortania.consumer.widget.TextProgressBar;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;
import com.drarono.ycanalytics.YCPlatform;

import consumer.ttpc.com.consumer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chuanglan.shanyan_sdk.ServiceFactory;

@Deprecated
public class RecommendAppFragment extends ConsumerBaseFragment implements AppInstallReceiver.OnPackageInstalledListener {
    private List<MoreAppResult> moreApps;
    private View rootView;
    /**
     * Row holders, indexed like moreApps. They are kept across calls, so an existing holder is
     * reused for the same position instead of being built again.
     */
    private ArrayList<AppItemHolder> itemHolders = new ArrayList<>();
    /**
     * Handed to the download helper with each download. It is bound to the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();
    private AppDownloadManager downloadManager;
    private AppDownloadHelper downloadHelper;
    private AppInstallReceiver appInstallReceiver;

    /**
     * Each row gets its image, name, description and a click that starts the download, and is then
     * appended to the root layout. A one-pixel divider goes after every row but the last, so three
     * apps give three rows and two dividers. updateButtonState runs last because it may replace
     * the download click with open or install.
     */
    private void showApps(List<MoreAppResult> list) {
        this.moreApps = list;
        for (int i = 0; i < list.size(); i++) {
            AppItemHolder appItemHolder;
            if (this.itemHolders.size() <= i) {
                appItemHolder = new AppItemHolder(this);
                this.itemHolders.add(appItemHolder);
            } else {
                appItemHolder = this.itemHolders.get(i);
            }
            final MoreAppResult moreAppResult = list.get(i);
            CoreImageLoader.loadImage(appItemHolder.imageView, moreAppResult.getImageUrl());
            appItemHolder.progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendAppFragment.this.startDownload(moreAppResult, view);
                }
            });
            appItemHolder.nameView.setText(moreAppResult.getName());
            appItemHolder.descView.setText(moreAppResult.getDesc());
            ((AutoLinearLayout) this.rootView).addView(appItemHolder.itemView);
            if (i < list.size() - 1) {
                View view = new View(getActivity());
                view.setLayoutParams(new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.record_drvider_line));
                ((AutoLinearLayout) this.rootView).addView(view);
            }
            // The task id and file name are built the same way as in startDownload. For id 2 named
            // X, the lookup uses task "2" and file "X.apk", which match what the download created.
            updateButtonState(appItemHolder.progressBar, moreAppResult.getId() + "", moreAppResult.getName() + ".apk", moreAppResult.getPackageName());
        }
    }

    /**
     * The checks run in order. An installed package wins, and the button opens it. Otherwise the
     * APK must exist in the external cache directory and the download task must be known: state 5
     * turns the button into install, and state 6 shows the continue label with the task's progress
     * while the download click stays. Any other case leaves the label and click that showApps set.
     */
    private void updateButtonState(TextProgressBar textProgressBar, String taskId, String fileName, String packageName) {
        if (DisplayUtil.isAppInstalled(packageName)) {
            textProgressBar.setContentText("打开");
            textProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendAppFragment.this.openApp(packageName, view);
                }
            });
        } else if (new File(getActivity().getExternalCacheDir().getPath() + File.separator + fileName).exists() && this.downloadManager.getTask(taskId) != null && this.downloadManager.getTask(taskId).getState() == 5) {
            textProgressBar.setContentText("安装应用");
            textProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendAppFragment.this.installApp(fileName, view);
                }
            });
        } else if (new File(getActivity().getExternalCacheDir().getPath() + File.separator + fileName).exists() && this.downloadManager.getTask(taskId) != null && this.downloadManager.getTask(taskId).getState() == 6) {
            textProgressBar.setContentText("继续下载");
            textProgressBar.setProgress((int) this.downloadManager.getTask(taskId).getProgress());
        }
    }

    /**
     * Only ids 1 and 2 record an analytics event, each under its own event name, and id 2 also
     * records it through YCPlatform. Any other id just downloads.
     */
    private void startDownload(MoreAppResult moreAppResult, View view) {
        this.downloadHelper.download(moreAppResult.getId() + "", moreAppResult.getName() + ".apk", moreAppResult.getDownloadUrl(), view, this.handler);
        if (moreAppResult.getId() == 1) {
            MobclickAgent.onEvent(getActivity(), "my_chuancheApp");
        } else if (moreAppResult.getId() == 2) {
            MobclickAgent.onEvent(getActivity(), "my_draronoApp");
            YCPlatform.recordCountClickWithEvent("my_draronoApp");
        }
    }

    private void openApp(String packageName, View view) {
        DisplayUtil.openApp(getActivity(), packageName);
    }

    private void installApp(String fileName, View view) {
        this.downloadHelper.install(fileName);
    }

    /**
     * Does the same as openApp. It is used by rows relabelled after an install broadcast.
     */
    private void openInstalledApp(String packageName, View view) {
        DisplayUtil.openApp(getActivity(), packageName);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        // The request sends an empty parameter map. A successful list fills the rows, while an
        // error hides the whole root view, so no empty section is left on screen.
        super.alreadyBindBaseViewModel();
        ((ConsumerApi) ServiceFactory.getService()).getMoreInfo(new HashMap<>()).launch(this, new ConsumerHttpListener<List<MoreAppResult>, Object>() {
            @Override
            public void onSuccess(List<MoreAppResult> list) {
                super.onSuccess(list);
                RecommendAppFragment.this.showApps(list);
            }

            @Override
            public void onError(int i, Object obj, String str) {
                super.onError(i, obj, str);
                RecommendAppFragment.this.rootView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The root view, download manager and helper are created once and kept, so a recreated
        // view reuses the same rows and holders.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.activity_recommen_app, viewGroup, false);
            this.downloadManager = AppDownloadManager.getInstance(getActivity());
            this.downloadHelper = new AppDownloadHelper(getActivity(), this.downloadManager);
        }
        this.appInstallReceiver = new AppInstallReceiver();
        // Package-added broadcasts carry a package: data URI, so the filter must declare that
        // scheme or it would match none of them.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        appInstallReceiver.setOnPackageInstalledListener(this);
        getActivity().registerReceiver(appInstallReceiver, intentFilter);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down. The field is nulled so a second call does not
        // unregister again.
        if (this.appInstallReceiver != null) {
            getActivity().unregisterReceiver(this.appInstallReceiver);
            this.appInstallReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPackageInstalled(final String packageName) {
        // Broadcasts that arrive before the list has loaded are ignored.
        if (this.moreApps == null) {
            return;
        }
        for (int i = 0; i < this.moreApps.size(); i++) {
            // The index check keeps the lookup inside itemHolders. Every app whose package matches
            // is relabelled to open.
            if (TextUtils.equals(packageName, this.moreApps.get(i).getPackageName()) && i < this.itemHolders.size()) {
                this.itemHolders.get(i).progressBar.setContentText("打开");
                this.itemHolders.get(i).progressBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecommendAppFragment.this.openInstalledApp(packageName, view);
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start pair up across pause and resume, so analytics records how long
        // this screen is visible.
        MobclickAgent.onPageEnd("RecommendAppFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RecommendAppFragment");
    }

    @Override
    public void requestFailed(CoreServiceResponse coreServiceResponse) {
        super.requestFailed(coreServiceResponse);
    }

    @Override
    public void requestSuccess(CoreServiceResponse coreServiceResponse) {
        super.requestSuccess(coreServiceResponse);
    }
}
