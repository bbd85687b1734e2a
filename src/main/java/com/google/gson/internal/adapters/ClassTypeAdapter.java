/*
 * Lets java.lang.Class values pass only as JSON null. read consumes a null token and returns null,
 * and write emits null for a null value. Any other token, or any non-null Class, throws
 * UnsupportedOperationException that asks for a registered adapter.
 */
package com.google.gson.internal.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class ClassTypeAdapter extends TypeAdapter<Class> {
  @Override public Class read(JsonReader in) throws IOException {
    if (in.peek() != JsonToken.NULL) {
      throw new UnsupportedOperationException("Attempted to deserialize a java.lang.Class. Forgot to register a type adapter?");
    }

    in.nextNull();
    return null;
  }

  @Override public void write(JsonWriter out, Class value) throws IOException {
    if (value != null) {
      throw new UnsupportedOperationException("Attempted to serialize java.lang.Class: "
              + value.getName() + ". Forgot to register a type adapter?");
    }

    out.nullValue();
  }
}
