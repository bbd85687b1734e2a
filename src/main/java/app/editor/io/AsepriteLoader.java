/*
 * Parses a binary swatch file that starts with the bytes ASEF into a ColorGroupDefinition. load
 * reads the whole file into a big-endian buffer, checks the signature, then walks a counted series
 * of blocks. A group-start block names the palette and each RGB color entry adds a PaletteColor.
 * readString decodes the null-terminated 16-bit names inside those blocks.
 */
package app.editor.io;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class AsepriteLoader extends _SharedDefinition {

    /**
     * The handle must resolve to a real File. A signature mismatch raises a NullPointerException
     * that carries the path, and a CMYK, LAB or Gray entry raises a RuntimeException.
     */
    public static ColorGroupDefinition load(FileHandle fileHandle) throws IOException {
        File f = fileHandle.file();
        FileInputStream fis = new FileInputStream(f);
        ByteBuffer bb;
        try {
            int size = (int) fis.getChannel().size();
            bb = ByteBuffer.allocate(size*2);
            bb.order(ByteOrder.BIG_ENDIAN);
            fis.getChannel().read(bb);
        } finally {
            fis.close();
        }
        // The channel read leaves the position after the data, so the buffer is rewound to parse
        // from byte zero.
        bb.rewind();
        byte[] header = new byte[4];
        bb.get(header);
        byte[] siganture = new byte[]{'A', 'S', 'E', 'F'};
        if (Arrays.equals(siganture, header) == false) {
            throw new NullPointerException("'" + f.getAbsolutePath() + "' is not an .ase file. Signature does not match!");
        }

        // Two 16-bit version fields are read and ignored.
        bb.getShort();
        bb.getShort();
        // Number of blocks to walk; group start and end blocks count toward it as well as colors.
        int palette_size = bb.getInt();

        ColorGroupDefinition paletteDef = new ColorGroupDefinition();
        for (int i = 0; i < palette_size; i++) {
            bb.mark();
            short aseChunkType = bb.getShort();
            bb.getInt();
            short aseType = bb.getShort();
            // Each block starts with a 16-bit type and a skipped 32-bit field; all but the group-end
            // block then have another 16-bit field. This chunk's string becomes the palette name.
            if (aseChunkType == (short) 0xC001) {
                String group = readString(bb);
                paletteDef.setName(group);
            } else if (aseChunkType == (short) 0xC002) {
                // skipped chunk
                bb.position(bb.position() - 2);
            } else if (aseChunkType == 0x0001) {
                /********************************
                 *         COLOR CHUNK          *
                 ********************************/
                String colorName = readString(bb);
                // First byte of the four-byte color model tag; the other three bytes are skipped.
                byte colorModelType = bb.get();
                bb.get();
                bb.get();
                bb.get();

                // Components are floats scaled by 255 and truncated, so 0.5 gives 127; the 16-bit
                // color type after them is skipped.
                if (82 == colorModelType) {// 'R' -> RGB
                    float r = bb.getFloat();
                    float g = bb.getFloat();
                    float b = bb.getFloat();
                    bb.getShort();
                    String[] colorMode = {"Global", "Spot", "Normal"};
                    PaletteColor pc = new PaletteColor(colorName, (int) (255 * r), (int) (255 * g), (int) (255 * b));
                    paletteDef.addColor(pc);
                } else if (67 == colorModelType) {// 'C'
                    throw new RuntimeException("Unable to handle CMYK colors");
                } else if (76 == colorModelType) {// 'L'
                    throw new RuntimeException("Unable to handle LAB colors");
                } else if (71 == colorModelType) {// 'G'
                    throw new RuntimeException("Unable to handle Gray colors");
                }
            }
        }
        return paletteDef;
    }

    /**
     * Reads big-endian 16-bit chars until a zero char, which is consumed but not appended, so "AB"
     * plus its terminator takes six bytes.
     */
    private static String readString(ByteBuffer bb) {
        StringBuilder sb = new StringBuilder(10);
        char c = bb.getChar();
        while (c != 0) {
            sb.append(c);
            c = bb.getChar();
        }
        return sb.toString();
    }

}
