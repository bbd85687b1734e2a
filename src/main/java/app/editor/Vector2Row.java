/*
 * Shows two float values from overridable getters as one comma-separated text field, with a label
 * spanning two columns. For example, a second value of 3 and a first value of 1.5 show as
 * "3.0,1.5".
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

public class Vector2Row {

    public Vector2Row(String label, Table ui, Skin skin){
        textField = new TextField(getSecondValue() + "," + getFirstValue(), skin);
        ui.add(new Label(label, skin)).colspan(2).align(Align.left);
        ui.add(textField);
        ui.row();
        textField.setTextFieldFilter(new NumericTextFieldFilter(this));
        textField.setTextFieldListener(new NoOpTextFieldListener(this));
    }

    public float getFirstValue(){
        return 0f;
    }

    public float getSecondValue(){
        return 0f;
    }

    /**
     * Rewrites the text from the getters in the same second-then-first order the constructor used,
     * for use after the values change.
     */
    public final void refreshText() {
        textField.setText(getSecondValue() + "," + getFirstValue());
    }

    final TextField textField;
}
