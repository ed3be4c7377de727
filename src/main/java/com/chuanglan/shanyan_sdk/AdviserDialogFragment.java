/*
 * Shows a message dialog with a title, a confirm button and an optional cancel button. newInstance
 * stores the texts and the cancel flag as fragment arguments, and onCreateView reads them back to
 * fill the layout. Each button's handler calls the matching DialogHelper.OnClickListener if one is
 * set and then dismisses the dialog. The handlers are attached through AspectManager, using join
 * points built from static parts that are prepared when the class is initialized. onStart sizes
 * the window, and onDismiss forwards to an optional dismiss listener.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import consumer.ttpc.com.consumer.R;

public class AdviserDialogFragment extends DialogFragment {

    private DialogInterface.OnDismissListener dismissListener;
    private DialogHelper.OnClickListener confirmListener, cancelListener;

    /**
     * @param contentText   message
     * @param confirmText   confirm  btn
     * @param cancelText   cancel  btn ,if cancel is null,dont have  cancel btn
     * @param isCancel      true can bu cancel
     */
    public static AdviserDialogFragment newInstance(String titleText, String contentText, String confirmText, String cancelText, boolean isCancel) {
        // Arguments go into a Bundle so the fragment framework can restore them when it recreates
        // the fragment; the keys must match the ones read in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putString("titleText", titleText);
        bundle.putString("contentText", contentText);
        bundle.putString("confirmText", confirmText);
        bundle.putString("cancelText", cancelText);
        bundle.putBoolean("isCancel", isCancel);
        AdviserDialogFragment dialogFragment = new AdviserDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


     /**
      * commitAllowingStateLoss does not throw if the host's state is already saved, but the add
      * can then be lost when the state is restored.
      */
     public void showDialog(FragmentManager fragmentManager, String tag){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
           transaction.add(this, tag);
           transaction.commitAllowingStateLoss();
     }

     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created. STYLE_NO_TITLE drops the
        // window title, so title_text in the layout is the only visible title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogTheme);
    }

     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.adviser_dialog, null);
        TextView content = view.findViewById(R.id.content_text);
        TextView titleText = view.findViewById(R.id.title_text);
        TextView confirmBtn = view.findViewById(R.id.adviser_dialog_bt);
        TextView cancelBtn = view.findViewById(R.id.adviser_dialog_cancel);

        content.setText(getArguments().getString("contentText"));
        // A missing key returns the "" default, so both a null and an empty cancelText hide the
        // cancel button. For example, newInstance(t, c, "OK", null, true) shows only the confirm
        // button.
        if (!TextUtils.isEmpty(getArguments().getString("cancelText", ""))) {
            cancelBtn.setText(getArguments().getString("cancelText"));
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        // An empty or null title leaves the layout's own title_text content in place.
        if (!TextUtils.isEmpty(getArguments().getString("titleText", ""))) {
            titleText.setText(getArguments().getString("titleText"));
        }
        // Without the key the dialog stays cancelable. Passing false stops back-press and
        // outside-touch dismissal.
        setCancelable(getArguments().getBoolean("isCancel", true));
        confirmBtn.setText(getArguments().getString("confirmText"));
        // listener control

            View.OnClickListener confirmClick = new View.OnClickListener() {
                // The listener is read when the button is clicked, not when the view is built, so
                // setOnClickListener still takes effect if it is called after the view exists.
                // dismiss runs whether or not a listener is set.
                public void onClick(View v) {
                    if (getConfirmListener(AdviserDialogFragment.this) != null) {
                        getConfirmListener(AdviserDialogFragment.this).onClick(getDialog());
                    }
                    dismiss();
                }
            };

            // The listener is attached through AspectManager.aroundSetOnClickListener with a join
            // point for the call, not by calling setOnClickListener here.
            JoinPoint confirmJoinPoint = Factory.makeJP(confirmClickPart, this, confirmBtn, confirmClick);
            AspectManager.aspectOf().aroundSetOnClickListener(new ConfirmClickAction(new Object[]{this, confirmBtn, confirmClick, confirmJoinPoint}).linkClosureAndJoinPoint(4112), confirmClick);


            View.OnClickListener cancelClick = new View.OnClickListener() {
                public void onClick(View v) {
                    if (getCancelListener(AdviserDialogFragment.this) != null) {
                        getCancelListener(AdviserDialogFragment.this).onClick(getDialog());
                    }
                    dismiss();
                }
            };

            JoinPoint cancelJoinPoint = Factory.makeJP(cancelClickPart, this, cancelBtn, cancelClick);
            AspectManager.aspectOf().aroundSetOnClickListener(new CancelClickAction(new Object[]{this, cancelBtn, cancelClick, cancelJoinPoint}).linkClosureAndJoinPoint(4112), cancelClick);
        return view;
    }

     /**
      * These are filled by the static initializer before any instance exists, and onCreateView
      * reads them for each join point it builds.
      */
     private static JoinPoint.StaticPart confirmClickPart;
     private static JoinPoint.StaticPart cancelClickPart;

     static {
         initJoinPoints();
     }

     private static void initJoinPoints() {

         Factory factory = new Factory("MyDialogFragment.java", AdviserDialogFragment.class);
         // Both static parts are built from the same setOnClickListener(View.OnClickListener)
         // signature on TextView; only the number passed to makeSJP differs between them.
         MethodSignature sh = factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void");
         confirmClickPart = factory.makeSJP("method-call",sh,71);
         sh = factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void");
         cancelClickPart = factory.makeSJP("method-call",sh,80);
     }

     @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }


     /**
      * Runs on every start, so the size is applied again after the dialog comes back to the
      * foreground. The width is 75% of the display width, truncated to an int: 1080 px gives 810,
      * and 1081 px (810.75) also gives 810.
      */
     public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = (int) (dm.widthPixels * 0.75);
        getDialog().getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_corner);
    }

    public void setOnCancelClickListener(DialogHelper.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnClickListener(DialogHelper.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * A null argument is ignored, so a listener that is already set cannot be cleared through this
     * method.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            this.dismissListener = listener;
        }
    }

     /**
      * The click handlers use these static accessors to read the current listener fields.
      */
     static DialogHelper.OnClickListener getCancelListener(AdviserDialogFragment adviserDialogFragment) {
        return adviserDialogFragment.cancelListener;
    }

     static DialogHelper.OnClickListener getConfirmListener(AdviserDialogFragment adviserDialogFragment) {
        return adviserDialogFragment.confirmListener;
    }

    /**
     * Sets the listener directly on the button; the adviser and joinPoint arguments are not read
     * here.
     */
    static final void bindConfirmClick(AdviserDialogFragment adviser, final TextView btn, View.OnClickListener listener, JoinPoint joinPoint) {
        btn.setOnClickListener(listener);
    }

    static final void bindCancelClick(AdviserDialogFragment adviser, final TextView btn, View.OnClickListener listener, JoinPoint joinPoint) {
        btn.setOnClickListener(listener);
    }

}
