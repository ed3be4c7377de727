/*
 * Groups the keyframe animations for one layer transform: anchor point, position, scale, rotation,
 * opacity, and optionally start and end opacity. The constructor builds each from TransformData,
 * and addAnimationsToLayer, addListener and setProgress fan out to all of them, skipping the
 * optional pair when absent. getMatrix and getMatrixForProgress combine the current values into
 * one shared Matrix.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Matrix;
import android.graphics.PointF;

public class TransformAnimation {
    /**
     * A single Matrix is reset and refilled by every matrix call, and the same instance is
     * returned each time; a caller that keeps a result must copy it before the next call.
     */
    private final Matrix matrix = new Matrix();
    private final BaseKeyframeAnimation<?, PointF> position;
    private final BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    private final BaseKeyframeAnimation<Float, Float> rotation;
    private final BaseKeyframeAnimation<Integer, Integer> opacity;
    private final BaseKeyframeAnimation<?, Float> startOpacity;
    private final BaseKeyframeAnimation<?, Float> endOpacity;
    private final BaseKeyframeAnimation<PointF, PointF> anchorPoint;

    public TransformAnimation(TransformData transformData) {
        this.anchorPoint = transformData.getAnchorPoint().createAnimation();
        this.position = transformData.getPosition().createAnimation();
        this.scale = transformData.getScale().createAnimation();
        this.rotation = transformData.getRotation().createAnimation();
        this.opacity = transformData.getOpacity().createAnimation();
        // Start and end opacity are optional, and a null field marks their absence for every
        // method below.
        if (transformData.getStartOpacity() != null) {
            this.startOpacity = transformData.getStartOpacity().createAnimation();
        } else {
            this.startOpacity = null;
        }

        if (transformData.getEndOpacity() != null) {
            this.endOpacity = transformData.getEndOpacity().createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * The layer receives the five required animations in a fixed order, then each optional one
     * that exists.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(this.anchorPoint);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.opacity);
        if (this.startOpacity != null) {
            layer.addAnimation(this.startOpacity);
        }

        if (this.endOpacity != null) {
            layer.addAnimation(this.endOpacity);
        }

    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        this.anchorPoint.addUpdateListener(listener);
        this.position.addUpdateListener(listener);
        this.scale.addUpdateListener(listener);
        this.rotation.addUpdateListener(listener);
        this.opacity.addUpdateListener(listener);
        if (this.startOpacity != null) {
            this.startOpacity.addUpdateListener(listener);
        }

        if (this.endOpacity != null) {
            this.endOpacity.addUpdateListener(listener);
        }

    }

    // Returns true when the property belongs to this transform and the callback was set.
    public <T> boolean applyValueCallback(T property, LottieValueCallback<T> callback) {
        // Properties are matched by identity with ==, not equals, so only the LottieProperty
        // constants themselves are recognised.
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            this.anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            this.position.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            this.scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            this.rotation.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            this.opacity.setValueCallback((LottieValueCallback<Integer>) callback);
        } else {
            // Start opacity is accepted only if present; otherwise end opacity is tried, and any
            // other property, or an absent optional animation, gives false.
            if (property != LottieProperty.TRANSFORM_START_OPACITY || this.startOpacity == null) {
                if (property == LottieProperty.TRANSFORM_END_OPACITY && this.endOpacity != null) {
                    this.endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
                    return true;
                }

                return false;
            }

            this.startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
        }

        return true;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return this.endOpacity;
    }

    public Matrix getMatrix() {
        // Reset first so that values from the previous call do not accumulate.
        this.matrix.reset();
        PointF position = this.position.getValue();
        // Steps with identity values, such as zero offset, zero angle or scale 1, are skipped.
        if (position.x != 0.0F || position.y != 0.0F) {
            this.matrix.preTranslate(position.x, position.y);
        }

        float rotation = this.rotation.getValue();
        if (rotation != 0.0F) {
            this.matrix.preRotate(rotation);
        }

        ScaleXY scale = this.scale.getValue();
        if (scale.getScaleX() != 1.0F || scale.getScaleY() != 1.0F) {
            this.matrix.preScale(scale.getScaleX(), scale.getScaleY());
        }

        PointF anchorPoint = this.anchorPoint.getValue();
        if (anchorPoint.x != 0.0F || anchorPoint.y != 0.0F) {
            // Because every step is pre-applied, points go through anchor, scale, rotation,
            // position in that order. Example: anchor (10,0), scale 2, no rotation, position
            // (100,0) maps (10,0) to (0,0), then (0,0), then (100,0).
            this.matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
        }

        return this.matrix;
    }

    public Matrix getMatrixForProgress(float progress) {
        PointF pointPosition = this.position.getValue();
        PointF pointAnchorPoint = this.anchorPoint.getValue();
        ScaleXY scale = this.scale.getValue();
        float rotation = this.rotation.getValue();
        this.matrix.reset();
        // Position scales linearly with progress: (100,50) at progress 0.5 translates by (50,25).
        this.matrix.preTranslate(pointPosition.x * progress, pointPosition.y * progress);
        // Scale is raised to the power of progress, so progress 0 gives 1, progress 1 gives the
        // full scale, and a scale of 4 at 0.5 gives 2.
        this.matrix.preScale((float) Math.pow((double) scale.getScaleX(), progress), (float) Math.pow((double) scale.getScaleY(), progress));
        // Rotation is scaled linearly and turns around the anchor point; no translate by the
        // negated anchor is applied here.
        this.matrix.preRotate(rotation * progress, pointAnchorPoint.x, pointAnchorPoint.y);
        return this.matrix;
    }

    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return this.opacity;
    }

    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return this.startOpacity;
    }

    /**
     * The same progress is passed to every animation, including each optional one that exists.
     */
    public void setProgress(float progress) {
        this.anchorPoint.setProgress(progress);
        this.position.setProgress(progress);
        this.scale.setProgress(progress);
        this.rotation.setProgress(progress);
        this.opacity.setProgress(progress);
        if (this.startOpacity != null) {
            this.startOpacity.setProgress(progress);
        }

        if (this.endOpacity != null) {
            this.endOpacity.setProgress(progress);
        }

    }
}
