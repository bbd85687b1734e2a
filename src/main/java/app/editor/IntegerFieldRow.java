/*
 * Adds a labelled integer text field to a caller's table. Subclasses give the starting number
 * through getDefaultValue and receive parsed values in onValueChanged.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

public class IntegerFieldRow {

    public IntegerFieldRow(String labelText, Table ui, Skin skin) {
        // getDefaultValue runs here, before subclass field initialisers. This starting text is set
        // before the digit filter is attached below.
        textField = new TextField(""+getDefaultValue(), skin);
        ui.add(new Label(labelText, skin)).colspan(1).align(Align.left).fillX();
        ui.add(textField).colspan(2).fillX();
        ui.row();
        textField.setTextFieldListener(new IntegerFieldChangeListener(this));
        textField.setTextFieldFilter(new DigitOnlyFilter(this));
    }

    protected Integer getDefaultValue(){
        return 0;
    }

    protected void onValueChanged(int newValue){

    }

    public TextField textField;
}
