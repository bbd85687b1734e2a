/*
 * Text input dialog that, on confirm, parses the typed text as an int and passes it to reorderTo
 * on the editor's selected actor.
 */
package axl.stages;

import app.editor.TextInputDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class NumberInputDialog extends TextInputDialog
{
    final StageEditor editor;

    NumberInputDialog(StageEditor editor, String title, Skin skin, String windowStyleName)
    {
        super(title, skin, windowStyleName);
        this.editor = editor;
    }


    @Override
    public final void onConfirm()
    {
        // The base confirm behaviour runs first, before the text is read.
        super.onConfirm();


        try
        {
            // "3" yields 3, while "3.5", "abc" or an empty field throws here and reorderTo is
            // never reached.
            int v = Integer.parseInt(textField.getText());

            StageEditor.getSelectedActor().reorderTo(v);

        }
        catch (Exception e)
        {
            // input that is not a number is ignored
        }


    }

}
