/*
 * Interpolates between two Matrix values element by element for animations.
 */
package com.chuanglan.shanyan_sdk;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

  private final float[] startValues = new float[9];
  private final float[] endValues = new float[9];
  private final Matrix resultMatrix = new Matrix();

  @Override public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
    startValue.getValues(startValues);
    endValue.getValues(endValues);
    for (int i = 0; i < 9; i++) {
      float diff = endValues[i] - startValues[i];
      // Overwrites endValues in place with the blend, e.g. start 1, end 3, fraction 0.25 gives
      // 1.5. The array is refilled from endValue on every call.
      endValues[i] = startValues[i] + (diff * fraction);
    }
    resultMatrix.setValues(endValues);
    // The same Matrix object is returned on every call, so a kept result must be copied before the
    // next evaluate.
    return resultMatrix;
  }
}
