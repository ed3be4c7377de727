/*
 * Base of the JSON tree: each getAs method checks the runtime type with its matching is test and
 * casts, or throws IllegalStateException naming the element; toString serialises the subtree
 * through JsonStreams.
 */
package com.chuanglan.shanyan_sdk;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
  @Deprecated
  public JsonElement() {}

  public JsonArray getAsJsonArray() {
    if (isJsonArray()) {
      return (JsonArray) this;
    }
    throw new IllegalStateException("Not a JSON Array: " + this);
  }

  public JsonObject getAsJsonObject() {
    if (isJsonObject()) {
      return (JsonObject) this;
    }
    throw new IllegalStateException("Not a JSON Object: " + this);
  }

  public JsonPrimitive getAsJsonPrimitive() {
    if (isJsonPrimitive()) {
      return (JsonPrimitive) this;
    }
    throw new IllegalStateException("Not a JSON Primitive: " + this);
  }

  public boolean isJsonArray() {
    return this instanceof JsonArray;
  }

  public boolean isJsonNull() {
    return this instanceof JsonNull;
  }

  public boolean isJsonObject() {
    return this instanceof JsonObject;
  }

  public boolean isJsonPrimitive() {
    return this instanceof JsonPrimitive;
  }

  @Override public String toString() {
    try {
      StringWriter stringWriter = new StringWriter();
      JsonWriter jsonWriter = new JsonWriter(stringWriter);
      // Lenient mode lets non-finite numbers such as NaN be written rather than rejected.
      jsonWriter.setLenient(true);
      JsonStreams.write(this, jsonWriter);
      return stringWriter.toString();
    } catch (IOException e) {
      // StringWriter does not throw IOException, so reaching this is treated as impossible.
      throw new AssertionError(e);
    }
  }
}
