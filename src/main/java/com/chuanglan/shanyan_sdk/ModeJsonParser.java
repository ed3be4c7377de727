/*
 * Builds a Mask from the mm mode id and the nm name of a JSON object the caller has opened. Other
 * keys are skipped, and absent keys leave null.
 */
package com.chuanglan.shanyan_sdk;

import android.util.JsonReader;

import java.io.IOException;

class ModeJsonParser {

  static Mask parseMode(JsonReader reader) throws IOException {
    String name = null;
    Mask.MaskMode mode = null;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "mm":
          mode = Mask.MaskMode.forId(reader.nextInt());
          break;
        case "nm":
          name = reader.nextString();
          break;
        default:
          reader.skipValue();
      }
    }

    return new Mask(name, mode);
  }
}
