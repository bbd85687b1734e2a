/*
 * Shows a modal dialog listing every asset name known to GameApp's asset manager, each prefixed
 * with whether it is loaded, in a 600 by 500 scroll pane. The list is built once in the
 * constructor, so it reflects the state at creation time. A false result, as from Escape, hides
 * the dialog.
 */
package app.editor;

import app.core.GameApp;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;

public final class ResourcesDialog extends Dialog {
    List<String> list;
    public ResourcesDialog(String title, Skin skin) {
        super(title, skin.get("dialog", Window.WindowStyle.class));
        list = new List<String>(skin);


        key(Input.Keys.ENTER, true);
        key(Input.Keys.ESCAPE, false);
        setModal(true);
        new com.badlogic.gdx.scenes.scene2d.ui.Table(skin);
        ScrollPane scrollPane = new ScrollPane(list);
        add(scrollPane).width(600).height(500);
        pack();

        final Array<String> entries = new Array<String>();
        for (String entry : GameApp.instance.assets.getAssetNames()) {
            // Each row reads like "loaded: true  |  name", with the load flag before the asset
            // name.
            entries.add("loaded: "+GameApp.instance.assets.isLoaded(entry) +"  |  "+ entry);
        }
        list.setItems(entries);
    }

    @Override
    public void hide () {
        super.hide();
    }

    @Override
    protected void result (Object object) {
        super.result(object);
        if (object instanceof Boolean) {
            if(!(Boolean)object)
            {
                hide();
            }
        }
    }

    @Override
    public Dialog show (Stage stage) {
        Dialog dialog = super.show(stage);
        return dialog;
    }
}
