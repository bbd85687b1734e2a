/*
 * Dropdown row choosing the tag half of the event.tag key used by the event dropdown. The choice
 * goes into a static field of SANTAEventListener, so it applies to all listeners, and no map entry
 * is created here.
 */
package gamelogic.santa;

import app.editor.EnumSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class EventListenerSelectedTagProperty extends EnumSelectRow {
    final SANTAEventListener listener;

    EventListenerSelectedTagProperty(SANTAEventListener listener, Table xparent, Skin skin, Class<?> aClass, String xdescr) {
        this.listener = listener;
        super(xparent, skin, aClass, xdescr);
    }


    @Override
    public void onEnumSelected(Object selectedItem) {
        super.onEnumSelected(selectedItem);
        SANTAEventListener.selectedTag = selectedItem;
    }
}
