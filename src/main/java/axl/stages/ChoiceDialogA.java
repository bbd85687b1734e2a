/*
 * Dialog that keeps a StageEditor reference and, when a button's result arrives, prints the chosen
 * object to standard output, prefixed "Chosen: ".
 */
package axl.stages;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class ChoiceDialogA extends Dialog
{
    final StageEditor editor;

    ChoiceDialogA(StageEditor editor, String title, Skin skin, String windowStyleName)
    {
        super(title, skin, windowStyleName);
        this.editor = editor;
    }


    @Override
    protected final void result(Object object)
    {
        System.out.println("Chosen: " + object);
    }
}
