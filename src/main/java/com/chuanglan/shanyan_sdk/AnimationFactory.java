/*
 * Declares factory methods that build animation and transform instances from their specs.
 */
package com.chuanglan.shanyan_sdk;

public interface AnimationFactory {
    AnimationInstance createAnimation(AnimationSpec spec, boolean z);

    TransformInstance createTransformAnimation(TransformSpec spec, boolean z);
}
