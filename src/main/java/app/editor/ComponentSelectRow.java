/*
 * Adds a label and a 150-pixel select box to a caller's table, listing the explosion's components
 * of one type as returned by the loader's copy call. Subclasses supply the initial choice through
 * getSelectedUuid and react in onComponentSelected, which ComponentSelectListener calls on every
 * change.
 */
package app.editor;

import app.core.ClippedApp;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ComponentSelectRow extends Actor {

    public ComponentSelectRow(ExplosionSaveable explosion, Class<? extends DefinitionComponent> componentType, Table ui, Skin skin, String labelText) {
        this.label = new Label(labelText, skin);
        ui.add(label).colspan(2).align(Align.left);

        Array<DefinitionComponent> comboboxItems = ClippedApp.instance.loader.copy(explosion.findComponents(componentType));

        this.selectBox = new SelectBox<DefinitionComponent>(skin);
        this.selectBox.setItems(comboboxItems);

        // getSelectedUuid runs during construction and returns null in this base class, which
        // leaves the select box's own default in place. Matching ignores case, and if several
        // items share the UUID the last one wins.
        if (getSelectedUuid() != null) {
            for (DefinitionComponent component : comboboxItems) {
                if (component.getUUID().equalsIgnoreCase(getSelectedUuid())) {
                    selectBox.setSelected(component);
                }
            }
        }

        selectBox.addListener(new ComponentSelectListener(this));

        ui.add(selectBox).maxWidth(150).minWidth(150).align(Align.left);
        ui.row();
        ui.pack();
    }

    public String getSelectedUuid(){
        return null;
    }

    public void onComponentSelected(DefinitionComponent selectedComponent){

    }

    Label label;
    final SelectBox<DefinitionComponent> selectBox;
}
