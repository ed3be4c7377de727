/*
 * Turns a JSON keyframe stream into typed animatable values. Each method picks a value parser for
 * its type, has KeyframesParser read the keyframe list, and wraps that list in the matching
 * Animatable value class. The two private helpers differ only in the scale they pass:
 * parseKeyframes always passes 1, and parseKeyframesScaled passes its caller's factor. Points and
 * split vectors use the display density as their scale, and floats use it unless isDp is false.
 * Integers, colors, multi-dimensional values, paths and scales use 1.
 */
package com.chuanglan.shanyan_sdk;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

/**
 * Parsers for the animatable values of keyframe animations.
 */
public class AnimatableValueParsers {

  /**
   * Argument order differs from the call below: scale comes before composition here but after it
   * in KeyframesParser.parse, so keep the two in step when editing.
   */
  private static <T> List<Keyframe<T>> parseKeyframesScaled(JsonReader reader, float scale, Composition composition,
      ValueParser<T> valueFactory)
      throws IOException {
    return KeyframesParser.parse(reader, composition, scale, valueFactory);
  }

  private static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, Composition composition,
      ValueParser<T> valueFactory) throws IOException {
    return KeyframesParser.parse(reader, composition, 1, valueFactory);
  }

  static AnimatableIntegerValue parseIntegerValue(
      JsonReader reader, Composition composition) throws IOException {
    return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));
  }

  static AnimatableColorValue parseColorValue(
      JsonReader reader, Composition composition) throws IOException {
    return new AnimatableColorValue(parseKeyframes(reader, composition, ColorParser.INSTANCE));
  }

  public static AnimatableFloatValue  parseFloatValue(JsonReader reader, Composition composition) throws IOException {
    return parseFloatValueWithFlag(reader, composition, true);
  }

  public static AnimatableFloatValue  parseFloatValueWithFlag(JsonReader reader, Composition composition, boolean isDp) throws IOException {
    // isDp 为 true 时按屏幕密度缩放
    return new AnimatableFloatValue(parseKeyframesScaled(reader, isDp ? PathUtils.getDisplayDensity() : 1f, composition, FloatParser.INSTANCE));
  }

  static AnimatableMultiDimensionalValue parseMultiDimensionalValue(
      JsonReader reader, Composition composition, int dimensions) throws IOException {
    // A new MultiDimensionalValueParser is built on every call because it carries the dimensions
    // count, unlike the shared INSTANCE parsers used elsewhere.
    return new AnimatableMultiDimensionalValue(parseKeyframes(reader, composition, new MultiDimensionalValueParser(dimensions)));
  }

  static AnimatablePathValue parsePathValue(JsonReader reader,
      Composition composition) throws IOException {
    return new AnimatablePathValue(parseKeyframes(reader, composition, PathParser.INSTANCE));
  }

  static AnimatablePointValue parsePointValue(
      JsonReader reader, Composition composition) throws IOException {
    return new AnimatablePointValue(parseKeyframesScaled(reader, PathUtils.getDisplayDensity(), composition, PointParser.INSTANCE));
  }

  static AnimatableScaleValue parseScaleValue(JsonReader reader, Composition composition) throws IOException {
    return new AnimatableScaleValue(parseKeyframes(reader, composition, ScaleParser.INSTANCE));
  }

  static AnimatableSplitVectorValue parseSplitVectorValue(JsonReader reader, Composition composition) throws IOException {
    return new AnimatableSplitVectorValue(parseKeyframesScaled(reader, PathUtils.getDisplayDensity(), composition, SplitVectorParser.INSTANCE));
  }
}
