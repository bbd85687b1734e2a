/*
 * Holds shared adapters for basic JDK types and the factories that offer them to Gson. Each
 * factory pairs one adapter with a matching rule, built through the newFactory overloads or
 * newFactoryForSuperclass. Static fields initialize from top to bottom, so each adapter field must
 * be declared above any factory built from it, or the factory would capture null.
 */
package com.google.gson.internal.adapters;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Type adapters for basic types.
 */
public final class TypeAdapters {
  /**
   * ClassTypeAdapter accepts only null, so a Class value is written as null and any non-null Class
   * throws.
   */
  public static final TypeAdapter<Class> CLASS_ADAPTER = new ClassTypeAdapter();

  public static final TypeAdapterFactory CLASS_FACTORY = newFactory(Class.class, CLASS_ADAPTER);

  public static final TypeAdapter<BitSet> BITSET_ADAPTER = new BitSetTypeAdapter();

  public static final TypeAdapterFactory BITSET_FACTORY = newFactory(BitSet.class, BITSET_ADAPTER);

  public static final TypeAdapter<Boolean> BOOLEAN_ADAPTER = new BooleanTypeAdapter();

  /**
   * No factory in this class wraps this adapter; BOOLEAN_FACTORY uses BOOLEAN_ADAPTER for both
   * boolean and Boolean.
   */
  public static final TypeAdapter<Boolean> BOOLEAN_ADAPTER_NULLABLE = new BooleanNullableTypeAdapter();

  /**
   * The pair form lets primitive and wrapper fields share one adapter instance.
   */
  public static final TypeAdapterFactory BOOLEAN_FACTORY = newFactory(
          boolean.class, Boolean.class, BOOLEAN_ADAPTER);

  public static final TypeAdapter<Number> BYTE_ADAPTER = new ByteTypeAdapter();

  /**
   * BYTE_ADAPTER is typed as TypeAdapter<Number>. The pair overload still accepts it for byte and
   * Byte because its adapter parameter is TypeAdapter<? super TT>.
   */
  public static final TypeAdapterFactory BYTE_FACTORY = newFactory(byte.class, Byte.class, BYTE_ADAPTER);

  public static final TypeAdapter<Number> SHORT_ADAPTER = new ShortTypeAdapter();

  public static final TypeAdapterFactory SHORT_FACTORY = newFactory(
          short.class, Short.class, SHORT_ADAPTER);

  public static final TypeAdapter<Number> INTEGER_ADAPTER = new IntegerTypeAdapter();

  public static final TypeAdapterFactory INTEGER_FACTORY = newFactory(
          int.class, Integer.class, INTEGER_ADAPTER);

  /**
   * The long, float and double adapters are declared here without any factory built from them.
   */
  public static final TypeAdapter<Number> LONG_ADAPTER = new LongTypeAdapter();

  public static final TypeAdapter<Number> FLOAT_ADAPTER = new FloatTypeAdapter();

  public static final TypeAdapter<Number> DOUBLE_ADAPTER = new DoubleTypeAdapter();

  public static final TypeAdapter<Number> NUMBER_ADAPTER = new NumberTypeAdapter();

  /**
   * This factory is built for Number.class itself, separate from the pair factories for the
   * primitive number types.
   */
  public static final TypeAdapterFactory NUMBER_FACTORY = newFactory(Number.class, NUMBER_ADAPTER);

  public static final TypeAdapter<Character> CHARACTER_ADAPTER = new CharacterTypeAdapter();

  public static final TypeAdapterFactory CHARACTER_FACTORY = newFactory(
          char.class, Character.class, CHARACTER_ADAPTER);

  public static final TypeAdapter<String> STRING_ADAPTER = new StringTypeAdapter();

  /**
   * The BigDecimal and BigInteger adapters also have no factory in this class.
   */
  public static final TypeAdapter<BigDecimal> BIG_DECIMAL_ADAPTER = new BigDecimalTypeAdapter();

  public static final TypeAdapter<BigInteger> BIG_INTEGER_ADAPTER = new BigIntegerTypeAdapter();

  /**
   * This factory is declared after the big-number adapters, but it only needs to sit below
   * STRING_ADAPTER for the initialization order.
   */
  public static final TypeAdapterFactory STRING_FACTORY = newFactory(String.class, STRING_ADAPTER);

