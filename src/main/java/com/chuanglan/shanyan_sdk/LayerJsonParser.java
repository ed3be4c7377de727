/*
 * Reads the fields of one layer object from a JsonReader and builds a Layer from them. Known keys
 * are passed to AnimatableValueParsers or read as primitives, unknown keys are skipped, and the
 * entries under "d" are split into a dash offset and a dash pattern list. The caller must already
 * have opened the object and must close it, because the loop stops at the object's end without
 * consuming it.
 */
package com.chuanglan.shanyan_sdk;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class LayerJsonParser {

  static Layer parseLayer(JsonReader reader, ParseContext context) throws IOException {
    String name = null;
    List<AnimatableFloatValue> dashPattern = new ArrayList<>();
    AnimatableFloatValue dashOffset = null;
    AnimatableIntegerValue color = null;
    AnimatableShapeValue shape = null;
    AnimatableFloatValue width = null;
    Layer.CapType capType = null;
    Layer.JoinType joinType = null;
    // When ml is absent, miterLimit stays 0, the other values stay null and dashPattern stays
    // empty.
    float miterLimit = 0f;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "o":
          shape = AnimatableValueParsers.parsePathValue(reader, context);
          break;
        case "c":
          color = AnimatableValueParsers.parseIntegerValue(reader, context);
          break;
        case "w":
          width = AnimatableValueParsers.parseFloatValue(reader, context);
          break;
        case "lc":
          // Cap and join codes are 1-based, so 1 picks the first enum constant and 2 the second. A
          // 0, or a code above the constant count, throws ArrayIndexOutOfBoundsException.
          capType = Layer.CapType.values()[reader.nextInt() - 1];
          break;
        case "lj":
          joinType = Layer.JoinType.values()[reader.nextInt() - 1];
          break;
        case "ml":
          miterLimit = (float) reader.nextDouble();
          break;
        case "d":
          reader.beginArray();
          while (reader.hasNext()) {
            // Each dash entry is an object with a kind n and a value v. Its keys may come in any
            // order, so both are read before the entry is classified.
            String n = null;
            AnimatableFloatValue val = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.nextName()) {
                case "n":
                  n = reader.nextString();
                  break;
                case "v":
                  val = AnimatableValueParsers.parseFloatValue(reader, context);
                  break;
                default:
                  reader.skipValue();
              }
            }
            reader.endObject();
            //noinspection ConstantConditions
            switch (n) {
              case "o":
                dashOffset = val;
                break;
              case "d":
              case "g":
                dashPattern.add(val);
                break;
              default:
                // Do nothing.
            }
          }
          reader.endArray();
          //noinspection ConstantConditions
          if (dashPattern.size() == 1) {
            dashPattern.add(dashPattern.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }

    return new Layer(name, dashOffset, dashPattern, color, shape, width, capType, joinType,
        miterLimit);
  }
}
