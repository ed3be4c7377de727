/*
 * Linearly interpolates any two Numbers as floats, e.g. 10 to 20 at progress 0.25 gives 12.5.
 */
package com.chuanglan.shanyan_sdk;

public class NumberFloatEvaluator implements Evaluator<Number> {
    @Override
    public Float evaluate(float animationProgress, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        return start + animationProgress * (endValue.floatValue() - start);
    }

}
