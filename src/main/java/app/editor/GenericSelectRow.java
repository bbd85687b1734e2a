/*
 * Adds a label, a spacer and a fixed 150-pixel drop-down of an enum's constants to a caller's
 * table. getDefaultValue picks the initial item, and onSelected receives each later change through
 * GenericSelectListener.
 */
package app.editor;

import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class GenericSelectRow<T> extends Actor {

    public GenericSelectRow(Table ui, Skin skin, Class<T> enumClass, String labelText) {
        this.label = new Label(labelText, skin);
        ui.add(label).align(Align.left);

        T [] values = enumClass.getEnumConstants();

        this.selectBox = new SelectBox<T>(skin);
        this.selectBox.setItems(GeometryUtils2.toGdxArray(values));

        // getDefaultValue runs during construction, before a subclass's own field initialisers, so
        // an override cannot rely on those fields.
        selectBox.setSelected(getDefaultValue());

        selectBox.addListener(new GenericSelectListener(this));

        ui.add(new Label(" ", skin));
        ui.add(selectBox).colspan(1).maxWidth(150).minWidth(150).align(Align.left);
        ui.row();
    }

    public T getDefaultValue(){
        return null;
    }

    public void onSelected(T selected){

    }

    Label label;
    final SelectBox<T> selectBox;
}
