/*
 * Kryo serializer that stores a libGDX Color as one fixed four-byte int in RGBA8888 form. Each
 * channel keeps 8 bits, so a read gives back the nearest of 256 levels per channel. copy returns a
 * new Color with the same components.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

final class ColorSerializer2
        extends Serializer {

    ColorSerializer2(KryoRegistry owner) {
    }

    @Override
    public final Object copy(Kryo kryo, Object object) {
        Color color = (Color)object;
        return new Color(color);
    }

    @Override
    public final Object read(Kryo kryo, Input input, Class type) {
        Color color = new Color();
        Color.rgba8888ToColor(color, input.readInt());
        return color;
    }

    @Override
    public final void write(Kryo kryo, Output output, Object object) {
        output.writeInt(Color.rgba8888((Color)object));
    }
}
