package com.chuanglan.shanyan_sdk;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The click and page aspect that the woven code calls: each around advice runs the woven call
 * (the closure linked to the join point) and each advice reports what happened to the point
 * tracker's hooks (PointHookRegistry).
 */
public final class AspectManager {

    private static final AspectManager INSTANCE = new AspectManager();

    public static AspectManager aspectOf() {
        return INSTANCE;
    }

    /**
     * Around View.setOnClickListener: the view gets a listener that runs the given one and then
     * reports the click. A null listener is set as it is.
     */
    public void aroundSetOnClickListener(ProceedingJoinPoint joinPoint, View.OnClickListener listener) {
        if (listener == null) {
            proceed(joinPoint, null);
            return;
        }
        View.OnClickListener tracked = view -> {
            listener.onClick(view);
            PointHookRegistry.global().post(PointHookRegistry.CLICK, view);
        };
        proceed(joinPoint, new Object[]{tracked});
    }

    /**
     * Around View.setOnLongClickListener: the listener is set as it is.
     */
    public void aroundSetOnLongClickListener(ProceedingJoinPoint joinPoint, View.OnLongClickListener listener) {
        proceed(joinPoint, null);
    }

    /**
     * Around Dialog.show: shows the dialog, then reports it.
     */
    public void aroundDialogShow(ProceedingJoinPoint joinPoint) {
        proceed(joinPoint, null);
        if (joinPoint.getTarget() instanceof Dialog) {
            PointHookRegistry.global().post(PointHookRegistry.DIALOG_SHOW, joinPoint.getTarget());
        }
    }

    /**
     * Before Context.startActivity. The started page reports itself through the activity
     * lifecycle hooks (PointHookRegistry.registerLifecycleCallbacks), so nothing is recorded here.
     */
    public void beforeStartActivity(JoinPoint joinPoint) {
    }

    /**
     * Before Activity.finish. The page's stop and destroy come from the lifecycle hooks.
     */
    public void beforeFinish(JoinPoint joinPoint) {
    }

    /**
     * After Fragment.onHiddenChanged(boolean).
     */
    public void afterOnHiddenChanged(JoinPoint joinPoint) {
        if (joinPoint.getTarget() instanceof Fragment) {
            PointHookRegistry.postFragment(PointHookRegistry.FRAGMENT_SHOW, (Fragment) joinPoint.getTarget());
        }
    }

    /**
     * After PopupWindow.showAtLocation.
     */
    public void afterShowAtLocation(JoinPoint joinPoint) {
        if (joinPoint.getTarget() instanceof PopupWindow) {
            PointHookRegistry.global().post(PointHookRegistry.POPUP_SHOW, joinPoint.getTarget());
        }
    }

    /**
     * Runs the woven call; args, when given, replace the call's arguments.
     */
    private static void proceed(ProceedingJoinPoint joinPoint, Object[] args) {
        try {
            if (args == null) {
                joinPoint.proceed();
            } else {
                joinPoint.proceed(args);
            }
        } catch (Throwable throwable) {
            throw AspectManager.<RuntimeException>rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
