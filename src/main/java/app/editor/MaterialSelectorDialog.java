/*
 * Hosts a MaterialsTable in a modal dialog using the skin's "dialog" window style, with Enter
 * mapped to a true result and Escape to false. A false result hides the dialog, and hide then
 * disposes the table.
 */
package app.editor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public final class MaterialSelectorDialog extends Dialog {

	public MaterialsTable selector;
	
	public MaterialSelectorDialog(Skin skin, MaterialSelectCallback lsc) {
		super("Definition Material Selector:", skin.get("dialog", Window.WindowStyle.class));
		this.selector = new MaterialsTable(skin, lsc,this) ;
		add(this.selector);
		this.row().minWidth(900).maxWidth(900).minHeight(900).maxHeight(900);
		this.key(Keys.ENTER, true);
		this.key(Keys.ESCAPE, false);
		this.setModal(true);
	}

	@Override
	public final void hide() {
		super.hide();

		// Runs after Dialog.hide on every hide, whatever triggered it.
		this.selector.dispose();
 
	}

	protected final void result(final Object object) {
		super.result(object);
		if ((object instanceof Boolean) && (((Boolean) object).booleanValue() == false)) {
			hide();
		}
	}

	public final Dialog show(final Stage stage) {
		final Dialog shown = super.show(stage);

		return shown;
	}

}
