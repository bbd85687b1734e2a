/*
 * Adds a label and a text field spanning two columns to a caller's table. getInitialText supplies
 * the starting text, and onTextChanged receives the whole text after each keystroke. The two
 * constructors lay out the row the same way and differ only in the listener class they attach.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

public class TextFieldRow {

    public TextFieldRow(String label, Table ui, Skin skin, byte b){
        // Called from the constructor, so subclasses set the fields an override reads before
        // calling super; a null result becomes empty text.
        String defaultValue = getInitialText();
        if (defaultValue == null) defaultValue = "";
        this.textField = new TextField(defaultValue, skin);
        ui.add(new Label(label, skin)).colspan(1).align(Align.left).fillX();
        Cell<TextField> cell = ui.add(textField).colspan(2);
        fillCell(cell);
        ui.row();
        textField.setTextFieldListener(new TextFieldAltChangeListener(this));
    }

    /**
     * Both constructors call this hook before ending the row. The default stretches the field
     * across its cell, and an override can size the cell differently.
     */
    public void fillCell(Cell cell) {
        cell.fillX();
    }

    public TextFieldRow(String label, Table ui, Skin skin) {
        String defaultValue = getInitialText();
        if (defaultValue == null) defaultValue = "";
        this.textField = new TextField(defaultValue, skin);
        ui.add(new Label(label, skin)).colspan(1).align(Align.left).fillX();
        Cell<TextField> cell = ui.add(textField).colspan(2);
        fillCell(cell);
        ui.row();
        textField.setTextFieldListener(new TextFieldChangeListener2(this));
    }

    protected String getInitialText() {
        return "";
    }

    protected void onTextChanged(String newText){

    }

    public TextField textField;
}
