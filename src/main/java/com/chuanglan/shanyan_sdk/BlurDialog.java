/*
 * Builds a full-width Android dialog anchored at the bottom of the screen, around a fixed layout.
 * Its title, background color, optional close button and content child come from a Builder. The
 * Builder creates one BlurDialog on its first show and reuses it after that. The constructor
 * inflates and configures everything once, and show and dismiss only toggle that same Dialog, so
 * later setter calls do not change a dialog that is already built. Setting the close listener and
 * showing the dialog both go through AspectManager around-advice. The plain calls sit in the
 * static bindCloseClick and showDialog helpers.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;

public class BlurDialog {
    /**
     * createDialog reads these settings only once, while the constructor runs.
     */
    private Builder builder;
    /**
     * Assigned only after the content view is fully configured; show and dismiss check it for null
     * before use.
     */
    private Dialog dialog;

    public BlurDialog(Builder builder) {
        this.builder = builder;
        createDialog();
    }

    /**
     * Ignores the clicked view and only hides the dialog.
     */
    private void onCloseClick(View view){
        dismiss();
    }

    /**
     * Plain listener binding; the dialog and join point arguments are not read here.
     */
    static final void bindCloseClick(BlurDialog blurDialog, ImageView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void showDialog(BlurDialog blurDialog, Dialog dialog, JoinPoint joinPoint) {
        dialog.show();
    }

    /**
     * Does nothing when the dialog is null or already hidden, so calling it repeatedly has no
     * effect.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    // 创建对话框
    public void createDialog() {
        try {
            // Inflated with a null parent, so attributes on the layout's root that need a parent
            // are ignored until setContentView attaches it.
            View contentView = LayoutInflater.from(builder.context).inflate(R.layout.layout_pop, null);
            TextView titleView = contentView.findViewById(R.id.pop_title);
            ImageView closeView = contentView.findViewById(R.id.pop_close);
            FrameLayout contentParentView = contentView.findViewById(R.id.pop_content);
            // Appending "" turns an unset title into the visible text "null" instead of passing
            // null.
            titleView.setText(builder.title + "");
            // Zero means "not set", so a fully transparent color cannot be applied this way and
            // the layout's own background stays.
            if (builder.backgroundColor != 0) contentView.setBackgroundColor(builder.backgroundColor);
            if (builder.showClose) {
                closeView.setVisibility(View.VISIBLE);
                View.OnClickListener closeListener = view -> onCloseClick(view);
                // 通过切面设置点击监听
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, closeView, closeListener);
                AspectManager aspect = AspectManager.aspectOf();
                Object[] args = {this, closeView, closeListener, joinPoint};
                // The listener is set through the aspect's around call, not directly on closeView.
                aspect.aroundSetOnClickListener(new BlurDialogCloseClickClosure(args).linkClosureAndJoinPoint(4112), closeListener);
            } else {
                // GONE rather than INVISIBLE, so the hidden icon takes no space in the header.
                closeView.setVisibility(View.GONE);
            }
            if (builder.contentView != null) {
                // Clears the layout's default children first; the caller's view must not already
                // have a parent, or addView throws.
                contentParentView.removeAllViews();
                contentParentView.addView(builder.contentView);
            }
            dialog = new Dialog(builder.context, R.style.animation_dialog);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            // Bottom-centered here, then stretched to full width with content height, so it shows
            // as a bottom panel.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Throwable throwable) {
            // Rethrows the original Throwable unchanged, so callers see its real type without a
            // checked throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public void show() {
        try {
            if (dialog != null) {
                // Returning early while the dialog is showing keeps the aspect path from running a
                // second time.
                if (dialog.isShowing()) return;
                Dialog target = dialog;
                // 通过切面显示对话框
                JoinPoint joinPoint = Factory.makeJP(showJoinPoint, this, target);
                AspectManager aspect = AspectManager.aspectOf();
                Object[] args = {this, target, joinPoint};
                aspect.aroundDialogShow(new BlurDialogShowClosure(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at each call, so the compiler accepts the cast, which is
     * erased at run time. The value is never returned; writing "throw sneakyThrow(...)" only
     * satisfies flow analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fluent builder: each setter returns this. Unset fields stay null, false or 0, so by default
     * the close button is hidden and the title reads "null".
     */
    public static class Builder {
        private Context context;
        private View contentView;
        private String title;
        private boolean showClose;
        private int backgroundColor;
        /**
         * Cached dialog, built on the first show and reused after that.
         */
        private BlurDialog blurDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * This view goes into the pop_content frame and replaces that frame's existing children.
         */
        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The first call builds the dialog from the current settings; later calls only show the
         * cached instance.
         */
        public void show() {
            if (blurDialog == null) {
                blurDialog = new BlurDialog(this);
            }
            blurDialog.show();
        }

        /**
         * Does nothing before the first show, because no dialog exists yet.
         */
        public void dismiss() {
            if (blurDialog != null) {
                blurDialog.dismiss();
            }
        }
    }

    /**
     * Built once in the static initializer and shared by all instances.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private static JoinPoint.StaticPart showJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BlurDialog.java", BlurDialog.class);
        clickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.widget.ImageView", "android.view.View$OnClickListener", "l", "", "void"), 47);
        showJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "show", "android.app.Dialog", "", "", "", "void"), 69);
    }

}
