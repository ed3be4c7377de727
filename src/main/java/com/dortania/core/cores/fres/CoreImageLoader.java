/*
 * Static helpers that drive Fresco in two ways: by handing a URI, resource or built request to a
 * SimpleDraweeView, which then loads and shows it itself, or by fetching through the image
 * pipeline and calling back a listener. The bitmap fetch delivers its result on the main thread.
 * The file download copies bytes on whichever thread delivers the data and then posts its answer
 * to the main thread. Fresco must be initialised before any of these run.
 */
package com.dortania.core.cores.fres;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dortania.core.cores.fres.listener.IDownloadResult;
import com.dortania.core.cores.fres.listener.IResult;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading of the app, over Fresco (initialised by the application's initFresco).
 */
public class CoreImageLoader {

    public static void loadImage(SimpleDraweeView view, String url) {
        // An empty or null url sets a null URI, which clears what the view shows.
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public static void loadDrawable(SimpleDraweeView view, int resId) {
        view.setActualImageResource(resId);
    }

    /**
     * Shows a local file at width x height pixels, decoded at that size.
     */
    public static void loadFile(SimpleDraweeView view, String path, int width, int height) {
        // The view is sized to exactly width × height pixels, with layout params created when it
        // has none yet.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        // ResizeOptions makes the pipeline decode down toward that size instead of the file's full
        // size, e.g. a 4000×3000 photo shown at 200×150.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the old controller lets Fresco reuse it rather than build a new one on each
        // call.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Decodes the image at url and hands a copy of the bitmap to result on the main thread; an
     * empty url or a failed load hands it null (the callers fall back to a default image or
     * answer a failure).
     */
    public static void loadImage(String url, final IResult<Bitmap> result) {
        ImageRequest request = ImageRequest.fromUri(url);
        // fromUri gives null for a null or empty url, which is answered at once with null without
        // touching the pipeline.
        if (request == null) {
            if (result != null) {
                result.onResult(null);
            }
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        // UiThreadImmediateExecutorService runs these callbacks on the main thread, immediately
        // when already on it.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (result != null) {
                    // The pipeline recycles its bitmap when this returns, so the caller gets a copy.
                    result.onResult(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (result != null) {
                    result.onResult(null);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Fetches the encoded image at url into result's file path, then calls result with that path
     * on the main thread; an empty url or a failed download calls it with null.
     */
    public static void downloadImage(Context context, String url, final IDownloadResult result) {
        if (result == null) {
            return;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        if (request == null) {
            result.onResult(null);
            return;
        }
        final String filePath = result.getFilePath();
        // fetchEncodedImage gives the compressed bytes as served, so the file is the original
        // image rather than a re-encoded bitmap.
        DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                Fresco.getImagePipeline().fetchEncodedImage(request, context);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                // Intermediate results of a progressive fetch are skipped; only the final one is
                // written.
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                if (ref == null) {
                    answer(null);
                    return;
                }
                // The buffer is streamed to filePath in 8 KB chunks; try-with-resources closes
                // both streams, and finally releases the pooled buffer before any answer is
                // posted.
                try (InputStream in = new PooledByteBufferInputStream(ref.get());
                     OutputStream out = new FileOutputStream(filePath)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    // Any read or write error answers null; the finally block still releases ref.
                    answer(null);
                    return;
                } finally {
                    CloseableReference.closeSafely(ref);
                }
                // Reached only after a complete copy, so the path handed back points at a fully
                // written file.
                answer(filePath);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                answer(null);
            }

            private void answer(String path) {
                // CallerThreadExecutor runs this subscriber on whichever thread delivers the data,
                // so the answer is posted to the main looper to reach result there.
                new Handler(Looper.getMainLooper()).post(() -> result.onResult(path));
            }
        }, CallerThreadExecutor.getInstance());
    }
}
