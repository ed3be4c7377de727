/*
 * A centred vertical view for loading and empty states: a gif from an inflated layout, then a
 * hidden icon and a text line added in code. showLoadingView clears the retry flag, hides the icon
 * and text, and shows the gif unless setShowLoadingImg(true) was called. A tap runs the retry
 * listener only when the view and its text are visible, a listener is set and the clickable flag
 * is true. The view switches to the loading state before the listener runs.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortania.widget.utils.DensityUtil;

import consumer.ttpc.com.consumer.R;

import pl.droidsonroids.gif.GifImageView;

public class CommonLoadView extends LinearLayout implements View.OnClickListener {

    private GifImageView loadingView;
    private Context context;
    private ImageView noDataIcon;
    private TextView noDataText;
    private String noDataStr;
    private RetryListener retryListener;
    private boolean clickable = false;
    private boolean showLoadingImg = false;

    private void init(Context paramContext) {
        // In the layout editor nothing is inflated or added, and the fields stay null.
        if (isInEditMode()) {
            return;
        }
        context = paramContext;
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        View convertView = LayoutInflater.from(paramContext).inflate(R.layout.common_load_layout, this);
        loadingView = convertView.findViewById(R.id.tipLoading);
        noDataIcon = new ImageView(paramContext);
        // Added after the inflated layout, so the icon and then the text sit below it in this
        // vertical layout.
        addView(noDataIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        noDataIcon.setVisibility(View.GONE);
        noDataText = new TextView(paramContext);
        LayoutParams tipTxtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipTxtParams.topMargin = DensityUtil.dp2px(paramContext, 5.0F);
        addView(noDataText, tipTxtParams);
        noDataText.setText("加载中...");
        noDataText.setTextColor(getResources().getColor(R.color.common_gray));
        // A bare size is taken in sp, TextView's default unit.
        noDataText.setTextSize(12);
        setOnClickListener(this);
    }

    public CommonLoadView(Context paramContext) {
        super(paramContext);
        init(paramContext);
    }

    public CommonLoadView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    public void onClick(View paramView) {
        if (getVisibility() == View.VISIBLE && (noDataText.getVisibility() == VISIBLE) && retryListener != null && clickable) {
            // Switching to loading first hides the text, so further taps fail the check above
            // until the text is shown again.
            showLoadingView();
            retryListener.onRetry();
        }
    }

    public void setCommonLoadListener(RetryListener paramRetryListener) {
        retryListener = paramRetryListener;
    }

    public void setNoDataIcon(NoDataIcon noDataIcon) {
        // A null argument matches neither branch and leaves the icon unchanged.
        if (noDataIcon == NoDataIcon.NOICON) {
            this.noDataIcon.setVisibility(GONE);
        } else if (noDataIcon == NoDataIcon.FACEICON) {
            this.noDataIcon.setBackgroundResource(R.mipmap.icon_noshow);
            this.noDataIcon.setVisibility(VISIBLE);
        }
    }

    public void setNoDataStr(int paramInt) {
        // Resolved through the context saved in init.
        noDataStr = context.getResources().getString(paramInt);
        noDataText.setText(noDataStr);
    }

    public void setNoDataStr(String paramString) {
        noDataStr = paramString;
        noDataText.setText(noDataStr);
    }

    public void setShowLoadingImg(boolean paramBoolean) {
        showLoadingImg = paramBoolean;
        // True hides the gif and false shows it; showLoadingView keeps to this choice.
        if (paramBoolean) {
            loadingView.setVisibility(GONE);
            return;
        }
        loadingView.setVisibility(VISIBLE);
    }

    public void setTextColor(int paramInt) {
        noDataText.setTextColor(paramInt);
    }

    public void setTipNoIcon(int paramResId) {
        // Changes only the image, not whether the icon is shown.
        noDataIcon.setBackgroundResource(paramResId);
    }

    public void showLoadingView() {
        clickable = false;
        noDataIcon.setVisibility(GONE);
        noDataText.setVisibility(GONE);
        if (showLoadingImg) {
            loadingView.setVisibility(GONE);
        } else {
            loadingView.setVisibility(VISIBLE);
        }
        // The view itself is made visible as well, so this also works after the view was hidden.
        setVisibility(View.VISIBLE);
    }

    public interface RetryListener {
        void onRetry();
    }

    public enum NoDataIcon {
        NOICON, FACEICON
    }

    /** The click binding that the AspectJ closure in this package replays. */
    static void callSetOnClickListener(CommonLoadView owner, CommonLoadView view, View.OnClickListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }
}
