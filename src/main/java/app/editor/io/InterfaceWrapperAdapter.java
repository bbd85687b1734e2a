/*
 * Gson serializer and deserializer that stores a value held behind a declared interface or base
 * type together with its runtime class name. Serialization wraps the object as {"type": class
 * name, "data": its serialized form}. Deserialization requires both members, loads the class named
 * in type, and has Gson rebuild data as that concrete class.
 */
package app.editor.io;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

//-----------------------------------------------------------------------------------------------------------
public class InterfaceWrapperAdapter<T> implements JsonDeserializer<T> , JsonSerializer<T>
{
	//-----------------------------------------------------------------------------
	private static JsonElement getMember(final JsonObject _json,final String _memberName)
	{
		// JsonObject.get returns null for an absent member, and that case becomes a
		// JsonParseException naming the member.
		final JsonElement member = _json.get(_memberName);
		if (member == null)
		{
			throw new JsonParseException("no '" + _memberName + "' member found in what was expected to be an interface wrapper");
		}
		return member;
	}

	//-----------------------------------------------------------------------------
	private static Type loadType(final JsonElement _type)
	{
		try {
			// The string must be a fully qualified class name, such as the one serialize writes
			// with getClass().getName(); an unknown name is rethrown as JsonParseException.
			return Class.forName(_type.getAsString());
		} catch (final ClassNotFoundException e) {
			throw new JsonParseException(e);
		}
	}

	//-----------------------------------------------------------------------------
	@Override
	public T deserialize(final JsonElement _json,final Type _typeOfT
		,final JsonDeserializationContext _context)
	{
		// The cast throws ClassCastException if the element is not a JSON object, for example a
		// bare string or an array.
		final JsonObject object = (JsonObject) _json;
		final JsonElement type = getMember(object,"type");
		
		final JsonElement data = getMember(object,"data");
		final Type actualType = loadType(type);
		
		return _context.deserialize(data,actualType);
	}

	//-----------------------------------------------------------------------------
	@Override
	public JsonElement serialize(final T _src,final Type _typeOfSrc
		,final JsonSerializationContext _context)
	{
		final JsonObject wrapper = new JsonObject();
		// The runtime class, not the declared type, is recorded, so a subclass comes back as that
		// subclass.
		wrapper.addProperty("type",_src.getClass().getName());
		
		// The single-argument serialize uses the runtime class of _src, so fields that only the
		// concrete class declares end up in data.
		wrapper.add("data",_context.serialize(_src));

		return wrapper;
	}
}
