/*
 * Dialog tied to a StageEditor that prints each result object it receives, prefixed with "Chosen:
 * ", to standard output.
 */
package axl.stages;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class ChoiceDialogC extends Dialog
{
    final StageEditor editor;

    ChoiceDialogC(StageEditor editor, String title, Skin skin, String windowStyleName)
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
