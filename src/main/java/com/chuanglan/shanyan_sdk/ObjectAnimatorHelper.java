/*
 * Builds an ObjectAnimator that moves a PointF property of the target along a Path. With a null
 * converter, the path points go to the property directly.
 */
package com.chuanglan.shanyan_sdk;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * 创建以path曲线为轨迹的属性动画
 */
class ObjectAnimatorHelper {

    static <T> ObjectAnimator createPathAnimator(T target, Property<T,PointF> property, Path path){
        return ObjectAnimator.ofObject(target,property,null,path);
    }


}
