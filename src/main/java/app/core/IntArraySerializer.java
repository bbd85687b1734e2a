/*
 * Writes a libGDX IntArray as a varint length followed by each value as a varint, and reads them
 * back in the same order into a new array.
 */
package app.core;

import com.badlogic.gdx.utils.IntArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

final class IntArraySerializer extends Serializer {
    final GameKryo owner;

    IntArraySerializer(GameKryo gameKryo) {
        this.owner = gameKryo;
        this.setAcceptsNull(true);
    }

    public final Object read(Kryo kryo, Input input, Class type) {
        IntArray array = new IntArray();
        // Registered before the values are read, so later references to this object in the stream
        // resolve to it.
        kryo.reference(array);
        int size = input.readInt(true);
        array.ensureCapacity(size);

        for (int i = 0; i < size; ++i) {
            // Varints favour small non-negative values: 0 to 127 take one byte each, while any
            // negative value takes five.
            array.add(input.readInt(true));
        }

        return array;
    }

    public final void write(Kryo kryo, Output output, Object object) {
        IntArray array = (IntArray) object;
        int size = array.size;
        output.writeInt(size, true);
        if (size != 0) {
            for (int i = 0; i < array.size; ++i) {
                output.writeInt(array.get(i), true);
            }
        }

    }
}
