/*
 * Named group of palette colors that can only grow, exposing a read-only view of its list.
 */
package app.editor.io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorGroupDefinition extends _SharedDefinition {
    private List<PaletteColor> colors = new ArrayList<>();
    private String name;

    public final List<PaletteColor> getColors() {
        // The view is live, so colors added later show through it, but callers cannot change the
        // list.
        return Collections.unmodifiableList(this.colors);
    }

    public final void addColor(PaletteColor paletteColor) {
        this.colors.add(paletteColor);
    }

    public final void setName(String str) {
        this.name = str;
    }

    @Override
    public String toString() {
        // A group named "Warm" with 3 colors prints "Warm ( 3 colors)"; an unset name prints as
        // "null".
        return this.name + " ( " + this.colors.size() + " colors)";
    }
}
