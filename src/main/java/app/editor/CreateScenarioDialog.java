/*
 * On confirm, adds a new scenario named by the typed text to the listener's scenarios list and
 * sets needsRefresh so that ScenarioManagerDialog reloads its list on its next act.
 */
package app.editor;

import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class CreateScenarioDialog extends TextInputDialog {
    final CreateScenarioListener parent;

    CreateScenarioDialog(CreateScenarioListener parent, String title, Skin skin, String hint) {
        super(title, skin, hint);
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        parent.scenarios.add(new DefinitionScenario(textField.getText()));
        parent.owner.needsRefresh = true;
    }
}
