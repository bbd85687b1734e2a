/*
 * Kryo serializer for libGDX FloatArray: a variable-length count followed by each float as four
 * fixed bytes, read back in order into a new array. For example, [1.5, 2.0] writes the count 2 and
 * then eight bytes.
 */
package app.core;

import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

final class FloatArraySerializer2
        extends Serializer {

    FloatArraySerializer2(KryoRegistry owner) {
        this.setAcceptsNull(true);
    }

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        FloatArray floatArray = new FloatArray();
        // Registered with Kryo's reference tracking as soon as it exists, before its values are
        // read.
        kryo.reference(floatArray);
        int length = input.readInt(true);
        floatArray.ensureCapacity(length);
        int i = 0;
        while (i < length) {
            floatArray.add(input.readFloat());
            ++i;
        }
        return floatArray;
    }

    @Override
    public final void write(Kryo kryo, Output output, Object object) {
        FloatArray floatArray = (FloatArray)object;
        int length = floatArray.size;
        output.writeInt(length, true);
        if (length == 0) return;
        int i = 0;
        int size = floatArray.size;
        while (i < size) {
            output.writeFloat(floatArray.get(i));
            ++i;
        }
    }
}
