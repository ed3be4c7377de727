/*
 * Fragment that reads a File from its arguments under "file_key" in onCreate. Once its view
 * exists, it points MyVideoView at that file's path, and it forwards onResume and onPause to the
 * video view.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Bundle;
import android.view.View;

import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.widget.videoview.MyVideoView;

import java.io.File;

/**
 * 播放通过参数 "file_key" 传入的视频文件
 */

public class VideoPlayFragment extends BaseFragment {
    private MyVideoView videoView;
    private File videoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.dk_fragment_video_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle lb = getArguments();
        if (lb != null) {
            videoFile = (File) lb.getSerializable("file_key");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = (MyVideoView) findView(R.id.video_view);
        videoView.x(getActivity());
        // videoFile is set only when arguments exist, so the fragment must be created with a File
        // under "file_key" before its view is built.
        videoView.setVideoPath(videoFile.getPath());
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.w();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.v();
    }
}
