/*
 * Stores a libGDX Color as one fixed four-byte int that packs its RGBA channels at 8 bits each.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

final class ColorSerializer extends Serializer {
    final GameKryo owner;

    ColorSerializer(GameKryo gameKryo) {
        this.owner = gameKryo;
    }

    public final Object copy(Kryo kryo, Object original) {
        Color color = (Color) original;
        return new Color(color);
    }

    public final Object read(Kryo kryo, Input input, Class type) {
        Color color = new Color();
        Color.rgba8888ToColor(color, input.readInt());
        return color;
    }

    public final void write(Kryo kryo, Output output, Object object) {
        // Packing truncates each channel to a 1/255 step: r = 0.5 becomes 127, which reads back as
        // about 0.498.
        int rgba = Color.rgba8888((Color) object);
        output.writeInt(rgba);
    }
}
