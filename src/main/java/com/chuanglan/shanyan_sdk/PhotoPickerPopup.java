/*
 * A full-screen popup offering three buttons: take a photo, pick from the album, or cancel. It
 * reports the choice through a PickListener. The constructor binds all three buttons to this
 * popup's onClick through AspectManager around-advice, and sets the root's bottom margin to the
 * navigation bar height. onClick sets actionTaken and then checks or requests the camera or
 * storage permission through PermissionHelper. After that it always calls dismiss. dismiss reports
 * cancel only when no button set actionTaken, so closing without a choice still reaches the
 * listener. Refused permissions report cancel from their own callbacks.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import consumer.ttpc.com.consumer.R;

public class PhotoPickerPopup extends BasePopup implements View.OnClickListener {
    TextView photographButton;
    TextView albumButton;
    TextView cancelButton;
    /**
     * Set by any of the three buttons before dismiss runs; it decides whether dismiss reports
     * cancel.
     */
    boolean actionTaken = false;
    /**
     * Must be non-null, because dismiss and every click path call it without a check.
     */
    PhotoPickerPopup.PickListener listener;
    /**
     * Used for the first permission check; the request paths use the clicked view's context
     * instead.
     */
    private Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_picture_take_pop;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    public void dismiss() {
        // The superclass dismiss runs first, then cancel is reported if no button set actionTaken.
        super.dismiss();
        if (!actionTaken) listener.cancel();
    }

    public PhotoPickerPopup(Activity context, PhotoPickerPopup.PickListener listener) {
        super(context);
        try {
            this.activity = context;
            this.listener = listener;
            // These lookups need rootView to exist once super(context) has returned.
            photographButton = rootView.findViewById(R.id.photograph);
            albumButton = rootView.findViewById(R.id.album);
            cancelButton = rootView.findViewById(R.id.cancel);

            // 通过切面设置点击监听
            JoinPoint photographPoint = Factory.makeJP(photographJoinPoint, this, photographButton, this);
            AspectManager photographAspect = AspectManager.aspectOf();
            Object[] photographArgs = {this, photographButton, this, photographPoint};
            photographAspect.aroundSetOnClickListener(new PhotographClickClosure(photographArgs).linkClosureAndJoinPoint(4112), this);
            JoinPoint albumPoint = Factory.makeJP(albumJoinPoint, this, albumButton, this);
            AspectManager albumAspect = AspectManager.aspectOf();
            Object[] albumArgs = {this, albumButton, this, albumPoint};
            albumAspect.aroundSetOnClickListener(new AlbumClickClosure(albumArgs).linkClosureAndJoinPoint(4112), this);
            JoinPoint cancelPoint = Factory.makeJP(cancelJoinPoint, this, cancelButton, this);
            AspectManager cancelAspect = AspectManager.aspectOf();
            Object[] cancelArgs = {this, cancelButton, this, cancelPoint};
            cancelAspect.aroundSetOnClickListener(new CancelClickClosure(cancelArgs).linkClosureAndJoinPoint(4112), this);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // The inner try lets construction go on if all_root is missing or its params are not
            // margin params; the margin then stays as it was.
            try {
                View root = rootView.findViewById(R.id.all_root);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
                // Changes the params object in place, so the bottom margin equals the navigation
                // bar height from the next layout on.
                params.bottomMargin = Tools.getNavigationBarHeight(context) ;
            }catch (Exception e) {
                e.printStackTrace();
            }

            setFocusable(true);
            setOutsideTouchable(true);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Plain listener bindings, one per button; the popup and join point arguments are not read.
     */
    static final void bindPhotographClick(PhotoPickerPopup view, TextView button, View.OnClickListener listener, JoinPoint joinPoint) {
        button.setOnClickListener(listener);
    }

    static final void bindAlbumClick(PhotoPickerPopup view, TextView button, View.OnClickListener listener, JoinPoint joinPoint) {
        button.setOnClickListener(listener);
    }

    static final void bindCancelClick(PhotoPickerPopup view, TextView button, View.OnClickListener listener, JoinPoint joinPoint) {
        button.setOnClickListener(listener);
    }

    /**
     * Built once in the static initializer and shared by all instances.
     */
    private static JoinPoint.StaticPart photographJoinPoint;
    private static JoinPoint.StaticPart albumJoinPoint;
    private static JoinPoint.StaticPart cancelJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebViewPictureTakePop.java", PhotoPickerPopup.class);
        // The three descriptors have the same signature and differ only in their last argument.
        photographJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void"), 40);
        albumJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void"), 41);
        cancelJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void"), 42);
    }

    @Override
    public void onClick(View view) {
        // actionTaken is set before the permission result is known, so the final dismiss reports
        // no cancel; a refusal reports cancel from its own callback.
        if (view.getId() == R.id.photograph) {
            // 拍照
            actionTaken = true;

            // Already granted: the photo callback fires at once, with no request.
            if (PermissionHelper.getInstance().hasPermission(activity, PermissionHelper.CAMERA_PERMISSION)) {
                listener.onPhotograph();
            } else {
                // The clicked view's context must be an AppCompatActivity, or this cast throws.
                PermissionHelper.getInstance().requestPermission((AppCompatActivity)view.getContext(),PermissionHelper.CAMERA_PERMISSION, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        listener.onPhotograph();
                    }

                    @Override
                    public void onNeverAskAgain() {
                        // In the "never ask again" case a tip is shown, and both of its buttons
                        // report cancel.
                        PermissionHelper.getInstance().showPermissionTip((AppCompatActivity)view.getContext(),PermissionHelper.CAMERA_PERMISSION, PermissionTipType.PHONE_DO_NOT_ASK_AGAIN, new PermissionCheckCallback() {
                            @Override
                            public void onPositive() {
                                listener.cancel();
                            }

                            @Override
                            public void onNegative() {
                                listener.cancel();
                            }
                        });

                    }

                    @Override
                    public void onDenied() {
                        listener.cancel();
                    }
                });
            }

        } else if (view.getId() == R.id.album) {
            // 相册
            actionTaken = true;
            // Same flow as the camera branch, using the storage permission and the album tip.
            if (PermissionHelper.getInstance().hasPermission(activity, PermissionHelper.STORAGE_PERMISSION)) {
                listener.onAlbum();
            } else {
                PermissionHelper.getInstance().requestPermission((AppCompatActivity)view.getContext(),PermissionHelper.STORAGE_PERMISSION, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        listener.onAlbum();
                    }

                    @Override
                    public void onNeverAskAgain() {
                        PermissionHelper.getInstance().showPermissionTip((AppCompatActivity)view.getContext(),PermissionHelper.STORAGE_PERMISSION, PermissionTipType.ALBUM_DO_NOT_ASK_AGAIN, new PermissionCheckCallback() {
                            @Override
                            public void onPositive() {
                                listener.cancel();
                            }

                            @Override
                            public void onNegative() {
                                listener.cancel();
                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        listener.cancel();
                    }
                });
            }

        } else if (view.getId() == R.id.cancel) {
            // Setting actionTaken here keeps dismiss from calling cancel a second time.
            actionTaken = true;
            listener.cancel();
        }
        // Runs after every click, including ids not matched above; for those, dismiss reports
        // cancel unless an earlier click set actionTaken.
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Same rethrow as in the constructor: the original Throwable propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * cancel can come from the cancel button, from a dismiss with no choice, or from a refused
     * permission.
     */
    public interface PickListener {
        void onPhotograph();

        void onAlbum();

        void cancel();
    }
}
