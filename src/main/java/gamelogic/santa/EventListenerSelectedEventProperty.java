/*
 * Dropdown row that picks the event for a SANTAEventListener from the enum class it is given, and
 * seeds an empty action list for the resulting key.
 */
package gamelogic.santa;

import app.editor.ActorPropertiesWindow;
import app.editor.EnumSelectRow;
import app.editor.io.DefinitionActionsList;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class EventListenerSelectedEventProperty extends EnumSelectRow {
    final SANTAEventListener listener;

    EventListenerSelectedEventProperty(SANTAEventListener listener, Table xparent, Skin skin, Class<?> aClass, String xdescr) {
        this.listener = listener;
        super(xparent, skin, aClass, xdescr);

    }

    @Override
    public void onEnumSelected(Object selectedItem) {
        super.onEnumSelected(selectedItem);
        // The field is static, so the choice is shared by every SANTAEventListener rather than
        // stored per listener.
        SANTAEventListener.selectedEvent = selectedItem;
        // The key is built as event.tag from the last tag chosen, so a tag picked earlier is
        // combined with this event. put overwrites any list already stored under that key.
        listener.gameEventMapTag.eventDataMap.put(SANTAEventListener.selectedEvent + "." + SANTAEventListener.selectedTag, new DefinitionActionsList());
        // Flags the properties window for a refresh after the listener's data changed.
        ActorPropertiesWindow.refreshRequested = true;
    }
}
