package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortania.widget.pulltorefresh.PtrUIHandler;
import com.dortania.widget.pulltorefresh.consumer.WptrAnimationFrameLayout;

import consumer.ttpc.com.consumer.R;

/**
 * 消费者端的下拉刷新容器布局，使用自定义的头部和底部视图。
 * 
 * @see WptrAnimationFrameLayout 基础刷新布局实现
 */
public class ConsumerRefreshLayout extends WptrAnimationFrameLayout {

    /**
     * 在代码中创建下拉刷新容器时使用。
     */
    public ConsumerRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * 通过 XML 布局文件创建下拉刷新容器时使用。
     */
    public ConsumerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 通过 XML 布局文件创建下拉刷新容器时使用，当样式在主题中应用时调用。
     */
    public ConsumerRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化自定义的头部与底部视图。
     */
    private void initViews() {
        // 设置头部刷新动画
        setHeaderDrawable(new ConsumerRefreshDrawable(getContext(), getHeaderView()));

        // 使用 home_footer 作为底部视图
        View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.home_footer, null);
        // Inflated with a null parent, which drops the layout's own root params, so MATCH_PARENT
        // in both directions is set here.
        footerView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // The current footer stops following the pull before being replaced. getFooterView
        // must return a PtrUIHandler here, or the cast throws.
        removePtrUIHandler((PtrUIHandler) getFooterView());
        setFooterView(footerView);
    }
}
