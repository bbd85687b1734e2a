/*
 * Click handler for the "D" button beside each registered "<event>.<tag>" entry in the listener's
 * editor table: it deletes that key from the tag map and flags the properties window for a
 * rebuild.
 */
package gamelogic.santa;

import app.editor.ActorPropertiesWindow;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class EventTagRemoveListener extends ChangeListener {
    final SANTAEventListener listener;
    final String key;

    EventTagRemoveListener(SANTAEventListener santaeventlistener, String s) {
        super();
        listener = santaeventlistener;
        key = s;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeevent, Actor actor) {
        listener.gameEventMapTag.eventDataMap.remove(key);
        ActorPropertiesWindow.refreshRequested = true;
    }
}
