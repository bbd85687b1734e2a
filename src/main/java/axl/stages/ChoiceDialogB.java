/*
 * Dialog holding a StageEditor reference; whichever object a button reports as its result is
 * printed to standard output after "Chosen: ".
 */
package axl.stages;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class ChoiceDialogB extends Dialog
{
    final StageEditor editor;

    ChoiceDialogB(StageEditor editor, String title, Skin skin, String windowStyleName)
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
