/*
 * Reads one JSON object key by key into a name, a position, a size and a flag, then builds the
 * result from them. Keys that are missing leave null, or the flag's initial value.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

class ShapeItemParser {
    static hj parse(JsonReader jsonReader, nr0 lottieComposition, int i) throws IOException {
        String name = null;
        u6<PointF, PointF> position = null;
        l6 size = null;
        // The flag starts from the caller's value of i, where 3 means true, and a "d" key
        // overrides it in the same way: 3 gives true, any other number gives false.
        boolean reversed = i == 3;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            key.hashCode();
            switch (key) {
                case "d":
                    reversed = jsonReader.nextInt() == 3;
                    break;
                case "p":
                    position = k6.b(jsonReader, lottieComposition);
                    break;
                case "s":
                    size = v6.i(jsonReader, lottieComposition);
                    break;
                case "nm":
                    name = jsonReader.nextString();
                    break;
                default:
                    // Unknown keys must be skipped so the reader stays positioned at the next
                    // name.
                    jsonReader.skipValue();
                    break;
            }
        }
        return new hj(name, position, size, reversed);
    }
}
