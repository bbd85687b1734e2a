/*
 * Adds a label and a drop-down of all constants of an enum class to a caller's table. It
 * preselects the constant named by getDefaultValue and passes later changes to onEnumSelected
 * through EnumSelectListener.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;
import java.util.List;

public class EnumSelectRow<T> extends Actor {

    public EnumSelectRow(Table ui, Skin skin, Class<T> enumClass ,String labelText) {
        this.label = new Label(labelText, skin);
        ui.add(label).colspan(1).align(Align.left).fillX();

        T [] enumValues = enumClass.getEnumConstants();

        List<T> values = Arrays.asList(enumValues);

        this.selectBox = new SelectBox<Object>(skin);
        this.selectBox.setItems(new Array(enumValues));

        // getDefaultValue is called once per constant. A constant is chosen when its toString
        // equals the default's toString ignoring case, so a default of "north" selects NORTH, and
        // the last match wins.
        for (Object possibleOption : values) {
            String defaultValue = getDefaultValue() == null ? null : getDefaultValue().toString();
            if (defaultValue != null && possibleOption.toString().equalsIgnoreCase(defaultValue)) {
                selectBox.setSelected(possibleOption);
            }
        }

        selectBox.addListener(new EnumSelectListener(this));

        ui.add(selectBox).colspan(2).align(Align.left);
        // Sets a three-column span as the default for the cells of the next row.
        ui.row().colspan(3);
        ui.pack();
    }

    public Object getDefaultValue(){
        return null;
    }

    public void onEnumSelected(Object selected){

    }

    Label label;
    final SelectBox<Object> selectBox;
}
