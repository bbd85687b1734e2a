/*
 * Modal single-line text prompt in which Enter gives a true result and Escape gives false. A true
 * result calls onConfirm, which subclasses override to read textField. Showing the dialog selects
 * all of its text and gives the field keyboard focus, so typing replaces the initial text.
 */
package app.editor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class TextInputDialog extends Dialog {

    public TextField textField;

    public TextInputDialog(String title, Skin skin, String initialText)
    {
        super(title + " ( Enter , Escape )", skin.get("dialog", Window.WindowStyle.class));
        this.key(Input.Keys.ENTER, true);
        this.key(Input.Keys.ESCAPE, false);
        this.row().fillX();
        textField = new TextField("Name", skin);
        // A null initial text becomes empty, so the field never keeps the "Name" default set just
        // above.
        if(initialText == null){initialText="";}
        textField.setText(initialText);
        this.add(textField).colspan(2).minWidth(250);
        this.setModal(true);
    }

    public void onConfirm()
    {

    }

    @Override
    protected void result (Object object) {
        super.result(object);
        if (object instanceof Boolean) {
            if((Boolean)object)
            {
                onConfirm();
            }
        }
    }

    @Override
    public Dialog show (Stage stage) {
        Dialog dialog = super.show(stage);
        textField.setSelection(0,textField.getText().length());
        stage.setKeyboardFocus(textField);
        return dialog;
    }

}
