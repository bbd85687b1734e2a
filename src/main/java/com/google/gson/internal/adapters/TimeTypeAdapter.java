package com.google.gson.internal.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter for Time. Although this class appears stateless, it is not. DateFormat captures its
 * time zone and locale when it is created, which gives this class state. DateFormat isn't
 * thread safe either, so this class has to synchronize its read and write methods.
 */
public final class TimeTypeAdapter extends TypeAdapter<Time> {
  /**
   * One shared factory; each create call for java.sql.Time builds a new adapter, so formatter
   * state is never shared between adapters.
   */
  public static final TypeAdapterFactory FACTORY = new TimeTypeFactory();

  /**
   * Only the time of day is kept, on a 12-hour clock with an AM/PM marker, e.g. "01:05:09 PM".
   */
  private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  @Override public synchronized Time read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      // The null token has to be consumed so that the reader moves past it.
      in.nextNull();
      return null;
    }

    try {
      Date date = format.parse(in.nextString());
      return new Time(date.getTime());
    } catch (ParseException e) {
      // A parse failure is rethrown as JsonSyntaxException, with the ParseException kept as its
      // cause.
      throw new JsonSyntaxException(e);
    }
  }

  @Override public synchronized void write(JsonWriter out, Time value) throws IOException {
    out.value(value == null ? null : format.format(value));
  }
}
