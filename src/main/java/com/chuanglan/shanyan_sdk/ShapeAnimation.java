/*
 * Keyframe animation of ShapeData whose createAnimation wraps its keyframes in a
 * ShapeKeyframeAnimation.
 */
package com.chuanglan.shanyan_sdk;

import java.util.List;

public class ShapeAnimation extends KeyframeAnimation<ShapeData, ShapeData> {
    public ShapeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, ShapeData> createAnimation() {
        return new ShapeKeyframeAnimation(this.keyframes);
    }
}
