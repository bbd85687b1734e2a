/*
 * Label for the status bar whose text always ends with a "  |  " separator.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class StatusLabel extends Label {
    final StatusBar owner;

    public StatusLabel(StatusBar owner, CharSequence text, Skin skin) {
        super(text + "  |  ", skin);
        this.owner = owner;
    }
}
