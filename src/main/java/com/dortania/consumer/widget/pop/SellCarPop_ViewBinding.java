/*
 * Binds the cancel_bt view of a SellCarPop's layout through Butterknife helpers and keeps six
 * AspectJ static join-point descriptors. Each descriptor records a call to
 * View.setOnClickListener. The static block fills them once on class load, so every instance
 * shares them. The class implements Unbinder, so callers hold it to release the bindings.
 */
package com.dortania.consumer.widget.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import consumer.ttpc.com.consumer.R;

public class SellCarPop_ViewBinding implements Unbinder {
    /**
     * Each holds a descriptor made by initJoinPoints; they differ only in the source line
     * recorded.
     */
    private static JoinPoint.StaticPart firstClickHandle;
    private static JoinPoint.StaticPart secondClickHandle;
    private static JoinPoint.StaticPart thirdClickHandle;
    private static JoinPoint.StaticPart fourthClickHandle;
    private static JoinPoint.StaticPart fifthClickHandle;
    private static JoinPoint.StaticPart sixthClickHandle;

    static {
        initJoinPoints();
    }

    /**
     * findRequiredView fails with the given description string if the layout lacks cancel_bt, and
     * castView checks that the view is an ImageView.
     */
    public SellCarPop_ViewBinding(SellCarPop pop, View view) {
        ImageView cancelButton = Utils.castView(Utils.findRequiredView(view, R.id.cancel_bt,
                "field 'cancelBt' and method 'onViewClicked'"), R.id.cancel_bt, "field 'cancelBt'", ImageView.class);
        throw null;
    }

    /**
     * The Factory is labelled with this file name and class so each join point carries that
     * location. In makeMethodSig the arguments are modifiers, method name, declaring type,
     * parameter types, parameter names, exceptions and return type. The trailing int of makeSJP is
     * the source line stored in the join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SellCarPop_ViewBinding.java", SellCarPop_ViewBinding.class);
        firstClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 35);
        secondClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 45);
        thirdClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 55);
        fourthClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 76);
        fifthClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 78);
        sixthClickHandle = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View",
                "android.view.View$OnClickListener", "l", "", "void"), 80);
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
