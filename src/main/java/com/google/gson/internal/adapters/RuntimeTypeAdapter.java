package com.google.gson.internal.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * An adapter that writes a value with the adapter for its runtime type when the declared type is
 * Object, a type variable or a class.
 */
final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

  private final Gson gson;

  private final TypeAdapter<T> delegate;

  private final Type type;

  RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type type) {
    this.gson = gson;
    this.delegate = delegate;
    this.type = type;
  }

  @Override
  public T read(JsonReader in) throws IOException {
    // Reads always go through the delegate, because the runtime type is only known when a value is
    // written.
    return delegate.read(in);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void write(JsonWriter out, T value) throws IOException {
    // A null value, or any declared type outside the three kinds listed, keeps the delegate.
    TypeAdapter chosen = delegate;
    Type runtimeType = type;
    // Use the value's runtime type when the declared type is Object, a type variable or a class.
    if (value != null &&
      (runtimeType == Object.class || runtimeType instanceof TypeVariable<?> || runtimeType instanceof Class<?>)) {
      runtimeType = value.getClass();
    }
    // For example, a field declared as Object that holds a String is written with the String
    // adapter. An adapter is looked up only when the runtime type differs from the declared type.
    if (runtimeType != type) {
      chosen = gson.getAdapter(TypeToken.get(runtimeType));
      // Keep the delegate when the runtime adapter is a tree adapter and the delegate is not.
      if (chosen instanceof TreeTypeAdapter && !(delegate instanceof TreeTypeAdapter)) {
        chosen = delegate;
      }
    }
    chosen.write(out, value);
  }
}
