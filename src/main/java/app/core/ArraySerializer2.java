/*
 * Kryo serializer for libGDX Array values. write stores the element count as a variable-length
 * int, then each element, and read rebuilds the array in the same order. If setGenerics has just
 * recorded a final element class, elements go through that class's serializer without per-element
 * class tags. Otherwise each element carries its own class. The next read or write clears the
 * recorded class, so setGenerics must come right before the call it applies to.
 */
package app.core;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

final class ArraySerializer2
        extends Serializer {
    private Class elementType;

    ArraySerializer2(KryoRegistry owner) {
        this.setAcceptsNull(true);
    }

    @Override
    public final Object copy(Kryo kryo, Object object) {
        // Copy is shallow: the new Array holds the same element references.
        Array array = (Array)object;
        return new Array(array);
    }

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        Serializer serializer;
        Array array = new Array();
        // Registered before any element is read, so an element that refers back to this array
        // resolves to it.
        kryo.reference(array);
        int length = input.readInt(true);
        array.ensureCapacity(length);
        if (this.elementType != null) {
            Class elementClass = this.elementType;
            serializer = kryo.getSerializer(this.elementType);
            this.elementType = null;
            for (int i = 0; i < length; ++i) {
                array.add(kryo.readObjectOrNull(input, elementClass, serializer));
            }
        } else {
            for (int i = 0; i < length; ++i) {
                array.add(kryo.readClassAndObject(input));
            }
        }
        return array;
    }

    // Remembers the element class for the next read or write only when it is final
    @Override
    public final void setGenerics(Kryo kryo, Class[] classArray) {
        if (kryo.isFinal(classArray[0])) {
            this.elementType = classArray[0];
        }
    }

    @Override
    public final void write(Kryo kryo, Output output, Object object) {
        Array array = (Array)object;
        int length = array.size;
        output.writeInt(length, true);
        // An empty array writes only the count of zero, but still clears the recorded type.
        if (length == 0) {
            this.elementType = null;
            return;
        }
        if (this.elementType != null) {
            Serializer serializer = kryo.getSerializer(this.elementType);
            this.elementType = null;
            for (Object element : array) {
                kryo.writeObjectOrNull(output, element, serializer);
            }
            return;
        }
        for (Object element : array) {
            kryo.writeClassAndObject(output, element);
        }
    }
}
