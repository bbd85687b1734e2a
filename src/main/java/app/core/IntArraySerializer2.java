/*
 * Kryo serializer for libGDX IntArray. It writes a variable-length count, then each int in a
 * variable-length form optimized for non-negative values, and reads them back in the same order.
 * Small non-negative values such as 5 take one byte, while any negative value takes five.
 */
package app.core;

import com.badlogic.gdx.utils.IntArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

final class IntArraySerializer2
        extends Serializer {

    IntArraySerializer2(KryoRegistry owner) {
        this.setAcceptsNull(true);
    }

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        IntArray intArray = new IntArray();
        kryo.reference(intArray);
        int length = input.readInt(true);
        intArray.ensureCapacity(length);
        int i = 0;
        while (i < length) {
            // Must use the same positive-optimized form as write, or each value after the first
            // would be misread.
            intArray.add(input.readInt(true));
            ++i;
        }
        return intArray;
    }

    @Override
    public final void write(Kryo kryo, Output output, Object object) {
        IntArray intArray = (IntArray)object;
        int length = intArray.size;
        output.writeInt(length, true);
        if (length == 0) return;
        int i = 0;
        int size = intArray.size;
        while (i < size) {
            output.writeInt(intArray.get(i), true);
            ++i;
        }
    }
}
