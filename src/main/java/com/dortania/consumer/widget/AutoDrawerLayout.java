package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;

/**
 * 带自适应布局助手的抽屉布局。
 */
public class AutoDrawerLayout extends DrawerLayout {
    
    /**
     * 自适应布局助手，在测量前调整子视图。
     */
    private final AutoLayoutHelper autoHelper;

    /**
     * 构造函数，通过代码创建抽屉布局时使用。
     * 
     * @param context 上下文
     */
    public AutoDrawerLayout(Context context) {
        super(context);
        // Set in every constructor because the field is final and onMeasure uses it.
        autoHelper = new AutoLayoutHelper(this);
    }

    /**
     * 构造函数，通过 XML 加载抽屉布局时使用。
     * 
     * @param context 上下文
     * @param attrs XML属性集合
     */
    public AutoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoHelper = new AutoLayoutHelper(this);
    }

    /**
     * 构造函数，通过 XML 加载并指定样式。
     * 
     * @param context 上下文
     * @param attrs XML属性集合
     * @param defStyleAttr 默认样式属性
     */
    public AutoDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoHelper = new AutoLayoutHelper(this);
    }

    /**
     * 为子视图生成带自适应信息的布局参数。
     * 
     * @param attrs XML属性
     * @return 带有自适应信息的抽屉布局参数
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get this LayoutParams, so they carry their auto layout info.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * 测量前应用自适应布局参数（编辑模式下跳过）。
     * 
     * @param widthMeasureSpec 宽度规格
     * @param heightMeasureSpec 高度规格
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor. This must stay before super.onMeasure so measurement sees
        // the helper's changes.
        if (!isInEditMode()) {
            autoHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 抽屉布局的自适应布局参数类。
     */
    public static class LayoutParams extends DrawerLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        /**
         * 从 XML 属性解析出的自适应信息。
         */
        private AutoLayoutHelper.AutoLayoutInfo autoParams;

        /**
         * 构造函数，同时解析自适应信息。
         * 
         * @param context 上下文
         * @param attrs XML属性
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            // Only an XML constructor exists. Children added in code keep whatever params they
            // were given.
            super(context, attrs);
            // Computed once per child at inflation, and a() returns this same instance.
            autoParams = AutoLayoutHelper.getAutoLayoutInfo(context, attrs);
        }

        /**
         * 获取自适应信息。
         * 
         * @return 自适应信息
         */
        @Override
        public AutoLayoutHelper.AutoLayoutInfo getAutoLayoutInfo() {
            return autoParams;
        }
    }
}
