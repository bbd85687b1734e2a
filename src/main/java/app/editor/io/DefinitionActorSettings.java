/*
 * Actor settings that hold event listeners and an autostart action list. onCreateUI shows the
 * action list's own row. It then adds a nested table with buttons to add a listener and to clear
 * all listeners, followed by each listener's own UI.
 */
package app.editor.io;

import app.actors.EventListener;
import app.editor.LabeledButtonRow;
import app.editor.LabeledDivider;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

public class DefinitionActorSettings extends _SharedDefinition {
    public ArrayList<EventListener> mListeners = new ArrayList<>();//all event listeners
    public DefinitionActionsList mRegisteredActions = new DefinitionActionsList();
    public Touchable t = Touchable.enabled;
    public boolean v = true;

    @Override
    public void onCreateUI(Table parent, Skin skin, boolean isEditorInstance) {
        super.onCreateUI(parent, skin, isEditorInstance);
        /** ACTIONS LIST */
        new LabeledDivider("Actions (autostart)", parent, skin);
        mRegisteredActions.onCreateUI(parent, skin, isEditorInstance);

        /** ACTOR LISTENERS LIST */
        new LabeledDivider("Listeners (" + this.mListeners.size() + ")", parent, skin);
        // Nested table that collects the buttons and listener rows; it is added to parent spanning
        // three columns and indented by 50.
        Table lop = new Table(skin);
        LabeledButtonRow add = new LabeledButtonRow(lop, skin, "", "+ActionLauncherInputListener",
                new AddActionLauncherListener(this, skin));

        LabeledButtonRow clear = new LabeledButtonRow(lop, skin, "", "Clear all listeners",
                new ClearListenersListener(this));

        for (EventListener b : mListeners) {
            b.onCreateUI(lop, skin, isEditorInstance);
        }
        parent.add(lop).colspan(3).padLeft(50);
        parent.row();
    }

}
