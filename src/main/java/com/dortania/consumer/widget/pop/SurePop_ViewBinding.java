/*
 * Binds the cancel_bt view of a SurePop's layout with Butterknife helpers and keeps four AspectJ
 * static join-point descriptors for calls to View.setOnClickListener. The static block builds them
 * once when the class loads, and all instances share them.
 */
package com.dortania.consumer.widget.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import consumer.ttpc.com.consumer.R;

public class SurePop_ViewBinding implements Unbinder {
    private static JoinPoint.StaticPart firstClickHandle;
    private static JoinPoint.StaticPart secondClickHandle;
    private static JoinPoint.StaticPart thirdClickHandle;
    private static JoinPoint.StaticPart fourthClickHandle;

    static {
        initJoinPoints();
    }

    /**
     * The description strings name the field and click method in the error findRequiredView raises
     * when cancel_bt is missing; castView then checks it is an ImageView.
     */
    public SurePop_ViewBinding(SurePop pop, View view) {
        ImageView cancelButton = Utils.castView(Utils.findRequiredView(view, R.id.cancel_bt,
                "field 'cancelBt' and method 'onViewClicked'"), R.id.cancel_bt, "field 'cancelBt'", ImageView.class);
        throw null;
    }

    /**
     * All four descriptors share one signature, public
     * View.setOnClickListener(View.OnClickListener) returning void, and differ only in the line
     * number passed as the last argument of makeSJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SurePop_ViewBinding.java", SurePop_ViewBinding.class);
        firstClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 31);
        secondClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 40);
        thirdClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 58);
        fourthClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 60);
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
