/*
 * Base class for definitions such as Savefile, extending UUIDObject. Both UIComponent methods are
 * empty here, so a subclass that shows UI must override them.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class _SharedDefinition extends UUIDObject implements UIComponent {
    public _SharedDefinition() {
    }


    @Override
    public void createUI(Table contentTable, Skin s, EditorActor actor, ColorAttachment actorAttachment) {
    }

    @Override
    public void onCreateUI(Table table, Skin skin, boolean editable) {

    }
}