  public static final TypeAdapter<StringBuilder> STRING_BUILDER_ADAPTER = new StringBuilderTypeAdapter();

  public static final TypeAdapterFactory STRING_BUILDER_FACTORY
          = newFactory(StringBuilder.class, STRING_BUILDER_ADAPTER);

  public static final TypeAdapter<StringBuffer> STRING_BUFFER_ADAPTER = new StringBufferTypeAdapter();

  public static final TypeAdapterFactory STRING_BUFFER_FACTORY
          = newFactory(StringBuffer.class, STRING_BUFFER_ADAPTER);

  public static final TypeAdapter<URL> URL_ADAPTER = new URLTypeAdapter();

  public static final TypeAdapterFactory URL_FACTORY = newFactory(URL.class, URL_ADAPTER);

  public static final TypeAdapter<URI> URI_ADAPTER = new URITypeAdapter();

  public static final TypeAdapterFactory URI_FACTORY = newFactory(URI.class, URI_ADAPTER);

  public static final TypeAdapter<InetAddress> INET_ADDRESS_ADAPTER = new InetAddressTypeAdapter();

  /**
   * Built with newFactoryForSuperclass because InetAddress values are instances of its subclasses,
   * such as Inet4Address and Inet6Address.
   */
  public static final TypeAdapterFactory INET_ADDRESS_FACTORY =
          newFactoryForSuperclass(InetAddress.class, INET_ADDRESS_ADAPTER);

  public static final TypeAdapter<UUID> UUID_ADAPTER = new UUIDTypeAdapter();

  public static final TypeAdapterFactory UUID_FACTORY = newFactory(UUID.class, UUID_ADAPTER);

  public static final TypeAdapterFactory ENUM_FACTORY = new EnumTypeFactory();

  public static final TypeAdapter<Calendar> CALENDAR_ADAPTER = new CalendarTypeAdapter();
  /**
   * A single CALENDAR_ADAPTER serves both Calendar and GregorianCalendar, passed to
   * CalendarTypeFactory as two classes.
   */
  public static final TypeAdapterFactory CALENDAR_FACTORY
          = new CalendarTypeFactory(Calendar.class, GregorianCalendar.class, CALENDAR_ADAPTER);

  public static final TypeAdapter<Locale> LOCALE_ADAPTER = new LocaleTypeAdapter();
  public static final TypeAdapterFactory LOCALE_FACTORY = newFactory(Locale.class, LOCALE_ADAPTER);

  public static final TypeAdapter<JsonElement> JSON_ELEMENT_ADAPTER = new JsonElementTypeAdapter();

  /**
   * JsonElement values are instances of its subclasses JsonObject, JsonArray, JsonPrimitive and
   * JsonNull, hence the superclass form.
   */
  public static final TypeAdapterFactory JSON_ELEMENT_FACTORY
          = newFactoryForSuperclass(JsonElement.class, JSON_ELEMENT_ADAPTER);

  public static final TypeAdapterFactory OBJECT_FACTORY = new ObjectTypeFactory();

  public static <TT> TypeAdapterFactory newFactory(
          final TypeToken<TT> type, final TypeAdapter<TT> typeAdapter) {
    // The TypeToken overload can describe generic types that a Class literal cannot, such as a
    // parameterized List.
    return new SingleTypeFactory(type, typeAdapter);
  }

  public static <TT> TypeAdapterFactory newFactory(
          final Class<TT> type, final TypeAdapter<TT> typeAdapter) {
    // This overload binds the adapter to a single Class.
    return new SingleClassFactory(type, typeAdapter);
  }

  public static <TT> TypeAdapterFactory newFactory(
          final Class<TT> unboxed, final Class<TT> boxed, final TypeAdapter<? super TT> typeAdapter) {
    // Because the adapter parameter is TypeAdapter<? super TT>, one Number adapter can back a pair
    // such as short.class and Short.class.
    return new ClassPairFactory(unboxed, boxed, typeAdapter);
  }

  private static <TT> TypeAdapterFactory newFactoryForSuperclass(
          final Class<TT> superClass, final TypeAdapter<TT> typeAdapter) {
    // Private, and used in this class only for INET_ADDRESS_FACTORY and JSON_ELEMENT_FACTORY.
    return new SuperclassFactory(superClass, typeAdapter);
  }

}
