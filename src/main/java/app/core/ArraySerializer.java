/*
 * Reads and writes libGDX Array objects as a varint element count followed by the elements. A
 * final element type passed in through setGenerics lets the elements be stored without class ids.
 * Without it, each element carries its own class id. That hint is kept in one field, and the next
 * read or write uses it and then clears it.
 */
package app.core;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

final class ArraySerializer extends Serializer {
    final GameKryo owner;
    // Element class from setGenerics, used for the next read or write only
    private Class elementClass;

    ArraySerializer(GameKryo gameKryo) {
        this.owner = gameKryo;
        this.setAcceptsNull(true);
    }

    /**
     * Shallow copy: the new Array holds the same element references as the original, not copies of
     * the elements.
     */
    public final Object copy(Kryo kryo, Object original) {
        Array array = (Array) original;
        return new Array(array);
    }

    public final Object read(Kryo kryo, Input input, Class type) {
        Array array = new Array();
        // Registered before any element is read, so an element that refers back to this array
        // resolves to this instance.
        kryo.reference(array);
        int size = input.readInt(true);
        array.ensureCapacity(size);
        int i;
        if (this.elementClass != null) {
            Class elementType = this.elementClass;
            Serializer serializer = kryo.getSerializer(this.elementClass);
            // Cleared before the loop because reading a nested Array element can re-enter this
            // serializer and set the same field again.
            this.elementClass = null;

            for (i = 0; i < size; ++i) {
                array.add(kryo.readObjectOrNull(input, elementType, serializer));
            }
        } else {
            for (i = 0; i < size; ++i) {
                array.add(kryo.readClassAndObject(input));
            }
        }

        return array;
    }

    public final void setGenerics(Kryo kryo, Class[] generics) {
        // Only final types qualify, because a non-final declared type may hold subclasses whose
        // class has to be written for each element.
        if (kryo.isFinal(generics[0])) {
            this.elementClass = generics[0];
        }

    }

    public final void write(Kryo kryo, Output output, Object object) {
        Array array = (Array) object;
        int size = array.size;
        output.writeInt(size, true);
        if (size != 0) {
            Iterator iterator;
            Object element;
            if (this.elementClass != null) {
                Serializer serializer = kryo.getSerializer(this.elementClass);
                this.elementClass = null;

                for (iterator = array.iterator(); iterator.hasNext(); kryo.writeObjectOrNull(output, element, serializer)) {
                    element = iterator.next();
                }
            } else {
                for (iterator = array.iterator(); iterator.hasNext(); kryo.writeClassAndObject(output, element)) {
                    element = iterator.next();
                }
            }

        } else {
            this.elementClass = null;
        }
    }

}
