/*
 * Modal dialog where the user picks the project build mode, chooses whether GL_REPEAT textures are
 * marked, and starts the asset build. Enter and Escape close it, and the build button's listener
 * reads the checkbox when it is clicked.
 */
package app.editor;

import app.editor.io.ProjectBuildMode;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class AssetBuilderDialog extends Dialog {

    final CheckBoxOption markRepeatTextures;

    public AssetBuilderDialog(Skin skin) {
        super("Clipped Asset Builder", skin, "dialog");

        key(Keys.ENTER, true);
        key(Keys.ESCAPE, false);
        setModal(true);

        // The dialog is passed as the table the selector lays itself out in. The result is not
        // kept, because the selector stores each choice in the current project.
        new BuildModeField(this, this, skin, ProjectBuildMode.class, "Build mode");

        markRepeatTextures = new CheckBoxOption(this, skin, "Mark GL_REPEAT textures");

        TextButton buildButton = new TextButton("Build assets", skin);
        buildButton.addListener(new BuildButtonListener(this));

        add(buildButton).width(100).colspan(5).fillX().center();
        row();
    }

    @Override
    protected void result(Object object) {
        super.result(object);
    }
}
