/*
 * Writes a libGDX FloatArray as a varint length followed by each value as a fixed four-byte float,
 * and reads them back in the same order into a new array.
 */
package app.core;

import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

final class FloatArraySerializer extends Serializer {
    final GameKryo owner;

    FloatArraySerializer(GameKryo gameKryo) {
        this.owner = gameKryo;
        this.setAcceptsNull(true);
    }

    public final Object read(Kryo kryo, Input input, Class type) {
        FloatArray array = new FloatArray();
        // Registered before the values are read, so later references to this object in the stream
        // resolve to it.
        kryo.reference(array);
        int size = input.readInt(true);
        array.ensureCapacity(size);

        for (int i = 0; i < size; ++i) {
            array.add(input.readFloat());
        }

        return array;
    }

    public final void write(Kryo kryo, Output output, Object object) {
        FloatArray array = (FloatArray) object;
        int size = array.size;
        output.writeInt(size, true);
        if (size != 0) {
            // Three floats take one count byte plus twelve value bytes, thirteen bytes in all.
            for (int i = 0; i < array.size; ++i) {
                output.writeFloat(array.get(i));
            }
        }

    }
}
